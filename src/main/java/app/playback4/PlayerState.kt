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

/** The item played to its end. */
object ArticleTeaserData : PlaybackState2()

/** The player loads the item's media. */
object LoadingState : PlaybackState2()

/** The first ready state of an item: its duration, position and whether it plays. */
data class PlayerTimeEvent(val duration: Long, val position: Long, val isPlaying: Boolean) : PlaybackState2()
