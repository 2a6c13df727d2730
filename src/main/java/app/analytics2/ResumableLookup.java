/*
 * Keeps the progress of a suspended EventLookup.lookup call. On resumption it records the result
 * and calls lookup again with a null argument and itself.
 */
package app.analytics2;

import app.continuation2.CoroutineContinuation;

public final class ResumableLookup
        extends CoroutineContinuation {
    public EventLookup source;
    public Object result;
    public int label;
    public final EventLookup owner;

    public ResumableLookup(EventLookup owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return owner.lookup(null, this);
    }
}
