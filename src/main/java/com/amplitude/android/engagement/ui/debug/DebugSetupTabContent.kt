/*
 * Renders the debug setup tab as four stacked sections: SDK versions, installation, user and event
 * flow. They are built from the engagement instance and an optional simulation context. The
 * installation, user and event-flow sections each wrap their rows in a card with dividers between
 * them. The configuration and user-property rows both build on SetupSummaryRow, which shows a
 * title, a right-aligned summary and, when there is something to show, a chevron that toggles a
 * list below. Each row keeps its own expanded flag with remember, so the flag persists across
 * recompositions but resets when the row leaves composition.
 */
package com.amplitude.android.engagement.ui.debug

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.DisabledByDefault
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.AmplitudeInitOptions
import com.amplitude.android.engagement.InstallationType
import com.amplitude.android.engagement.types.SimulationContext
import com.amplitude.android.engagement.ui.theme.DebugTheme
import kotlinx.serialization.json.JsonElement

/**
 * Setup tab: shows the SDK versions, the installation type and configuration, the current user and
 * whether events flow into and out of the Guides and Surveys SDK.
 */
@Composable
fun DebugSetupTabContent(
    engagement: AmplitudeEngagementImpl,
    context: SimulationContext?,
) {
    // Unlike the later sections, the version rows are placed directly in the section without an
    // InfoCard.
    DebugSection(
        title = "SDK VERSIONS",
        content = {
            DebugLabeledValueRow(
                label = "Core AmplitudeSDK",
                value = AmplitudeSDK.VERSION,
            )
            DebugHorizontalDivider()
            DebugLabeledValueRow(
                label = "Guides And Surveys SDK",
                value = AmplitudeEngagementSDK.VERSION,
            )
        },
    )

    // Spacing between logical sections.
    Spacer(modifier = Modifier.height(DebugTheme.mediumGaps))

    DebugSection(
        title = "INSTALLATION",
        content = {
            InfoCard {
                // A single non-clickable summary row showing the installation type's display name.
                InstallationTypeRow(type = engagement.installationType)
                DebugHorizontalDivider()
                // Lists only the options that differ from a freshly constructed
                // AmplitudeInitOptions.
                ConfigurationRow(options = engagement.options)
            }
        },
    )

    // Spacing between logical sections.
    Spacer(modifier = Modifier.height(DebugTheme.mediumGaps))

    DebugSection(
        title = "USER",
        content = {
            InfoCard {
                // A null context, a null endUser or a null userId all fall back to "Not set".
                DebugInfoRow(
                    label = "User ID",
                    value = context?.endUser?.userId ?: "Not set",
                    monochromeTier = DebugTheme.monochromeBase,
                )
                DebugHorizontalDivider()
                // The same null chain falls back to an empty map, so the row reads "None" and
                // cannot be expanded.
                UserPropertiesRow(
                    userProperties = context?.endUser?.userProperties ?: emptyMap(),
                )
            }
        },
    )

    // Spacing between logical sections.
    Spacer(modifier = Modifier.height(DebugTheme.mediumGaps))

    DebugSection(
        title = "EVENT FLOW",
        content = {
            InfoCard {
                // Each flag picks the icon and tint in EventFlowRow: a check box when true, a
                // disabled icon when false.
                EventFlowRow(
                    title = "Events flowing into Guides and Surveys SDK",
                    isConnected = engagement.hasForwardedEvent,
                )
                DebugHorizontalDivider()
                EventFlowRow(
                    title = "Events flowing out of Guides and Surveys SDK",
                    isConnected = engagement.hasTrackedGuidesAndSurveysEvent,
                )
            }
        },
    )
}

@Composable
private fun InstallationTypeRow(type: InstallationType) {
    SetupSummaryRow(
        title = "Type",
        summaryText = type.displayName,
    )
}

@Composable
private fun ConfigurationRow(options: AmplitudeInitOptions) {
    var isExpanded by remember { mutableStateOf(false) }
    // Built on every recomposition and used only as the baseline of constructor defaults for the
    // comparisons below.
    val defaultOptions = AmplitudeInitOptions()

    // The order of the checks fixes the display order. For example, if only serverZone and
    // logLevel differ, the list holds two pairs and the summary reads "2 custom".
    val customValues =
        buildList {
            if (options.serverZone != defaultOptions.serverZone) {
                add("Server Zone" to options.serverZone.name)
            }
            if (options.serverUrl != defaultOptions.serverUrl) {
                // If the option is null while its default is not, the fields differ but nothing is
                // added, so that change is neither listed nor counted.
                options.serverUrl?.let { add("Server URL" to it) }
            }
            if (options.cdnUrl != defaultOptions.cdnUrl) {
                options.cdnUrl?.let { add("CDN URL" to it) }
            }
            if (options.mediaUrl != defaultOptions.mediaUrl) {
                options.mediaUrl?.let { add("Media URL" to it) }
            }
            if (options.ignoreAnalyticsAutomaticScreenTracking != defaultOptions.ignoreAnalyticsAutomaticScreenTracking) {
                // The flag means "ignore", so true is shown as "Disabled" and false as "Enabled".
                val status = if (options.ignoreAnalyticsAutomaticScreenTracking) "Disabled" else "Enabled"
                add("Auto Screen Tracking" to status)
            }
            if (options.logLevel != defaultOptions.logLevel) {
                // The enum name is lowercased and then its first letter is capitalised, so a name
                // such as DEBUG is shown as "Debug".
                val level = options.logLevel.name.lowercase().replaceFirstChar { it.titlecase() }
                add("Log Level" to level)
            }
        }

    Column(modifier = Modifier.fillMaxWidth()) {
        // With no custom values, onClick is null, which disables the click and hides the chevron,
        // leaving a plain "Default" row.
        SetupSummaryRow(
            title = "Configuration",
            summaryText = if (customValues.isEmpty()) "Default" else "${customValues.size} custom",
            showChevron = customValues.isNotEmpty(),
            isExpanded = isExpanded,
            onClick = if (customValues.isNotEmpty()) { { isExpanded = !isExpanded } } else { null },
        )
        // Checking for emptiness as well means a stale true flag cannot show an empty list if the
        // values change back to defaults.
        if (isExpanded && customValues.isNotEmpty()) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(
                            color = DebugTheme.rowBackground,
                        ),
            ) {
                // Each label/value pair gets its own padded row on the shared row background.
                customValues.forEach { (label, value) ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = DebugTheme.mediumGaps,
                                    vertical = 8.dp,
                                ),
                    ) {
                        DebugLabeledValueRow(label = label, value = value)
                    }
                }
            }
        }
    }
}

/**
 * A shared summary row with the title on the left and the summary, an optional chevron and an
 * optional trailing accessory grouped at the right. It is clickable only when an onClick is
 * supplied.
 */
@Composable
private fun SetupSummaryRow(
    title: String,
    summaryText: String,
    modifier: Modifier = Modifier,
    showChevron: Boolean = false,
    isExpanded: Boolean = false,
    onClick: (() -> Unit)? = null,
    trailingAccessory: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clickable(enabled = onClick != null) { onClick?.invoke() }
                .padding(DebugTheme.mediumGaps),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title is capped at two lines with an ellipsis. The summary text has no line limit
        // and wraps inside the weighted row instead.
        Text(
            text = title,
            fontSize = DebugTheme.fontSizeMedium,
            color = DebugTheme.monochromePlus02,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives this inner row whatever width is left after the title and the 12dp
        // spacer, and Arrangement.End pushes its contents to the right edge.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = summaryText,
                fontSize = DebugTheme.fontSizeMedium,
                color = DebugTheme.monochromePlus05,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.End,
            )
            if (showChevron) {
                Spacer(modifier = Modifier.width(4.dp))
                // The chevron points up while the row is expanded and down while it is collapsed,
                // and its content description changes to match.
                Icon(
                    imageVector = if (isExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                    contentDescription = if (isExpanded) "Collapse" else "Expand",
                    modifier = Modifier.size(16.dp),
                    tint = DebugTheme.monochromePlus02,
                )
            }
            // The accessory and its 8dp spacer are added only when a composable is passed.
            trailingAccessory?.let {
                Spacer(modifier = Modifier.width(8.dp))
                it()
            }
        }
    }
}

/**
 * Shows a count of the user's properties, an expandable key-sorted list, and a button that copies
 * them all to the clipboard.
 */
@Composable
private fun UserPropertiesRow(userProperties: Map<String, JsonElement>) {
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    var isExpanded by remember { mutableStateOf(false) }

    // Sorting by key gives the same order in the expanded list and in the copied text.
    val sortedProperties =
        userProperties.entries
            .sortedBy { it.key }

    Column(modifier = Modifier.fillMaxWidth()) {
        SetupSummaryRow(
            title = "Properties",
            summaryText =
                when {
                    // An empty map reads "None". Otherwise the summary is the entry count followed
                    // by "properties".
                    sortedProperties.isEmpty() -> "None"
                    else -> "${sortedProperties.size} properties"
                },
            showChevron = sortedProperties.isNotEmpty(),
            isExpanded = isExpanded,
            onClick = if (sortedProperties.isNotEmpty()) { { isExpanded = !isExpanded } } else { null },
            trailingAccessory = {
                IconButton(
                    onClick = {
                        val text =
                            if (sortedProperties.isEmpty()) {
                                "No properties"
                            } else {
                                // Each entry becomes "key: value" on its own line, using
                                // JsonElement's JSON text, so a string value keeps its quotes, as
                                // in plan: "pro". When the map is empty, the button still copies
                                // the text "No properties" and shows the toast.
                                sortedProperties.joinToString("\n") { "${it.key}: ${it.value}" }
                            }
                        clipboardManager.setText(AnnotatedString(text))
                        Toast.makeText(context, "Copied!", Toast.LENGTH_SHORT).show()
                    },
                    modifier = Modifier.size(24.dp),
                ) {
                    // The copy action is shown with the Info icon, and its content description
                    // says what it does.
                    Icon(
                        imageVector = Icons.Filled.Info,
                        contentDescription = "Copy properties",
                    )
                }
            },
        )
        // As in ConfigurationRow, the list is hidden when it is empty even if the flag is still
        // true.
        if (isExpanded && sortedProperties.isNotEmpty()) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(
                            color = DebugTheme.rowBackground,
                        ),
            ) {
                sortedProperties.forEach { (key, value) ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = DebugTheme.mediumGaps,
                                    vertical = 8.dp,
                                ),
                    ) {
                        // Values are shown with the same toString JSON text that the copy action
                        // uses.
                        DebugLabeledValueRow(label = key, value = value.toString())
                    }
                }
            }
        }
    }
}

/**
 * Shows one direction of event flow as a title followed by a status icon.
 */
@Composable
private fun EventFlowRow(
    title: String,
    isConnected: Boolean,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(DebugTheme.mediumGaps),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) lets the title take the free width and wrap, so the icon stays fixed at the
        // right end.
        Text(
            text = title,
            fontSize = DebugTheme.fontSizeMedium,
            color = DebugTheme.monochromePlus02,
            modifier = Modifier.weight(1f),
        )
        // True gives a check box in the positive tint, and false gives the disabled icon in the
        // error tint.
        Icon(
            imageVector = if (isConnected) Icons.Filled.CheckBox else Icons.Filled.DisabledByDefault,
            contentDescription = if (isConnected) "Connected" else "Disconnected",
            modifier = Modifier.size(20.dp),
            tint = if (isConnected) DebugTheme.alertPositivePlus02 else DebugTheme.alertErrorBase,
        )
    }
}
