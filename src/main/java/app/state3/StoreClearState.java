/*
 * Continuation frame for the host's clear call. When resumed, it records the result, flags
 * resumeLabel and calls clear again, passing itself.
 */
package app.state3;

import app.continuation2.CoroutineContinuation;

public final class StoreClearState extends CoroutineContinuation {
    public ConvivaConnector owner;
    public final ConvivaConnector host;

    public int resumeLabel;

    public Object result;

    public StoreClearState(ConvivaConnector host, CoroutineContinuation cont) {
        super(cont);
        this.host = host;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits untouched.
        resumeLabel |= Integer.MIN_VALUE;
        return host.clear(this);
    }
}
