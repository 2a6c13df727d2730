/*
 * Runs one screen-loading action chosen by mode. Mode 0 starts the feature when config enables it.
 * Mode 1 starts it when enabled and otherwise tears it down, and any other value writes the
 * publisher's cached log items through writeToCache. Errors during teardown and flushing are
 * caught and logged rather than thrown.
 */
package app.screenloading2

import app.core.AppCompatDelegateBase
import app.encoding.CallTracer
import app.maintenance.TaskHolder
import app.prefs2.ApmConfig
import app.screenloading.ScreenLoadingCoordinator
import logging.Logger2

class ScreenLoadingTask(
    val feature: ScreenLoadingCoordinator,
    val mode: Int
) : Runnable {

    override fun run() {
        val f = feature
        val i = mode
        when (i) {
            0 -> {
                if ((f.config as ApmConfig).isScreenLoadingEnabled()) {
                    f.startScreenLoading()
                }
            }
            1 -> {
                if ((f.config as ApmConfig).isScreenLoadingEnabled()) {
                    f.startScreenLoading()
                    return
                }
                val list = f.callbacks as AppCompatDelegateBase
                val logger = f.logger as Logger2
                // Each step runs only if the earlier ones did not throw: an exception skips the
                // remaining unregistering and clearing and leaves those fields as they were.
                val result = runCatching {
                    f.listener?.let { list.unregister(it) }
                    f.publisher?.loggerCache?.clear()
                    f.listener = null
                    f.publisher = null
                    f.lifecycle?.let { list.unregister(it) }
                    f.lifecycle = null
                    (f.cache as TaskHolder).clearLoadingMetrics()
                }
                result.exceptionOrNull()?.let {
                    CallTracer.logError(logger, "Error while stopping screenLoading feature", it)
                }
            }
            else -> {
                val logger = f.logger as Logger2
                val result = runCatching {
                    f.publisher?.let { publisher ->
                        val loggerCache = publisher.loggerCache
                        // Every entry is written before the cache is cleared; if a write throws,
                        // the whole cache is kept, including entries already written.
                        for ((_, logItem) in loggerCache) {
                            publisher.writeToCache(logItem)
                        }
                        loggerCache.clear()
                    }
                }

                result.exceptionOrNull()?.let {
                    CallTracer.logError(logger, "An error occurred while caching screenLoading traces", it)
                }
            }
        }
    }
}
