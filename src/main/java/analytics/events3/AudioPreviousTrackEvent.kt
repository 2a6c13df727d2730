/*
 * Reports a step back to the previous audio track. AudioEvent receives the content, media and
 * navigation infos, and this class adds only the event name and value semantics over them.
 */
package analytics.events3

import audio.AudioEvent
import info.ContentInfo
import info.MediaInfo
import app.analytics.info.NavigationInfo

class AudioPreviousTrackEvent(
    val contentInfo: ContentInfo,
    val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo,
) : AudioEvent(contentInfo, mediaInfo, navigationInfo) {

  override fun getEventName(): String {
    return "audio_previous_track"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AudioPreviousTrackEvent) return false

    if (contentInfo != other.contentInfo) return false
    if (mediaInfo != other.mediaInfo) return false
    if (navigationInfo != other.navigationInfo) return false

    return true
  }

  override fun hashCode(): Int {
    var result = contentInfo.hashCode()
    result = 31 * result + mediaInfo.hashCode()
    result = 31 * result + navigationInfo.hashCode()
    return result
  }

  /**
   * Lists the same three infos that equals and hashCode use, in the same order, so the printed
   * form shows every value that decides equality.
   */
  override fun toString(): String {
    return "AudioPreviousTrackEvent(" +
        "contentInfo=$contentInfo, " +
        "mediaInfo=$mediaInfo, " +
        "navigationInfo=$navigationInfo" +
        ")"
  }
}
