/*
 * Player cow that runs, jumps and dashes. update raises a speed floor over time, decays any extra
 * horizontal velocity back to it, and applies gravity. It picks animation 0, 1 or 2 for running,
 * airborne or attacking, and moves the sprite only vertically. reset starts a run, jump and attack
 * launch the cow, and land puts it back on a surface and restores both jumps.
 */
package pl.bralelor.cowscantfly;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

public class Cow extends AnimatedEntity
{
	private float dashAccumulator;
	private int jumpCount;
	private float speed;
	private CowState state;

	public Cow(final Texture texture)
	{
		super(texture);
		collisionCircle.radius = 40.0f;
	}

	public void reset()
	{
		velocity.set(200.0f, 0.0f);
		speed = 200.0f;
		// Two jumps are allowed between landings, so a double jump is possible.
		jumpCount = 2;
		dashAccumulator = -1.0f;
		state = CowState.RUNNING;
	}

	public boolean jump()
	{
		boolean jumped = false;
		if (jumpCount > 0)
		{
			--jumpCount;
			velocity.y = 500.0f;
			state = CowState.FLYING;
			jumped = true;
		}

		return jumped;
	}

	public void land(final float height)
	{
		setPosition(position.x, height);
		jumpCount = 2;
		velocity.y = 0.0f;
		state = CowState.RUNNING;
	}

	/**
	 * The dash starts a one-second cooldown for isAttackable. At speed 200 the 3000 boost decays
	 * at 10000 per second and falls below speed after 0.28 s, when update switches the state to
	 * FLYING.
	 */
	public void attack()
	{
		dashAccumulator = 1.0f;
		velocity.x = 3000.0f;
		velocity.y = 0.0f;
		position.y += 10.0f;
		state = CowState.ATTACKING;
	}

	@Override
	public void update(final float deltaTime)
	{
		// Speed grows by 10 per second up to 2000, so from 200 it takes 180 seconds to reach the
		// cap.
		if (speed < 2000.0f)
			speed += 10.0f * deltaTime;

		if (velocity.x < speed)
		{
			velocity.x = speed;
			if (state == CowState.ATTACKING)
				state = CowState.FLYING;
		}

		if (state == CowState.RUNNING)
		{
			if (velocity.x > speed)
			{
				velocity.x = speed;
			}
		}

		if (state == CowState.ATTACKING)
		{
			sprite.setTexture(animations.get(2).update(deltaTime));
			velocity.x -= 10000.0f * deltaTime;
			sprite.setRotation(0);

		}
		else if (state != CowState.FLYING && velocity.y == 0.0f)
		{
			if (state == CowState.RUNNING)
			{
				// Frame rate scales with speed: 1x at 200 and 2x at 1600. A grounded cow also gets
				// a downward pull; unless land zeroes it again, the next update takes the airborne
				// branch.
				sprite.setTexture(animations.get(0).update((1.0f + (velocity.x - 200.0f) / 1400.0f) * deltaTime));
				velocity.y -= 1000.0f * deltaTime;
				sprite.setRotation(0);
			}
		}
		else
		{
			sprite.setTexture(animations.get(1).update(deltaTime));
			// A dash cut short by a jump decays in the air as it does in the attack.
			if (velocity.x > speed)
				velocity.x -= 10000.0f * deltaTime;
			velocity.y -= 600.0f * deltaTime;
			// radians to degrees, using 180 / 3.14
			sprite.setRotation((float) (57.3248405456543 * Math.atan2(velocity.y, velocity.x)));
		}

		position.y += velocity.y * deltaTime;
		collisionCircle.x = position.x + sprite.getWidth() * 0.5f;
		collisionCircle.y = position.y + sprite.getHeight() * 0.5f;

		sprite.setPosition(position.x, position.y);
		dashAccumulator -= deltaTime;

	}

	public void updateAnimation(final int animation, final float deltaTime)
	{
		sprite.setTexture(animations.get(animation).update(deltaTime));
	}

	public Vector2 velocity = new Vector2(200, 0.0f);
	public Vector2 position = new Vector2();

	@Override
	public void setPosition(final float x, final float y)
	{
		position.x = x;
		position.y = y;
		sprite.setPosition(position.x, position.y);
	}

	@Override
	public void draw(final Batch batch, final float parentAlpha)
	{
		sprite.draw(batch);
	}

	@Override
	public Sprite getSprite()
	{
		return sprite;
	}

	public boolean isAttackable()
	{
		return dashAccumulator < 0.0f && state != CowState.ATTACKING;
	}

	public CowState getState()
	{
		return state;
	}

	public float getSpeed()
	{
		return speed;
	}
}
