/*
 * Saves the state of a suspended ClientPluginHost.fetch call; resuming stores the result, marks
 * label and calls fetch again with this object.
 */
package actions;

import app.continuation2.CoroutineContinuation;

import app.http3.ClientRequestBuilder;

/** Continuation for ClientPluginHost.fetch(). */
public final class FetchContinuation extends CoroutineContinuation {
    public ClientRequestBuilder call;
    public Object result;
    public int label;
    public final ClientPluginHost owner;

    public FetchContinuation(ClientPluginHost owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resumeParam) {
        this.result = resumeParam;
        // Sets only the sign bit, so the low 31 bits of label stay as they were.
        this.label |= 0x80000000;
        return owner.fetch(null, this);
    }
}
