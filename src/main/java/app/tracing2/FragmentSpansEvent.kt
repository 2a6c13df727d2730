/*
 * One named timing event; duration and nanosecond start default to zero.
 */
package app.tracing2

data class FragmentSpansEvent(
    val name: String,
    val startTime: Long,
    val duration: Long = 0L,
    val startTimeNano: Long = 0L
)
