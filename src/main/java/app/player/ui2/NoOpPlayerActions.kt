/*
 * PlayerActions that do nothing: the player screens' previews hand it to their controls.
 */
package app.player.ui2

import playback.SleepTimerOption
import playeroptions.PlayerOption

object NoOpPlayerActions : PlayerActions {
    override fun onPlayClicked(interactionSource: String) {}
    override fun onPauseClicked(interactionSource: String) {}
    override fun onPrevious() {}
    override fun skipToNext() {}
    override fun onStop() {}
    override fun onProgress(position: Long, interactionSource: String) {}
    override fun onProgressReset(position: Long, interactionSource: String) {}
    override fun onTeaserPlay(trackId: String, queueType: String) {}
    override fun onTrackPlayed(indexed: Boolean) {}
    override fun onPlayerShown() {}
    override fun onItemSelected(selected: PlayerOption) {}
    override fun onSleepTimerOption(option: SleepTimerOption) {}
    override fun onQueueTrackClicked(trackId: String) {}
    override fun onQueueTrackRemoved(trackId: String) {}
    override fun togglePlayPause() {}
    override fun rewind() {}
    override fun closePlayer() {}
}
