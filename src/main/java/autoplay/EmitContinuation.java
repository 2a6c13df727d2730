/*
 * Holds suspension state for AutoPlayFilterCollector.emit. On resumption it records the result,
 * sets bit 31 of labelBits, and calls emit again with a null value and itself as the continuation.
 */
package autoplay;

import app.continuation2.CoroutineContinuation;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends CoroutineContinuation {
    public final AutoPlayFilterCollector owner;
    public Object resultValue;
    public int labelBits;

    public EmitContinuation(AutoPlayFilterCollector autoPlayFilterCollector, Continuation completion) {

        super(completion);
        this.owner = autoPlayFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.resultValue = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
