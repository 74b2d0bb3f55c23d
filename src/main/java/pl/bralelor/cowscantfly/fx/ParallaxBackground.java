/*
 * Scrolls a shader-driven background. updateEffect lowers a shared offset over time and cycles the
 * sprite's texture through the background list, while render passes that offset to the shader,
 * binds the environment textures to units from 1 upward and draws one sprite on a stage built on
 * the effect's batch. The first texture added of either kind becomes the sprite, and resetEffect
 * and updateEffect need at least one background.
 */
package pl.bralelor.cowscantfly.fx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import pl.bralelor.cowscantfly.Configuration;
import pl.bralelor.sakuraEngine.core.SpriteActor;
import pl.bralelor.sakuraEngine.fx.SpecialEffect;

public class ParallaxBackground extends SpecialEffect
{
    private float offset;
    private Array<Texture> backgrounds;
    private Array<Texture> environments;
    private float speed;
    private SpriteActor effectActor;
    private Stage effectStage;

    public ParallaxBackground(ShaderProgram shader, float speed)
    {
        super(shader);
        this.speed = speed;
        effectStage = new Stage(new StretchViewport(Configuration.getInstance().width, Configuration.getInstance().height), batch);
        backgrounds = new Array<Texture>();
        environments = new Array<Texture>();
    }

    public void addBackgroundTexture(Texture texture)
    {
        if(effectActor == null)
        {
            effectActor = new SpriteActor(texture);
            effectStage.addActor(effectActor);
        }

        backgrounds.add(texture);
    }

    public void addEnvironmentTexture(Texture texture, boolean repeatWrap)
    {
        if(effectActor == null)
        {
            effectActor = new SpriteActor(texture);
            effectStage.addActor(effectActor);
        }
        if(repeatWrap)
            texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        environments.add(texture);
    }

    public void resetEffect()
    {
        this.offset = 0.0f;
        effectActor.getSprite().setTexture(backgrounds.first());
    }

    public void dispose()
    {
        // Only drops the references; the textures are not disposed here and stay with the caller.
        backgrounds.clear();
        environments.clear();
        effectStage.dispose();
    }

    @Override
    public void updateEffect(float deltaTime)
    {
        // Offset moves in screen widths: with speed equal to the configured width it drops by 1
        // per second.
        offset -= speed * deltaTime / Configuration.getInstance().width;
        // An offset of -3.4 gives |−1.7|, cast to 1, so with three backgrounds index 1 is shown;
        // the picture changes every 2 units of offset.
        int tex = (int)Math.abs(offset * 0.5f) % backgrounds.size; //*0.5f - wolniejsza zmiana obrazkow
        effectActor.getSprite().setTexture(backgrounds.get(tex));
    }

    public void render()
    {
        shader.begin();
        shader.setUniformf("offset", offset);

        for (int i = 0; i < environments.size; i++)
            environments.get(i).bind(i + 1);
        // u_texture2 reads unit 1, where the first environment texture was bound.
        shader.setUniformi("u_texture2", 1);

        shader.end();

        Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0); //ustawiamy batcha na usera 0, tylko z tym dziala, na stage'u ino
        effectStage.draw();
    }

    public float getOffset()
    {
        return offset;
    }
}
