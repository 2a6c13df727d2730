/*
 * Reports a rewind on audio, built like the other AudioEvent subclasses here: the parent takes the
 * three infos, and this class gives the event name plus value equality.
 */
package analytics.events3

import audio.AudioEvent
import info.ContentInfo
import info.MediaInfo
import app.analytics.info.NavigationInfo

class AudioRewindEvent(
    val contentInfo: ContentInfo,
    val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo,
) : AudioEvent(contentInfo, mediaInfo, navigationInfo) {

  override fun getEventName(): String {
    return "audio_rewind"
  }

  /**
   * Identity short-circuits first; otherwise the object must be an AudioRewindEvent, so a
   * fast-forward event with the same infos is never equal to this one.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AudioRewindEvent) return false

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

  override fun toString(): String {
    return "AudioRewindEvent(" +
        "contentInfo=$contentInfo, " +
        "mediaInfo=$mediaInfo, " +
        "navigationInfo=$navigationInfo" +
        ")"
  }
}
