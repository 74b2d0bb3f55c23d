/*
 * Checks that Timer turns elapsed time into whole 1/60 s steps and carries the leftover into later
 * updates.
 */
package pl.bralelor.sakuraEngine.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimerTest
{
	@Test
	public void givesTheWholeStepsOfTheElapsedTimeAndKeepsTheRest()
	{
		final Timer timer = new Timer();
		timer.updateTimer(0.045f);
		assertEquals(2, eat(timer));
		// 0.045 - 2/60 = 0.0117 is kept, and with 0.01 more makes one step.
		timer.updateTimer(0.01f);
		assertEquals(1, eat(timer));
		// 0.0117 + 0.01 - 1/60 leaves about 0.005, and 0.001 more stays below 1/60, so no step is
		// made.
		timer.updateTimer(0.001f);
		assertEquals(0, eat(timer));
	}

	private static int eat(final Timer timer)
	{
		int steps = 0;
		while (timer.checkTimerAccumulator())
		{
			timer.eatAccumulatorTime();
			steps++;
		}
		return steps;
	}
}
