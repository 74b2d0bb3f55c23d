// Stand-in for the old ad SDK's AdSize: only the banner size that MainActivity asks for.
package com.google.ads;

public class AdSize
{
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(final int width, final int height)
	{
		this.width = width;
		this.height = height;
	}
}
