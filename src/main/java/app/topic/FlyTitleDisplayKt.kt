package app.topic

import com.priraro.liskov.core.model.topic.FlyTitleDisplay

/**
 * Looks up the [FlyTitleDisplay] whose value matches this string, falling back to
 * [FlyTitleDisplay.SHOW_SECTION_NAME] when none matches.
 */
public fun String?.fromDisplayName(): FlyTitleDisplay {
  val values = FlyTitleDisplay.entries
  // The first entry whose value equals this string wins; the comparison is exact and
  // case-sensitive.
  return values.find { it.value == this } ?: FlyTitleDisplay.SHOW_SECTION_NAME
}
