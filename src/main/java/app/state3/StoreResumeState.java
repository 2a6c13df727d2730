/*
 * Continuation frame for the host's resume call. Resuming saves the result, sets the sign bit of
 * resumeLabel, and calls resume again with null and this object.
 */
package app.state3;

import app.continuation2.CoroutineContinuation;

public final class StoreResumeState extends CoroutineContinuation {
    /**
     * store and owner are mutable slots that this class never writes.
     */
    public AirshipDebugState store;
    public ConvivaConnector owner;
    public final ConvivaConnector host;

    public int resumeLabel;

    public Object result;

    public StoreResumeState(ConvivaConnector host, CoroutineContinuation cont) {
        super(cont);
        this.host = host;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        resumeLabel |= Integer.MIN_VALUE;
        return host.resume(null, this);
    }
}
