package playback.state

/**
 * Where the player stands: preparing, ready, playing, or stopped for a reason ([Stopped]).
 */
interface PlaybackState
