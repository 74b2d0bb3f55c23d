/*
 * Fires a one-shot burst of rainbow sprites outward in a ring from a point, fading them as they
 * fly. The constructor builds a fixed set of particles, each paired by index with a sprite on a
 * private stage, and leaves the emitter dead. initialize places every particle at the origin and
 * restarts it, updateEmiter moves the particles and copies their state onto the sprites, and
 * renderEmiter draws the stage. isDead turns true one second after initialize, or at once through
 * setDead.
 */
package pl.bralelor.cowscantfly.fx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import pl.bralelor.cowscantfly.Configuration;
import pl.bralelor.cowscantfly.Cow;
import pl.bralelor.sakuraEngine.core.SpriteActor;
import pl.bralelor.sakuraEngine.fx.Particle;
import pl.bralelor.sakuraEngine.fx.ParticleEmiter;

/**
 * Emiter rozbiegajacych sie kolorowych czasteczek, uruchamiany w punkcie origin.
 */
public class AchievementEmiter extends ParticleEmiter
{
    private float lifeTime;
    private Array<SpriteActor> particleRepresentaions;
    public Stage emiterStage;
    private boolean isDead;
    public Cow parent;

    public AchievementEmiter(Texture texture, int particleAmount, Vector3 origin)
    {
        super(particleAmount, origin);
        emiterStage = new Stage(new StretchViewport(Configuration.getInstance().width, Configuration.getInstance().height));
        particleRepresentaions = new Array<SpriteActor>();
        // Starts dead, so the emitter counts as finished until initialize is called; particles and
        // sprites are created only here and reused by each burst.
        isDead = true;

        for (int i = 0; i < particleAmount; i++)
        {
            particles.add(new Particle());
            SpriteActor sprite = new SpriteActor(texture);
            particleRepresentaions.add(sprite);
            emiterStage.addActor(sprite);
        }
    }

    public void initialize(Vector3 origin)
    {
        // The vector is kept by reference, so a later change to it moves every particle's x, which
        // updateEmiter rebuilds from origin.x each frame, but not y, which is accumulated.
        this.origin = origin;
        lifeTime = 0.0f;
        isDead = false;

        for (int i = 0; i < particleAmount; i++)
        {
            particles.get(i).position.set(origin.x, origin.y, 0.0f);
            particles.get(i).delta.set(0.0f, 0.0f, 0.0f);

            // Directions are spaced 1/18 of a turn apart: i = 3 gives a ≈ 1.05 rad and a velocity
            // of about (0.50, 0.87). Past 18 particles the directions repeat.
            float a = 6.28f * i / 18.0f;
            particles.get(i).velocity.x = (float) Math.cos(a);
            particles.get(i).velocity.y = (float) Math.sin(a);

            particles.get(i).angle = 0.0f;
            particles.get(i).lifeTime = 0.6f;

            if(MathUtils.randomBoolean()) particles.get(i).rotationVelocity = 360.0f;
            else particles.get(i).rotationVelocity = -360.0f;

            // i % 12 walks a mirrored palette, so neighbours in the ring differ and the sequence
            // wraps back to red every 12 particles.
            switch (i % 12)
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
        }
    }

    @Override
    public void updateEmiter(float deltaTime)
    {
        lifeTime += deltaTime;
        // Particles are fully faded after 0.6 seconds, so the burst stays alive but invisible for
        // the last 0.4 seconds before isDead flips.
        isDead = (lifeTime > 1.0f);

        for (int i = 0; i < particleAmount; i++)
        {
            particles.get(i).lifeTime -= deltaTime;
            // Alpha falls linearly with remaining life: 0.3 s into the burst lifeTime is 0.3 and
            // alpha 0.5; the clamp holds it at 0 once lifeTime goes negative.
            float l = particles.get(i).lifeTime / 0.6f;
            l = MathUtils.clamp(l, 0.0f, 1.0f);
            particles.get(i).color.a = l;

            particles.get(i).angle += particles.get(i).rotationVelocity * deltaTime;
            // Each particle travels 300 units per second along its unit direction.
            particles.get(i).delta.x += particles.get(i).velocity.x * 300 * deltaTime;
            particles.get(i).position.x = origin.x + particles.get(i).delta.x;
            particles.get(i).position.y += particles.get(i).velocity.y * 300 * deltaTime;

            particleRepresentaions.get(i).getSprite().setColor(particles.get(i).color);
            particleRepresentaions.get(i).getSprite().setPosition(particles.get(i).position.x, particles.get(i).position.y);
            particleRepresentaions.get(i).getSprite().setRotation(particles.get(i).angle);
        }
    }

    @Override
    public void renderEmiter() {
        emiterStage.draw();
    }

    public boolean isDead() {
        return isDead;
    }
    public void setDead() { isDead = true; }
}
