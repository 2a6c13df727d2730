/*
 * Reports the start of audio playback and extends the inherited properties with podcast
 * recommender data when such data is given. Equality, hashing and the string form cover all four
 * constructor values.
 */
package analytics.events3

import audio.AudioEvent
import info.ContentInfo
import info.MediaInfo
import app.analytics.info.NavigationInfo
import app.analytics.info.PodcastRecommenderInfo

/**
 * @property podcastRecommenderInfo Optional; its properties are added to the event only when present.
 */
class AudioPlayEvent(
    val contentInfo: ContentInfo,
    val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo,
    val podcastRecommenderInfo: PodcastRecommenderInfo?,
) : AudioEvent(contentInfo, mediaInfo, navigationInfo) {

  override fun getEventName(): String {
    return "audio_play_start"
  }

  override fun getProperties(): Map<String, Any?> {
    // When podcastRecommenderInfo is null, the empty map leaves the inherited properties
    // unchanged; otherwise its entries are appended and replace any inherited entries with the
    // same keys.
    return super.getProperties() + (podcastRecommenderInfo?.toMap() ?: emptyMap())
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AudioPlayEvent) return false

    if (contentInfo != other.contentInfo) return false
    if (mediaInfo != other.mediaInfo) return false
    if (navigationInfo != other.navigationInfo) return false
    // Two events that both lack recommender info compare equal here, since null equals null.
    if (podcastRecommenderInfo != other.podcastRecommenderInfo) return false

    return true
  }

  override fun hashCode(): Int {
    var result = contentInfo.hashCode()
    result = 31 * result + mediaInfo.hashCode()
    result = 31 * result + navigationInfo.hashCode()
    // A missing recommender contributes 0 to the final step.
    result = 31 * result + (podcastRecommenderInfo?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "AudioPlayEvent(" +
        "contentInfo=$contentInfo, " +
        "mediaInfo=$mediaInfo, " +
        "navigationInfo=$navigationInfo, " +
        "podcastRecommenderInfo=$podcastRecommenderInfo" +
        ")"
  }
}
