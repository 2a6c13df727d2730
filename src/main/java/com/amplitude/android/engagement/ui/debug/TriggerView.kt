/*
 * Turns a nudge's trigger configuration and a simulation context into human-readable debug text.
 * getStatus ranks a context as ERROR, WARNING, INFO or SUCCESS. getMessage then picks the text for
 * that status, taking trigger text from getReadableTriggers, which maps each TriggerConfig through
 * getReadableTrigger. eventPropertyFilters separately decodes event-trigger conditions into a
 * one-line filter summary. The object keeps no mutable state, so its functions can be called in
 * any order.
 */
package com.amplitude.android.engagement.ui.debug

import com.amplitude.android.engagement.types.DebugStatus
import com.amplitude.android.engagement.types.EvaluationCondition
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.SimpleNudgeTriggerType
import com.amplitude.android.engagement.types.SimulationContext
import com.amplitude.android.engagement.types.TriggerConfig
import com.amplitude.android.engagement.types.TriggerConfigSerializer
import kotlinx.serialization.json.decodeFromJsonElement

object TriggerView {
    /**
     * Keys are match-type names and values are the matching screen-targeting phrases.
     */
    val matchTypeLabels =
        mapOf(
            "CONTAINS" to "Screen contains",
            "ENDS_WITH" to "Screen ends with",
            "EXACT" to "Screen matches exactly",
            "PATTERN" to "Screen matches pattern",
            "REGEX" to "Screen matches regex",
            "SIMPLE" to "Screen matches",
            "STARTS_WITH" to "Screen starts with",
        )

    // Summarises the event property conditions of all event triggers, joined with " and "
    fun eventPropertyFilters(nudge: Nudge?): String? {
        // A null nudge or trigger list gives null, and no matching conditions gives an empty list;
        // both end as a null result. Each event config holds a list of condition lists, which
        // flatten merges into one list.
        val allEventTriggerConditions =
            nudge?.triggerConfig
                ?.filterIsInstance<TriggerConfig.Event>()
                ?.flatMap {
                    it.config.conditions
                }?.flatten()
                ?.mapNotNull { conditionJson ->
                    val condition =
                        runCatching {
                            // A condition that fails to decode becomes null and is dropped, so one
                            // malformed entry does not stop the rest from being summarised.
                            TriggerConfigSerializer.triggerConfigJson.decodeFromJsonElement<EvaluationCondition>(
                                conditionJson,
                            )
                        }.getOrNull()

                    return@mapNotNull when {
                        condition == null -> {
                            null
                        }
                        // Only selectors that start with context, data, properties are kept. For
                        // example, selector [context, data, properties, plan] with values [pro,
                        // team] renders as "plan <op> pro, team".
                        condition.selector.take(3) == listOf("context", "data", "properties") -> {
                            val dataKey = condition.selector.lastOrNull() ?: ""
                            val op = condition.op
                            val values = condition.values.joinToString(", ")
                            "$dataKey $op $values"
                        }
                        else -> {
                            null
                        }
                    }
                }

        return if (allEventTriggerConditions.isNullOrEmpty()) null else allEventTriggerConditions.joinToString(" and ")
    }

    /**
     * Returns the message plus a flag that is true only when the INFO branch found a waiting
     * message. The whole result is null for ERROR, SUCCESS, PENDING, or a WARNING where no listed
     * check fails.
     */
    fun getMessage(
        status: DebugStatus,
        simulationContext: SimulationContext?,
        nudge: Nudge?,
    ): Pair<String?, Boolean>? {
        return when (status) {
            DebugStatus.ERROR -> {
                null
            }
            DebugStatus.WARNING -> {
                // Checks run in the same order as in getStatus, so only the first failing
                // condition is reported. A null context matches none of these comparisons and
                // yields null.
                if (simulationContext?.passesPageTargeting == false) {
                    "Screen targeting failed" to false
                } else if (simulationContext?.passesPinnedElement == false) {
                    "Pin target element not visible on this screen" to false
                } else if (simulationContext?.shouldTemporarilyHide == true) {
                    "Temporarily hidden" to false
                } else null
            }
            DebugStatus.INFO -> {
                val readableTriggers = getReadableTriggers(nudge)
                // With several triggers a generic message is shown. With one trigger its waiting
                // text is used, so an Immediately trigger, whose waiting text is null, gives
                // (null, false).
                if (readableTriggers.size > 1) {
                    "Waiting for any configured trigger..." to true
                } else {
                    readableTriggers.firstOrNull()?.third to
                        (readableTriggers.firstOrNull()?.third != null)
                }
            }
            DebugStatus.SUCCESS -> {
                null
            }
            DebugStatus.PENDING -> {
                null
            }
        }
    }

    // Returns (label, detail, waiting message) for a trigger
    fun getReadableTrigger(triggerConfig: TriggerConfig): Triple<String, String?, String?> =
        when (triggerConfig) {
            is TriggerConfig.Simple -> {
                when (triggerConfig.type) {
                    SimpleNudgeTriggerType.IMMEDIATELY -> {
                        Triple("Immediately", null, null)
                    }
                    SimpleNudgeTriggerType.SMART_DELAY -> {
                        Triple("Smart delay", null, "Waiting for user activity...")
                    }
                    SimpleNudgeTriggerType.RAGE_CLICK -> {
                        Triple("On rage click", null, "Waiting for user rage click...")
                    }
                    SimpleNudgeTriggerType.USER_CONFUSION -> {
                        Triple("On user confusion", null, "Waiting for user confusion...")
                    }
                    SimpleNudgeTriggerType.NONE -> {
                        Triple("None", null, "No proactive trigger specified.")
                    }
                }
            }
            is TriggerConfig.Event -> {
                Triple(
                    "On event tracked",
                    triggerConfig.data.event,
                    "Waiting for event...",
                )
            }
            is TriggerConfig.ElementAppeared -> {
                Triple(
                    "When element is visible",
                    triggerConfig.data.selector,
                    "Waiting for element to become visible...",
                )
            }
            is TriggerConfig.ElementClicked -> {
                Triple(
                    "When element is tapped",
                    triggerConfig.data.selector,
                    "Waiting for element to be tapped...",
                )
            }
            is TriggerConfig.AfterTime -> {
                val timeValue = triggerConfig.data.value
                // Any unit other than "minute" is shortened to "sec". Value 5 with unit "minute"
                // gives detail "5 min" and message "Triggering after 5 minutes on screen". Values
                // of 1 or less, including 0, keep the unit singular.
                val shortTimeUnit = if (triggerConfig.data.unit == "minute") "min" else "sec"
                val timeUnitFull =
                    StringBuilder()
                        .append(triggerConfig.data.unit)
                        .append(if (timeValue > 1) "s" else "")
                        .toString()
                Triple(
                    "After time on screen",
                    "$timeValue $shortTimeUnit",
                    "Triggering after $timeValue $timeUnitFull on screen",
                )
            }
        }

    /**
     * A missing nudge or trigger list falls back to a single Immediately trigger. An empty trigger
     * list gives an empty result, and getMessage then returns (null, false).
     */
    fun getReadableTriggers(nudge: Nudge?): List<Triple<String, String?, String?>> =
        nudge?.triggerConfig?.map { getReadableTrigger(it) } ?: listOf(Triple("Immediately", null, null))

    /**
     * A missing context is ERROR. PENDING is never produced here.
     */
    fun getStatus(simulationContext: SimulationContext?): DebugStatus {
        return if (simulationContext == null) {
            DebugStatus.ERROR
        } else {
            when {
                // Failing any of the three visibility checks outranks the trigger match, so a
                // context can only reach INFO or SUCCESS after all three pass.
                !(
                    simulationContext.passesPageTargeting &&
                        simulationContext.passesPinnedElement &&
                        !simulationContext.shouldTemporarilyHide
                ) -> DebugStatus.WARNING
                !simulationContext.passesTriggerMatch -> DebugStatus.INFO
                else -> DebugStatus.SUCCESS
            }
        }
    }
}
