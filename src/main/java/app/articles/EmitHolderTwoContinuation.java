/*
 * Follows the same resume path as the other FlowCollector frames: it stores the value, sets the
 * sign bit, and calls owner.emit with null and itself. It keeps no saved locals beyond result and
 * labelBits.
 */
package app.articles;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Suspend state for FlowOperatorCollector.emit.
 */
public final class EmitHolderTwoContinuation extends ContinuationImpl {
    public final FlowCollector owner;
    public Object result;
    public int labelBits;

    public EmitHolderTwoContinuation(FlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.labelBits |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
