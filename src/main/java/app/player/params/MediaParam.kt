/*
 * Bundles content, navigation, event-detail and screen info, plus optional download media info,
 * into one analytics value.
 */
package app.player.params

import analytics.info.ContentInfo2
import analytics.info.DownloadMediaInfo
import analytics.info.EventDetailInfo
import analytics.info.NavigationInfo
import analytics.info.ScreenInfo

internal data class MediaParam(
    val contentInfo: ContentInfo2,
    val navigationInfo: NavigationInfo,
    val eventDetail: EventDetailInfo,
    val screenInfo: ScreenInfo,
    val mediaInfo: DownloadMediaInfo?,
) {
    /**
     * Prints under the name Param, and a missing mediaInfo shows as mediaInfo=null.
     */
    override fun toString(): String =
        "Param(contentInfo=$contentInfo, navigationInfo=$navigationInfo, eventDetail=$eventDetail, " +
            "screenInfo=$screenInfo, mediaInfo=$mediaInfo)"
}
