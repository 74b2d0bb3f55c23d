/*
 * Shows the settings screen, where the player toggles music and sound, resets the stored high
 * score and goes back to the menu. show() asks the request handler for options ads, fills the
 * shared stage and installs the gesture detector; hide() takes both away. render() steps
 * processLogic at a fixed 1/60 s from the game timer, and processRendering then draws the stage as
 * show() left it. processLogic pulses the tappable labels and refreshes the high-score text. tap()
 * hit-tests the stage and acts on the hit label's name, and menuScreen must be assigned before
 * Back is tapped.
 */
package pl.bralelor.cowscantfly.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import pl.bralelor.cowscantfly.AdState;
import pl.bralelor.cowscantfly.Configuration;
import pl.bralelor.cowscantfly.CowsCantFly;
import pl.bralelor.sakuraEngine.core.GameScreen;
import pl.bralelor.sakuraEngine.core.Renderer;
import pl.bralelor.sakuraEngine.core.SpriteActor;

public class SettingsScreen extends GameScreen implements GestureDetector.GestureListener {
	
	private CowsCantFly game;
	private SpriteActor background;
	private Label settings;
	private Label currentHighScore;
	private Label resetHighScore;
	private Label music;
	private Label musicState;
	private Label sound;
	private Label soundState;
	private Label backToMenu;
	/**
	 * Pulse phase for the tappable labels. It is never reset, so the pulse continues across
	 * visits.
	 */
	private float blinking;
	private GestureDetector inputDetector;
	
	/**
	 * The constructor does not set this, so the code that builds the screens must assign it.
	 */
	public MenuScreen menuScreen;
	
	public SettingsScreen(CowsCantFly _game) {
		this.game = _game;
		background = new SpriteActor(game.resources.getTexture("menuBackground"));
		
		Label.LabelStyle style = new Label.LabelStyle(Renderer.defaultFont, Color.WHITE);
		
		settings = new Label("Settings", style);
		// This text is the high score at construction time. processLogic rewrites it every step,
		// so later changes still appear.
		currentHighScore = new Label("High Score " + Configuration.getInstance().highscoreDescriptor.highScore, style);
		resetHighScore = new Label("Tap to reset High Score!", style);
		music = new Label("Music", style);
		musicState = new Label("On", style);
		sound = new Label("Sound", style);
		soundState = new Label("On", style);
		backToMenu = new Label("Back to menu", style);
		
		inputDetector = new GestureDetector(this);
		
		// Positions come from the configured width and height and are computed only once.
		initializeInterface();
	}

	@Override
	public void dispose() {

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
	public void resume() {

	}

	@Override
	public void show() {
		game.requestHandler.showAds(AdState.OPTIONS);
		
		// The stage is shared, so it is emptied before this screen's actors are added.
		// processRendering never re-adds them.
		Renderer.defaultStage.clear();
		Renderer.defaultStage.addActor(background);
		Renderer.defaultStage.addActor(settings);
		Renderer.defaultStage.addActor(currentHighScore);
		Renderer.defaultStage.addActor(resetHighScore);
		Renderer.defaultStage.addActor(music);
		Renderer.defaultStage.addActor(musicState);
		Renderer.defaultStage.addActor(sound);
		Renderer.defaultStage.addActor(soundState);
		Renderer.defaultStage.addActor(backToMenu);
		
		Gdx.input.setInputProcessor(inputDetector);
	}

	@Override
	public void processInput() {
		
	}

	@Override
	public void processLogic(float dt) {
		// Same formula as alpha = (1 + sin)/2. For example, blinking = π/2 gives alpha 1 and 3π/2
		// gives alpha 0.
		blinking += 5.0f * dt;
		float alpha = (float) ((1.0 + Math.sin(blinking)) / 2.0);
		
		musicState.setColor(1.0f, 1.0f, 1.0f, alpha);
		soundState.setColor(1.0f, 1.0f, 1.0f, alpha);
		resetHighScore.setColor(1.0f, 1.0f, 1.0f, alpha);
		backToMenu.setColor(1.0f, 1.0f, 1.0f, alpha);
		
		// The text is rewritten and re-centred every step because its width changes with the
		// number of digits.
		currentHighScore.setText("High Score " + Configuration.getInstance().highscoreDescriptor.highScore);
		currentHighScore.setX((Configuration.getInstance().width - currentHighScore.getPrefWidth()) * 0.5f);
	}

	@Override
	public void processRendering() {
		Renderer.clearScreen();		
		Renderer.defaultStage.draw();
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
	 * Only the four named labels act on a tap. The other labels are made untouchable, so the stage
	 * hit test passes them by.
	 */
	private void initializeInterface() {
		backToMenu.setName("Back");		
		resetHighScore.setName("Reset");
		musicState.setName("Music");
		soundState.setName("Sound");
		
		settings.setTouchable(Touchable.disabled);
		currentHighScore.setTouchable(Touchable.disabled);
		music.setTouchable(Touchable.disabled);
		sound.setTouchable(Touchable.disabled);
		
		settings.setX((Configuration.getInstance().width - settings.getPrefWidth()) * 0.5f);
		settings.setY(Configuration.getInstance().height * 0.9f- settings.getPrefHeight());		
		
		currentHighScore.setX((Configuration.getInstance().width - currentHighScore.getPrefWidth()) * 0.5f);
		currentHighScore.setY(Configuration.getInstance().height * 0.75f - currentHighScore.getPrefHeight());
		
		resetHighScore.setX((Configuration.getInstance().width - resetHighScore.getPrefWidth()) * 0.5f);
		resetHighScore.setY(Configuration.getInstance().height * 0.65f - resetHighScore.getPrefHeight());
		
		// This centres a span twice the label's width. For example, width 480 and preferred width
		// 100 give X = 140, so the span runs from 140 to 340.
		music.setX((Configuration.getInstance().width - music.getPrefWidth() * 2.0f) * 0.5f);
		music.setY(Configuration.getInstance().height * 0.5f - music.getPrefHeight());		
		
		// The state label starts half a label width past the end of "Music": 140 + 150 = 290 in
		// the example above.
		musicState.setX(music.getX() + music.getPrefWidth() * 1.5f);
		musicState.setY(music.getY());
		
		sound.setX((Configuration.getInstance().width - sound.getPrefWidth() * 2.0f) * 0.5f);
		sound.setY(Configuration.getInstance().height * 0.4f - sound.getPrefHeight());	
		
		// The X comes from the music label, not the sound label, so both state labels share one
		// column.
		soundState.setX(music.getX() + music.getPrefWidth() * 1.5f);
		soundState.setY(sound.getY());
		
		backToMenu.setX((Configuration.getInstance().width - backToMenu.getPrefWidth()) * 0.5f);
		backToMenu.setY(Configuration.getInstance().height * 0.3f - backToMenu.getPrefHeight());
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
	 * The tapped actor is found from Gdx.input's current pointer, converted to stage coordinates.
	 * Any hit returns true, even one on an actor whose name matches none of the branches.
	 */
	@Override
	public boolean tap(float x, float y, int count, int button) {
		boolean tapped = false;
		
		Vector2 inputCoords = new Vector2();
		Renderer.defaultStage.screenToStageCoordinates(inputCoords.set(Gdx.input.getX(), Gdx.input.getY()));
		Actor touchedActor = Renderer.defaultStage.hit(inputCoords.x, inputCoords.y, true);
		
		if (touchedActor != null) {			
			tapped = true;
			
			if (touchedActor.getName().equals("Music")) {
				// Besides flipping the flag, this starts or stops the menu music at once, so the
				// change can be heard on this screen.
				Configuration.getInstance().musicOn = !Configuration.getInstance().musicOn;
				if (Configuration.getInstance().musicOn) {
					musicState.setText("On");
					game.resources.getMusic("menuMusic").play();
				} else {
					musicState.setText("Off");
					game.resources.getMusic("menuMusic").stop();
				}
				// X is reset after the text changes. Because the value depends only on the music
				// label, the state column stays fixed whatever width "On" or "Off" has.
				musicState.setX(music.getX() + music.getPrefWidth() * 1.5f);
				
			} else if (touchedActor.getName().equals("Sound")) {
				// This only flips the flag and updates the label; no sound is played here.
				Configuration.getInstance().soundOn = !Configuration.getInstance().soundOn;
				if (Configuration.getInstance().soundOn) {
					soundState.setText("On");
				} else {
					soundState.setText("Off");
				}
				soundState.setX(music.getX() + music.getPrefWidth() * 1.5f);
				
			} else if (touchedActor.getName().equals("Reset")) {
				// The zeroed high score is saved at once, so it stays zero at the next start.
				Configuration.getInstance().highscoreDescriptor.highScore = 0;
				game.saveHighScore();
				// The label is updated here at once instead of waiting for the next logic step.
				currentHighScore.setText("High Score " + Configuration.getInstance().highscoreDescriptor.highScore);
				currentHighScore.setX((Configuration.getInstance().width - currentHighScore.getPrefWidth()) * 0.5f);
			}
			
			// This is a separate if, not part of the chain above, but the four names are distinct,
			// so only one action ever runs per tap.
			if (touchedActor.getName().equals("Back")) {				
				game.setScreen(menuScreen);
			}
		}
		
		return tapped;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

}
