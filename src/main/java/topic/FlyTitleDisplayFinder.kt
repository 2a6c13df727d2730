/*
 * Picks the display mode whose value equals the string, else SHOW_SECTION_NAME.
 */
package topic

import com.priraro.liskov.core.model.topic.FlyTitleDisplay

internal fun findFlyTitleDisplay(flyTitle: String?): FlyTitleDisplay =
    FlyTitleDisplay.entries.firstOrNull { it.value == flyTitle } ?: FlyTitleDisplay.SHOW_SECTION_NAME
