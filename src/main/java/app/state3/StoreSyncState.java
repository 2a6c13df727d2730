/*
 * Continuation frame for the host's sync call. Resuming stores the argument in value, sets the
 * sign bit of resumeLabel, and re-enters sync with null as the first argument and this object as
 * the continuation.
 */
package app.state3;

import app.continuation2.CoroutineContinuation;
import app.liveupdate.LiveUpdateContent;
import app.liveupdate.LiveUpdateStateWithContent;

public final class StoreSyncState extends CoroutineContinuation {
    public Object value;

    public int resumeLabel;
    public final ConvivaConnector host;
    /**
     * owner, firstItem, lastItem, cursor and request are public slots that this class never
     * writes, left for the host to use between calls.
     */
    public ConvivaConnector owner;
    public AudioModeButtons firstItem;
    public AudioModeButtons lastItem;
    public LiveUpdateStateWithContent cursor;
    public LiveUpdateContent request;

    public StoreSyncState(ConvivaConnector host, CoroutineContinuation cont) {
        super(cont);
        this.host = host;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.value = value;
        // The flag is set before the call, so sync already sees it on entry.
        this.resumeLabel |= Integer.MIN_VALUE;
        return host.sync(null, this);
    }
}
