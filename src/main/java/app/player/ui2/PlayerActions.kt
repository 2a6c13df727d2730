/*
 * What the player's controls, queue and option sheets ask of the player view model.
 */
package app.player.ui2

import playback.SleepTimerOption
import playeroptions.PlayerOption

interface PlayerActions {
    fun onPlayClicked(interactionSource: String)

    fun onPauseClicked(interactionSource: String)

    fun onPrevious()

    fun skipToNext()

    fun onStop()

    fun onProgress(position: Long, interactionSource: String)

    fun onProgressReset(position: Long, interactionSource: String)

    fun onTeaserPlay(trackId: String, queueType: String)

    fun onTrackPlayed(indexed: Boolean)

    fun onPlayerShown()

    fun onItemSelected(selected: PlayerOption)

    fun onSleepTimerOption(option: SleepTimerOption)

    fun onQueueTrackClicked(trackId: String)

    fun onQueueTrackRemoved(trackId: String)

    /** The unified compact player's play/pause button: pauses a playing track, plays any other. */
    fun togglePlayPause()

    /** The unified compact player's rewind button: ten seconds back. */
    fun rewind()

    /** The unified compact player's close button. */
    fun closePlayer()
}
