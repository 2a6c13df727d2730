/*
 * Runnable queued by NativeScreenLoadingCallbacks for the created and pre-created callbacks. It
 * records a ScreenLoadingEntry with the current time and timeout in the repository's screensData
 * map, then reports the callback through trackCallback. Any throwable from that work is caught and
 * logged rather than thrown out of run.
 */
package app.screenloading

import android.app.Activity
import app.logging.Logger
import app.nativeloading.ScreenLoadingEntry
import app.timing.TimeCapture
import com.uber.rxdogtag.p

class ScreenLoadingCallbackTask(
    private val repository: NativeScreenLoadingCallbacks,
    private val activity: Activity,
    private val repository2: NativeScreenLoadingCallbacks,
    private val activity2: Activity,
    private val timeoutMillis: Long,
    private val timeMetric: TimeCapture,
    private val callbackType: Int,
) : Runnable {

    override fun run() {
        // 0: onActivityCreated, otherwise onActivityPreCreated
        when (callbackType) {
            0 -> onCreated(timeoutMillis)
            else -> onPreCreated(timeoutMillis)
        }
    }

    /**
     * Adds an entry only when the screen has none, so a timestamp written earlier by onPreCreated
     * survives: pre-created at time 100 and created at 130 leaves the entry at 100. trackCallback
     * still runs either way, with code 1.
     */
    private fun onCreated(timeoutMillis: Long) {
        val logger: Logger = repository.logger
        repository.runCatching {
            if (repository.isScreenLoadingEnabled(activity)) {
                val loadingRepo = repository2.nativeScreenLoadingRepo
                val screenName = p.b(activity2)
                val screensData = loadingRepo.screensData
                if (screensData.get(screenName) == null) {
                    screensData.put(screenName, ScreenLoadingEntry(loadingRepo.timeProvider.provide(), timeoutMillis))
                }
                loadingRepo.trackCallback(p.b(activity2), timeMetric, 1)
            }
        }.exceptionOrNull()?.let {
            p.d(logger, "error while handling native screen loading callback: onActivityCreated", it)
        }
    }

    /**
     * Unlike onCreated, this always overwrites the screen's entry, so each pre-create restarts it
     * with a fresh time and timeout before trackCallback is called with code 0.
     */
    private fun onPreCreated(timeoutMillis: Long) {
        val logger = repository.logger
        repository.runCatching {
            if (repository.isScreenLoadingEnabled(activity)) {
                val loadingRepo = repository2.nativeScreenLoadingRepo
                val screenName = p.b(activity2)
                loadingRepo.screensData.put(screenName, ScreenLoadingEntry(loadingRepo.timeProvider.provide(), timeoutMillis))
                loadingRepo.trackCallback(p.b(activity2), timeMetric, 0)
            }
        }.exceptionOrNull()?.let {
            p.d(
                logger,
                "error while handling native screen loading callback: onActivityPreCreated",
                it
            )
        }
    }

}
