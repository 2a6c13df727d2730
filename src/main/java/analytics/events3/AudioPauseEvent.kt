/*
 * Reports an audio pause with an optional free-text detail. That detail is added to the inherited
 * property map and also takes part in equality, hashing and the string form.
 */
package analytics.events3

import audio.AudioEvent
import info.ContentInfo
import info.MediaInfo
import app.analytics.info.NavigationInfo

class AudioPauseEvent(
    val contentInfo: ContentInfo,
    val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo,
    val eventDetail: String?,
) : AudioEvent(contentInfo, mediaInfo, navigationInfo) {

  override fun getEventName(): String {
    return "audio_pause"
  }

  /**
   * Map plus keeps the right side on key clashes, so a non-null eventDetail replaces any
   * event_detail from AudioEvent; when it is null the inherited map is returned with nothing
   * added.
   */
  override fun getProperties(): Map<String, Any?> {
    return super.getProperties() + if (eventDetail != null) {
      mapOf("event_detail" to eventDetail)
    } else {
      emptyMap()
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AudioPauseEvent) return false

    if (contentInfo != other.contentInfo) return false
    if (mediaInfo != other.mediaInfo) return false
    if (navigationInfo != other.navigationInfo) return false
    if (eventDetail != other.eventDetail) return false

    return true
  }

  override fun hashCode(): Int {
    var result = contentInfo.hashCode()
    result = 31 * result + mediaInfo.hashCode()
    result = 31 * result + navigationInfo.hashCode()
    // A null detail adds 0, so the hash is then just the three infos' combined hash times 31.
    result = 31 * result + (eventDetail?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "AudioPauseEvent(" +
        "contentInfo=$contentInfo, " +
        "mediaInfo=$mediaInfo, " +
        "navigationInfo=$navigationInfo, " +
        "eventDetail=$eventDetail" +
        ")"
  }
}
