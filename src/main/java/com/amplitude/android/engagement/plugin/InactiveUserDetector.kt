package com.amplitude.android.engagement.plugin

import android.os.Handler
import android.os.Looper

/**
 * Monitors inactivity after a grace period and fires a callback.
 */
class InactiveUserDetector(
    private val gracePeriodMs: Long = 60_000,
    private val inactiveUserThresholdMs: Long = 5_000,
) {
    var inactiveUserCallback: (() -> Unit)? = null
    private var isPastGracePeriod = false
    private var gracePeriodHandler: Handler? = null
    private var gracePeriodRunnable: Runnable? = null
    private var inactivityHandler: Handler? = null
    private var inactivityRunnable: Runnable? = null

    /**
     * The grace period starts at construction. Its timer is only ever scheduled here.
     */
    init {
        setupGracePeriod()
    }

    /** Resets internal state without recreating timers. */
    fun resetState() {
        // Because the grace timer is cancelled and never rescheduled, isPastGracePeriod stays
        // false after this, and the inactivity detector stays inert.
        isPastGracePeriod = false
        cancelInactivityTimer()
        cancelGracePeriodTimer()
    }

    /** Starts or restarts the inactivity detector. */
    fun startOrRestartInactivityDetector() {
        // Calls made within the grace period (60 s by default) do nothing.
        if (!isPastGracePeriod) return
        // Each call cancels the pending timer, so the callback fires only after a full threshold
        // (5 s by default) passes with no further calls. It runs on the main thread.
        cancelInactivityTimer()
        inactivityHandler = Handler(Looper.getMainLooper())
        inactivityRunnable =
            Runnable {
                inactiveUserCallback?.invoke()
            }
        inactivityHandler?.postDelayed(inactivityRunnable!!, inactiveUserThresholdMs)
    }

    /** Cancels any pending inactivity timer. */
    private fun cancelInactivityTimer() {
        inactivityRunnable?.let { inactivityHandler?.removeCallbacks(it) }
        inactivityRunnable = null
        inactivityHandler = null
    }

    /** Cancels the initial grace period timer. */
    private fun cancelGracePeriodTimer() {
        gracePeriodRunnable?.let { gracePeriodHandler?.removeCallbacks(it) }
        gracePeriodRunnable = null
        gracePeriodHandler = null
    }

    /** Sets up the grace period before detecting inactivity. */
    private fun setupGracePeriod() {
        gracePeriodHandler = Handler(Looper.getMainLooper())
        gracePeriodRunnable =
            Runnable {
                isPastGracePeriod = true
            }
        gracePeriodHandler?.postDelayed(gracePeriodRunnable!!, gracePeriodMs)
    }
}
