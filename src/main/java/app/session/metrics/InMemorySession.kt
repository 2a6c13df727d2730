/*
 * Holds a session's start time, string id and unsigned random id in memory.
 */
package app.session.metrics

data class InMemorySession(
    val startTime: StartTime,
    val id: String,
    val randomId: UInt
) {
    override fun toString(): String {
        return "IBGInMemorySession(startTime=$startTime, id=$id, randomID=$randomId)"
    }
}
