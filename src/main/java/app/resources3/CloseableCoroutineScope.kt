/*
 * Coroutine scope that is also AutoCloseable, so closing it cancels the work it started.
 */
package app.resources3

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseableCoroutineScope(
    override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {
    override fun close() {
        // Cancels the context's Job and its children; if the context has no Job, this does
        // nothing.
        coroutineContext.cancel(null)
    }
}
