/*
 * Bundles a non-empty list of pointer changes with a pointer index and the Android MotionEvent
 * they came from.
 */
package app.input;

import android.view.MotionEvent;

import java.util.ArrayList;

public final class PointerEventData implements PointerEvent {
    public PointerEventData(ArrayList changes, int pointerIndex, MotionEvent motionEvent) {
        this.changes = changes;
        this.pointerIndex = pointerIndex;
        this.event = motionEvent;
        // The fields are assigned before this check, but the throw still aborts construction, so
        // no caller receives an instance with empty changes.
        if (changes.isEmpty()) {
            throw new IllegalArgumentException("changes cannot be empty");
        }
    }

    public final ArrayList changes;
    public final MotionEvent event;
    public final int pointerIndex;
}
