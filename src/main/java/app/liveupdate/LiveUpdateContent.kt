/*
 * Pairs a live update's name with its JSON content and a timestamp.
 */
package app.liveupdate

import com.urbanairship.json.JsonMap

data class LiveUpdateContent (
    val name: String,
    val content: JsonMap,
    val timestamp: Long
)
