/*
 * Per-process record: pid, start timestamp and optional foreground transitions count.
 */
package app.io

data class ProcessLedger(
    val pid: Int,
    val sinceTimestamp: Long,
    val foregroundTransitions: Int? = null
)
