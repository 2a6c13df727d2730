/*
 * Renders the "Limits" section of a debug panel for one nudge, in a collapsible row with a status.
 * The cooldown limit is turned into readable text, and a warning message is chosen from the
 * simulation context. The message and its reset button appear only for a non-success status that
 * yields a message. The row always lists the stop-showing rules and adds a cooldown row only when
 * a limit exists.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.types.DebugStatus
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.SimulationContext

/**
 * Builds the cooldown sentence and the warning text that goes with it.
 */
private fun getReadableCooldown(nudge: Nudge?): ReadableCooldown {
    // Only the first configured cooldown limit is read; any others are ignored.
    val limit = nudge
        ?.lifecycleConfig
        ?.cooldownLimits
        ?.firstOrNull()

    val max = limit?.max
    return if (limit != null && max != null) {
        // With max = 3, periodCount = 2 and period "day", the text is "Show a max of 3 times per 2
        // days".
        val unit = if (max > 1) "times" else "time"
        // A periodCount that is null or not above 1 falls back to the bare period, then to
        // "unknown period".
        val period = limit.periodCount?.takeIf { it > 1 }
            ?.let { "$it ${limit.period}s" }
            ?: limit.period
            ?: "unknown period"

        ReadableCooldown(
            limit = "Show a max of $max $unit per $period",
            message = "User has exceeded limit"
        )
    } else {
        // LimitView tests for this exact text to hide the cooldown row.
        ReadableCooldown(limit = "No limit", message = null)
    }
}

private fun getMessage(
    status: DebugStatus,
    readableCooldown: ReadableCooldown,
    simulationContext: SimulationContext?
): String? = when (status) {
    DebugStatus.SUCCESS -> null
    // Snoozing is checked before cooldown, so it wins when both fail; a null context skips both
    // checks because null is not false.
    DebugStatus.WARNING -> when {
        simulationContext?.passesSnoozedConditions == false -> "User has snoozed this"
        simulationContext?.passesCooldown == false -> "User has already interacted with this"
        readableCooldown.message != null -> readableCooldown.message
        else -> null
    }
    // Every status other than WARNING yields no message.
    DebugStatus.ERROR,
    DebugStatus.INFO,
    DebugStatus.PENDING -> null
}

@Composable
fun LimitView(
    nudge: Nudge?,
    simulationContext: SimulationContext?,
    isNudgeRendering: Boolean,
    restartAction: () -> Unit
) {
    // The status is computed from the simulation context and the rendering flag.
    val status = LimitView.getStatus(simulationContext, isNudgeRendering)
    val readableCooldown = getReadableCooldown(nudge)

    val lifecycleConfig = nudge?.lifecycleConfig
    val stopShowingIfCompleted = lifecycleConfig
        ?.stopShowingIfCompleted == true
    val stopShowingIfDismissed = nudge?.lifecycleConfig?.stopShowingIfDismissed == true

    CollapsibleRow(
        title = "Limits",
        status,
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Only show the status message here if the status is different from success
                if (status != DebugStatus.SUCCESS) {
                    // A null message shows neither the status view nor its spacer.
                    getMessage(status, readableCooldown, simulationContext)?.let { message ->
                        StatusMessageView(status, message) {
                            ActionButton(
                                restartAction,
                                Icons.AutoMirrored.Filled.Undo,
                                "Reset User History"
                            )
                        }
                        Spacer(Modifier.height(8.dp))
                    }
                }

                // The label becomes plural only when both stop-showing flags are set.
                DebugLabeledValueRow(
                    "Limit" + if (stopShowingIfCompleted && stopShowingIfDismissed) "s" else "",
                    if (stopShowingIfCompleted && stopShowingIfDismissed) {
                        "Stop showing when completed or dismissed"
                    } else if (stopShowingIfCompleted) {
                        "Stop showing when completed"
                    } else if (stopShowingIfDismissed) {
                        "Stop showing when dismissed"
                    } else {
                        "No limits"
                    },
                )
                // Matches the fallback text from getReadableCooldown, so the cooldown row shows
                // only when a limit with a max was found.
                if (readableCooldown.limit != "No limit") {
                    Spacer(Modifier.height(12.dp))
                    DebugLabeledValueRow(
                        label = "Cooldown",
                        value = readableCooldown.limit
                    )
                }
            }
        })
}
