/*
 * Turns a ListenableFuture's outcome into a resumption of a suspended coroutine, mapping value,
 * failure and cancellation to the matching continuation call.
 */
package com.priraro.lamarr.features.zipdownloader

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the continuation with the future's result once it completes.
 */
internal class CancelDownloadWorkerAwaitRunnable(
    private val cancellableContinuation: CancellableContinuation<Any?>,
    private val future: ListenableFuture<Any?>,
) : Runnable {
    override fun run() {
        try {
            cancellableContinuation.resumeWith(Result.success(future.get()))
        } catch (e: Throwable) {
            // Unwraps a wrapper such as ExecutionException to its cause; falls back to e when
            // there is no cause.
            val cause = e.cause ?: e
            if (e is java.util.concurrent.CancellationException) {
                cancellableContinuation.cancel(cause)
            } else {
                cancellableContinuation.resumeWith(Result.failure(cause))
            }
        }
    }
}
