/*
 * Static holders for the shared stage and default font, plus a helper that clears the colour
 * buffer.
 */
package pl.bralelor.sakuraEngine.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * The stage and font that every screen shares; initialize once the GL context exists.
 */
public class Renderer {

    public static Stage defaultStage;
    public static BitmapFont defaultFont;

    public static void initialize(int width, int height) {
        // The stretch viewport maps the fixed width and height onto any window, so stage
        // coordinates do not depend on the screen size.
        defaultStage = new Stage(new StretchViewport(width, height));
        defaultFont = new BitmapFont();
    }

    public static void clearScreen() {
        clearScreen(Color.BLACK);
    }

    public static void clearScreen(Color color) {
        Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }
}
