package events2

/**
 * sessionId (required) — Session identifier
 * timestamp (required)
 * additionalCustomKeys (required)
 */
data class EventMetadata(
    val timestamp: Long,
    val sessionId: String,
    val additionalCustomKeys: Map<String, Any?>,
) {

    // hashCode and toString list sessionId before timestamp, unlike the constructor order.
    override fun hashCode(): Int {
        // Same three fields as the generated equals, so equal objects still hash equally; only the
        // combination order differs from the constructor.
        var result = sessionId.hashCode()
        result = result * 31 + timestamp.hashCode()
        result = result * 31 + additionalCustomKeys.hashCode()
        return result
    }

    override fun toString(): String =
        "EventMetadata(sessionId=$sessionId, timestamp=$timestamp, additionalCustomKeys=$additionalCustomKeys)"
}
