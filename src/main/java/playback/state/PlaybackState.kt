package playback.state

/**
 * Where the player stands: preparing, ready, playing, or stopped for a reason ([Stopped]).
 */
interface PlaybackState {
    object Idle : PlaybackState

    object Buffering : PlaybackState

    object Playing : PlaybackState

    object Paused : PlaybackState

    object Ended : PlaybackState
}
