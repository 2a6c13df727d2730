/*
 * Analytics event named video_change_player, built from content, media and navigation info handed
 * unchanged to AnalyticsEventBuilder; equality as a data class covers only those three.
 */
package app.player.event

import app.analytics.info.ContentInfo2
import app.analytics.info.MediaInfo2
import app.analytics.info.NavigationInfo
import constraints2.AnalyticsEventBuilder

internal data class VideoChangePlayerEvent(
    private val contentInfo: ContentInfo2,
    private val mediaInfo: MediaInfo2,
    private val navigationInfo: NavigationInfo,
) : AnalyticsEventBuilder(
        contentInfo,
        mediaInfo,
        navigationInfo,
    ) {
    override val eventName: String = "video_change_player"
}
