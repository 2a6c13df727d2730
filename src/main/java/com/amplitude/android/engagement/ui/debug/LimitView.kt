/*
 * Maps a simulation context to a debug status for nudge limits.
 */
package com.amplitude.android.engagement.ui.debug

import com.amplitude.android.engagement.types.DebugStatus
import com.amplitude.android.engagement.types.SimulationContext

object LimitView {
    fun getStatus(
        simulationContext: SimulationContext?,
        isNudgeRendering: Boolean,
    ): DebugStatus {
        return if (simulationContext == null) {
            DebugStatus.ERROR
        } else if ((simulationContext.passesCooldown && simulationContext.passesSnoozedConditions) || isNudgeRendering) {
            DebugStatus.SUCCESS
        } else {
            DebugStatus.WARNING
        }
    }
}
