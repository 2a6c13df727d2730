/*
 * Wraps one `z0_2` listener and forwards each callback to it. The one exception is
 * available-command updates, which are replaced with the commands supplied by
 * `resolveAvailableCommands` (`PlayerWrapper.G0`) when `PlayerWrapper.h1` builds the wrapper.
 * Equality and hashing follow the wrapped listener's identity, so any two wrappers around one
 * listener compare equal. That is how `PlayerWrapper.u1` can pass `super` the stored wrapper and
 * match what `h1` registered.
 */
package media.playback

import app.player3.a1
import app.player3.b1_2
import app.player3.d_2
import app.player3.l0
import app.player3.n1_2
import app.player3.n_2
import app.player3.o0_2
import app.player3.q0_2
import app.player3.t1_2
import app.player3.u0
import app.player3.v0
import app.player3.v1
import app.player3.x0_2
import app.player3.y0_2
import app.player3.z0_2
import app.player3.z1_2
import app.timeline.c_2

class ListenerWrapper(
    val delegate: z0_2,
    val resolveAvailableCommands: () -> x0_2,
) : z0_2 {
    /**
     * Reference identity, not `equals`, on the delegates: two distinct listeners that are equal by
     * value still give unequal wrappers.
     */
    override fun equals(other: Any?) =
        other is ListenerWrapper && other.delegate === delegate

    /**
     * Matches `equals`, since wrappers around the same object share its identity hash, so hashed
     * collections treat them as one entry.
     */
    override fun hashCode() = System.identityHashCode(delegate)

    override fun onAudioAttributesChanged(audioAttributes: d_2) {
        delegate.onAudioAttributesChanged(audioAttributes)
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        delegate.onAudioSessionIdChanged(audioSessionId)
    }

    // Forwards the wrapper's own commands instead of the reported ones.
    override fun onAvailableCommandsChanged(availableCommands: x0_2) {
        // The incoming argument is ignored and `G0` is recomputed. A change reported by the
        // wrapped player therefore reaches the delegate as, for example, 6 and 7 removed when
        // there is no previous track.
        val availableCommands = resolveAvailableCommands()
        delegate.onAvailableCommandsChanged(availableCommands)
    }

    override fun onCues(cues: List<*>) {
        delegate.onCues(cues)
    }

    override fun onDeviceInfoChanged(deviceInfo: n_2) {
        delegate.onDeviceInfoChanged(deviceInfo)
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        delegate.onDeviceVolumeChanged(volume, muted)
    }

    override fun onEvents(player: b1_2, events: y0_2) {
        // Passed through unchanged, including events built by `PlayerWrapper.init`, which arrive
        // here with `PlayerWrapper` as the player.
        delegate.onEvents(player, events)
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        delegate.onIsLoadingChanged(isLoading)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        delegate.onIsPlayingChanged(isPlaying)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        delegate.onIsLoadingChanged(isLoading)
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
        delegate.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs)
    }

    override fun onMediaItemTransition(mediaItem: l0?, reason: Int) {
        delegate.onMediaItemTransition(mediaItem, reason)
    }

    override fun onMediaMetadataChanged(mediaMetadata: o0_2) {
        // Passed as received. The artwork resizing in `PlayerWrapper.s1` happens only when `s1`
        // itself is called.
        delegate.onMediaMetadataChanged(mediaMetadata)
    }

    override fun onMetadata(metadata: q0_2) {
        delegate.onMetadata(metadata)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        delegate.onPlayWhenReadyChanged(playWhenReady, reason)
    }

    override fun onPlaybackParametersChanged(playbackParameters: v0) {
        delegate.onPlaybackParametersChanged(playbackParameters)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        delegate.onPlaybackStateChanged(playbackState)
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        delegate.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
    }

    override fun onPlayerError(error: u0) {
        delegate.onPlayerError(error)
    }

    override fun onPlayerErrorChanged(error: u0?) {
        delegate.onPlayerErrorChanged(error)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        delegate.onPlayerStateChanged(playWhenReady, playbackState)
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: o0_2) {
        delegate.onPlaylistMetadataChanged(mediaMetadata)
    }

    override fun onPositionDiscontinuity(reason: Int) {
        delegate.onPositionDiscontinuity(reason)
    }

    override fun onRenderedFirstFrame() {
        delegate.onRenderedFirstFrame()
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        delegate.onRepeatModeChanged(repeatMode)
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        delegate.onSeekBackIncrementChanged(seekBackIncrementMs)
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        delegate.onSeekForwardIncrementChanged(seekForwardIncrementMs)
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        delegate.onShuffleModeEnabledChanged(shuffleModeEnabled)
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        delegate.onSkipSilenceEnabledChanged(skipSilenceEnabled)
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        delegate.onSurfaceSizeChanged(width, height)
    }

    override fun onTimelineChanged(timeline: n1_2, reason: Int) {
        // Timeline and reason go through untouched, so seek availability is not rechecked here.
        // That happens only through command updates.
        delegate.onTimelineChanged(timeline, reason)
    }

    override fun onTrackSelectionParametersChanged(parameters: t1_2) {
        delegate.onTrackSelectionParametersChanged(parameters)
    }

    override fun onTracksChanged(tracks: v1) {
        delegate.onTracksChanged(tracks)
    }

    override fun onVideoSizeChanged(videoSize: z1_2) {
        delegate.onVideoSizeChanged(videoSize)
    }

    override fun onVolumeChanged(volume: Float) {
        delegate.onVolumeChanged(volume)
    }

    override fun onCues(cueGroup: c_2) {
        // Each `onCues` overload forwards to the delegate's overload for the same argument type.
        delegate.onCues(cueGroup)
    }

    override fun onPositionDiscontinuity(oldPosition: a1, newPosition: a1, reason: Int) {
        // The three-argument form goes to the matching three-argument delegate call. The
        // one-argument form is forwarded separately above.
        delegate.onPositionDiscontinuity(oldPosition, newPosition, reason)
    }
}
