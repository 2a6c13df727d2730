/*
 * Wraps a player listener so that it can be registered in its place. Every callback goes straight
 * to the wrapped listener except two. onAvailableCommandsChanged swaps in the commands produced by
 * a supplied function, and the legacy onLoadingChanged is sent to onIsLoadingChanged. Equality and
 * hashing follow the identity of the wrapped listener, so a wrapper stands for its listener in
 * hashed collections.
 */
package app.player4

import app.dispatch27.a1
import app.dispatch27.a2_2
import app.dispatch27.b1_2
import app.dispatch27.c1_2
import app.dispatch27.d_2
import app.dispatch27.m0_2
import app.dispatch27.n_2
import app.dispatch27.o1_2
import app.dispatch27.p0
import app.dispatch27.r0_2
import app.dispatch27.u1_2
import app.dispatch27.v0
import app.dispatch27.w0
import app.dispatch27.w1_2
import app.dispatch27.y0_2
import app.dispatch27.z0_2
import vr.c_2

/**
 * The resolveAvailableCommands function is called again on every commands callback rather than
 * once. The listener therefore sees the commands as they are at that moment.
 */
class ListenerDelegate(val delegate: a1, val resolveAvailableCommands: () -> y0_2) : a1 {
    /**
     * This compares the wrapped listeners by reference (===) and never calls their own equals. Two
     * wrappers built around the same listener instance are equal even when their
     * resolveAvailableCommands lambdas differ.
     */
    override fun equals(other: Any?): Boolean = other is ListenerDelegate && other.delegate === delegate
    /**
     * The identity hash of the wrapped listener matches the reference equality above. Equal
     * wrappers then always hash alike, and an overridden hashCode on the listener has no effect.
     */
    override fun hashCode(): Int = System.identityHashCode(delegate)
    override fun onAudioAttributesChanged(audioAttributes: d_2) { delegate.onAudioAttributesChanged(audioAttributes) }
    override fun onAudioSessionIdChanged(audioSessionId: Int) { delegate.onAudioSessionIdChanged(audioSessionId) }
    /**
     * The incoming availableCommands argument is ignored. For example, when CachedPlayer registers
     * a listener, that listener gets the result of G0, with the previous and next commands set
     * from the queue.
     */
    override fun onAvailableCommandsChanged(availableCommands: y0_2) { delegate.onAvailableCommandsChanged(resolveAvailableCommands()) }
    override fun onCues(cues: List<*>) { delegate.onCues(cues) }
    override fun onDeviceInfoChanged(deviceInfo: n_2) { delegate.onDeviceInfoChanged(deviceInfo) }
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) { delegate.onDeviceVolumeChanged(volume, muted) }
    /**
     * The player argument is passed through unchanged. In CachedPlayer's pendingSkip handler it is
     * the CachedPlayer itself.
     */
    override fun onEvents(player: c1_2, events: z0_2) { delegate.onEvents(player, events) }
    override fun onIsLoadingChanged(isLoading: Boolean) { delegate.onIsLoadingChanged(isLoading) }
    override fun onIsPlayingChanged(isPlaying: Boolean) { delegate.onIsPlayingChanged(isPlaying) }
    /**
     * The listener's own onLoadingChanged is never reached through this wrapper. Loading changes
     * arrive only through onIsLoadingChanged.
     */
    override fun onLoadingChanged(isLoading: Boolean) { delegate.onIsLoadingChanged(isLoading) }
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) { delegate.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs) }
    override fun onMediaItemTransition(mediaItem: m0_2, reason: Int) { delegate.onMediaItemTransition(mediaItem, reason) }
    override fun onMediaMetadataChanged(mediaMetadata: p0) { delegate.onMediaMetadataChanged(mediaMetadata) }
    override fun onMetadata(metadata: r0_2) { delegate.onMetadata(metadata) }
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) { delegate.onPlayWhenReadyChanged(playWhenReady, reason) }
    override fun onPlaybackParametersChanged(playbackParameters: w0) { delegate.onPlaybackParametersChanged(playbackParameters) }
    override fun onPlaybackStateChanged(playbackState: Int) { delegate.onPlaybackStateChanged(playbackState) }
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) { delegate.onPlaybackSuppressionReasonChanged(playbackSuppressionReason) }
    override fun onPlayerError(error: v0) { delegate.onPlayerError(error) }
    override fun onPlayerErrorChanged(error: v0) { delegate.onPlayerErrorChanged(error) }
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) { delegate.onPlayerStateChanged(playWhenReady, playbackState) }
    override fun onPlaylistMetadataChanged(mediaMetadata: p0) { delegate.onPlaylistMetadataChanged(mediaMetadata) }
    override fun onPositionDiscontinuity(reason: Int) { delegate.onPositionDiscontinuity(reason) }
    override fun onRenderedFirstFrame() { delegate.onRenderedFirstFrame() }
    override fun onRepeatModeChanged(repeatMode: Int) { delegate.onRepeatModeChanged(repeatMode) }
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) { delegate.onSeekBackIncrementChanged(seekBackIncrementMs) }
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) { delegate.onSeekForwardIncrementChanged(seekForwardIncrementMs) }
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) { delegate.onShuffleModeEnabledChanged(shuffleModeEnabled) }
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) { delegate.onSkipSilenceEnabledChanged(skipSilenceEnabled) }
    override fun onSurfaceSizeChanged(width: Int, height: Int) { delegate.onSurfaceSizeChanged(width, height) }
    override fun onTimelineChanged(timeline: o1_2, reason: Int) { delegate.onTimelineChanged(timeline, reason) }
    override fun onTrackSelectionParametersChanged(parameters: u1_2) { delegate.onTrackSelectionParametersChanged(parameters) }
    override fun onTracksChanged(tracks: w1_2) { delegate.onTracksChanged(tracks) }
    override fun onVideoSizeChanged(videoSize: a2_2) { delegate.onVideoSizeChanged(videoSize) }
    override fun onVolumeChanged(volume: Float) { delegate.onVolumeChanged(volume) }
    /**
     * This overload takes a cue group, while the one above takes a plain list. Each is forwarded
     * to the listener's matching overload.
     */
    override fun onCues(cueGroup: c_2) { delegate.onCues(cueGroup) }
    /**
     * The three-argument form carries the old and new positions and is forwarded separately from
     * the reason-only form above.
     */
    override fun onPositionDiscontinuity(oldPosition: b1_2, newPosition: b1_2, reason: Int) { delegate.onPositionDiscontinuity(oldPosition, newPosition, reason) }
}
