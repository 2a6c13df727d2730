/*
 * Reports that paused audio resumed. It forwards its three infos to AudioEvent and overrides only
 * the event name, leaving the property map to the parent.
 */
package analytics.events3

import audio.AudioEvent
import info.ContentInfo
import info.MediaInfo
import app.analytics.info.NavigationInfo

class AudioResumeEvent(
    val contentInfo: ContentInfo,
    val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo,
) : AudioEvent(contentInfo, mediaInfo, navigationInfo) {

  override fun getEventName(): String {
    return "audio_resume"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AudioResumeEvent) return false

    if (contentInfo != other.contentInfo) return false
    if (mediaInfo != other.mediaInfo) return false
    if (navigationInfo != other.navigationInfo) return false

    return true
  }

  /**
   * Uses the same three values as equals, so equal resume events get equal hashes whenever the
   * infos' own hashCode agrees with their equals.
   */
  override fun hashCode(): Int {
    var result = contentInfo.hashCode()
    result = 31 * result + mediaInfo.hashCode()
    result = 31 * result + navigationInfo.hashCode()
    return result
  }

  override fun toString(): String {
    return "AudioResumeEvent(" +
        "contentInfo=$contentInfo, " +
        "mediaInfo=$mediaInfo, " +
        "navigationInfo=$navigationInfo" +
        ")"
  }
}
