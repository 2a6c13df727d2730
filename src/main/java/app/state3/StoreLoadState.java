/*
 * Continuation frame for the host's load call. Resuming stores the result in value, sets the sign
 * bit of resumeLabel, and re-enters load with null as the first argument and this object as the
 * continuation.
 */
package app.state3;

import app.continuation2.CoroutineContinuation;
import app.liveupdate.LiveUpdateContent;
import app.liveupdate.LiveUpdateState;

public final class StoreLoadState extends CoroutineContinuation {
    public Object value;
    public int resumeLabel;

    public final ConvivaConnector host;
    /**
     * owner, timestamp, request, cursor, firstItem and lastItem are public mutable slots that
     * nothing in this class writes. They are left for the host to fill in and read between calls.
     */
    public Object owner;
    public long timestamp;
    public LiveUpdateContent request;
    public LiveUpdateState cursor;
    public CardImageStyle firstItem, lastItem;

    public StoreLoadState(ConvivaConnector host, CoroutineContinuation cont) {
        super(cont);
        this.host = host;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.value = result;
        this.resumeLabel |= Integer.MIN_VALUE;
        // The result is stored and the flag set before this call, so load can read both on entry.
        return host.load(null, this);
    }
}
