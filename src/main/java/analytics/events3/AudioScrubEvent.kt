/*
 * Reports a scrub through audio. The name is its only behaviour of its own, while properties come
 * from AudioEvent, which receives the same three infos held here.
 */
package analytics.events3

import audio.AudioEvent
import info.ContentInfo
import info.MediaInfo
import app.analytics.info.NavigationInfo

class AudioScrubEvent(
    val contentInfo: ContentInfo,
    val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo,
) : AudioEvent(contentInfo, mediaInfo, navigationInfo) {

  override fun getEventName(): String {
    return "audio_scrub"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AudioScrubEvent) return false

    if (contentInfo != other.contentInfo) return false
    if (mediaInfo != other.mediaInfo) return false
    if (navigationInfo != other.navigationInfo) return false

    return true
  }

  /**
   * Order matters: swapping mediaInfo and navigationInfo would change the hash, since each step
   * multiplies the running total by 31 before adding.
   */
  override fun hashCode(): Int {
    var result = contentInfo.hashCode()
    result = 31 * result + mediaInfo.hashCode()
    result = 31 * result + navigationInfo.hashCode()
    return result
  }

  override fun toString(): String {
    return "AudioScrubEvent(" +
        "contentInfo=$contentInfo, " +
        "mediaInfo=$mediaInfo, " +
        "navigationInfo=$navigationInfo" +
        ")"
  }
}
