/*
 * Trails a stream of rainbow sprites behind a Cow, starting at a fixed offset from its position
 * and drifting left while fading. initEmiter must run before updateEmiter: it clears all
 * particles, sprites and stage actors and spawns a single particle. Each update adds one particle
 * every delay seconds up to a cap, and a particle whose life has run out is recycled at the cow's
 * current position instead of removed, so the count never shrinks. Particles and their sprites
 * share indices in two parallel arrays, and a color counter shared by spawning and recycling gives
 * each new or renewed particle the next color of a 12-step cycle.
 */
package pl.bralelor.cowscantfly.fx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import pl.bralelor.cowscantfly.Configuration;
import pl.bralelor.cowscantfly.Cow;
import pl.bralelor.sakuraEngine.core.SpriteActor;
import pl.bralelor.sakuraEngine.fx.Particle;
import pl.bralelor.sakuraEngine.fx.ParticleEmiter;

public class TailEmiter extends ParticleEmiter
{
    private float spawnAccumulator;
    private Array<SpriteActor> particleRepresentaions;
    public Stage emiterStage;
    public Cow parent;
    private Vector2 offset; //wzgledy offset w stosunku do pozycji cowa
    private Texture texture;
    private int lastColor;
    private float delay;
    private int particleMaxAmount;

    public TailEmiter(Texture texture, int particleAmount, Vector3 origin, Cow parent)
    {
        super(particleAmount, origin);
        this.texture = texture;
        this.parent = parent;
        emiterStage = new Stage(new StretchViewport(Configuration.getInstance().width, Configuration.getInstance().height));
        particleRepresentaions = new Array<SpriteActor>();
        // Particles appear 20 units right of and 50 above the parent's position, read anew at
        // every spawn or recycle, so parent must be set by then.
        offset = new Vector2(20.0f, 50.0f);
    }

    public void initEmiter()
    {
        particles.clear();
        particleRepresentaions.clear();
        emiterStage.clear();

        particleAmount = 1;
        spawnAccumulator = 0.5f;
        lastColor = 0;
        // With one particle to start, a 0.5 s delay and a cap of 10, the trail reaches full length
        // after about 4.5 s.
        particleMaxAmount = 10;
        delay = 0.5f;
        spawnAccumulator = delay;

        for(int i = 0; i < particleAmount; i++)
            spawnParticle(); //inicjalizacja
    }

    private void initializeParticle(int i)
    {
        // Same setup as spawnParticle but on an existing slot; its sprite is updated afterwards by
        // the loop in updateEmiter.
        particles.get(i).position.set(parent.position.x + offset.x, parent.position.y + offset.y, 0.0f);
        // Multiplied by the 60 in updateEmiter this gives 180 to 300 units per second leftward and
        // up to 66 up or down.
        particles.get(i).velocity.x = MathUtils.random(-5.0f, -3.0f);
        particles.get(i).velocity.y = MathUtils.random(-1.1f, 1.1f);
        particles.get(i).angle = 0.0f;
        particles.get(i).rotationVelocity = MathUtils.random(-360.0f, 360.0f);
        lastColor = (lastColor + 1) % 12;

        switch (lastColor)
        {
            case 0: particles.get(i).color.set(Color.RED); break;
            case 1: particles.get(i).color.set(1.0f, 0.5882353f, 0.0f, 1.0f); break; //orange
            case 2: particles.get(i).color.set(Color.YELLOW); break;
            case 3: particles.get(i).color.set(Color.GREEN); break;
            case 4: particles.get(i).color.set(Color.MAGENTA); break;
            case 5: particles.get(i).color.set(Color.BLUE); break;
            case 6: particles.get(i).color.set(Color.CYAN); break;
            case 7: particles.get(i).color.set(Color.BLUE); break;
            case 8: particles.get(i).color.set(Color.MAGENTA); break;
            case 9: particles.get(i).color.set(Color.GREEN); break;
            case 10: particles.get(i).color.set(Color.YELLOW); break;
            case 11: particles.get(i).color.set(1.0f, 0.5882353f, 0.0f, 1.0f); break; //orange

            default: particles.get(i).color.set(Color.BLACK); break;
        }
        // Shown only until the next update, which bases alpha on remaining life and sets it to 1
        // for a fresh particle.
        particles.get(i).color.a = 0.5882353f;
        particles.get(i).lifeTime = 0.75f;
    }

    @Override
    public void updateEmiter(float deltaTime)
    {
        // Once a frame, so a new particle comes every delay seconds whatever the count.
        spawnAccumulator -= deltaTime;
        for (int i = 0; i < particleAmount; i++)
        {
            // The ratio is taken before the decrement, so alpha reaches 0 only on the frame after
            // lifeTime has dropped to 0 or below, which is when the particle is renewed.
            float l = particles.get(i).lifeTime / 0.75f;
            particles.get(i).lifeTime -= deltaTime;
            l = MathUtils.clamp(l, 0.0f, 1.0f);
            particles.get(i).color.a = l;

            particles.get(i).position.x += particles.get(i).velocity.x * 60.0f * deltaTime;
            particles.get(i).position.y += particles.get(i).velocity.y * 60.0f * deltaTime;

            particles.get(i).angle += particles.get(i).rotationVelocity * deltaTime;

            // Renewal comes after movement, so the sprite below shows the particle at its new
            // start in this same frame.
            if(l == 0.0f) initializeParticle(i); //odnawianie

            // Checked inside the loop, but resetting the accumulator allows at most one spawn per
            // frame; at the cap the accumulator just keeps falling.
            if(spawnAccumulator < 0.0f)
            {
                if(particleAmount < particleMaxAmount)
                {
                    spawnAccumulator = delay;
                    particleAmount++;

                    // The new particle sits at index particleAmount - 1, inside the raised loop
                    // bound, so it is updated in this same frame.
                    spawnParticle();
                }
            }

            particleRepresentaions.get(i).getSprite().setColor(particles.get(i).color);
            particleRepresentaions.get(i).getSprite().setPosition(particles.get(i).position.x, particles.get(i).position.y);
            particleRepresentaions.get(i).getSprite().setRotation(particles.get(i).angle);
        }
    }

    private void spawnParticle()
    {
        Particle p = new Particle();
        p.position.set(parent.position.x + offset.x, parent.position.y + offset.y, 0.0f);
        p.velocity.x = MathUtils.random(-5.0f, -3.0f);
        p.velocity.y = MathUtils.random(-1.1f, 1.1f);
        p.angle = 0.0f;
        p.rotationVelocity = MathUtils.random(-360.0f, 360.0f);
        lastColor = (lastColor + 1) % 12;

        switch (lastColor)
        {
            case 0: p.color.set(Color.RED); break;
            case 1: p.color.set(1.0f, 0.5882353f, 0.0f, 1.0f); break; //orange
            case 2: p.color.set(Color.YELLOW); break;
            case 3: p.color.set(Color.GREEN); break;
            case 4: p.color.set(Color.MAGENTA); break;
            case 5: p.color.set(Color.BLUE); break;
            case 6: p.color.set(Color.CYAN); break;
            case 7: p.color.set(Color.BLUE); break;
            case 8: p.color.set(Color.MAGENTA); break;
            case 9: p.color.set(Color.GREEN); break;
            case 10: p.color.set(Color.YELLOW); break;
            case 11: p.color.set(1.0f, 0.5882353f, 0.0f, 1.0f); break; //orange

            default: p.color.set(Color.BLACK); break;
        }

        p.color.a = 0.5882353f;
        p.lifeTime = 0.75f;
        // Added to both lists together so a particle and its sprite keep the same index.
        particles.add(p);

        SpriteActor sprite = new SpriteActor(texture);
        sprite.getSprite().setPosition(p.position.x, p.position.y);
        sprite.getSprite().setColor(p.color);
        sprite.getSprite().setRotation(p.angle);
        particleRepresentaions.add(sprite);
        emiterStage.addActor(sprite);
    }

    @Override
    public void renderEmiter() {
        emiterStage.draw();
    }
}
