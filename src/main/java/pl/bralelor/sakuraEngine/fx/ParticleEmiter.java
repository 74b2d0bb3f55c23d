package pl.bralelor.sakuraEngine.fx;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

/**
 * Base of the particle effects: subclasses fill particles and move them from origin.
 */
public abstract class ParticleEmiter {

    protected int particleAmount;
    protected Vector3 origin;
    /**
     * The list stays empty until a subclass fills it.
     */
    protected Array<Particle> particles = new Array<Particle>();

    public ParticleEmiter(int particleAmount, Vector3 origin) {
        this.particleAmount = particleAmount;
        // The vector is kept by reference, not copied, so moving the caller's vector moves the
        // emitter.
        this.origin = origin;
    }

    public abstract void updateEmiter(float deltaTime);

    public abstract void renderEmiter();
}
