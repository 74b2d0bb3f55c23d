/*
 * Plays runs through a Phone. Each test taps Play and moves all clouds but the first far to the
 * right. It then advances time, taps and flings, and checks the cow's state and height, which
 * bells and clocks remain, the HUD text and the current screen. The static helpers are shared with
 * the screen tests.
 */
package pl.bralelor.cowscantfly.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.math.MathUtils;

import device.Phone;
import pl.bralelor.cowscantfly.Cloud;
import pl.bralelor.cowscantfly.Configuration;
import pl.bralelor.cowscantfly.Cow;
import pl.bralelor.cowscantfly.CowState;

@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest
{
	@Before
	public void settings()
	{
		reset();
	}

	/** Music and sound on, and the same clouds each time. */
	static void reset()
	{
		Configuration.getInstance().musicOn = true;
		// Configuration is a single shared instance, so toggles made by one test would otherwise
		// carry into the next.
		Configuration.getInstance().soundOn = true;
		MathUtils.random.setSeed(1);
	}

	/** Taps Play and clears the sky but for the first cloud, under the cow. */
	static PlayScreen startRun(final Phone phone, final boolean bell)
	{
		phone.tap("Play");
		return clearSky((PlayScreen) phone.screen(), bell);
	}

	static PlayScreen clearSky(final PlayScreen play, final boolean bell)
	{
		// Clouds from index 1 go to x 10000, far right of the screen, which leaves the run on the
		// first cloud.
		for (int i = 1; i < play.clouds.size; i++)
			play.clouds.get(i).setPosition(10000.0f, play.clouds.get(i).position.y);
		play.clouds.first().cowBell.setVisible(bell);
		return play;
	}

	/** Puts a cloud at the height of another, x to the right of the cow, carrying only what is asked. */
	private static Cloud place(final PlayScreen play, final int index, final float x, final Cloud height, final boolean clock)
	{
		final Cloud cloud = play.clouds.get(index);
		// x counts from the cow, and y copies the given cloud so both clouds share one landing
		// height.
		cloud.setPosition(play.cow.position.x + x, height.position.y);
		cloud.cowBell.setVisible(false);
		cloud.alarmClock.setVisible(clock);
		return cloud;
	}

	private static float landingHeight(final Cloud cloud)
	{
		return cloud.position.y + cloud.getSprite().getHeight() * 0.5f;
	}

	@Test
	public void runLandsJumpsCollectsDashesAndFalls()
	{
		final Phone phone = new Phone();
		final PlayScreen play = startRun(phone, true);
		final Cow cow = play.cow;
		final Cloud first = play.clouds.first();

		// Half a second lets the cow settle on the first cloud, where the bell stands at landing
		// height, so it scores 10.
		phone.frames(0.5f);
		assertEquals(CowState.RUNNING, cow.getState());
		assertEquals(landingHeight(first), cow.position.y, 0.01f);
		assertFalse(first.cowBell.isVisible());
		assertTrue(phone.texts().contains("points: 10"));

		phone.tap(400, 300);
		phone.tap(400, 300);
		assertEquals(CowState.FLYING, cow.getState());
		assertTrue(cow.velocity.y > 485.0f);
		// A third jump before landing is refused: the cow keeps slowing down.
		phone.tap(400, 300);
		assertTrue(cow.velocity.y < 480.0f);

		// A cloud where the cow comes down: it lands, and can jump again.
		phone.frames(0.9f);
		// Placed after 0.9 s of flight, at the first cloud's height and just ahead of the cow.
		final Cloud second = place(play, 1, 80.0f, first, false);
		phone.frames(1.0f);
		assertEquals(CowState.RUNNING, cow.getState());
		assertEquals(landingHeight(second), cow.position.y, 0.01f);

		// A ringing clock right ahead: the dash smashes it for points.
		phone.fling(200, 300, 300);
		assertEquals(CowState.ATTACKING, cow.getState());
		final Cloud third = place(play, 2, 100.0f - first.getSprite().getWidth() * 0.5f, second, true);
		phone.frames(0.25f);
		assertFalse(third.alarmClock.isVisible());
		assertTrue(phone.screen() instanceof PlayScreen);
		// 10 for the bell plus 20 for the smashed clock.
		assertTrue(phone.texts().contains("points: 30"));

		for (Cloud cloud : play.clouds)
			cloud.setPosition(10000.0f, cloud.position.y);
		// With no cloud left in reach, the cow drops below the screen, which ends the run with 30.
		phone.frames(3.0f);
		assertTrue(phone.screen() instanceof GameOverScreen);
		assertEquals(30, Configuration.getInstance().score);
		assertEquals("New High Score: 30", phone.texts().get(0));
	}

	@Test
	public void jumpOutOfADashSlowsDownToRunningSpeed()
	{
		final Phone phone = new Phone();
		final Cow cow = startRun(phone, false).cow;
		phone.frames(0.5f);
		phone.fling(200, 300, 300);
		assertEquals(CowState.ATTACKING, cow.getState());
		phone.tap(400, 300);
		phone.frames(0.5f);
		assertEquals(CowState.FLYING, cow.getState());
		// After a jump out of the dash, the horizontal speed is back to the running speed.
		assertEquals(cow.getSpeed(), cow.velocity.x, 0.01f);
	}

	@Test
	public void clockEndsTheRunOfACowThatDoesNotDash()
	{
		final Phone phone = new Phone();
		final PlayScreen play = startRun(phone, false);
		// The clock stands straight ahead and the cow never dashes, so touching it ends the run.
		place(play, 1, 100.0f - play.clouds.first().getSprite().getWidth() * 0.5f, play.clouds.first(), true);
		phone.frames(0.5f);
		assertTrue(phone.screen() instanceof GameOverScreen);
	}

	@Test
	public void pauseHoldsTheRunUntilTappedAgain()
	{
		final Phone phone = new Phone();
		final PlayScreen play = startRun(phone, true);
		final Cloud first = play.clouds.first();

		// The HUD's pause button: stage (656, 403) to (728, 451) on the 800x480 screen.
		phone.tap(692, 53);
		final float x = first.position.x;
		final float y = play.cow.position.y;
		phone.frames(1.0f);
		// Exact equality: while paused, no logic step moves anything, however long the frames are.
		assertEquals(x, first.position.x, 0.0f);
		assertEquals(y, play.cow.position.y, 0.0f);
		assertTrue(phone.texts().contains("points: 0"));

		// Same point as before: screen y 53 is stage y 427 on the 480 high stage, and x 692 with
		// it is the button's middle, so this tap resumes the run.
		phone.tap(692, 53);
		phone.frames(0.5f);
		assertTrue(first.position.x < x);
		// After resuming, the clouds scroll left again and the bell is collected.
		assertTrue(phone.texts().contains("points: 10"));
	}
}
