/*
 * Scrolling cloud that moves left at 200 units per second and carries a bell and a blinking alarm
 * clock, which are placed on it each update. It respawns beyond the right edge once its right side
 * is 50 units past the left of the screen. initExtreaEntities must run before initializeCloud or
 * update, since both use the two actors it creates.
 */
package pl.bralelor.cowscantfly;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;

import pl.bralelor.sakuraEngine.core.SpriteActor;

public class Cloud extends SpriteActor
{

	public AnimatedEntity alarmClock;
	public SpriteActor cowBell;

	public Cloud(final Texture texture)
	{
		super(texture);
		velocity.set(-200.0f, 0.0f, 0.0f);
	}

	/**
	 * Two frames at the default speed of 30 make the clock alternate textures every 1/30 of a
	 * second.
	 */
	public void initExtreaEntities(final Texture bellTexture, final Texture alarmOn, final Texture alarmOff)
	{
		final Animation anim = new Animation();
		anim.frames.add(alarmOn);
		anim.frames.add(alarmOff);

		cowBell = new SpriteActor(bellTexture);
		alarmClock = new AnimatedEntity(alarmOn);
		alarmClock.animations.add(anim);

		cowBell.setVisible(false);
		alarmClock.setVisible(false);
	}

	public void initializeCloud()
	{
		// random(1, 4) is inclusive, so with height 480 the cloud's y is one of 305, 205, 105 or
		// 5; x starts at width + 500.
		final int y = MathUtils.random(1, 4);

		position.x = Configuration.getInstance().width + 500.0f;
		position.y = Configuration.getInstance().height - (y * 100.0f) - 75.0f;

		sprite.setPosition(position.x, position.y);
		// random(0, 10) is inclusive, so the bell shows with 5 chances in 11 and the clock with 2
		// in 11.
		cowBell.setVisible(MathUtils.random(0, 10) > 5);
		alarmClock.setVisible(MathUtils.random(0, 10) < 2);
	}

	public void update(final float deltaTime)
	{
		position.x += velocity.x * deltaTime;
		if (position.x < -sprite.getWidth() - 50.0f)
			initializeCloud();
		else
		{
			sprite.setPosition(position.x, position.y);
			if (alarmClock.isVisible())
				alarmClock.update(deltaTime);

			cowBell.getSprite().setPosition(position.x + sprite.getWidth() * 0.5f, position.y + sprite.getHeight());
			cowBell.getSprite().setPosition(position.x + sprite.getWidth() * 0.5f, (position.y + sprite.getHeight()) - cowBell.getSprite().getHeight());
			alarmClock.getSprite().setPosition(position.x + sprite.getWidth() * 0.5f, (position.y + sprite.getHeight()) - 50.0f);

			cowBell.position.set(cowBell.getSprite().getX(), cowBell.getSprite().getY(), 0.0f);
		}
	}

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
}
