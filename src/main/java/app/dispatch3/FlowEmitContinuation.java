/*
 * Keeps the suspended state of LogListenerCollector.emit between resumptions. invokeSuspend stores
 * the resumed value, sets the sign bit of stateBits and calls emit again with null for the value
 * and this object as the continuation.
 */
package app.dispatch3;

import app.continuation2.CoroutineContinuation;
import welredor.log.LogListenerCollector;
import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation extends CoroutineContinuation {

    public final LogListenerCollector owner;

    public Object result;

    public int stateBits;

    public FlowEmitContinuation(LogListenerCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
