/*
 * A PlaybackStatus for stopped playback, carrying the StopReason behind the stop.
 */
package app.player3


internal data class Stopped(
    val reason: StopReason
) : PlaybackStatus
