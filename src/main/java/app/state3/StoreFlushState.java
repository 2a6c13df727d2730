/*
 * Continuation frame for the host's flush call. When resumed, it records the result, flags
 * resumeLabel and calls flush again, passing itself.
 */
package app.state3;

import app.continuation2.CoroutineContinuation;

public final class StoreFlushState extends CoroutineContinuation {
    public ConvivaConnector owner;
    public final ConvivaConnector host;

    public int resumeLabel;

    public Object result;

    public StoreFlushState(ConvivaConnector host, CoroutineContinuation cont) {
        super(cont);
        this.host = host;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit before re-entering flush and keeps the lower bits of resumeLabel
        // as they were.
        resumeLabel |= Integer.MIN_VALUE;
        return host.flush(this);
    }
}
