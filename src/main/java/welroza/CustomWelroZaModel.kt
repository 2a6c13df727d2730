/*
 * Immutable value with start and duration in microseconds, and sessionId may be null.
 */
package welroza

public data class CustomWelroZaModel(
    val id: Long,
    val name: String,
    val startTimeMicro: Long,
    val durationMicro: Long,
    val appLaunchId: String,
    val sessionId: Long?
)
