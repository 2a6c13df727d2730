package com.priraro.lamarr.features.zipdownloader

import com.google.common.util.concurrent.ListenableFuture

/**
 * Cancels the future when the awaiting continuation is cancelled.
 */
internal class CancelDownloadWorkerAwaitCancelHandler(
    private val future: ListenableFuture<*>,
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        // false: a running task is never interrupted; the cause is ignored.
        future.cancel(false)
    }
}
