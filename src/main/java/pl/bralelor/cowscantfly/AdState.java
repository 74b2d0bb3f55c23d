/*
 * Ad banner placements per screen, with HIDE removing the banner.
 */
package pl.bralelor.cowscantfly;

public enum AdState
{
	MENU,
	OPTIONS,
	GAME,
	HIDE
}
