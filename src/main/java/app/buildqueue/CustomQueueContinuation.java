/*
 * Resume continuation for BuildQueueViewModel.buildCustomQueue. The pending field keeps the
 * ResolvedTracks across a suspension, and result receives the value handed back on resume.
 */
package app.buildqueue;

import app.continuation2.CoroutineContinuation;
import app.continuation4.ResolvedTracks;

public final class CustomQueueContinuation extends CoroutineContinuation {

    public ResolvedTracks pending;

    public Object result;

    public int flags;

    public final BuildQueueViewModel owner;

    public CustomQueueContinuation(BuildQueueViewModel owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells the state machine that it is being resumed.
        this.flags |= Integer.MIN_VALUE;

        // Passing this object back lets buildCustomQueue recognise it by the sign bit and continue
        // rather than start over.
        return BuildQueueViewModel.buildCustomQueue(this.owner, this);
    }
}
