/*
 * Records the start of loading for one activity's screen, keyed by
 * com.bumptech.glide.c_2.b(targetActivity). In mode 0 (created with time) it registers a
 * ScreenLoadingWrapper only if the screen has none, then updates the time metric with 1. Any other
 * mode (pre-created) always overwrites the wrapper and updates with 0. As a result, when
 * pre-created runs first its timestamp survives the later created call. Each wrapper gets a fresh
 * handler from the repository's factory. Any exception, including a failed cast, is caught and
 * passed to reportError with the owner's logger, so nothing is thrown to the executor.
 */
package app.dispatch4

import android.app.Activity
import app.screenloading3.ScreenLoadingWrapper
import apm.network.Timestamp
import com.google.android.gms.internal.ads.du_2
import errorlog.reportError

class ScreenLoadingRunnable(
    val owner: NativeScreenLoadingListener,
    val activity: Activity,
    val target: NativeScreenLoadingListener,
    val targetActivity: Activity,
    val timestamp: Long,
    val timeMetric: Timestamp,
    val mode: Int
) : Runnable {

    override fun run() {
        val logger = owner.logger
        when (mode) {
            0 -> {
                runCatching {
                    // The gate check sits inside runCatching, so a failure while reading the
                    // configuration is reported too.
                    if (NativeScreenLoadingListener.isScreenLoadingEnabled(owner, activity)) {
                        val repo = target.nativeScreenLoadingRepo
                        val screenName = com.bumptech.glide.c_2.b(targetActivity)
                        val wrappers = repo.screenLoadingWrappers
                        // Only a missing entry is filled, which leaves an existing wrapper and its
                        // timestamp untouched.
                        if (wrappers.get(screenName) == null) {
                            wrappers.put(
                                    screenName,
                                    ScreenLoadingWrapper(
                                        screenLoadingHandler = repo.uiLoadingMetricHandlerFactory.create() as du_2,
                                        timestamp = timestamp
                                    )
                                )
                        }
                        repo.updateTimeMetric(com.bumptech.glide.c_2.b(targetActivity), timeMetric, 1)
                    }
                }.exceptionOrNull()?.let {
                    reportError(logger, "error while handling native screen loading callback: onActivityCreated", it)
                }
            }
            else -> {
                runCatching {
                    if (NativeScreenLoadingListener.isScreenLoadingEnabled(owner, activity)) {
                        val repo = target.nativeScreenLoadingRepo
                        val screenName = com.bumptech.glide.c_2.b(targetActivity)
                        val wrappers = repo.screenLoadingWrappers
                        // Any existing wrapper for this screen is discarded.
                        wrappers.put(
                                screenName,
                                ScreenLoadingWrapper(
                                    screenLoadingHandler = repo.uiLoadingMetricHandlerFactory.create() as du_2,
                                    timestamp = timestamp
                                )
                            )
                        repo.updateTimeMetric(com.bumptech.glide.c_2.b(targetActivity), timeMetric, 0)
                    }
                }.exceptionOrNull()?.let {
                    // Every non-zero mode reports under the onActivityPreCreated label.
                    reportError(logger, "error while handling native screen loading callback: onActivityPreCreated", it)
                }
            }
        }
    }
}
