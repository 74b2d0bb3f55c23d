package pl.bralelor.sakuraEngine.fx;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Base of the shader effects: batch draws with the effect's shader.
 */
public abstract class SpecialEffect {

    protected ShaderProgram shader;
    protected SpriteBatch batch;

    public SpecialEffect(ShaderProgram shader) {
        this.shader = shader;
        // The batch holds up to 1000 sprites per flush and draws with this shader instead of the
        // default one.
        batch = new SpriteBatch(1000, shader);
    }

    public abstract void updateEffect(float deltaTime);
}
