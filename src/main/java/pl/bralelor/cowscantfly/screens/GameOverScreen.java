/*
 * Shows the end-of-round screen: an animated background and three centred labels fade in from
 * fully transparent, and once the fade ends the two choice labels pulse. show() resets the fade,
 * refills the shared stage, stores a new high score if this round's score beats the old one, and
 * sends gestures to this object. hide() takes input away and empties the stage. render() runs
 * processLogic in fixed 1/60 s steps taken from the game timer's accumulator, then draws. A tap is
 * hit-tested on the stage and matched by actor name, and it calls init() on playScreen or
 * menuScreen, so both must be assigned first.
 */
package pl.bralelor.cowscantfly.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import pl.bralelor.cowscantfly.AnimatedEntity;
import pl.bralelor.cowscantfly.Animation;
import pl.bralelor.cowscantfly.Configuration;
import pl.bralelor.cowscantfly.CowsCantFly;
import pl.bralelor.sakuraEngine.core.GameScreen;
import pl.bralelor.sakuraEngine.core.Renderer;

public class GameOverScreen extends GameScreen implements GestureDetector.GestureListener {
	
	private CowsCantFly game;
	private AnimatedEntity background;
	private Label score;
	private Label tryAgain;
	private Label backToMenu;
	
	/**
	 * Phase of the choice labels' pulse, in radians. It grows by 5 per second of logic time and is
	 * never reset, so on a later visit the pulse carries on from where it stopped.
	 */
	private float blinking;
	/**
	 * Fade-in alpha shared by all four actors. show() sets it back to 0, and it climbs to 1.
	 */
	private float blendAccumulator;
	private GestureDetector inputDetector;
	/**
	 * The constructor leaves these unset, so the code that builds the screens must assign them
	 * before the player taps a choice.
	 */
	public PlayScreen playScreen;
	public MenuScreen menuScreen;
	
	public GameOverScreen(CowsCantFly _game) {
		this.game = _game;
		
		// The frames play 0, 1, 2, 1, so the loop swings back and forth instead of jumping from
		// the last frame to the first.
		Animation newAnimation = new Animation();
		newAnimation.frames.add(game.resources.getTexture("gameOver0"));
		newAnimation.frames.add(game.resources.getTexture("gameOver1"));
		newAnimation.frames.add(game.resources.getTexture("gameOver2"));
		newAnimation.frames.add(game.resources.getTexture("gameOver1"));
		
		background = new AnimatedEntity(game.resources.getTexture("gameOver0"));
		background.animations.add(newAnimation);
		
		Label.LabelStyle style = new Label.LabelStyle(Renderer.defaultFont, Color.WHITE);
		
		score = new Label("Score ", style);
		tryAgain = new Label("Try again!", style);
		backToMenu = new Label("Back to menu", style);
		
		// The detector turns raw touches into the GestureListener callbacks below. It only gets
		// input while show() has installed it.
		inputDetector = new GestureDetector(this);
		// Positions are worked out once from the configured width and height. Only the score
		// label's X is recomputed later, because its text changes.
		initializeInterface();
	}

	@Override
	public void dispose() {		
		
	}

	@Override
	public void show() {
		if (Configuration.getInstance().musicOn) {
			game.resources.getMusic("gameOverMusic").play();
			game.resources.getMusic("gameOverMusic").setLooping(true);
		}
		
		// All actors start fully transparent so processLogic can fade them in together on every
		// visit.
		blendAccumulator = 0.0f;
		background.getSprite().setColor(1.0f, 1.0f, 1.0f, blendAccumulator);
		tryAgain.setColor(1.0f, 1.0f, 1.0f, blendAccumulator);
		backToMenu.setColor(1.0f, 1.0f, 1.0f, blendAccumulator);
		score.setColor(1.0f, 1.0f, 1.0f, blendAccumulator);
		
		// The stage is shared with other screens, so it is emptied before this screen's actors are
		// added.
		Renderer.defaultStage.clear();
		Renderer.defaultStage.addActor(background);
		Renderer.defaultStage.addActor(score);
		Renderer.defaultStage.addActor(tryAgain);
		Renderer.defaultStage.addActor(backToMenu);
		
		// The test is strictly greater than, so a tie keeps the plain "Score:" text and nothing is
		// saved.
		if (Configuration.getInstance().score > Configuration.getInstance().highscoreDescriptor.highScore) {
			Configuration.getInstance().highscoreDescriptor.highScore = Configuration.getInstance().score;
			game.saveHighScore();
			score.setText("New High Score: " + Configuration.getInstance().score);
		} else {
			score.setText("Score: " + Configuration.getInstance().score);
		}
		// The label is centred again because the new text has a different width. For example,
		// width 480 and preferred width 200 give X = 140.
		score.setX((Configuration.getInstance().width - score.getPrefWidth()) * 0.5f);
		
		
		Gdx.input.setInputProcessor(inputDetector);
	}

	@Override
	public void hide() {		
		// Input is detached first so that gestures stop reaching this screen once another screen
		// takes over.
		Gdx.input.setInputProcessor(null);
		Renderer.defaultStage.clear();
	}

	@Override
	public void resume() {
	}

	@Override
	public void processInput() {
	}

	@Override
	public void processLogic(float dt) {
		// At 0.4 per second the fade goes from 0 to 1 in 2.5 s, which is 150 fixed steps. The
		// clamp then holds it at 1.
		blendAccumulator += 0.4f * dt;
		blendAccumulator = MathUtils.clamp(blendAccumulator, 0.0f, 1.0f);
		
		// The background's update receives only a tenth of the step time.
		background.update(0.1f* dt);
		background.getSprite().setColor(1.0f, 1.0f, 1.0f, blendAccumulator);
		score.setColor(1.0f, 1.0f, 1.0f, blendAccumulator);
		
		blinking += 5.0f * dt;
		// This maps sin from [-1, 1] onto [0, 1]. At 5 radians per second, one full pulse takes
		// 2π/5 ≈ 1.26 s.
		float alpha = (float) ((1.0 + Math.sin(blinking)) / 2.0);
		
		// The choice labels follow the fade until it completes, then switch to the pulse. The
		// pulse phase is arbitrary at that moment, so their alpha can jump.
		if (blendAccumulator < 1.0f) {
			tryAgain.setColor(1.0f, 1.0f, 1.0f, blendAccumulator);
			backToMenu.setColor(1.0f, 1.0f, 1.0f, blendAccumulator);
		} else {
			tryAgain.setColor(1.0f, 1.0f, 1.0f, alpha);
			backToMenu.setColor(1.0f, 1.0f, 1.0f, alpha);
		}
		
	}

	@Override
	public void processRendering() {
		Renderer.clearScreen(Color.WHITE);
		// The stage is cleared before the actors are re-added each frame, so no actor is added
		// twice.
		Renderer.defaultStage.clear();
		Renderer.defaultStage.addActor(background);
		Renderer.defaultStage.addActor(score);
		Renderer.defaultStage.addActor(tryAgain);
		Renderer.defaultStage.addActor(backToMenu);
		Renderer.defaultStage.draw();
		
	}
	
	@Override
	public void render (float deltaTime) {
		processInput();
		
		/* updateTimer updates our game clock. */
		game.getTimer().updateTimer(deltaTime);
		
		/* we don't actually want to process a frame in every loop iteration here.
		 * instead, we take the accumulator and try to "eat" as many frames as possible.*/
		while (game.getTimer().checkTimerAccumulator() == true) {
			// Every pass gets a fixed 1/60 s whatever the frame's delta, so the fade and pulse
			// speeds do not depend on frame rate.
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
	public void pause() {
	}
	
	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void pinchStop() {
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}
	
	/**
	 * The names set here are the tags that tap() compares. The score label is made untouchable, so
	 * a hit test passes it by.
	 */
	private void initializeInterface() {
		score.setTouchable(Touchable.disabled);	
		tryAgain.setName("Again");		
		backToMenu.setName("Menu");
		
		score.setX((Configuration.getInstance().width - score.getPrefWidth()) * 0.5f);
		// Y is the label's bottom edge, placed so its top sits at 70% of the height. For example,
		// height 800 puts the top at 560.
		score.setY(Configuration.getInstance().height * 0.7f - score.getPrefHeight());
		
		tryAgain.setX((Configuration.getInstance().width - tryAgain.getPrefWidth()) * 0.5f);
		tryAgain.setY(Configuration.getInstance().height * 0.6f - tryAgain.getPrefHeight());
		
		backToMenu.setX((Configuration.getInstance().width - backToMenu.getPrefWidth()) * 0.5f);
		backToMenu.setY(Configuration.getInstance().height * 0.5f - backToMenu.getPrefHeight());
		
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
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

	/**
	 * The x and y passed in are ignored; the pointer position is read from Gdx.input and converted
	 * to stage coordinates. The result is false only when nothing is hit, so a hit on any other
	 * actor still returns true.
	 */
	@Override
	public boolean tap(float x, float y, int count, int button) {
		boolean touched = true;
		
		Vector2 inputCoords = new Vector2();
		Renderer.defaultStage.screenToStageCoordinates(inputCoords.set(Gdx.input.getX(), Gdx.input.getY()));
		Actor touchedActor = Renderer.defaultStage.hit(inputCoords.x, inputCoords.y, true);
		
		if (touchedActor == null) {
			touched = false;
		} 
		else if (touchedActor.getName().equals("Again")) {
			// The music is stopped only when music is on, matching the condition under which
			// show() started it. init() runs before setScreen so the target is prepared before it
			// is shown.
			if (Configuration.getInstance().musicOn) {
				game.resources.getMusic("gameOverMusic").stop();				
			}
			playScreen.init();
			game.setScreen(playScreen);
		}
		else if (touchedActor.getName().equals("Menu")) {
			if (Configuration.getInstance().musicOn) {
				game.resources.getMusic("gameOverMusic").stop();				
			}
			menuScreen.init();
			game.setScreen(menuScreen);
		}
		
		return touched;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

}
