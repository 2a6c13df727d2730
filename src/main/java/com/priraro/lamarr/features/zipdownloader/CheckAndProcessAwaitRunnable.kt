/*
 * Delivers a ListenableFuture's result to a waiting coroutine: a value resumes it, a cancelled
 * future cancels it, and any other error resumes it with a failure.
 */
package com.priraro.lamarr.features.zipdownloader

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the continuation with the future's result once it completes.
 */
internal class CheckAndProcessAwaitRunnable(
    private val cancellableContinuation: CancellableContinuation<Any?>,
    private val future: ListenableFuture<Any?>,
) : Runnable {
    override fun run() {
        try {
            cancellableContinuation.resumeWith(Result.success(future.get()))
        } catch (e: Throwable) {
            // get() reports task errors wrapped, so the cause is passed on when present.
            val cause = e.cause ?: e
            if (e is java.util.concurrent.CancellationException) {
                cancellableContinuation.cancel(cause)
            } else {
                cancellableContinuation.resumeWith(Result.failure(cause))
            }
        }
    }
}
