/*
 * Snapshot stored by GhostHost.startSession: identity, start times and process id.
 */
package app.runtime2

internal data class GhostState(
    val context: SessionContext,
    val startMicros: Long,
    val startMonotonicNanos: Long,
    val processId: Int,
)
