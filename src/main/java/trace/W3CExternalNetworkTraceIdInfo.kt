/*
 * Trace id details where only isCaptured is required, and every other field defaults to null when
 * omitted.
 */
package trace

 data class W3CExternalNetworkTraceIdInfo(
  val isCaptured: Boolean,
  val pid: Long? = null,
  val timestampSeconds: Long? = null,
  val fullyGeneratedId: String? = null,
  val syncableGeneratedTraceId: String? = null,
  val syncableCapturedTraceId: String? = null,
  val headers: List<*>? = null,
)
