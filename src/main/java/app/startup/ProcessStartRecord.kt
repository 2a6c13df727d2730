package app.startup

/**
 * Info about the process start: the fork uptime, if known, and the start reason.
 */
data class ProcessStartRecord(
    val forkUptimeMs: Long?,
    val reason: Int,
)
