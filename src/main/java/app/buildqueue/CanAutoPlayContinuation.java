/*
 * Coroutine continuation for BuildQueueViewModel.canAutoPlay. Its fields keep the call's values
 * while it is suspended, and resuming it sends the result back into canAutoPlay.
 */
package app.buildqueue;

import app.continuation2.CoroutineContinuation;

public final class CanAutoPlayContinuation extends CoroutineContinuation {

    public boolean enabled;

    public Object result;

    public final BuildQueueViewModel owner;

    public int flags;

    public CanAutoPlayContinuation(BuildQueueViewModel owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the state machine that it is being resumed.
        this.flags |= Integer.MIN_VALUE;

        // Re-enters canAutoPlay with false and this continuation, so the call resumes from its
        // saved state instead of starting fresh.
        return BuildQueueViewModel.canAutoPlay(this.owner, false, this);
    }
}
