/*
 * Passes touch events to a GestureDetector kept in the delegate field of gestureHolder, all under
 * the instance lock. attachToActivity posts a TaskRunnable2 to the UI thread. show() clears the
 * callbacks, the holder and isListening together under that same lock, so a later onTouch finds a
 * null holder and returns at once.
 */
package app.screenshot;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.dispatch2.TaskRunnable2;

import app.executor2.AppComponent;

import events3.TaggedDelegate;

import app.misc.UriHandler2;

public final class GestureScreenshotDetector implements OverlayController {

    public Context context;
    public GestureHandler callbacks;
    public TaggedDelegate gestureHolder;
    public boolean multiTouchSeen;
    public UriHandler2 observerHandler;
    public volatile boolean isListening;

    @Override
    public final void show() {
        synchronized (this) {
            callbacks = null;
            gestureHolder = null;
            isListening = false;
        }
    }

    @Override
    public final boolean isVisible() {
        return isListening;
    }

    @Override
    public final synchronized void attachToActivity() {
        AppComponent.runOnUiThread(new TaskRunnable2(this, 14));
    }

    @Override
    public final void onTouch(MotionEvent event) {
        synchronized (this) {
            TaggedDelegate holder = gestureHolder;
            if (holder == null) {
                return;
            }

            // Masking drops the pointer index bits, so secondary pointer down and up events
            // compare by action code alone. Move events reach the detector only when two or more
            // pointers are down, and those moves also set multiTouchSeen.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            if (action != MotionEvent.ACTION_MOVE) {
                GestureDetector gestureDetectorCompat = (GestureDetector) holder.delegate;
                gestureDetectorCompat.onTouchEvent(event);
            } else if (event.getPointerCount() >= 2) {
                multiTouchSeen = true;
                GestureDetector gestureDetectorCompat2 = (GestureDetector) holder.delegate;
                gestureDetectorCompat2.onTouchEvent(event);
            }
        }
    }
}
