/*
 * Holds a pid, a timestamp in seconds and a trace format string.
 */
package trace

 data class W3CFormatDetails(
  val pid: Long,
  val timestampSeconds: Long,
  val traceFormat: String,
)
