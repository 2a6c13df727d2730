/*
 * Saves the state of a suspended ClientPluginHost.execute call; the fields hold the context,
 * request, payload and response between suspensions, and resuming calls back into execute with
 * this object.
 */
package actions;

import kotlin.coroutines.CoroutineContext;

import app.continuation2.CoroutineContinuation;

import app.http3.ClientRequestBuilder;

import app.serialization.Payload;

/**
 * Continuation for ClientPluginHost.execute().
 */
public final class ExecuteContinuation extends CoroutineContinuation {
    public CoroutineContext context;
    public Object response;
    public ClientRequestBuilder request;
    public Payload payload;
    public int label;
    public final ClientPluginHost owner;

    public ExecuteContinuation(ClientPluginHost owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resumeParam) {
        this.response = resumeParam;
        // OR-ing in the sign bit leaves the low 31 bits of label unchanged.
        this.label |= 0x80000000;
        // All four regular arguments are null; only this continuation is passed to execute.
        return this.owner.execute(null, null, null, null, this);
    }
}
