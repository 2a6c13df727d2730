/*
 * Forwards the start of each pinch to an ActionCallback as a "PINCH" event at the gesture's focus
 * point; later scale updates and the end keep the default handling.
 */
package app.gesture;

import android.view.ScaleGestureDetector;

public final class PinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ActionCallback host;

    public PinchListener(ActionCallback actionCallback) {
        this.host = actionCallback;
    }

    @Override // android.view.ScaleGestureDetector.SimpleOnScaleGestureListener, android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        float focusX = scaleGestureDetector.getFocusX();
        float focusY = scaleGestureDetector.getFocusY();
        host.onGesture("PINCH", focusX, focusY);
        // Returning true lets ScaleGestureDetector keep tracking this gesture.
        return true;
    }
}
