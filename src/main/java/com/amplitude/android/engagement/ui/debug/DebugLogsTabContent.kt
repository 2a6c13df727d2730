/*
 * Builds the logs tab of a debug panel from three in-memory buffers, each exposed as a state flow:
 * view hierarchy updates, analytics SDK calls and general log entries. Each section collects its
 * buffer with collectAsState, so a new emitted list recomposes only that section. Each section
 * reverses the buffer order, so the last entry held appears first, and renders inside a
 * CollapsibleRow. The two timeline sections share TimestampedTimelineEntries, while general logs
 * get their own rows with an errors-only switch and level badges. Every message goes through
 * ExpandableLogText, which clamps long text to three lines behind a toggle.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.amplitude.android.engagement.AmplitudeLogLevel
import com.amplitude.android.engagement.ui.theme.DebugTheme
import com.amplitude.android.engagement.util.debug.AnalyticsSdkCallsLogsBuffer
import com.amplitude.android.engagement.util.debug.DebugLogsBuffer
import com.amplitude.android.engagement.util.debug.DebugLogsEntry
import com.amplitude.android.engagement.util.debug.DebugTimelineEntry
import com.amplitude.android.engagement.util.debug.ViewHierarchyLogsBuffer
import icons.getInfoIcon

/**
 * Logs tab content: view hierarchy updates, analytics SDK calls and general logs,
 * each shown in a [CollapsibleRow].
 */
@Composable
fun DebugLogsTabContent() {
    // Sections are stacked in a fixed order with equal gaps, and each one collects its own buffer
    // independently.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        ViewHierarchyLogsSection()
        Spacer(modifier = Modifier.height(DebugTheme.mediumGaps))
        AnalyticsSdkCallsLogsSection()
        Spacer(modifier = Modifier.height(DebugTheme.mediumGaps))
        GeneralLogsSection()
    }
}

/**
 * Placeholder for the analytics section, shown only while its buffer holds no entries.
 */
@Composable
private fun AnalyticsSdkCallsDebugModeCallout() {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    color = DebugTheme.alertInformativeMinus02,
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon has no content description because the text beside it carries the whole message
        // for accessibility.
        Icon(
            imageVector = getInfoIcon(),
            contentDescription = null,
            modifier = Modifier.padding(end = 10.dp),
            tint = DebugTheme.analyticsCorePrimaryBase,
        )
        // The weight gives the text all the width left after the icon, so long text wraps instead
        // of pushing the row wider.
        Text(
            text = "No logs to show. Analytics events are captured while in preview mode.",
            fontSize = 13.sp,
            color = DebugTheme.monochromePlus05,
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
private fun AnalyticsSdkCallsLogsSection() {
    // Reading the flow through collectAsState means each new list the buffer emits triggers a
    // recomposition of this section.
    val rawEntries by AnalyticsSdkCallsLogsBuffer.entries.collectAsState()
    // Keyed on rawEntries, so the reversed copy is rebuilt only when the buffer emits a different
    // list, not on every recomposition.
    val entries = remember(rawEntries) { rawEntries.reversed() }
    CollapsibleRow(label = "Analytics SDK calls", null) {
        if (entries.isEmpty()) {
            AnalyticsSdkCallsDebugModeCallout()
        } else {
            TimestampedTimelineEntries(entries)
        }
    }
}

/**
 * Only ERROR and WARN pass; every other level is dropped when the errors-only switch is on.
 */
private fun isErrorOrWarning(level: AmplitudeLogLevel): Boolean = level == AmplitudeLogLevel.ERROR || level == AmplitudeLogLevel.WARN

@Composable
private fun GeneralLogsSection() {
    val buffer by DebugLogsBuffer.entries.collectAsState()
    // rememberSaveable keeps the switch position across configuration changes and saved-state
    // restoration, unlike plain remember.
    var showErrorsOnly by rememberSaveable { mutableStateOf(false) }
    val filtered =
        remember(buffer, showErrorsOnly) {
            val reversed = buffer.reversed()
            if (showErrorsOnly) {
                reversed.filter { isErrorOrWarning(it.level) }
            } else {
                reversed
            }
        }

    CollapsibleRow(label = "General Logs", null) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Show errors only",
                fontSize = 13.sp,
                color = DebugTheme.monochromePlus02,
                modifier = Modifier.weight(1f),
            )
            // Both the switch and the text label share the "Show errors only" wording, so screen
            // readers announce the same text that is shown.
            Switch(
                checked = showErrorsOnly,
                onCheckedChange = { showErrorsOnly = it },
                modifier =
                    Modifier.semantics {
                        contentDescription = "Show errors only"
                    },
                colors =
                    SwitchDefaults.colors(
                        checkedThumbColor = DebugTheme.analyticsCorePrimaryBase,
                        checkedTrackColor = DebugTheme.alertInformativeMinus02,
                    ),
            )
        }
        HorizontalDivider(color = DebugTheme.rowBorder)
        // The raw buffer is checked before the filtered list, so an empty buffer shows the general
        // message, while a non-empty buffer filtered down to nothing shows the error-specific
        // message.
        if (buffer.isEmpty()) {
            Text(
                text = "No logs to show. General logs are captured while in preview mode.",
                modifier = Modifier.padding(vertical = 4.dp),
                fontSize = 12.sp,
                color = DebugTheme.monochromePlus02,
            )
        } else if (filtered.isEmpty()) {
            Text(
                text = "No error or warning logs to show. Entries are captured while in preview mode.",
                modifier = Modifier.padding(vertical = 4.dp),
                fontSize = 12.sp,
                color = DebugTheme.monochromePlus02,
            )
        } else {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
            ) {
                // A divider is drawn only before the second and later rows, never above the first.
                filtered.forEachIndexed { index, entry ->
                    if (index > 0) {
                        HorizontalDivider(color = DebugTheme.rowBorder)
                    }
                    // Badges appear only while filtering, and at that point every row is ERROR or
                    // WARN, so each row gets a visible badge.
                    GeneralLogRow(entry = entry, showLevelBadge = showErrorsOnly)
                }
            }
        }
    }
}

@Composable
private fun GeneralLogRow(
    entry: DebugLogsEntry,
    showLevelBadge: Boolean,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = DebugTimelineEntry.formatTimestamp(entry.timestamp),
            fontSize = 11.sp,
            color = DebugTheme.monochromePlus02,
            fontFamily = FontFamily.Monospace,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            verticalAlignment = Alignment.Top,
        ) {
            if (showLevelBadge) {
                GeneralLogLevelBadge(level = entry.level)
                Spacer(modifier = Modifier.width(8.dp))
            }
            // The weight gives the message the width left after the optional badge and spacer.
            ExpandableLogText(entry.message, modifier = Modifier.weight(1f, fill = false))
        }
    }
}

@Composable
private fun GeneralLogLevelBadge(level: AmplitudeLogLevel) {
    // The when picks label, text colour and background together; ERROR tints its own base colour
    // at 10% alpha, while WARN uses a separate theme colour.
    val (label, textColor, backgroundColor) =
        when (level) {
            AmplitudeLogLevel.ERROR ->
                Triple(
                    "Error",
                    DebugTheme.alertErrorBase,
                    DebugTheme.alertErrorBase.copy(alpha = 0.1f),
                )

            AmplitudeLogLevel.WARN ->
                Triple(
                    "Warning",
                    DebugTheme.alertNoticeBase,
                    DebugTheme.alertNoticeMinus01,
                )

            else ->
                Triple(
                    "",
                    DebugTheme.monochromePlus05,
                    DebugTheme.monochromeMinus03,
                )
        }
    if (label.isNotEmpty()) {
        // Corner sizes of 50 are percentages, so the background forms a pill shape whatever the
        // label width.
        Text(
            text = label,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            color = textColor,
            modifier =
                Modifier
                    .background(backgroundColor, RoundedCornerShape(50, 50, 50, 50))
                    .padding(horizontal = 8.dp, vertical = 2.dp),
        )
    }
}

/** Long log messages collapse to a few lines, with a "Show more" / "Show less" toggle. */
@Composable
private fun ExpandableLogText(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Keyed on text, so when a row slot receives a different message, the expanded state resets to
    // collapsed.
    var expanded by remember(text) { mutableStateOf(false) }
    val collapsedMaxLines = 3
    // The toggle appears when the text has more than three lines or more than 360 characters. A
    // single 400-character line gets a toggle, and so does "a\nb\nc\n", because lines() counts the
    // empty part after the final newline as a fourth line. A three-line, 100-character message
    // gets none.
    val collapsibleThreshold = 360
    Column(modifier = modifier.fillMaxWidth()) {
        // While collapsed, the text is cut at three rendered lines, so wrapped long lines also
        // count toward the limit.
        Text(
            text = text,
            fontSize = 12.sp,
            color = DebugTheme.monochromePlus05,
            fontFamily = FontFamily.Monospace,
            maxLines = if (expanded) Int.MAX_VALUE else collapsedMaxLines,
            modifier = Modifier.fillMaxWidth(),
        )
        if (text.lines().size > collapsedMaxLines || text.length > collapsibleThreshold) {
            // Clicking flips the local state, and the label and maxLines both follow it on the
            // next recomposition.
            TextButton(
                onClick = { expanded = !expanded },
                modifier = Modifier.padding(top = 0.dp),
            ) {
                Text(
                    text = if (expanded) "Show less" else "Show more",
                    fontSize = 13.sp,
                    color = DebugTheme.analyticsCorePrimaryBase,
                )
            }
        }
    }
}

/**
 * Shared by the analytics and view hierarchy sections. Each entry shows its formatted timestamp
 * above an expandable message, with no level badge, and dividers go only between entries.
 */
@Composable
private fun TimestampedTimelineEntries(entries: List<DebugTimelineEntry>) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        entries.forEachIndexed { index, entry ->
            if (index > 0) {
                HorizontalDivider(color = DebugTheme.rowBorder)
            }
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = DebugTimelineEntry.formatTimestamp(entry.timestamp),
                    fontSize = 11.sp,
                    color = DebugTheme.monochromePlus02,
                    fontFamily = FontFamily.Monospace,
                )
                Spacer(modifier = Modifier.height(4.dp))
                ExpandableLogText(entry.message)
            }
        }
    }
}

@Composable
private fun ViewHierarchyLogsSection() {
    // View hierarchy entries are collected like the other buffers, but the empty check runs on the
    // raw list before any reversal.
    val entries by ViewHierarchyLogsBuffer.entries.collectAsState()
    CollapsibleRow(label = "View Hierarchy Updates", null) {
        if (entries.isEmpty()) {
            Text(
                text = "No logs to show. View hierarchy is captured while in preview mode.",
                modifier = Modifier.padding(vertical = 4.dp),
                fontSize = 12.sp,
                color = DebugTheme.monochromePlus02,
            )
        } else {
            // The reversal is remembered only inside the non-empty branch, keyed on entries, so it
            // reruns only when the buffer emits a new list.
            val reversed = remember(entries) { entries.reversed() }
            TimestampedTimelineEntries(reversed)
        }
    }
}
