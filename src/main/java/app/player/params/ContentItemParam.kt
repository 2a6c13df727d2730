/*
 * Holds the content type, the item count, and the navigation, event-detail and screen analytics
 * info as one immutable value.
 */
package app.player.params

import analytics.info.EventDetailInfo
import analytics.info.NavigationInfo
import analytics.info.ScreenInfo

internal data class ContentItemParam(
    val contentType: String,
    val itemCount: Int,
    val navigationInfo: NavigationInfo,
    val eventDetail: EventDetailInfo,
    val screenInfo: ScreenInfo,
) {
    /**
     * Prints under the name Param rather than the class name.
     */
    override fun toString(): String =
        "Param(contentType=$contentType, itemCount=$itemCount, navigationInfo=$navigationInfo, " +
            "eventDetail=$eventDetail, screenInfo=$screenInfo)"
}
