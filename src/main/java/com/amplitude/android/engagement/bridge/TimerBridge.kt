/*
 * Installs global setTimeout and clearTimeout functions in the JavaScript context. Callbacks are
 * posted with a delay to contextManager.jsHandler. Each timer gets a number id, and activeTimeouts
 * maps that id to its runnable. An entry is removed when its callback finishes or when
 * clearTimeout cancels it.
 */
package com.amplitude.android.engagement.bridge

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.quickjs.wrapper.JSFunction
import java.util.concurrent.atomic.AtomicLong

/**
 * Provides setTimeout and clearTimeout to the JavaScript context.
 */
class TimerBridge(
    contextManager: ContextManager
) : NativeBridge(contextManager) {

    /**
     * clearTimeout uses this map to find the exact runnable it has to remove from the handler.
     */
    private val activeTimeouts = mutableMapOf<Long, Runnable>()

    /**
     * Ids start at 1, and getAndIncrement hands out each one only once.
     */
    private val nextTimerId = AtomicLong(1L)

    init {
        jsContext?.globalObject?.setProperty("setTimeout") { args ->
            if (args.size >= 2 && args[0] is JSFunction && args[1] is kotlin.Number) {
                val callback = args[0] as JSFunction
                // Fractional delays are cut down to whole milliseconds: 10.9 becomes 10 ms.
                val delay = (args[1] as kotlin.Number).toLong()
                val handler = contextManager.jsHandler
                val timerId = nextTimerId.getAndIncrement()
                val runnable = Runnable {
                    try {
                        callback.call()
                    } catch (e: Exception) {
                        AmplitudeEngagementImpl.logger.error("Error in setTimeout callback: " + e.message, e)
                    } finally {
                        // The removal sits in finally so the entry is dropped even when the
                        // callback throws.
                        activeTimeouts.remove(timerId)
                    }
                }
                activeTimeouts[timerId] = runnable
                handler.postDelayed(runnable, delay)
                timerId
            } else {
                null
            }
        }

        jsContext?.globalObject?.setProperty("clearTimeout") { args ->
            if (args.isNotEmpty() && args[0] is kotlin.Number) {
                val timerId = (args[0] as kotlin.Number).toLong()
                val runnable = activeTimeouts[timerId]
                if (runnable != null) {
                    val handler = contextManager.jsHandler
                    handler.removeCallbacks(runnable)
                    activeTimeouts.remove(timerId)
                    // This returns true only if a pending timer was found. An id that already
                    // fired or was already cleared returns false.
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

}
