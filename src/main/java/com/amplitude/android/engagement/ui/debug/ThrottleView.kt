/*
 * Maps an optional simulation context and two flags to a DebugStatus for the throttle check, and
 * turns a status into an optional message. Only WARNING gets message text.
 */
package com.amplitude.android.engagement.ui.debug

import com.amplitude.android.engagement.types.DebugStatus
import com.amplitude.android.engagement.types.SimulationContext

/**
 * Throttle status view helper for debug modal.
 * Determines throttle status and messages.
 */
object ThrottleView {
    
    /**
     * Gets the throttle status.
     * Returns ERROR if simulation context not available,
     * WARNING if custom throttles failed (unless bypassed or the nudge is rendering),
     * SUCCESS otherwise.
     */
    fun getStatus(
        simulationContext: SimulationContext?,
        isNudgeRendering: Boolean,
        bypassCustomThrottles: Boolean
    ): DebugStatus {
        // A missing context outranks both flags, so null gives ERROR even when bypass or rendering
        // is true.
        if (simulationContext == null) {
            return DebugStatus.ERROR
        }
        
        // Custom throttle check
        if (!bypassCustomThrottles && !simulationContext.passesCustomThrottles && !isNudgeRendering) {
            // WARNING needs all three conditions. For example, passesCustomThrottles false with
            // isNudgeRendering true gives SUCCESS.
            return DebugStatus.WARNING
        }
        
        return DebugStatus.SUCCESS
    }
    
    /**
     * Gets the status message for throttle.
     */
    fun getMessage(status: DebugStatus): String? {
        // The when covers every DebugStatus and has no else, so a new status needs a branch here.
        // getStatus never returns PENDING or INFO.
        return when (status) {
            DebugStatus.WARNING -> "Throttle limit reached"
            DebugStatus.SUCCESS -> null
            DebugStatus.PENDING -> null
            DebugStatus.ERROR -> null
            DebugStatus.INFO -> null
        }
    }
}
