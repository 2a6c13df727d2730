/*
 * Bundles one of four deferred jobs into a Runnable that carries an untyped target and extra, a
 * long timestamp and an integer mode, which run() switches on. Mode 0 passes a JSFunction to
 * TimerBridge.runTimer, and mode 1 forwards a view array to a ViewDrawInterceptor. Mode 2 sums how
 * long the IME stays visible, and any other mode dispatches the timestamp and extra to a
 * JsContext.
 */
package com.amplitude.android.engagement.bridge

import android.view.View
import android.view.WindowInsets
import com.amplitude.quickjs.wrapper.JSFunction
import com.google.android.gms.internal.ads.f00_2
import com.newrelic.agent.android.sessionReplay.capture.ViewDrawInterceptor
import listener.ConstantsHolder
import app.core3.MultiPurposeHelper
import rating.detection.ActivityInsetsBinder
import script.JsContext

class DeferredRunnable : Runnable {

    @JvmField val mode: Int
    @JvmField val target: Any?
    @JvmField val timestamp: Long
    @JvmField val extra: Any?

    constructor(target: ViewDrawInterceptor, timestamp: Long, extra: Array<View>) {
        // This constructor fixes mode 1, the draw-interceptor branch.
        this.mode = 1
        this.target = target
        this.timestamp = timestamp
        this.extra = extra
    }

    constructor(target: Any?, extra: Any?, timestamp: Long, mode: Int) {
        this.mode = mode
        this.target = target
        this.extra = extra
        this.timestamp = timestamp
    }

    // Runs the task selected by mode.
    override fun run() {
        when (mode) {
            0 -> TimerBridge.runTimer(target as JSFunction, extra as TimerBridge, timestamp)
            1 -> {
                @Suppress("UNCHECKED_CAST")
                ViewDrawInterceptor.a(target as ViewDrawInterceptor, timestamp, extra as Array<View>)
            }
            2 -> {
                // Accumulates the time the IME stays visible.
                val imeVisible = (target as WindowInsets).isVisible(WindowInsets.Type.ime())
                val binder = extra as ActivityInsetsBinder
                val prevVisible = binder.attached
                // Only a change in IME visibility is handled. A repeat of the stored state returns
                // early, so each transition is recorded once.
                if (imeVisible == prevVisible) return
                binder.attached = !prevVisible
                val callback: f00_2 = binder.callback

                if (!prevVisible) {
                    // Becoming visible stores the start timestamp in callback.d.
                    callback.d = timestamp
                } else {
                    (callback.d as Long?)?.takeIf { it > 0L }?.let {
                        // On hiding, the elapsed span is added to callback.b and the start is
                        // cleared. For example, shown at 1000 and hidden at 1600 adds 600. A
                        // missing or non-positive start adds nothing.
                        callback.b += timestamp - it
                        callback.d = null
                    }
                }
            }
            else -> {
                // The JsContext is the second member of the MultiPurposeHelper target.
                val jsContext = (target as MultiPurposeHelper).second as JsContext
                val tag = ConstantsHolder.TAG
                jsContext.dispatch(timestamp, extra)
            }
        }
    }
}
