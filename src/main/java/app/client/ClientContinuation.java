/*
 * Carries the suspended state of one client call: the engine, the request builder, the last result
 * and the resume label.
 */
package app.client;

import app.cleanup.ArrayUtils;
import app.continuation2.CoroutineContinuation;
import app.http3.ClientRequestBuilder;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.IntCompanionObject;

public final class ClientContinuation extends CoroutineContinuation {
    public OkHttpEngine client;
    public ClientRequestBuilder request;
    public Object result;
    public int label;

    public ClientContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label keeps the low bits that mark the resume point, before
        // resumeSuspend re-enters with this continuation.
        this.label |= IntCompanionObject.MIN_VALUE;
        return ArrayUtils.resumeSuspend(null, null, this);
    }
}
