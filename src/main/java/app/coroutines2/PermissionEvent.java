/*
 * Holds an event's source, callback and timestamp. It is built either from pn types or from a
 * string key, a flag and a ResultReceiver.
 */
package app.coroutines2;

import android.os.ResultReceiver;

public final class PermissionEvent {
    public final Object callback;
    public boolean flag;
    public final Object source;
    public final long timestamp;

    public PermissionEvent(pn.a1 source, pn.z1_2 callback, long timestamp) {
        this.source = source;
        this.callback = callback;
        this.timestamp = timestamp;
        // This constructor always sets flag to true; only the other constructor takes it as an
        // argument.
        this.flag = true;
    }

    public PermissionEvent(String str, boolean flag, long timestamp, ResultReceiver resultReceiver) {
        this.source = str;
        this.flag = flag;
        this.timestamp = timestamp;
        this.callback = resultReceiver;
    }
}
