/*
 * Immutable holder for one live update event; type and dismissalDate may be null, and content
 * keeps the raw JSON map.
 */
package app.liveupdate2

import app.dates.AudioPlayerAction
import com.urbanairship.json.JsonMap

data class LiveUpdatePayload(
	val name: String,
	val event: AudioPlayerAction,
	val type: String?,
	val dismissalDate: Long?,
	val timestamp: Long,
	val content: JsonMap,
)
