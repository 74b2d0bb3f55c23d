/*
 * Menu built once the resources have loaded: show fills the shared stage with the background and
 * both labels and sends touches to this screen's gesture detector, and hide removes both again.
 * Each frame runs the shared timer's fixed 1/60 s steps, where only the labels' alpha changes,
 * then draws the stage. A tap is hit-tested on the stage, and the touched label's name picks the
 * next screen.
 */
package pl.bralelor.cowscantfly.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import pl.bralelor.cowscantfly.AdState;
import pl.bralelor.cowscantfly.Configuration;
import pl.bralelor.cowscantfly.CowsCantFly;
import pl.bralelor.sakuraEngine.core.GameScreen;
import pl.bralelor.sakuraEngine.core.Renderer;
import pl.bralelor.sakuraEngine.core.SpriteActor;

/**
 * Menu screen: "Play" starts a run and "Settings" opens the settings; both labels blink.
 * playScreen and settingsScreen must be assigned before they are tapped.
 */
public class MenuScreen extends GameScreen implements GestureDetector.GestureListener {
	
	private CowsCantFly game;
	private SpriteActor background;
	private Label play;
	private Label settings;
	/**
	 * Blink phase in radians. It only grows, by 5 per second of logic time, so one full fade out
	 * and back in takes 2π/5, about 1.26 s.
	 */
	private float blinking;
	private GestureDetector inputDetector;
	
	public PlayScreen playScreen;
	public SettingsScreen settingsScreen;
	
	public MenuScreen(CowsCantFly _game) {
		this.game = _game;
		// Textures are looked up here, so the menu can only be built after the resource manager
		// has finished loading.
		background = new SpriteActor(game.resources.getTexture("menuBackground"));
		
		Label.LabelStyle style = new Label.LabelStyle(Renderer.defaultFont, Color.WHITE);
		
		play = new Label("Play", style);
		settings = new Label("Settings", style);
		
		inputDetector = new GestureDetector(this);
		
		initializeInterface();
	}
	
	/**
	 * Starts the menu music; called before the menu is shown from another part of the game.
	 */
	public void init() {
		if (Configuration.getInstance().musicOn) {
			game.resources.getMusic("menuMusic").setLooping(true);
			game.resources.getMusic("menuMusic").play();
		}
	}

	@Override
	public void dispose() {

	}

	@Override
	public void hide() {
		// Clearing the input processor and the shared stage leaves the next screen to set up both
		// from empty.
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
		// Logic runs in fixed steps, whatever the frame time. A 0.04 s frame adds 0.04 to the
		// accumulator, two 1/60 s steps run, and about 0.0067 s waits for the next frame.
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
		game.requestHandler.showAds(AdState.MENU);
		
		Renderer.defaultStage.clear();
		Renderer.defaultStage.addActor(background);
		Renderer.defaultStage.addActor(play);
		Renderer.defaultStage.addActor(settings);
		
		Gdx.input.setInputProcessor(inputDetector);
	}

	@Override
	public void processInput() {
		
	}

	@Override
	public void processLogic(float dt) {
		blinking += 5.0f * dt;
		// Maps the sine from -1..1 to 0..1. A phase of π/2 gives alpha 1, fully shown, and 3π/2
		// gives 0, invisible.
		float alpha = (float) ((1.0 + Math.sin(blinking)) / 2.0);
		
		play.setColor(1.0f, 1.0f, 1.0f, alpha);
		settings.setColor(1.0f, 1.0f, 1.0f, alpha);
	}

	@Override
	public void processRendering() {
		Renderer.clearScreen();
		Renderer.defaultStage.draw();
	}
	
	private void initializeInterface() {
		play.setName("Play");
		settings.setName("Settings");
		
		// Centres the label: on an 800 wide screen a 40 wide label gets x = 380. Since y is the
		// bottom edge, subtracting the height puts the label's top at 55% of the screen height.
		play.setX((Configuration.getInstance().width - play.getPrefWidth()) * 0.5f);
		play.setY(Configuration.getInstance().height * 0.55f - play.getPrefHeight());
		
		settings.setX((Configuration.getInstance().width - settings.getPrefWidth()) * 0.5f);
		settings.setY(Configuration.getInstance().height * 0.4f - settings.getPrefHeight());
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		Vector2 inputCoords = new Vector2();
		Renderer.defaultStage.screenToStageCoordinates(inputCoords.set(Gdx.input.getX(), Gdx.input.getY()));
		// A SpriteActor never sets its size, and a zero-sized actor cannot be hit, so a tap on the
		// background alone gives null.
		Actor touchedActor = Renderer.defaultStage.hit(inputCoords.x, inputCoords.y, true);
		
		if (touchedActor == null) {
			return false;
		}
		if (touchedActor.getName().equals("Play")) {
			if (Configuration.getInstance().musicOn) {
				game.resources.getMusic("menuMusic").stop();
			}
			// The run is reset before setScreen, which hides this screen and then shows the play
			// screen with the reset actors.
			playScreen.init();
			game.setScreen(playScreen);
		} else if (touchedActor.getName().equals("Settings")) {
			game.setScreen(settingsScreen);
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
	public boolean fling(float velocityX, float velocityY, int button) {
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
