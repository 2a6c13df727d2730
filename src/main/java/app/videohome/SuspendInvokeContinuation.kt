/*
 * Runs one fetch for the snack bar state and passes the result to the optional callback. A null
 * state skips both the fetch and the callback.
 */
package app.videohome

import app.lambdas2.ContentFetcher
import app.lambdas2.LoadResult
import app.snackbar.SnackBarState

class SuspendInvokeContinuation(
    private val source: SnackBarState?,
    private val fetcher: ContentFetcher,
    private val onResult: ((LoadResult) -> Unit)?,
) {
    suspend fun invokeSuspend(): Unit {
            val current = source ?: return
            val result = fetcher.fetch(current)
            onResult?.invoke(result)
        }
}
