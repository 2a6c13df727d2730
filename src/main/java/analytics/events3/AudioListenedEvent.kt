/*
 * Reports that audio was listened to. It builds its own property map instead of using the
 * inherited one: fixed name and type entries, followed by the content and media maps.
 */
package analytics.events3

import audio.AudioEvent
import info.ContentInfo
import info.MediaInfo
import app.analytics.info.NavigationInfo

class AudioListenedEvent(
    val contentInfo: ContentInfo,
    val mediaInfo: MediaInfo,
    val navigationInfo: NavigationInfo,
) : AudioEvent(contentInfo, mediaInfo, navigationInfo) {

  override fun getEventName(): String {
    return "audio_listened"
  }

  /**
   * Later maps win on duplicate keys, so an event_name key in contentInfo.toMap() or
   * mediaInfo.toMap() would replace the literal; navigationInfo counts for equality but is not
   * added to this map.
   */
  override fun getProperties(): Map<String, Any?> {
    return mapOf(
        "event_name" to "audio_listened",
        "event_type" to "audio",
    ) + contentInfo.toMap() + mediaInfo.toMap()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AudioListenedEvent) return false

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
    return "AudioListenedEvent(" +
        "contentInfo=$contentInfo, " +
        "mediaInfo=$mediaInfo, " +
        "navigationInfo=$navigationInfo" +
        ")"
  }
}
