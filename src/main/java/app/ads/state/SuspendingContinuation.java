/*
 * Continuation tied to one HttpRequestData owner: resuming it saves the result, sets label's top
 * bit and re-enters owner.execute with itself, returning whatever that call returns.
 */
package app.ads.state;

import completion.Completion;
import app.continuation2.CoroutineContinuation;
import app.typeinfo.TypeInfo;

public final class SuspendingContinuation extends CoroutineContinuation {

    public final HttpRequestData owner;
    public Object result;
    public int label;
    public TypeInfo state;

    public SuspendingContinuation(HttpRequestData owner, Completion completion) {
        super(completion);
        this.owner = owner;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of label keep
        // their value.
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
