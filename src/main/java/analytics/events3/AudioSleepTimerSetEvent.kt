/*
 * Reports that a sleep timer was set. It implements AnalyticsEvent directly rather than through
 * AudioEvent, so it carries no content or media info, only a required detail and navigation.
 */
package analytics.events3

import analytics.AnalyticsEvent
import app.analytics.info.NavigationInfo

class AudioSleepTimerSetEvent(
    val eventDetail: String,
    val navigationInfo: NavigationInfo,
) : AnalyticsEvent {

  override val eventName: String
    get() {
      return "audio_sleep_timer_set"
    }

  /**
   * Navigation entries are appended last and win on any shared key; eventDetail is non-null, so
   * event_detail is always present unless navigation overrides it.
   */
  override val properties: Map<String, Any?>
    get() {
      return mapOf(
          "event_name" to "audio_sleep_timer_set",
          "event_type" to "audio",
          "event_detail" to eventDetail,
      ) + navigationInfo.toMap()
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AudioSleepTimerSetEvent) return false

    if (eventDetail != other.eventDetail) return false
    if (navigationInfo != other.navigationInfo) return false

    return true
  }

  override fun hashCode(): Int {
    var result = eventDetail.hashCode()
    result = 31 * result + navigationInfo.hashCode()
    return result
  }

  override fun toString(): String {
    return "AudioSleepTimerSetEvent(" +
        "eventDetail=$eventDetail, " +
        "navigationInfo=$navigationInfo" +
        ")"
  }
}
