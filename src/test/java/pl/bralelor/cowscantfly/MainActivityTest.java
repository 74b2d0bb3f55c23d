/*
 * Builds the activity under Robolectric and checks that its content is a relative layout holding
 * the GL view and then the ad banner. It then feeds a sequence of ad states and, after each one,
 * reads back the banner's alignment rules and visibility.
 */
package pl.bralelor.cowscantfly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void showAdsMovesHidesAndShowsTheBanner()
	{
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final RelativeLayout layout = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
		assertTrue(layout.getChildAt(1) instanceof AdView);

		// The order is part of the check: HIDE right after MENU must move the banner back to
		// bottom right, and GAME after HIDE must show it again.
		check(activity, AdState.OPTIONS, false, true, false, View.VISIBLE);
		check(activity, AdState.GAME, false, true, true, View.VISIBLE);
		check(activity, AdState.HIDE, false, true, true, View.GONE);
		check(activity, AdState.MENU, true, false, true, View.VISIBLE);
		check(activity, AdState.HIDE, false, true, true, View.GONE);
		check(activity, AdState.GAME, false, true, true, View.VISIBLE);
	}

	private static void check(final MainActivity activity, final AdState state, final boolean top, final boolean bottom, final boolean right, final int visibility)
	{
		activity.showAds(state);
		// Runs the work posted to the main thread so the layout reflects the request before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		final RelativeLayout layout = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		final View banner = layout.getChildAt(1);
		// A rule counts as set when its entry is non-zero, whatever value marks it.
		final int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(state + " top", top, rules[RelativeLayout.ALIGN_PARENT_TOP] != 0);
		assertEquals(state + " bottom", bottom, rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0);
		assertEquals(state + " right", right, rules[RelativeLayout.ALIGN_PARENT_RIGHT] != 0);
		assertEquals(state + " visibility", visibility, banner.getVisibility());
	}
}
