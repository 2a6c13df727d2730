/*
 * Draws the engagement SDK's debug menu as a Compose panel and adds two helpers that fire a nudge
 * on demand. DebugMenuView collects engagement.simulationContext, loads the guide and survey list
 * once, and tracks a picked variant id that drives the shown title and the bug-report context.
 * While a simulation is active it offers every tab plus an Apply/Cancel bar that reports through
 * onClose(true) or onClose(false). The nudge picker and the support overlays are drawn last inside
 * the Box, so they stack above the tabs. triggerAnalyticsEvent and triggerNone each check a
 * nudge's trigger config, build a TriggerEventPayload, call onDismiss, and then pass the nudge to
 * the engine.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.GuideOrSurvey
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.SimpleNudgeTriggerType
import com.amplitude.android.engagement.types.Trigger
import com.amplitude.android.engagement.types.TriggerConfig
import com.amplitude.android.engagement.types.TriggerData
import com.amplitude.android.engagement.types.TriggerEventOverrides
import com.amplitude.android.engagement.types.TriggerEventPayload
import com.amplitude.android.engagement.types.TriggerSource
import com.amplitude.android.engagement.types.TriggerSourceProperties
import com.amplitude.android.engagement.types.TriggerSourceType
import com.amplitude.android.engagement.types.TriggerType
import com.amplitude.android.engagement.ui.theme.DebugTheme

/**
 * Optional shared holder for the support overlay state. The default is null, so DebugMenuView
 * falls back to its own remembered state unless a caller provides one, in which case that caller
 * owns the overlay selection.
 */
val LocalDebugSupportOverlayState =
    compositionLocalOf<MutableState<DebugSupportOverlay>?> { null }

/**
 * The onClose callback gets true from Apply and false from Cancel. The onDismiss callback is
 * optional, and every call to it here is null-safe. The pin-reposition flag and its callback are
 * only forwarded to the Details tab.
 */
@Composable
fun DebugMenuView(
    engagement: AmplitudeEngagementImpl,
    onClose: (Boolean) -> Unit,
    onDismiss: (() -> Unit)? = null,
    repositionPinsPeriodically: Boolean = false,
    onPinRepositionToggleChanged: ((Boolean) -> Unit)? = null
) {
    val simulationContext by engagement.simulationContext.collectAsState()
    val simulatedNudge = simulationContext?.simulatedNudge
    // Starts empty and is filled once by the effect below. Until then the title lookup finds no
    // match and falls back to the simulated nudge's title.
    var guidesAndSurveys by remember { mutableStateOf<List<GuideOrSurvey>>(emptyList()) }
    // Holds the variant picked in this menu. It is copied from the simulated nudge only while it
    // is null, so a picker choice is not overwritten by later simulation changes.
    var currentVariantId by remember { mutableStateOf<Int?>(null) }
    var showNudgeList by remember { mutableStateOf(false) }
    // Delegated through by, so reads and writes go to the provided shared state when there is one,
    // and to the local remembered state otherwise.
    var supportOverlay by
        LocalDebugSupportOverlayState.current
            ?: remember { mutableStateOf(DebugSupportOverlay.None) }

    // Keyed on Unit, so it runs once each time the menu enters composition. The list is not
    // refreshed while the menu stays open.
    LaunchedEffect(Unit) {
        guidesAndSurveys = engagement.allGuidesAndSurveys
    }

    // Worked example: the menu opens with no simulation, so the id stays null. A simulation then
    // starts with variantId 42, the key changes, and the id becomes 42. If the simulation later
    // moves to 43, the id stays 42 because it is no longer null.
    LaunchedEffect(simulatedNudge?.variantId) {
        if (currentVariantId == null) {
            currentVariantId = simulatedNudge?.variantId
        }
    }

    // Lookup order is the list entry matching currentVariantId, then the simulated nudge's title,
    // then the fixed placeholder. A picked id that is missing from the list still shows the
    // simulated title.
    val displayedNudgeTitle =
        guidesAndSurveys.firstOrNull { it.id == currentVariantId }?.title
            ?: simulatedNudge?.title
            ?: "No guide or survey selected"

    // Only the Details tab is available when there is no simulation context.
    val availableTabs = if (simulationContext == null) listOf(DebugTab.DETAILS) else DebugTab.values().toList()
    // The step string is one-based. For example, currentStepIndex 1 of a 3-step nudge gives "2 of
    // 3", and a missing index counts as 0. Both the variant and the step become "-" when nothing
    // is selected or simulated.
    val debugSupportContext =
        buildDebugSupportContext(
            engagement = engagement,
            simulationContext = simulationContext,
            selectedGuideOrSurveyTitle = displayedNudgeTitle,
            variantId = currentVariantId?.toString() ?: simulatedNudge?.variantId?.toString() ?: "-",
            currentStep = simulatedNudge?.let { "${(simulationContext?.currentStepIndex ?: 0) + 1} of ${it.steps.size}" } ?: "-"
        )

    // Survives recomposition, so a tab choice persists until the effect below forces Details once
    // the simulation context becomes null.
    var selectedTab by remember { mutableStateOf(DebugTab.DETAILS) }

    // Fall back to the Details tab when the simulation context is cleared
    LaunchedEffect(simulationContext) {
        if (simulationContext == null) {
            selectedTab = DebugTab.DETAILS
        }
    }

    // A Box lets the bottom action bar and the overlays sit on top of the scrolling content. The
    // panel takes 90% of the available height.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.9f)
                .background(DebugTheme.modalBackground, RectangleShape)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Tab header
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = DebugTheme.mediumGaps)
                        .padding(top = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                    // The selected tab gets the primary color, semibold text and a 2dp underline.
                    // Unselected tabs keep a transparent underline, so every label has the same
                    // height and the row does not shift when the selection changes.
                    availableTabs.forEach { tab ->
                        Column(
                            modifier =
                                Modifier
                                    .clickable { selectedTab = tab }
                                    .padding(vertical = 8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = tab.title,
                                color = if (selectedTab == tab) DebugTheme.analyticsCorePrimaryBase else DebugTheme.monochromePlus02,
                                fontSize = DebugTheme.fontSizeSmall,
                                fontWeight = if (selectedTab == tab) FontWeight.SemiBold else FontWeight.Normal
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            Box(
                                modifier =
                                    Modifier
                                        .width(48.dp)
                                        .height(2.dp)
                                        .background(
                                            if (selectedTab == tab) DebugTheme.analyticsCorePrimaryBase else Color.Transparent,
                                            RectangleShape
                                        )
                            )
                        }
                    }
                }
                // The weighted spacer takes the leftover width, which pushes the info button to
                // the right edge.
                Spacer(modifier = Modifier.weight(1f))
                // Opens the support menu overlay, the first step of the None, Menu, BugReport flow
                // handled at the end of the Box.
                IconButton(
                    onClick = {
                        supportOverlay = DebugSupportOverlay.Menu
                    },
                    modifier = Modifier.size(40.dp)
                ) {
                    Text("ⓘ")
                }
            }
            // Content based on selected tab
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(DebugTheme.mediumGaps)
                        .padding(bottom = if (simulationContext != null) 80.dp else 0.dp)
            ) {
                // Only the tabs in availableTabs can be clicked. Without a simulation, only
                // Details is listed, and the effect above resets the choice.
                when (selectedTab) {
                    DebugTab.DETAILS ->
                        DebugDetailsTabContent(
                            engagement = engagement,
                            simulationContext = simulationContext,
                            displayedNudgeTitle = displayedNudgeTitle,
                            repositionPinsPeriodically = repositionPinsPeriodically,
                            onShowNudgeList = { showNudgeList = true },
                            onApply = onClose,
                            onDismiss = onDismiss,
                            onPinRepositionToggleChanged = onPinRepositionToggleChanged
                        )
                    DebugTab.LOGS ->
                        DebugLogsTabContent()
                    DebugTab.SETUP ->
                        DebugSetupTabContent(
                            engagement = engagement,
                            simulationContext = simulationContext
                        )
                }
            }
        }

        // Apply / Cancel bar, shown regardless of the selected tab while simulating
        if (simulationContext != null) {
            // Aligned to the bottom of the Box, above the content. The content column adds 80dp of
            // bottom padding while simulating, so its last rows can scroll clear of this bar.
            Column(
                modifier = Modifier.align(Alignment.BottomCenter)
            ) {
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(Color.White, RectangleShape)
                            .padding(horizontal = DebugTheme.mediumGaps, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Button(
                        onClick = { onClose(true) },
                        modifier = Modifier.weight(1f).height(44.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor = DebugTheme.analyticsCorePrimaryBase,
                                contentColor = Color.White
                            )
                    ) {
                        Text("Apply")
                    }
                    OutlinedButton(
                        onClick = { onClose(false) },
                        modifier = Modifier.weight(1f).height(44.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors =
                            ButtonDefaults.outlinedButtonColors(
                                contentColor = DebugTheme.alertErrorBase
                            ),
                        border = BorderStroke(1.dp, DebugTheme.alertErrorBase)
                    ) {
                        Text("Cancel")
                    }
                }
            }
        }
        // Drawn after the action bar, so the picker covers it.
        if (showNudgeList) {
            DebugNudgeListView(
                selectedNudgeId = currentVariantId,
                allNudges = guidesAndSurveys,
                onNudgeSelected = { nudgeId ->
                    currentVariantId = nudgeId
                    if (nudgeId != simulationContext?.simulatedNudge?.variantId) {
                        // Runs only when the picked id differs from the simulated nudge's variant.
                        // It stops the current session before starting one for the new id, then
                        // dismisses the menu. Picking the current variant only updates
                        // currentVariantId.
                        engagement.stopDebugSession()
                        engagement.startNudgeDebugSession(nudgeId)
                        onDismiss?.invoke()
                    }
                },
                onClose = {
                    showNudgeList = false
                }
            )
        }
        // Overlay flow: the info button moves None to Menu, Report Bug moves Menu to BugReport,
        // and Back returns to Menu. Closing the bug report calls onDismiss and does not change
        // supportOverlay.
        when (supportOverlay) {
            DebugSupportOverlay.None -> Unit
            DebugSupportOverlay.Menu ->
                DebugSupportMenuView(
                    onClose = { supportOverlay = DebugSupportOverlay.None },
                    onReportBug = { supportOverlay = DebugSupportOverlay.BugReport }
                )
            DebugSupportOverlay.BugReport ->
                DebugBugReportView(
                    context = debugSupportContext,
                    onBack = { supportOverlay = DebugSupportOverlay.Menu },
                    onClose = { onDismiss?.invoke() }
                )
        }
    }
}

/**
 * Uses the first Event trigger config on the nudge. It returns without calling onDismiss when the
 * nudge is null or has no Event config.
 */
fun triggerAnalyticsEvent(
    engagement: AmplitudeEngagementImpl,
    nudge: Nudge?,
    onDismiss: () -> Unit
) {
    val validTriggerConfig = nudge?.triggerConfig?.filterIsInstance<TriggerConfig.Event>()?.firstOrNull()

    if (nudge == null || validTriggerConfig == null) return

    // The payload carries the configured event name with no event properties, a TRIGGER source,
    // and overrides that set bypassUserIntegration.
    val payload =
        TriggerEventPayload(
            trigger =
                Trigger(
                    type = TriggerType.ANALYTICS_EVENT,
                    data = TriggerData(eventType = validTriggerConfig.data.event, eventProperties = emptyMap())
                ),
            triggerSource =
                TriggerSource(
                    sourceType = TriggerSourceType.TRIGGER,
                    sourceProperties =
                        TriggerSourceProperties(
                            type = TriggerType.ANALYTICS_EVENT
                        )
                ),
            triggerEventOverrides =
                TriggerEventOverrides(
                    bypassUserIntegration = true
                )
        )

    // The debug UI is dismissed before the directed trigger is sent.
    onDismiss()
    engagement.sendDirectedTrigger(nudge, payload)
}

/**
 * Requires a Simple trigger config whose type is NONE. Any other config, or a null nudge, is
 * logged and ignored.
 */
fun triggerNone(
    engagement: AmplitudeEngagementImpl,
    nudge: Nudge?,
    onDismiss: () -> Unit
) {
    AmplitudeEngagementImpl.logger.debug("triggerNone called with nudge: ${nudge?.title}")
    val validTriggerConfig = nudge?.triggerConfig?.filterIsInstance<TriggerConfig.Simple>()?.firstOrNull { it.type == SimpleNudgeTriggerType.NONE }

    if (nudge == null || validTriggerConfig == null) {
        AmplitudeEngagementImpl.logger.debug("triggerNone validation failed - nudge: $nudge, triggerConfig: $validTriggerConfig, type: ${validTriggerConfig?.type}")
        return
    }

    // Unlike the analytics path, this payload names the nudge's variantId directly, uses a DIRECT
    // trigger and a DEBUG source, and sets no overrides.
    val payload =
        TriggerEventPayload(
            nudgeVariantId = nudge.variantId,
            trigger = Trigger(type = TriggerType.DIRECT),
            triggerSource = TriggerSource(sourceType = TriggerSourceType.DEBUG)
        )

    AmplitudeEngagementImpl.logger.debug("triggerNone calling forceTriggerSingleNudge with payload: $payload")
    // Dismisses first, then force-triggers this one nudge through the engine.
    onDismiss()
    engagement.forceTriggerSingleNudge(nudge, payload)
}
