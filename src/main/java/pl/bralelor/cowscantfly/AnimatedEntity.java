/*
 * Scene2d actor that draws one sprite whose texture is replaced on each update by the frame of the
 * currently selected animation in its list. Subclasses add movement and set up the collision
 * circle.
 */
package pl.bralelor.cowscantfly;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class AnimatedEntity extends Actor
{
	protected Sprite sprite;
	public Array<Animation> animations;
	public Circle collisionCircle;
	protected int animation;

	public AnimatedEntity(final Texture texture)
	{
		sprite = new Sprite(texture);
		animations = new Array<Animation>();
		collisionCircle = new Circle();
		animation = 0;
	}

	/**
	 * Restarts the chosen animation from its first frame; the index must be valid in animations.
	 */
	public void setAnimation(final int anim)
	{
		animation = anim;
		animations.get(animation).time = 0.0f;
	}

	public void update(final float deltaTime)
	{
		sprite.setTexture(animations.get(animation).update(deltaTime));
	}

	@Override
	public void draw(final Batch batch, final float parentAlpha)
	{
		sprite.draw(batch);
	}

	public Sprite getSprite()
	{
		return sprite;
	}
}
