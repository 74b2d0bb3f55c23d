package pl.bralelor.sakuraEngine.core;

import com.badlogic.gdx.Screen;

/**
 * A screen whose frame is split into input, fixed-step logic and rendering.
 */
public abstract class GameScreen implements Screen {

    public abstract void processInput();

    /**
     * deltaTime is the fixed step, which is 1/60 s in the screens shown.
     */
    public abstract void processLogic(float deltaTime);

    public abstract void processRendering();
}
