/*
 * Keeps one shared TracesManager behind a weak reference in a static map, so callers get the same
 * instance while something still holds it strongly. Once that instance is collected, the next call
 * builds and caches a fresh one. getTracesManager is synchronized, so concurrent callers cannot
 * each create one.
 */
package app.tracing4;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import app.metrics.timing.TracesManager;

public final class TracesManagerCache {

    public static final TracesManagerCache INSTANCE = new TracesManagerCache();

    /**
     * Only the key "TracesManager" is ever written to this map, and each value is a WeakReference.
     */
    public static final LinkedHashMap cache = new LinkedHashMap();

    // Returns the cached instance, creating a new one once the weak reference has been cleared.
    public static final synchronized TracesManager getTracesManager() {
        LinkedHashMap linkedHashMap = cache;
        WeakReference weakReference = (WeakReference) linkedHashMap.get("TracesManager");
        Object obj = weakReference != null ? weakReference.get() : null;
        TracesManager tracesManager = obj instanceof TracesManager ? (TracesManager) obj : null;
        if (tracesManager != null) {
            return tracesManager;
        }
        TracesManager tracesManager2 = new TracesManager();
        linkedHashMap.put("TracesManager", new WeakReference(tracesManager2));
        return tracesManager2;
    }
}
