/*
 * Routes a key and continuation to the repository's article download under the CACHE_FIRST policy.
 */
package app.cache3;

import app.continuation2.CoroutineContinuation;
import app.policy.CachePolicy;

public interface CacheReader {
    // loads through the repository, preferring cached data
    static Object readCached(CacheReader cacheReader, String str, CoroutineContinuation continuation) {
        // Only EditionRepositoryImpl works here; any other implementation fails the cast.
        return ((EditionRepositoryImpl) cacheReader).downloadEditionArticles(str, CachePolicy.CACHE_FIRST, continuation);
    }
}
