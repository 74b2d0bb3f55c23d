/*
 * Lets the game ask the Android host to move or hide ads.
 */
package pl.bralelor.cowscantfly;

public interface IActivityRequestHandler
{    
	public abstract void showAds(AdState state);
}
