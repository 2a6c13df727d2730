/*
 * Saved state for a suspended t0_2.emit call. The collector and the pending value survive the
 * suspension, and on resume emit is entered again with this object.
 */
package app.task;

import androidx.compose.foundation.t0_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public t0_2 collector;
    public final t0_2 scope;
    public Object result;
    public int resumeFlags;
    public Object value;

    public EmitContinuation(t0_2 scope, Continuation continuation) {
        super(continuation);
        this.scope = scope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in resumeFlags marks a resume, and the low bits keep the step.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.scope.emit(null, this);
    }
}
