/*
 * The playback clock's events as the large player reads them: it started (playback began or
 * resumed) or stopped (paused).
 */
package app.player.controls

sealed class Stopwatch

object StopwatchStarted : Stopwatch()

object StopwatchStopped : Stopwatch()
