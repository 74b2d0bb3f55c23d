/*
 * Walks the screen flow on a Phone: menu to settings and back, the music and sound toggles, saving
 * and resetting the high score, and the game-over choices. Runs reuse the play tests' setup and
 * helpers.
 */
package pl.bralelor.cowscantfly.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;

import device.Phone;
import pl.bralelor.cowscantfly.Configuration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
	@Before
	public void settings()
	{
		PlayScreenTest.reset();
	}

	/** A run whose cow collects the first cloud's bell when asked, then falls. */
	private static void run(final Phone phone, final boolean bell)
	{
		PlayScreenTest.startRun(phone, bell);
		// Three seconds with only the first cloud are enough for it to scroll away and the cow to
		// fall.
		phone.frames(3.0f);
		assertTrue(phone.screen() instanceof GameOverScreen);
	}

	@Test
	public void menuGoesToSettingsAndBack()
	{
		final Phone phone = new Phone();
		assertTrue(phone.screen() instanceof MenuScreen);
		phone.tap("Settings");
		assertTrue(phone.screen() instanceof SettingsScreen);
		phone.tap("Back");
		assertTrue(phone.screen() instanceof MenuScreen);
	}

	@Test
	public void togglesFlipTheSettingsTheirLabelsAndTheMenuMusic()
	{
		final Phone phone = new Phone();
		final Music menuMusic = phone.game.resources.getMusic("menuMusic");
		// Playing from the start because reset turned music on.
		assertTrue(menuMusic.isPlaying());
		phone.tap("Settings");

		phone.tap("Music");
		assertFalse(Configuration.getInstance().musicOn);
		assertFalse(menuMusic.isPlaying());
		phone.tap("Sound");
		assertFalse(Configuration.getInstance().soundOn);
		// Each toggle's label turns to Off, and the high score line shows 0.
		assertEquals(Arrays.asList("Settings", "High Score 0", "Tap to reset High Score!", "Music", "Off", "Sound", "Off", "Back to menu"), phone.texts());

		phone.tap("Music");
		phone.tap("Sound");
		assertTrue(Configuration.getInstance().musicOn);
		assertTrue(Configuration.getInstance().soundOn);
		assertTrue(menuMusic.isPlaying());
		// Indices 4 and 6 are the values after "Music" and "Sound".
		assertEquals("On", phone.texts().get(4));
		assertEquals("On", phone.texts().get(6));
	}

	@Test
	public void highScoreIsSavedWhenBeatenAndWhenReset()
	{
		Phone phone = new Phone();
		run(phone, true);
		assertEquals("New High Score: 10", phone.texts().get(0));

		phone = new Phone();
		// A new phone reads the save file at start, so the 10 shows that it was written.
		assertEquals(10, Configuration.getInstance().highscoreDescriptor.highScore);
		// An equal score is no new high score and writes nothing.
		final FileHandle save = Gdx.files.local(Configuration.getInstance().highscoreSavePath);
		// The file is rewritten with known text, so an unchanged text after the run shows that
		// nothing was saved.
		save.writeString("{ highScore: 10 }", false);
		run(phone, true);
		// 10 equals the stored 10, so the plain score line is shown.
		assertEquals("Score: 10", phone.texts().get(0));
		assertEquals("{ highScore: 10 }", save.readString());

		phone.tap("Menu");
		phone.tap("Settings");
		phone.tap("Reset");
		assertEquals("High Score 0", phone.texts().get(1));
		new Phone();
		// A fresh start reads 0, so the reset was saved as well.
		assertEquals(0, Configuration.getInstance().highscoreDescriptor.highScore);
	}

	@Test
	public void gameOverStartsTheRunAgainOrShowsTheMenu()
	{
		final Phone phone = new Phone();
		run(phone, false);
		assertEquals("Score: 0", phone.texts().get(0));
		phone.tap("Again");
		// The restarted run sets its clouds again, so the sky is cleared once more.
		PlayScreenTest.clearSky((PlayScreen) phone.screen(), false);
		phone.frames(3.0f);
		assertTrue(phone.screen() instanceof GameOverScreen);
		phone.tap("Menu");
		assertTrue(phone.screen() instanceof MenuScreen);
	}
}
