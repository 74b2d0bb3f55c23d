// Stand-in for the old ad SDK's AdView: a plain placeholder banner of its AdSize's size in dp.
// loadAd makes no network call and fetches nothing.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View
{
	private final AdSize adSize;

	/**
	 * The ad unit id is ignored, unlike in the SDK.
	 */
	public AdView(final Activity activity, final AdSize adSize, final String adUnitId)
	{
		super(activity);
		this.adSize = adSize;
		setBackgroundColor(Color.DKGRAY);
	}

	public void loadAd(final AdRequest request)
	{
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
	{
		final float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
	}
}
