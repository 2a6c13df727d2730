/*
 * Runs one player callback chosen by a code: 0 hands the player to the init listener, 1 sends
 * onApiChange to each listener, and any other value sends onReady.
 */
package app.dispatch24

class YouTubePlayerRunnable(private val audioListeners: AudioModeButtons, private val activeListener: Int) : Runnable {
    override fun run() {
        when (activeListener) {
            // Inside with, both names resolve on webPlayer.
            0 -> with(audioListeners.webPlayer) {
                youTubePlayerInitListener.invoke(youTubePlayer)
            }
            1 ->audioListeners.webPlayer.listeners.forEach { listener ->
                listener.onApiChange(audioListeners.webPlayer.instance)
            }
            else ->  audioListeners.webPlayer.listeners.forEach { listener ->
                listener.onReady(audioListeners.webPlayer.instance)
            }
        }
    }
}
