package pl.bralelor.cowscantfly;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;

import pl.bralelor.cowscantfly.screens.GameOverScreen;
import pl.bralelor.cowscantfly.screens.MenuScreen;
import pl.bralelor.cowscantfly.screens.PlayScreen;
import pl.bralelor.cowscantfly.screens.SettingsScreen;
import pl.bralelor.sakuraEngine.core.AsyncResourceManager;
import pl.bralelor.sakuraEngine.core.Renderer;
import pl.bralelor.sakuraEngine.core.Timer;

/**
 * The game: loads the resources, then builds the screens and shows the menu. The high score is
 * kept as JSON in a local file.
 */
public class CowsCantFly extends Game
{
	public IActivityRequestHandler requestHandler;
	public AsyncResourceManager resources;
	private Timer timer;

	public CowsCantFly(final IActivityRequestHandler requestHandler)
	{
		this.requestHandler = requestHandler;
	}

	@Override
	public void create()
	{
		// The stage and font need the GL context, which exists only from create() on, so they are
		// made here rather than in the constructor.
		Renderer.initialize(Configuration.getInstance().width, Configuration.getInstance().height);
		timer = new Timer();
		// Loading starts here and continues in the background; render() drives it.
		resources = new AsyncResourceManager(Configuration.getInstance().resourcePath);

		// No save file yet means no high score yet.
		final FileHandle save = Gdx.files.local(Configuration.getInstance().highscoreSavePath);
		// A missing file gives a fresh descriptor; a file that is present is read without a
		// fallback.
		Configuration.getInstance().highscoreDescriptor = save.exists() ? new Json().fromJson(HighScoreDescriptor.class, save) : new HighScoreDescriptor();
	}

	@Override
	public void render()
	{
		// The screens look their resources up when they are made, so they wait until all are loaded.
		if (getScreen() == null)
		{
			Renderer.clearScreen();
			// update() advances the loading and returns true once everything is loaded. The
			// screens are made on that frame, and setScreen makes getScreen() non-null, so this
			// branch never runs again.
			if (resources.update())
				createScreens();
		}
		else
			super.render();
	}

	private void createScreens()
	{
		final MenuScreen menuScreen = new MenuScreen(this);
		final SettingsScreen settingsScreen = new SettingsScreen(this);
		final PlayScreen playScreen = new PlayScreen(this);
		final GameOverScreen gameOverScreen = new GameOverScreen(this);

		// Each screen holds the screens it leads to, so all four exist before any link is set.
		menuScreen.playScreen = playScreen;
		menuScreen.settingsScreen = settingsScreen;
		settingsScreen.menuScreen = menuScreen;
		playScreen.gameOverScreen = gameOverScreen;
		gameOverScreen.playScreen = playScreen;
		gameOverScreen.menuScreen = menuScreen;

		menuScreen.init();
		setScreen(menuScreen);
	}

	public void saveHighScore()
	{
		// Passing false overwrites the whole file rather than appending to it.
		Gdx.files.local(Configuration.getInstance().highscoreSavePath).writeString(new Json().toJson(Configuration.getInstance().highscoreDescriptor), false);
	}

	public Timer getTimer()
	{
		return timer;
	}
}
