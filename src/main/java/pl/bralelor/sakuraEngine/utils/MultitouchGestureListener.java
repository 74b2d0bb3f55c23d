package pl.bralelor.sakuraEngine.utils;

/** A simple interface for listener which want to do something with touch events
 * Unlike standard libgdx InputListener, it allows having pointer (Finger) as a parameter in
 * some methods.
 * **/
public interface MultitouchGestureListener {

    /**
     * Called when a finger touches screen
     * @param x Screen coordination where event occured
     * @param y Screen coordination where event occured
     * @param pointer Its a finger id - a number between 0 and multiple touches - you can use it to
     *                make a distinction between fingers when multiple touches are available
     *                First finger is allways zero
     * @return whether the event was handled
     */
    boolean touchDown (float x, float y, int pointer);

    /**
     * Unlike the other callbacks, this one gets a tap count and mouse button instead of a pointer
     * id.
     */
    boolean tap (float x, float y, int count, int button);

    boolean longPress (float x, float y, int pointer);

    /**
     * Velocities come first, then the position and the movement since the last event.
     */
    boolean fling (float velocityX, float velocityY, float x, float y, float deltaX, float deltaY, int pointer);

    /**
     * Delta values are the movement since the previous pan event for this pointer.
     */
    boolean pan (float x, float y, float deltaX, float deltaY, int pointer);

    boolean touchUp (float x, float y, int pointer);
}
