/*
 * Formats a view-hierarchy log message, turning a raw screen name such as "home_SCREEN" into "Home
 * Screen".
 */
package com.amplitude.android.engagement.util.debug

private fun prettyScreenName(raw: String): String {
  val trimmed = raw.trim()
  // Blank input is returned as given, without trimming.
  if (trimmed.isEmpty()) return raw
  return trimmed
      .split('_')
      .joinToString(" ") { part ->
        val lower = part.lowercase()
        lower.replaceFirstChar { c -> c.titlecase() }
      }
}

fun viewHierarchyEntryMessage(screenName: String): String =
    "View hierarchy updated: ${prettyScreenName(screenName)}"
