package app.player

/**
 * What a teaser or cover shows of the player for the track [trackId]: 0 nothing (no track, or
 * one that failed: [status] negative), 1 playing, 2 paused.
 */
fun playbackIndicatorFor(status: Int?, trackId: String, isPlaying: Boolean): Int = when {
    trackId.isEmpty() || (status != null && status < 0) -> 0
    isPlaying -> 1
    else -> 2
}
