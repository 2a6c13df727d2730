/*
 * Continuation for a FlowCollector's emit: on resume it keeps the result, marks label and
 * re-enters emit with a null value and itself.
 */
package app.presenter.continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import app.continuation2.CoroutineContinuation;

public final class EmitContinuation extends CoroutineContinuation {
    public int label;
    public final FlowCollector owner;
    public Object result;

    public EmitContinuation(FlowCollector valueCollector, Continuation continuation) {
        super(continuation);
        this.owner = valueCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added, so label 1 becomes 0x80000001; emit's return value is passed
        // back unwrapped.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
