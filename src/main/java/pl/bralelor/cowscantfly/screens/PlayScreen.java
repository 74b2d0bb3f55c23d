package pl.bralelor.cowscantfly.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import pl.bralelor.cowscantfly.AdState;
import pl.bralelor.cowscantfly.Animation;
import pl.bralelor.cowscantfly.Cloud;
import pl.bralelor.cowscantfly.Configuration;
import pl.bralelor.cowscantfly.Cow;
import pl.bralelor.cowscantfly.CowState;
import pl.bralelor.cowscantfly.CowsCantFly;
import pl.bralelor.cowscantfly.GameHud;
import pl.bralelor.cowscantfly.fx.AchievementEmiter;
import pl.bralelor.cowscantfly.fx.ParallaxBackground;
import pl.bralelor.cowscantfly.fx.TailEmiter;
import pl.bralelor.sakuraEngine.core.GameScreen;
import pl.bralelor.sakuraEngine.core.Renderer;

/**
 * The run: the cow stays at one x while the clouds scroll towards it at its speed. It lands on
 * clouds, collects cow bells, and ends on a ringing alarm clock unless it dashes through it, or
 * when it falls below the screen. gameOverScreen must be assigned before a run ends.
 */
public class PlayScreen extends GameScreen implements GestureDetector.GestureListener {
	
	/**
	 * This fixed pool of clouds is reused for the whole run.
	 */
	private static final int CLOUD_AMOUNT = 4;
	private static final float COW_X = 100.0f;
	private static final int BELL_POINTS = 10;
	private static final int CLOCK_POINTS = 20;
	
	private CowsCantFly game;
	Cow cow;
	Array<Cloud> clouds;
	private TailEmiter tail;
	private AchievementEmiter achievement;
	private ParallaxBackground background;
	private GameHud hud;
	private GestureDetector inputDetector;
	private int score;
	private boolean paused;
	
	public GameOverScreen gameOverScreen;
	
	public PlayScreen(CowsCantFly _game) {
		this.game = _game;
		
		cow = new Cow(game.resources.getTexture("cowRun0"));
		// The order of the animations sets their indices: 0 is running, as selected in init(),
		// then 1 is flying and 2 is attacking.
		cow.animations.add(newAnimation(8.0f, "cowRun0", "cowRun1"));
		cow.animations.add(newAnimation(8.0f, "cowFly"));
		cow.animations.add(newAnimation(8.0f, "cowAttack"));
		
		clouds = new Array<Cloud>();
		for (int i = 0; i < CLOUD_AMOUNT; i++) {
			Cloud cloud = new Cloud(game.resources.getTexture("cloud"));
			cloud.initExtreaEntities(game.resources.getTexture("bell"), game.resources.getTexture("alarmOn"), game.resources.getTexture("alarmOff"));
			clouds.add(cloud);
		}
		
		tail = new TailEmiter(game.resources.getTexture("particle"), 1, new Vector3(), cow);
		achievement = new AchievementEmiter(game.resources.getTexture("particle"), 18, new Vector3());
		
		// The background scrolls slower than the clouds.
		background = new ParallaxBackground(game.resources.getShader("parallax"), 100.0f);
		background.addBackgroundTexture(game.resources.getTexture("background0"));
		background.addBackgroundTexture(game.resources.getTexture("background1"));
		background.addEnvironmentTexture(game.resources.getTexture("environment"), true);
		
		hud = new GameHud(game.resources);
		hud.initialize();
		
		inputDetector = new GestureDetector(this);
	}
	
	private Animation newAnimation(float speed, String... frames) {
		Animation animation = new Animation(speed);
		for (String frame : frames) {
			animation.frames.add(game.resources.getTexture(frame));
		}
		return animation;
	}
	
	/**
	 * Starts a new run: the clouds spread over the width they scroll through, the first one under
	 * the cow and without a clock, and the score at 0.
	 */
	public void init() {
		score = 0;
		paused = false;
		cow.reset();
		cow.setAnimation(0);
		
		// With a width of 800 the spacing is 1300 / 4 = 325, so the clouds start at x 80, 405, 730
		// and 1055.
		float spacing = (Configuration.getInstance().width + 500.0f) / CLOUD_AMOUNT;
		for (int i = 0; i < clouds.size; i++) {
			Cloud cloud = clouds.get(i);
			cloud.initializeCloud();
			// The first cloud starts 20 units left of the cow, so the cow begins over it.
			cloud.setPosition(COW_X - 20.0f + i * spacing, cloud.position.y);
			cloud.update(0.0f);
		}
		// The first cloud carries no clock, so a run cannot end on its very first step.
		clouds.first().alarmClock.setVisible(false);
		cow.setPosition(COW_X, 0.0f);
		cow.land(landingHeight(clouds.first()));
		
		tail.initEmiter();
		achievement.setDead();
		background.resetEffect();
		hud.update(score);
	}

	@Override
	public void dispose() {

	}

	@Override
	public void show() {
		game.requestHandler.showAds(AdState.GAME);
		if (Configuration.getInstance().musicOn) {
			game.resources.getMusic("gameMusic").setLooping(true);
			game.resources.getMusic("gameMusic").play();
		}
		
		// Draw order: all clouds first, then every bell and clock over them, and the cow on top.
		Renderer.defaultStage.clear();
		for (Cloud cloud : clouds) {
			Renderer.defaultStage.addActor(cloud);
		}
		for (Cloud cloud : clouds) {
			Renderer.defaultStage.addActor(cloud.cowBell);
			Renderer.defaultStage.addActor(cloud.alarmClock);
		}
		Renderer.defaultStage.addActor(cow);
		
		Gdx.input.setInputProcessor(inputDetector);
	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
		Renderer.defaultStage.clear();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void render(float deltaTime) {
		processInput();
		
		game.getTimer().updateTimer(deltaTime);
		while (game.getTimer().checkTimerAccumulator() == true) {
			processLogic(1.0f / 60.0f);
			game.getTimer().eatAccumulatorTime();
		}
		
		processRendering();
	}

	@Override
	public void resize(int width, int height) {
		Renderer.defaultStage.getViewport().update(width, height, true);
	}

	@Override
	public void processInput() {
		
	}

	@Override
	public void processLogic(float dt) {
		// Steps left in a frame after the run ended belong to no run.
		if (paused || game.getScreen() != this) {
			return;
		}
		cow.update(dt);
		for (Cloud cloud : clouds) {
			// The cow never moves in x, so each cloud takes the cow's current x speed, negated,
			// before this step's update.
			cloud.velocity.x = -cow.velocity.x;
			cloud.update(dt);
			// Collision runs after the cloud's update, so the cow and the cloud are compared at
			// the same step.
			collide(cloud);
		}
		tail.updateEmiter(dt);
		if (!achievement.isDead()) {
			achievement.updateEmiter(dt);
		}
		background.updateEffect(dt);
		
		// The run ends once the cow's top edge is below the screen.
		if (cow.position.y + cow.getSprite().getHeight() < 0.0f) {
			endRun();
		}
	}
	
	/**
	 * The cow sinks half a cloud's height into the cloud it runs on, which is where the bell and
	 * the clock stand.
	 */
	private float landingHeight(Cloud cloud) {
		return cloud.position.y + cloud.getSprite().getHeight() * 0.5f;
	}
	
	private void collide(Cloud cloud) {
		Sprite sprite = cloud.getSprite();
		float middle = cow.position.x + cow.getSprite().getWidth() * 0.5f;
		// A falling cow whose middle is over the cloud lands when its feet reach the cloud's top
		// half; a dashing cow flies on.
		if (cow.getState() != CowState.ATTACKING && cow.velocity.y <= 0.0f
				&& middle >= cloud.position.x && middle <= cloud.position.x + sprite.getWidth()
				&& cow.position.y <= landingHeight(cloud) && cow.position.y >= cloud.position.y) {
			cow.land(landingHeight(cloud));
		}
		
		// Hiding the bell before scoring means it counts only once.
		if (cloud.cowBell.isVisible() && Intersector.overlaps(cow.collisionCircle, cloud.cowBell.getSprite().getBoundingRectangle())) {
			cloud.cowBell.setVisible(false);
			addPoints(BELL_POINTS);
			// The burst follows the bell's place as the cloud scrolls on.
			achievement.initialize(cloud.cowBell.position);
			if (Configuration.getInstance().soundOn) {
				game.resources.getSound("bellSound").play();
			}
		}
		
		if (cloud.alarmClock.isVisible() && Intersector.overlaps(cow.collisionCircle, cloud.alarmClock.getSprite().getBoundingRectangle())) {
			// This is the same test that allows a dash in fling(). While it holds, touching the
			// clock ends the run; otherwise the clock is smashed for CLOCK_POINTS.
			if (cow.isAttackable()) {
				endRun();
			} else {
				cloud.alarmClock.setVisible(false);
				addPoints(CLOCK_POINTS);
			}
		}
	}
	
	private void addPoints(int points) {
		score += points;
		hud.update(score);
	}
	
	private void endRun() {
		if (Configuration.getInstance().musicOn) {
			game.resources.getMusic("gameMusic").stop();
		}
		// The score is handed to the game-over screen through Configuration.
		Configuration.getInstance().score = score;
		game.setScreen(gameOverScreen);
	}

	@Override
	public void processRendering() {
		Renderer.clearScreen();
		// The background goes first, then the stage. The particles and the HUD are drawn over
		// everything.
		background.render();
		Renderer.defaultStage.draw();
		tail.renderEmiter();
		if (!achievement.isDead()) {
			achievement.renderEmiter();
		}
		hud.render();
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		// The pause button pauses and resumes; while paused no other tap counts.
		if (hud.input()) {
			paused = !paused;
		} else if (!paused && cow.jump() && Configuration.getInstance().soundOn) {
			game.resources.getSound("jumpSound").play();
		}
		return true;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		// A fling forward dashes.
		if (!paused && velocityX > Math.abs(velocityY) && cow.isAttackable()) {
			cow.attack();
		}
		return true;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void pinchStop() {
	}
}
