/*
 * Runs one of several small deferred jobs picked by taskType, each carrying a target object, a
 * Long x and a second object y. run() casts target and y to the types its branch expects, so
 * callers must pair the slots with the right code. The branches forward to a JavaScript timer
 * call, forward views to ViewDrawInterceptor, track keyboard visibility from window insets and
 * deliver touch events. Depending on the branch, x serves as a timestamp or as a plain argument.
 */
package com.amplitude.android.engagement.bridge

import android.view.View
import android.view.WindowInsets
import com.amplitude.quickjs.wrapper.JSFunction
import com.newrelic.agent.android.sessionReplay.capture.ViewDrawInterceptor
import constants.EventConstants
import events.TouchEventSink
import holders.DelegateHolder
import keyboard.KeyboardVisibilityTracker

class MultiTaskRunnable : Runnable {
    val taskType: Int
    val target: Any?
    val x: Long
    val y: Any?

    constructor(target: ViewDrawInterceptor, x: Long, y: Array<View>) {
        // This constructor always produces branch 1, with y holding an array of views.
        taskType = 1
        this.target = target
        this.x = x
        this.y = y
    }

    /**
     * In this constructor y comes before x in the argument list.
     */
    constructor(target: Any?, y: Any?, x: Long, taskType: Int) {
        this.taskType = taskType
        this.target = target
        this.y = y
        this.x = x
    }

    override fun run() {
            when (taskType) {
                0 -> TimerBridge.b(target as JSFunction, y as TimerBridge, x)
                1 -> ViewDrawInterceptor.a(target as ViewDrawInterceptor, x, y as Array<View>)
            2 -> {
                val insets = target as WindowInsets
                val keyboardVisibilityData = y as KeyboardVisibilityTracker
                // Reads whether the input method (IME) is currently shown in these insets.
                val visible = insets.isVisible(WindowInsets.Type.ime())
                val wasVisible = keyboardVisibilityData.keyboardVisible
                // Only a change from the stored state does anything; repeated insets with
                // unchanged visibility are ignored.
                if (visible != wasVisible) {
                    keyboardVisibilityData.keyboardVisible = !wasVisible
                    val durations = keyboardVisibilityData.durationTracker
                    // Keyboard opening
                    if (!wasVisible) {
                        // x is stored as the time the keyboard became visible.
                        durations.visibleSince = x
                    }
                    // Keyboard closing
                    else {
                        var animationStartMillis = durations.visibleSince as Long?
                        if (animationStartMillis != null) {
                            // A non-positive start time counts as missing, so no duration is added
                            // and visibleSince is left unchanged.
                            if (animationStartMillis <= 0L) {
                                animationStartMillis = null
                            }
                            if (animationStartMillis != null) {
                                // For example, a keyboard opened at 1000 and closed at x = 1800
                                // adds 800 to the total and clears the start time.
                                val animDuration = x - animationStartMillis
                                durations.totalVisibleDuration += animDuration
                                durations.visibleSince = null
                            }
                        }
                    }
                }
            }
                else -> {
                    // Handles every other taskType: target must be a DelegateHolder whose delegate
                    // is a TouchEventSink.
                    val sink = (target as DelegateHolder).delegate as TouchEventSink
                    @Suppress("UNUSED_VARIABLE")
                    val tag = EventConstants.TAG
                    // x and y are passed to the sink unchanged.
                    sink.onTouchEvent(x, y)
                }
        }
    }
}
