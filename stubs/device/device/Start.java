// The start on the stand-in phone: Robolectric makes MainActivity, the display draws frames for
// -Dseconds (3 by default), then touches each x,y screen point of -Dtaps in turn, drawing the same
// seconds after each; it prints which screen shows and the texts on it at the start and after each tap.
package device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void run()
	{
		final float seconds = Float.parseFloat(System.getProperty("seconds", "3"));
		final Phone phone = new Phone();
		phone.frames(seconds);
		print(phone, "start");
		for (final String point : System.getProperty("taps", "").trim().split("\\s+"))
		{
			if (point.isEmpty())
				continue;
			final String[] xy = point.split(",");
			phone.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			phone.frames(seconds);
			print(phone, "tap " + point);
		}
	}

	private static void print(final Phone phone, final String after)
	{
		System.out.println(after + ": " + phone.screen().getClass().getSimpleName() + " " + phone.texts());
	}
}
