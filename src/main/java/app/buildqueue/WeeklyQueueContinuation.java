/*
 * Continuation for BuildQueueViewModel.buildWeeklyQueue. It keeps no locals of its own, only the
 * resume result, the flags and the owning view model.
 */
package app.buildqueue;

import app.continuation2.CoroutineContinuation;

public final class WeeklyQueueContinuation extends CoroutineContinuation {

    public Object result;

    public int flags;

    public final BuildQueueViewModel owner;

    public WeeklyQueueContinuation(BuildQueueViewModel owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the state machine that it is being resumed.
        this.flags |= Integer.MIN_VALUE;
        // Re-entry point: buildWeeklyQueue is called again with this object, which now carries the
        // resume result and the marked flags.
        return BuildQueueViewModel.buildWeeklyQueue(this.owner, this);
    }
}
