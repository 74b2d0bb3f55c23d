package pl.bralelor.sakuraEngine.core;

/**
 * Accumulates frame time and hands it out in fixed steps of 1/60 s; the remainder waits for the
 * next frame.
 */
public class Timer {

    private static final float STEP = 1.0f / 60.0f;
    private float accumulator;

    public void updateTimer(float deltaTime) {
        accumulator += deltaTime;
    }

    public boolean checkTimerAccumulator() {
        return accumulator >= STEP;
    }

    public void eatAccumulatorTime() {
        // Only one step is removed, so the remainder is kept. For example, a 0.04 s frame gives
        // two steps, and about 0.0067 s waits for the next frame.
        accumulator -= STEP;
    }
}
