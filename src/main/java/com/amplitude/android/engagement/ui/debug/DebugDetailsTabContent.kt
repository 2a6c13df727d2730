/*
 * Builds the details tab of a debug panel in Jetpack Compose. A guide/survey picker row is always
 * shown; the step/user/screen details, the limit, trigger and throttle debug controls and a
 * pin-repositioning toggle appear only once a simulation context exists. Data comes in from the
 * engagement instance and the simulation context, and user actions go out through the callback
 * parameters, so the tab keeps no state of its own. Without a context, a callout watches the
 * engagement's error message and shows either that error or a hint to pick something to preview.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.DebugStatus
import com.amplitude.android.engagement.types.SimulationContext
import com.amplitude.android.engagement.ui.theme.DebugTheme
import app.util6.AppUtils

/**
 * Renders the whole tab from its arguments and recomposes when they change. The two trailing
 * callbacks default to null, so a caller that omits them turns dismissing and the pin toggle into
 * no-ops rather than failures.
 */
@Composable
fun DebugDetailsTabContent(
    engagement: AmplitudeEngagementImpl,
    simulationContext: SimulationContext?,
    currentNudgeTitle: String,
    repositionPinsPeriodically: Boolean,
    onOpenGuideSurveyPicker: () -> Unit,
    onClose: (Boolean) -> Unit,
    onDismiss: (() -> Unit)? = null,
    onPinRepositionToggleChanged: ((Boolean) -> Unit)? = null,
) {
    val simulatedNudge = simulationContext?.simulatedNudge
    // True only while a view manager is registered under the simulated nudge's variant id. With no
    // simulated nudge the lookup key is null.
    val isNudgeRendering = engagement.activeNudgeViewManagers.containsKey(simulatedNudge?.variantId)

    DebugSection("GUIDE / SURVEY") {
        // The callout explains why the details are missing, so it is shown only when there is no
        // context.
        if (simulationContext == null) {
            SimulationContextStatusCallout(engagement)
            Spacer(Modifier.height(16.dp))
        }
        InfoCard {
            // The picker row is outside the context check, so the user can always choose a guide
            // or survey, which is how a context gets started.
            SelectableRow(
                currentNudgeTitle,
                Modifier.clickable { onOpenGuideSurveyPicker() },
                true,
            )
        }
    }

    // Every section below reads the simulation context, so none of them render until one exists.
    if (simulationContext != null) {
        Spacer(Modifier.height(24.dp))

        DebugSection("DETAILS") {
            InfoCard {
                // Step numbers are shown one-based: a currentStepIndex of 0 on a nudge with 3
                // steps reads "1 of 3". Without a simulated nudge the value is "-".
                DebugInfoRow(
                    label = "Step",
                    value = simulatedNudge?.let { "${simulationContext.currentStepIndex + 1} of ${it.steps.size}" } ?: "-",
                    true,
                    DebugTheme.monochromeBase,
                )
                DebugHorizontalDivider()
                DebugInfoRow(
                    label = "User",
                    value = (simulationContext.endUser?.userId ?: "No user"),
                    valueColor = DebugTheme.monochromeBase,
                )
                DebugHorizontalDivider()
                DebugInfoRow(
                    label = "Screen",
                    value = simulationContext.screen ?: "No screen detected",
                    valueColor = DebugTheme.monochromeBase,
                )
            }
        }

        Spacer(Modifier.height(DebugTheme.mediumGaps))

        DebugSection("DEBUG") {
            InfoCard {
                // Opening state debugging closes the panel by passing true to onClose.
                LimitView(nudge = simulatedNudge, context = simulationContext, isActive = isNudgeRendering, onClickStateDebugging = {
                    onClose(true)
                })
                HorizontalDivider()
                // Both trigger actions run their engagement call and then invoke onDismiss, if one
                // was supplied, once that call completes.
                TriggerView(
                    nudge = simulatedNudge,
                    context = simulationContext,
                    onTriggerClicked = { triggeredNudge ->
                        triggerAnalyticsEvent(engagement, triggeredNudge) {
                            onDismiss?.invoke()
                        }
                    },
                    onTriggerNone = { triggeredNudge ->
                        triggerNone(engagement, triggeredNudge) {
                            onDismiss?.invoke()
                        }
                    },
                )
                HorizontalDivider()
                // Unlike LimitView, ThrottleView also receives the engagement instance.
                ThrottleView(nudge = simulatedNudge, context = simulationContext, isActive = isNudgeRendering, engagement = engagement)
            }
        }
        Spacer(Modifier.height(DebugTheme.mediumGaps))

        DebugSection("ADVANCED") {
            InfoCard {
                PinDebuggingView(
                    repositionPinsPeriodically = repositionPinsPeriodically,
                    onRepositionPinsPeriodicallyChanged = { enabled ->
                        onPinRepositionToggleChanged?.invoke(enabled)
                    },
                )
            }
        }
    }
}

@Composable
private fun SimulationContextStatusCallout(engagement: AmplitudeEngagementImpl) {
    // collectAsState subscribes to the flow, so the callout recomposes whenever the error message
    // is set or cleared.
    val statusMessage by engagement.simulationContextErrorMessage.collectAsState()
    // A non-null message is shown with an "Error: " prefix; null falls back to the browse hint.
    statusMessage.let {
        if (it != null) {
            StatusMessageView(
                status = DebugStatus.ERROR,
                message = "Error: $it",
            )
        } else {
            DebugBrowseCallout()
        }
    }
}

@Composable
private fun DebugBrowseCallout() {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    DebugTheme.alertInformativeMinus02,
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = AppUtils.getInfoIcon(),
            contentDescription = null,
            tint = DebugTheme.analyticsCorePrimaryBase,
        )
        Text(
            text =
                buildAnnotatedString {
                    // Only the first sentence is bold; the instruction after it is appended in the
                    // default style within the same Text.
                    withStyle(
                        SpanStyle(
                            fontWeight = FontWeight.Bold,
                        ),
                    ) {
                        append("Test user mode active.")
                    }
                    append(" Select a guide or survey below to open the debug preview.")
                },
            modifier = Modifier.weight(1f),
            color = DebugTheme.monochromePlus05,
            fontSize = 13.sp,
        )
    }
}
