/*
 * Reports a fast-forward on audio as an analytics event. It hands its content, media and
 * navigation infos to AudioEvent and supplies only the event name, plus value equality over those
 * three infos.
 */
package analytics.events3

import audio.AudioEvent
import info.ContentInfo
import info.MediaInfo
import app.analytics.info.NavigationInfo

class AudioFastForwardEvent(
    val contentInfo: ContentInfo,
    val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo,
) : AudioEvent(contentInfo, mediaInfo, navigationInfo) {

  override fun getEventName(): String {
    return "audio_fast_forward"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AudioFastForwardEvent) return false

    if (contentInfo != other.contentInfo) return false
    if (mediaInfo != other.mediaInfo) return false
    if (navigationInfo != other.navigationInfo) return false

    return true
  }

  /**
   * Combines the hashes as 31 times the running total plus the next hash, so hashes 1, 2 and 3
   * give 31·(31·1+2)+3 = 1026; Int overflow wraps around.
   */
  override fun hashCode(): Int {
    var result = contentInfo.hashCode()
    result = 31 * result + mediaInfo.hashCode()
    result = 31 * result + navigationInfo.hashCode()
    return result
  }

  override fun toString(): String {
    return "AudioFastForwardEvent(" +
        "contentInfo=$contentInfo, " +
        "mediaInfo=$mediaInfo, " +
        "navigationInfo=$navigationInfo" +
        ")"
  }
}
