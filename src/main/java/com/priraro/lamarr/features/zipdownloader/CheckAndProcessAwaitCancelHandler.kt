package com.priraro.lamarr.features.zipdownloader

import com.google.common.util.concurrent.ListenableFuture

/**
 * Cancels the future when the awaiting continuation is cancelled.
 */
internal class CheckAndProcessAwaitCancelHandler(
    private val future: ListenableFuture<*>,
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        // false means no interrupt of a running task; cause unused.
        future.cancel(false)
    }
}
