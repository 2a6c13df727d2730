/*
 * Describes one recorded event with its time, name, user, session and visit ids, segments and
 * properties.
 */
package events4

import java.util.Date

data class EventEntity(
    val id: Long = 0,
    val userId: String?,
    val name: String,
    val time: Date,
    val sessionId: String?,
    val visitId: String?,
    val segments: List<String>,
    val properties: Map<String, Any?>,
    val welredorId: String,
) {
    /**
     * Builds an event with id 0 and no userId or sessionId.
     */
    constructor(
        name: String,
        time: Date,
        visitId: String?,
        segments: List<String>,
        properties: Map<String, Any?>,
        welredorId: String,
    ) : this(0, null, name, time, null, visitId, segments, properties, welredorId)
}
