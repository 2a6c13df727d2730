/*
 * Continuation for ContactCollector.collect that keeps the resumed value and calls collect again,
 * passing itself as the first argument.
 */
package app.holder3;

import app.airship.contact.ContactCollector;

import app.continuation2.CoroutineContinuation;

public final class SuspendingFlowContinuation extends CoroutineContinuation {
    public final ContactCollector flowCollector;
    public int resumeBits;
    public Object value;

    public SuspendingFlowContinuation(ContactCollector flowCollector, CoroutineContinuation cont) {
        super(cont);
        this.flowCollector = flowCollector;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting the sign bit marks a resumption for collect while keeping the lower bits
        // unchanged.
        this.resumeBits |= Integer.MIN_VALUE;
        return this.flowCollector.collect(this, null, null);
    }
}
