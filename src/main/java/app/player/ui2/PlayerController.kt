/*
 * The player the view model drives: transport, queue moves, the sleep timer, player selection and
 * the custom analytics events the player sends.
 */
package app.player.ui2

import app.playback4.PlaybackProgress
import kotlinx.coroutines.flow.StateFlow
import playback.SleepTimerOption
import playeroptions.PlayerOption

interface PlayerController {
    /** Whether the player is set to play: true from a play until a pause or stop. */
    val isPlaying: StateFlow<Boolean>

    /** Where the loaded track is and how long it is, as the player last reported them. */
    val progress: StateFlow<PlaybackProgress>

    fun connect()

    fun resume(interactionSource: String)

    fun pause(interactionSource: String)

    fun stop()

    fun next()

    fun previous()

    fun seekTo(position: Long, interactionSource: String)

    suspend fun startSeeking(interactionSource: String)

    suspend fun playTrack(trackId: String, interactionSource: String, queueType: String)

    suspend fun skipTo(trackId: String)

    suspend fun removeFromQueue(trackId: String)

    suspend fun setAutoPlay(enabled: Boolean)

    suspend fun select(option: PlayerOption)

    suspend fun selectPlayer(playerId: String)

    suspend fun startSleepTimer(option: SleepTimerOption)

    fun cancelSleepTimer()

    suspend fun observeSleepTimer()

    fun trackCustomEvent(name: String, attributes: Map<String, String>)
}
