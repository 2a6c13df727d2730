/*
 * Suspension frame that re-enters PlayerActivity.restoreOrientationAfterDelay when resumed,
 * holding the resume value, a label and a PendingJob slot.
 */
package app.player.state;

import com.priraro.liskov.feature.player.unified.PlayerActivity;

import coroutines.SuspendFrame;
import jobs.PendingJob;

public final class PlayerActivityContinuation extends SuspendFrame {
    public PendingJob L$0;
    public Object result;
    public int label;
    public final PlayerActivity activity;

    public PlayerActivityContinuation(PlayerActivity playerActivity, SuspendFrame continuation) {
        super(continuation);
        this.activity = playerActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label and keeps the lower bits, then hands this same frame
        // back to the method.
        this.label |= Integer.MIN_VALUE;
        return this.activity.restoreOrientationAfterDelay(this);
    }
}
