/*
 * Accepts a CacheConfig at construction but keeps no state from it.
 */
package app.model2;

import dispatch2.CacheConfig;

public final class ClipRequestFactory {
    public ClipRequestFactory(CacheConfig cacheConfig) {
    }
}
