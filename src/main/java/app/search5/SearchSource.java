/*
 * Paged search contract taking a query, an offset and a limit, completed through a Kotlin
 * Continuation.
 */
package app.search5;

import kotlin.coroutines.Continuation;

public interface SearchSource {
    Object search(String query, int offset, int limit, Continuation continuation);
}
