/*
 * Implements every PlayerEvents callback as an expression body that returns Unit and does nothing.
 * It fits wherever a PlayerEvents is required but the events should be ignored.
 */
package app.player.ui2

import playback.Option
import playback.PlaybackSpeed

/**
 * Holds no fields, so one instance behaves the same as any other and can be shared freely.
 */
class PlayerEventsNoOp : PlayerEvents {
    override fun onPlayPause() = Unit

    override fun onSeekTo(seconds: Long, interactionSource: String) = Unit

    override fun onTrackSelected(trackId: String) = Unit

    override fun onOptionChanged(option: Option) = Unit

    override fun onSpeedSelected(selected: PlaybackSpeed) = Unit

    override fun onMuteChanged(muted: Boolean) = Unit

    override fun onClose() = Unit

    override fun onOptionTapped(interactionSource: String) = Unit

    override fun onCloseClicked(interactionSource: String) = Unit

    override fun onFullPlayerShown() = Unit

    override fun onPlayerClosed() = Unit

    override fun onProgressChanged(positionSeconds: Long, interactionSource: String) = Unit

    override fun onTeaserTrackSelected(trackId: String, queueType: String) = Unit

    override fun onTrackTapped(trackId: String) = Unit
}
