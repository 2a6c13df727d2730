/*
 * Turns three lists of debug entries into one plain-text attachment with fixed sections for view
 * hierarchy updates, analytics SDK calls and general logs. Each section lists its entries in
 * reverse of the given order, each as a formatted timestamp line followed by the message, with
 * blank lines between entries. An empty list yields a placeholder instead. Only general log
 * entries get a level tag.
 */
package com.amplitude.android.engagement.ui.debug

import com.amplitude.android.engagement.AmplitudeLogLevel
import com.amplitude.android.engagement.util.debug.DebugLogsEntry
import com.amplitude.android.engagement.util.debug.DebugTimelineEntry

/**
 * Builds the logs attachment text for bug reports.
 */
object BugReportLogsSnapshot {

    /**
     * NONE maps to an empty string, which generalAttachmentBlock takes as the signal to leave out
     * the bracketed tag.
     */
    private fun attachmentLogPrefix(level: AmplitudeLogLevel): String =
        when (level) {
            AmplitudeLogLevel.DEBUG -> "Debug"
            AmplitudeLogLevel.VERBOSE -> "Info"
            AmplitudeLogLevel.WARN -> "Warning"
            AmplitudeLogLevel.ERROR -> "Error"
            AmplitudeLogLevel.NONE -> ""
        }

    private fun generalAttachmentBlock(entry: DebugLogsEntry): String {
        val ts = DebugTimelineEntry.formatTimestamp(entry.timestamp)
        val prefix = attachmentLogPrefix(entry.level)
        if (prefix.isEmpty()) {
            return "$ts\n${entry.message}"
        }
        return "$ts\n[$prefix] ${entry.message}"
    }

    /**
     * Frames the title with dashed rules, then adds a blank line before the body, e.g.
     * "----------\nGeneral Logs\n----------\n\nNo logs to show."
     */
    private fun logSection(title: String, body: String): String =
        "----------\n$title\n----------\n\n$body"

    fun buildLogsAttachmentText(
        viewHierarchyEntries: List<DebugTimelineEntry>,
        sdkCallEntries: List<DebugTimelineEntry>,
        generalEntries: List<DebugLogsEntry>,
    ): String {
        val emptyPlaceholder = "No logs to show."

        val viewHierarchyBody =
            if (viewHierarchyEntries.isEmpty()) {
                emptyPlaceholder
            } else {
                // Entries A then B come out as B's block, a blank line, then A's block.
                viewHierarchyEntries
                    .reversed()
                    .joinToString(separator = "\n\n") { entry ->
                        val ts = DebugTimelineEntry.formatTimestamp(entry.timestamp)
                        "$ts\n${entry.message}"
                    }
            }

        val sdkCallsBody =
            if (sdkCallEntries.isEmpty()) {
                emptyPlaceholder
            } else {
                sdkCallEntries
                    .reversed()
                    .joinToString(separator = "\n\n") { entry ->
                        val ts = DebugTimelineEntry.formatTimestamp(entry.timestamp)
                        "$ts\n${entry.message}"
                    }
            }

        val generalLogsBody =
            if (generalEntries.isEmpty()) {
                emptyPlaceholder
            } else {
                generalEntries
                    .reversed()
                    .joinToString(separator = "\n\n") { generalAttachmentBlock(it) }
            }

        // The sections always appear in this fixed order, separated by a blank line, even when all
        // three are empty.
        return listOf(
            logSection("View Hierarchy Updates", viewHierarchyBody),
            logSection("Analytics SDK calls", sdkCallsBody),
            logSection("General Logs", generalLogsBody),
        ).joinToString(separator = "\n\n")
    }
}
