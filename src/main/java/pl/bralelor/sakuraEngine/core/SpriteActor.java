package pl.bralelor.sakuraEngine.core;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor that draws a sprite of its texture. Its bounds stay empty until set, so Stage.hit only
 * finds the actors whose bounds were given.
 */
public class SpriteActor extends Actor {

    protected Sprite sprite;
    public Vector3 position = new Vector3();
    public Vector3 velocity = new Vector3();

    public SpriteActor(Texture texture) {
        sprite = new Sprite(texture);
    }

    public SpriteActor(Texture texture, String name) {
        this(texture);
        setName(name);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The sprite is drawn at its own position. The actor's x, y and color play no part, and
        // parentAlpha is not applied.
        sprite.draw(batch);
    }

    public Sprite getSprite() {
        return sprite;
    }
}
