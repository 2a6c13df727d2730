/*
 * Owns an IntKeyMap named mutex; reset clears it while holding this object's monitor, so
 * concurrent resets on one instance run one at a time.
 */
package app.store2;

import intmap.IntKeyMap;
import kotlin.Unit;

public final class SyncLocker {
    public final IntKeyMap mutex = new IntKeyMap();

    public final void reset() {
        synchronized (this) {
            this.mutex.clear();
            Unit unit = Unit.INSTANCE;
        }
    }
}
