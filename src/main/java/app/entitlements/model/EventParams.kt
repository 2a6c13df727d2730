/*
 * Holds the parameters of one event: its id, its start time as a Long, its duration and zone as
 * strings, its title and description, an optional URL, and content and navigation info. toString
 * labels the object Param.
 */
package app.entitlements.model

import analytics.info.ContentInfo2
import analytics.info.NavigationInfo

internal data class EventParams(
  val eventId: String,
  val eventStartTime: Long,
  val duration: String,
  val zoneId: String,
  val eventTitle: String,
  val eventDescription: String,
  val eventUrl: String?,
  val contentInfo: ContentInfo2,
  val navigationInfo: NavigationInfo
) {
  override fun toString(): String {
    return "Param(eventId=$eventId, eventStartTime=$eventStartTime, duration=$duration, zoneId=$zoneId, " +
      "eventTitle=$eventTitle, eventDescription=$eventDescription, eventUrl=$eventUrl, " +
      "contentInfo=$contentInfo, navigationInfo=$navigationInfo)"
  }
}
