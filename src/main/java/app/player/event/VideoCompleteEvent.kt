/*
 * Analytics event named video_complete; the content, media and navigation info are forwarded
 * unchanged to AnalyticsEventBuilder, and data class equality compares just those three values.
 */
package app.player.event

import app.analytics.info.ContentInfo2
import app.analytics.info.MediaInfo2
import app.analytics.info.NavigationInfo
import constraints2.AnalyticsEventBuilder

internal data class VideoCompleteEvent(
    private val contentInfo: ContentInfo2,
    private val mediaInfo: MediaInfo2,
    private val navigationInfo: NavigationInfo,
) : AnalyticsEventBuilder(
        contentInfo,
        mediaInfo,
        navigationInfo,
    ) {
    override val eventName: String = "video_complete"
}
