/*
 * Looping frame sequence driven by a time counter measured in frames.
 */
package pl.bralelor.cowscantfly;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;

public class Animation
{
	public float time;
	public float speed;
	public com.badlogic.gdx.utils.Array<Texture> frames;

	public Animation()
	{
		speed = 30.0f;
		frames = new com.badlogic.gdx.utils.Array<Texture>();
	}

	public Animation(final float speed)
	{
		this.speed = speed;
		frames = new com.badlogic.gdx.utils.Array<Texture>();
	}

	/**
	 * With speed 30, two frames and deltaTime 1/60, time steps by 0.5, so each frame is returned
	 * for two calls; frames must not be empty.
	 */
	public Texture update(final float deltaTime)
	{
		time += speed * deltaTime;
		if (time >= frames.size)
			time %= frames.size;

		return frames.get(MathUtils.floor(time));
	}
}
