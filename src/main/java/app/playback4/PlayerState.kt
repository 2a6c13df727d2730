/*
 * The playback states that BasePlaybackController publishes. PlayerState is the common base that
 * the tree holds as PlaybackState2; the states with data (PreparingState, StoppedState,
 * PlayerErrorState, PreparedState) stand in their own files, and the three below carry none.
 */
package app.playback4

typealias PlayerState = PlaybackState2

object PlayingState : PlaybackState2()

object PausedState : PlaybackState2()

object BufferingState : PlaybackState2()

object IdleState : PlaybackState2()
