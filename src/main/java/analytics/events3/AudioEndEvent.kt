/*
 * Defines the analytics event sent when audio ends. Its properties are the base properties plus
 * the recommender info map, when present. On a shared key, the recommender value wins, because the
 * right-hand map overrides in Map plus.
 */
package analytics.events3

import app.analytics.info.ContentInfo2
import app.analytics.info.MediaInfo2
import app.analytics.info.NavigationInfo
import app.analytics.info.PodcastRecommenderInfo
import app.foryou.AnalyticsEvent

data class AudioEndEvent(
    val contentInfo: ContentInfo2,
    val mediaInfo: MediaInfo2,
    override val navigationInfo: NavigationInfo,
    val podcastRecommenderInfo: PodcastRecommenderInfo?,
) : AnalyticsEvent(contentInfo, mediaInfo, navigationInfo) {
    override val eventName: String
        get() = "audio_end"
    override val properties: Map<String, Any?>
        get() = super.properties + (podcastRecommenderInfo?.toMap() ?: emptyMap())
}
