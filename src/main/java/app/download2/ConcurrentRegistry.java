/*
 * Holds one thread-safe raw map, created per instance, which rejects null keys and values.
 */
package app.download2;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentRegistry {
    public final ConcurrentHashMap entries = new ConcurrentHashMap();
}
