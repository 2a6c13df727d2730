/*
 * Identifies a live event by id and status; toString labels it Param.
 */
package app.featured

data class LiveEventParam(
  val eventId: String,
  val liveStatus: String,
  val liveStartedAt: String?
) {
  override fun toString() =
    "Param(eventId=$eventId, liveStatus=$liveStatus, liveStartedAt=$liveStartedAt)"
}
