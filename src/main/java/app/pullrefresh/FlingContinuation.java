/*
 * Resumption frame for the suspending onPreFling_QWom1Mo: on resume it stores the result, sets the
 * sign bit of label and calls back into the owner with this frame.
 */
package app.pullrefresh;

import coroutine.SuspendFrame;

public final class FlingContinuation extends SuspendFrame {
    public Object result;
    public int label;
    public final BackIconButtonPreviews owner;

    public FlingContinuation(BackIconButtonPreviews owner, SuspendFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.onPreFling_QWom1Mo(0L, this);
    }
}
