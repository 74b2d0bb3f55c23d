package pl.bralelor.sakuraEngine.fx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

/**
 * State of one particle; emiters move, turn, tint and age it.
 */
public class Particle {

    public Vector3 position = new Vector3();
    public Vector3 delta = new Vector3();
    public Vector3 velocity = new Vector3();
    public float angle;
    public float rotationVelocity;
    public float lifeTime;
    /**
     * Each particle gets its own copy of the color, so tinting one changes neither Color.WHITE nor
     * the other particles.
     */
    public Color color = new Color(Color.WHITE);
}
