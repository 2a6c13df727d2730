package app.audio.teaser

/**
 * The audio state that a teaser's play button shows, as the Int that TeaserAudioState carries:
 * nothing playing, playing, paused, or listened to the end.
 */
object PlayerState {
    const val IDLE = 0
    const val PLAYING = 1
    const val PAUSED = 2
    const val COMPLETED = 3
}
