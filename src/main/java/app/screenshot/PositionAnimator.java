/*
 * Moves a view toward (targetX, targetY) over 400 ms by re-posting itself to the main looper each
 * frame. The constructor used picks the path. A b$e view interpolates from its FloatingButton's
 * downX and downY, and a d$e view interpolates from its RecordingFabController's currentX and
 * currentY. targetX, targetY and startTime must be set before the first post.
 */
package app.screenshot;

import ai.belmetor.bug.invocation.invoker.b$e;
import ai.belmetor.bug.invocation.invoker.d$e;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class PositionAnimator implements Runnable {
    public float targetX;
    public float targetY;
    /**
     * Set in System.currentTimeMillis units, because run measures elapsed time with the same
     * clock.
     */
    public long startTime;
    public final int $r8$classId;
    public final View view;
    public final Handler handler;

    public PositionAnimator(b$e view) {
        this.$r8$classId = 0;
        this.view = view;
        // Bound to the main looper, so every frame runs on the UI thread whichever thread created
        // the animator.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        switch ($r8$classId) {
            case 0: {
                final b$e button = (b$e) view;
                // A detached view ends the loop, because nothing is re-posted.
                if (button.getParent() == null) {
                    return;
                }
                final long elapsed = System.currentTimeMillis() - startTime;
                // The move is spread over 400 ms
                final float progress = Math.min(1f, (float) elapsed / 400f);

                final FloatingButton h = button.h;
                // Example: downX 100, targetX 300 and 200 ms elapsed give progress 0.5, so newX =
                // 100 + 200 * 0.5 = 200. The int cast truncates fractions.
                final int newX = (int) (h.downX + (targetX - h.downX) * progress);
                final int newY = (int) (h.downY + (targetY - h.downY) * progress);

                button.a(newX, newY);

                // After 400 ms progress is clamped to 1, so the last frame lands exactly on the
                // target and stops posting.
                if (progress < 1f) {
                    handler.post(this);
                }
                return;
            }
            default: {
                final d$e fab = (d$e) view;
                if (fab.getParent() == null) {
                    return;
                }
                final long elapsed = System.currentTimeMillis() - startTime;
                final float progress = Math.min(1f, (float) elapsed / 400f);

                // Same timing and clamping as case 0, with the controller's current position as
                // the start.
                final RecordingFabController controller = fab.I;
                final int newX = (int) (controller.currentX + (targetX - controller.currentX) * progress);
                final int newY = (int) (controller.currentY + (targetY - controller.currentY) * progress);

                fab.r(newX, newY);

                if (progress < 1f) {
                    handler.post(this);
                }
                return;
            }
        }
    }

    public PositionAnimator(d$e view) {
        this.$r8$classId = 1;
        this.view = view;
        this.handler = new Handler(Looper.getMainLooper());
    }
}
