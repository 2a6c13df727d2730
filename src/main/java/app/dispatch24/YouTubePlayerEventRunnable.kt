/*
 * Passes one float value to every web player listener, with the callback chosen by a code: 0 sends
 * it as the current second, 1 as the video duration, and any other value as the loaded fraction.
 */
package app.dispatch24

class YouTubePlayerEventRunnable(
        private val player: AudioModeButtons,
        private val playerRunnable: Float,
        private val longReference: Int
) : Runnable {

    override fun run() {
        // Any code other than 0 or 1, including negatives, reaches onVideoLoadedFraction.
        when (longReference) {
            0 -> player.webPlayer.listeners.forEach { listener ->
                listener.onCurrentSecond(player.webPlayer.instance, playerRunnable)
            }
            1 -> player.webPlayer.listeners.forEach { listener ->
                listener.onVideoDuration(player.webPlayer.instance, playerRunnable)
            }
            else -> player.webPlayer.listeners.forEach { listener ->
                listener.onVideoLoadedFraction(player.webPlayer.instance, playerRunnable)
            }
        }
    }
}
