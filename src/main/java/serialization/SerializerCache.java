/*
 * Holds one concurrent map; ConcurrentHashMap rejects null keys and values.
 */
package serialization;

import java.util.concurrent.ConcurrentHashMap;

public final class SerializerCache {
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
}
