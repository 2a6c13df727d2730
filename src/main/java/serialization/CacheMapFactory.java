/*
 * A no-argument function that returns a new, empty SerializerCache on every invoke, so no cache is
 * shared between calls.
 */
package serialization;

import kotlin.jvm.functions.Function0;

public final class CacheMapFactory implements Function0 {
    public CacheMapFactory() {
    }

    @Override
    public final Object invoke() {
        return new SerializerCache();
    }
}
