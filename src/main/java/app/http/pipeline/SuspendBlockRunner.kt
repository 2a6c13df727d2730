/*
 * Runs a suspending response handler without letting its exceptions reach the caller. runBlock
 * reports them as a Result, and runBlockAndDiscard drops them.
 */
package app.http.pipeline

import app.http.response.HttpResponseBase
import io.ktor.utils.io.discard

object SuspendBlockRunner {
    suspend fun runBlock(handler: suspend (HttpResponseBase) -> Unit, static: HttpResponseBase): Result<Unit> {
        try {
            handler(static)
        } catch (cause: Throwable) {
            return Result.failure(cause)
        }
        return Result.success(Unit)
    }

    /** Runs the handler, then drains whatever is left of the response body. */
    suspend fun runBlockAndDiscard(handler: suspend (HttpResponseBase) -> Unit, static: HttpResponseBase) {
        runCatching { handler(static) }
        // Runs even when the handler threw, and any failure while discarding is swallowed as well.
        runCatching { static.content.discard(Long.MAX_VALUE) }
    }
}
