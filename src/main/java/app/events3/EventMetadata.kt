/*
 * Holds an event's timestamp, session id and custom keys; equals stays the generated one over all
 * three, and the hand-written hash keeps it consistent.
 */
package app.events3

data class EventMetadata(val timestamp: Long, val sessionId: String, val additionalCustomKeys: Map<String, Any?>) {

    // sessionId comes first in the hash and the string form
    override fun hashCode(): Int =
        (sessionId.hashCode() * 31 + timestamp.hashCode()) * 31 + additionalCustomKeys.hashCode()

    override fun toString(): String =
        "EventMetadata(sessionId=$sessionId, timestamp=$timestamp, additionalCustomKeys=$additionalCustomKeys)"
}
