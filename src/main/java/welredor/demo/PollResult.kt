/*
 * One poll's resolved targeting, elapsed milliseconds, and whether it timed out.
 */
package welredor.demo

data class PollResult(
    val resolvedParams: Map<String, Any?>,
    val updateDurationMs: Long?,
    val timedOut: Boolean
)
