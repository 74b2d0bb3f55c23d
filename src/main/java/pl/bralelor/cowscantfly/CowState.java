/*
 * Cow states with fixed codes 0 to 2; getNext cycles through them, wrapping ATTACKING back to
 * RUNNING.
 */
package pl.bralelor.cowscantfly;

public enum CowState
{
	RUNNING(0),
	FLYING(1),
	ATTACKING(2);

	private int value;

	private CowState(final int value)
	{
		this.value = value;
	}

	public CowState getNext()
	{
		return values()[(ordinal() + 1) % values().length];
	}

	public int getInt()
	{
		return value;
	}
}
