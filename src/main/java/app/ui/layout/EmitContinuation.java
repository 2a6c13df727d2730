/*
 * Suspension frame for t0_2.emit: on resume it keeps the value in result, sets the sign bit of
 * stateBits and calls emit on the owning t0_2 again with a null value and this frame.
 */
package app.ui.layout;

import androidx.compose.foundation.t0_2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public final t0_2 owner;
    public Object result;
    public int stateBits;

    public EmitContinuation(t0_2 collector, Continuation continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
