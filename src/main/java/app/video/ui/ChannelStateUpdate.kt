/*
 * Reducer object that applies one PlaybackSpeed to state chosen by kind: kinds 0 and 1 set a
 * player UI state's current speed, and any other kind rebuilds PlayerState settings and its
 * channel list.
 */
package app.video.ui

import app.player.ui2.ChannelItem
import playback.PlaybackSpeed
import playback.PlayerSettings
import app.player.state.PlayerState

class ChannelStateUpdate (

    private val channel: PlaybackSpeed,
    private val kind: Int,

) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any = when (kind) {
        0 -> (p1 as VerticalVideoPlayerUiState).copy(currentSpeed = channel)
        1 -> (p1 as VerticalVideoPlayerUiState).copy(currentSpeed = channel)
        else -> (p1 as PlayerState).let {
            val updatedSettings = PlayerSettings.withSpeed(settings = it.settings, speed = channel)

            val updatedChannels: MutableList<ChannelItem> = arrayListOf()
            // Items whose speed equals the chosen one become selected and all others are cleared.
            it.channels.forEach { channel ->
                updatedChannels.add(channel.copy(isSelected = channel.speed == this.channel))
            }
            it.copy(settings = updatedSettings, channels = updatedChannels)
        }
    }

}
