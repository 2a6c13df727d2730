/*
 * Analytics event named video_end, carrying content, media and navigation info straight into
 * AnalyticsEventBuilder; being a data class, equality checks only those three values.
 */
package app.player.event

import app.analytics.info.ContentInfo2
import app.analytics.info.MediaInfo2
import app.analytics.info.NavigationInfo
import constraints2.AnalyticsEventBuilder

internal data class VideoEndEvent(
    private val contentInfo: ContentInfo2,
    private val mediaInfo: MediaInfo2,
    private val navigationInfo: NavigationInfo,
) : AnalyticsEventBuilder(
        contentInfo,
        mediaInfo,
        navigationInfo,
    ) {
    override val eventName: String = "video_end"
}
