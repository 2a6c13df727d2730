/*
 * Wraps a list of tag id strings in an AppUtils subtype.
 */
package app.collections

import app.belmetor.core.AppUtils

data class FlipFollowStatus(
    val tagIds: List<String>,
) : AppUtils()
