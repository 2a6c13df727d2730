/*
 * Renders the Trigger section of a debug panel for one nudge during a simulation. It first builds
 * a readable trigger summary and a status from the TriggerView helpers, then shows them inside a
 * collapsible row. When the status is not SUCCESS, a status message appears above the details,
 * with buttons that hand the nudge back to the caller's callbacks so the trigger can be fired by
 * hand. Below that come event property filters, screen include and exclude rules, temporary hide
 * rules and, for anchorable steps, the pin target selector. Each of these is spaced 12 dp apart
 * and shown only when its data is present.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.amplitude.android.engagement.types.DebugStatus
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.PinFormFactor
import com.amplitude.android.engagement.types.SimpleNudgeTriggerType
import com.amplitude.android.engagement.types.SimulationContext
import com.amplitude.android.engagement.types.TriggerConfig

import app.util4.AppUtils

/**
 * Both callbacks default to null, and the action buttons still render in that case, but tapping
 * them then does nothing because onClick uses a safe call.
 */
@Composable
fun TriggerView(
    nudge: Nudge?,
    context: SimulationContext?,
    onTriggerAnalyticsEvent: ((Nudge?) -> Unit)? = null,
    onTriggerNone: ((Nudge?) -> Unit)? = null,
) {
    // Each trigger is a pair of a name and an optional detail, joined with a middle dot. For
    // example, ("Event", "purchase") and ("Screen", null) give "Event · purchase OR Screen", and
    // an empty trigger list gives an empty string.
    val triggerValue = TriggerView.getReadableTriggers(nudge).joinToString(" OR ") { trigger ->
        trigger.second?.let { detail -> "${trigger.first} · $detail" } ?: trigger.first
    }
    // The status depends only on the simulation context, which is passed on even when it is null.
    val status = TriggerView.getStatus(context)

    CollapsibleRow("Trigger", status) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Status and any known issues
            if (status != DebugStatus.SUCCESS) {
                // If no message comes back, neither the message view nor the 8 dp spacer below it
                // is shown. A null first element becomes empty text, while the second element is
                // passed as the error text unchanged.
                TriggerView.getMessage(status, context, nudge)?.let { message ->
                    StatusMessageView(
                        status = status,
                        message = message.first ?: "",
                        errorMessage = message.second,
                        actions = {
                            if (status == DebugStatus.INFO) {
                                val triggerTypes = nudge?.triggerConfig ?: emptyList()
                                // The event button appears only when the status is INFO and the
                                // nudge has at least one Event trigger config. A null nudge falls
                                // back to an empty list, so no button is shown.
                                val containsEventConfig = triggerTypes.any { it is TriggerConfig.Event }
                                if (containsEventConfig) {
                                    ActionButton(
                                        onClick = {
                                            onTriggerAnalyticsEvent?.invoke(nudge)
                                        },
                                        imageVector = AppUtils.getFlashOnIcon(),
                                        contentDescription = "Manually trigger event"
                                    )
                                }
                            }
                            if (status == DebugStatus.INFO) {
                                val triggerTypes = nudge?.triggerConfig ?: emptyList()
                                val containsNoneTapCondition =
                                    triggerTypes.any {
                                        // This check is separate from the event check, so a nudge
                                        // with both an Event config and a Simple NONE config shows
                                        // two buttons side by side.
                                        it is TriggerConfig.Simple && it.type == SimpleNudgeTriggerType.NONE
                                    }
                                if (containsNoneTapCondition) {
                                    ActionButton(
                                        onClick = {
                                            onTriggerNone?.invoke(nudge)
                                        },
                                        imageVector = AppUtils.getFlashOnIcon(),
                                        contentDescription = "Manually trigger"
                                    )
                                }
                            }
                        }
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
            // Trigger type
            DebugLabeledValueRow(label = "Trigger", value = triggerValue)

            // Event property filters section, shown only when configured
            TriggerView.eventPropertyFilters(nudge)?.let { filters ->
                Spacer(modifier = Modifier.height(12.dp))
                DebugLabeledValueRow(label = "Event Properties", value = filters)
            }

            // Page targeting configs (include and exclude)
            nudge?.pageTargeting?.let { pageTargeting ->
                if (pageTargeting.configs.isEmpty()) {
                    // An empty config list means the nudge is not limited by screen, so one
                    // summary row stands in for the rules. A null pageTargeting shows nothing at
                    // all.
                    Spacer(modifier = Modifier.height(12.dp))
                    DebugLabeledValueRow(label = "Screen Conditions", value = "On all screens")
                } else {
                    // Splitting the configs this way always lists include rules before exclude
                    // rules, whatever their order in configs.
                    val includeConfigs = pageTargeting.configs.filter { !it.isExclude }
                    val excludeConfigs = pageTargeting.configs.filter { it.isExclude }

                    includeConfigs.forEach { config ->
                        Spacer(modifier = Modifier.height(12.dp))
                        // The label is looked up by the enum constant's name, and the raw name is
                        // shown when the map has no entry for it.
                        val matchTypeLabel =
                            TriggerView.matchTypeLabels[config.matchType.name] ?: config.matchType.name
                        DebugLabeledValueRow(
                            label = "Include where",
                            value = "$matchTypeLabel \"${config.url}\""
                        )
                    }

                    excludeConfigs.forEach { config ->
                        Spacer(modifier = Modifier.height(12.dp))
                        val matchTypeLabel =
                            TriggerView.matchTypeLabels[config.matchType.name] ?: config.matchType.name
                        DebugLabeledValueRow(
                            label = "Exclude where",
                            value = "$matchTypeLabel \"${config.url}\""
                        )
                    }
                }
            }

            // Temporary hide targeting configs
            nudge?.temporarilyHideTargeting?.let { pageTargeting ->
                if (pageTargeting.configs.isNotEmpty()) {
                    // Unlike page targeting, an empty list here adds no row. Include and exclude
                    // rules share one list and are told apart by a prefix symbol.
                    pageTargeting.configs.forEach { config ->
                        Spacer(modifier = Modifier.height(12.dp))
                        // ∋ marks an include rule and ∌ an exclude rule. The URL is printed
                        // without the quotes used in the page targeting rows above.
                        val prefix = if (config.isExclude) "∌" else "∋"
                        val matchTypeLabel =
                            TriggerView.matchTypeLabels[config.matchType.name] ?: config.matchType.name
                        DebugLabeledValueRow(
                            label = "Temporarily hide if",
                            value = "$prefix $matchTypeLabel ${config.url}"
                        )
                    }
                }
            }

            // Show pinned target if pinned
            if (context != null && context.isAnchorableStep) {
                // Any missing link yields an empty selector, yet the row is still shown. For
                // example, currentStepIndex 3 on a nudge with two steps makes getOrNull return
                // null, and a step whose form factor is not a PinFormFactor gives the same empty
                // result.
                val pinTarget = nudge?.steps?.getOrNull(context.currentStepIndex)
                    ?.formFactor
                    ?.let { it as? PinFormFactor }
                    ?.anchorSelector
                    ?.selector ?: ""

                Spacer(modifier = Modifier.height(12.dp))
                DebugLabeledValueRow(label = "Pin target element", value = pinTarget)
            }
        }
    }
}
