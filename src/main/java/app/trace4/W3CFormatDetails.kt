package app.trace4

/**
 * Details of a generated W3C trace header: the pid and the timestamp it was built from,
 * and the resulting header value.
 */
data class W3CFormatDetails(
        val pid: Long,
        val timestampSeconds: Long,
        val traceFormat: String
)
