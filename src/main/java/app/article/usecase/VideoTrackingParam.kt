/*
 * Carries one video tracking event: its name, duration and progress as floats, the video id,
 * content and navigation info, and an optional edition publish date.
 */
package app.article.usecase

import app.analytics.info.ContentInfo2
import app.analytics.info.NavigationInfo

data class VideoTrackingParam(
    val eventName: String,
    val videoDuration: Float,
    val videoProgress: Float,
    val videoId: String,
    val contentInfo: ContentInfo2,
    val navigationInfo: NavigationInfo,
    val editionDatePublished: String?
) {
    /**
     * Prints as "Param(" with every field, and shows a missing editionDatePublished as null.
     */
    override fun toString(): String =
        "Param(eventName=$eventName, videoDuration=$videoDuration, videoProgress=$videoProgress, " +
            "videoId=$videoId, contentInfo=$contentInfo, navigationInfo=$navigationInfo, " +
            "editionDatePublished=$editionDatePublished)"
}
