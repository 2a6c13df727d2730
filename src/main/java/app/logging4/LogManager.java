/*
 * Process-wide log store kept as a lazily created singleton. Entries live in a copy-on-write list,
 * so iterating it never sees concurrent changes, and getRecentLogs returns its newest slice.
 */
package app.logging4;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import nh.SessionIdProvider;

import oe1.ActivationSegmentsMapper;

import app.support3.SupportUtils;

public final class LogManager {
    public static volatile LogManager instance;
    public final CopyOnWriteArrayList cache = new CopyOnWriteArrayList();
    public final ConcurrentHashMap filter = new ConcurrentHashMap();
    public final ActivationSegmentsMapper logLevelMap = new ActivationSegmentsMapper(25);

    /**
     * Synchronized, so threads racing on the first call still create only one instance.
     */
    public static synchronized LogManager getInstance() {
        if (instance == null) {
            instance = new LogManager();
        }
        return instance;
    }

    /**
     * Returns the helper's count for the given name under the current session id.
     */
    public int getLevelFor(String str) {
        return SupportUtils.getEventOccurrenceCount(str, SessionIdProvider.getCurrent());
    }

    public final List getRecentLogs(float f) {
        CopyOnWriteArrayList copyOnWriteArrayList = this.cache;
        // The fraction is scaled by 1000 and rounded: f = 0.5 keeps the last 500 entries, so a
        // cache of 800 returns entries 300 to 799, while a cache of 400 is returned whole.
        int round = Math.round(f * 1000.0f);
        // The result is either the live cache itself or a copy of its tail taken from one snapshot,
        // so writes to the copy do not reach the cache.
        Object[] snapshot = copyOnWriteArrayList.toArray();
        return snapshot.length <= round ? copyOnWriteArrayList : Arrays.asList(Arrays.copyOfRange(snapshot, snapshot.length - round, snapshot.length));
    }
}
