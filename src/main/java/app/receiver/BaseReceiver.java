package app.receiver;

import android.content.BroadcastReceiver;
import android.util.SparseArray;

/**
 * Abstract base class for broadcast receivers with shared request code state.
 */
public abstract class BaseReceiver extends BroadcastReceiver {

    /**
     * Static, so it is shared by every receiver subclass in the process; SparseArray is not
     * synchronized.
     */
    public static final SparseArray receiverMap = new SparseArray();

    // Next request code to assign. Starts at 1.
    public static int nextRequestCode = 1;
}
