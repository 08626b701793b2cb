/*
 * Increments frames once per doFrame call and ignores the frame timestamp.
 */
package clock;

import android.view.Choreographer;

/** Counts the frames it is called back for. */
public class FrameTicker implements Choreographer.FrameCallback {
    public int frames;

    @Override
    public void doFrame(long frameTimeNanos) {
        frames++;
    }
}
