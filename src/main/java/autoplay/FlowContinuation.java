/*
 * Holds suspension state for CoroutineCollector.emit. On resumption it stores the result in
 * resultValue and sets the Integer.MIN_VALUE bit of labelBits, keeping its other bits. It then
 * re-enters emit with a null value and itself.
 */
package autoplay;

import app.continuation2.CoroutineContinuation;

import app.coroutine.CoroutineCollector;

import kotlin.coroutines.Continuation;

public final class FlowContinuation extends CoroutineContinuation {
    public final CoroutineCollector collector;
    public Object resultValue;
    public int labelBits;

    public FlowContinuation(CoroutineCollector coroutineCollector, Continuation completion) {

        super(completion);
        this.collector = coroutineCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.resultValue = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
