/*
 * Pairs a start time in milliseconds with a raw duration text; EndTimeCalculator reads both to
 * derive an end time.
 */
package app.entitlements.model

data class StartDurationParam(
    val startTimeMs: Long,
    val duration: String,
) {
    override fun toString(): String = "Param(startTimeMs=$startTimeMs, duration=$duration)"
}
