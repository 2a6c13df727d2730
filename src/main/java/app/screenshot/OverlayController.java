package app.screenshot;

import android.view.MotionEvent;

/**
 * Contract for overlay elements drawn on top of the host activity.
 */
public interface OverlayController {
    /**
     * Forwards a touch event from the host activity to the overlay.
     */
    void onTouch(MotionEvent event);

    /**
     * Shows the overlay.
     */
    void show();

    /**
     * @return {@code true} if the overlay is currently attached.
     */
    boolean isVisible();

    /**
     * Attaches the overlay to the currently resumed activity.
     */
    void attachToActivity();
}
