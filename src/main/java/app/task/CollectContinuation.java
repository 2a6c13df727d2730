/*
 * Saved state for a suspended t0_2.a call. The collector and the flow are kept across the
 * suspension, and invokeSuspend resumes by calling a with this object.
 */
package app.task;

import androidx.compose.foundation.t0_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class CollectContinuation extends ContinuationImpl {
    public t0_2 collector;
    public final t0_2 scope;
    public flow.Flow flow;
    public Object result;
    public int resumeFlags;

    public CollectContinuation(t0_2 scope, Continuation continuation) {
        super(continuation);
        this.scope = scope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, and the low bits of resumeFlags keep the resume point.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.scope.a(null, this);
    }
}
