/*
 * Immutable start snapshot that GhostHost.beginSession records for one session.
 */
package app.session

data class GhostState(
    val context: SessionContext,
    val startMicros: Long,
    val startMonotonicNanos: Long,
    val processId: Int,
)
