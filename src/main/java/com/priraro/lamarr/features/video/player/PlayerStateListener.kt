/*
 * Turns ExoPlayer callbacks into one PlaybackState stream, held in a StateFlow and also pushed to
 * the subclass's abstract onPlaybackStateChanged. Two flags track setup: buffering before the
 * first ready marks it preparing, the first ready marks it prepared, and idle resets both. Until
 * it is prepared, play-when-ready changes are only stored and get applied at the next ready.
 * Playing updates copy the current value, so only isShowLoading and step change.
 */
package com.priraro.lamarr.features.video.player

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class PlayerStateListener(private val player: Player) : Player.Listener {

    private var isPrepared = false
    private var isPreparing = false
    private var playWhenReady = false

    private val _playbackState: MutableStateFlow<PlaybackState> by lazy {
        MutableStateFlow(PlaybackState.Stopped)
    }

    val playbackState: StateFlow<PlaybackState> get() = _playbackState.asStateFlow()

    /**
     * The value is stored even while unprepared, so the STATE_READY branch can later emit step 3
     * or 4 from it.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
        this.playWhenReady = playWhenReady
        if (isPrepared) {
            emitPlayWhenReadyStatus()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                if (isPrepared) {
                    toString()
                    setPlayingState { it.copy(isShowLoading = true) }
                } else if (!isPreparing) {
                    toString()
                    isPreparing = true
                    emitState(PlaybackState.Playing(false, true, 1))
                }
            }

            Player.STATE_ENDED -> {
                toString()
                setPlayingState { it.copy(isShowLoading = false, step = 5) }
            }

            Player.STATE_IDLE -> {
                toString()
                isPreparing = false
                isPrepared = false
                emitState(PlaybackState.Stopped)
            }

            // A first READY emits step 2, with step 1 before it if there was no buffering, then
            // step 3 or 4, so observers see several values in one callback. A later READY emits
            // only step 3 or 4.
            Player.STATE_READY -> {
                if (!isPrepared) {
                    if (!isPreparing) {
                        // Ready without a prior buffering phase: show loading first
                        toString()
                        setPlayingState { it.copy(isShowLoading = true, step = 1) }
                    }
                    toString()
                    setPlayingState { it.copy(isShowLoading = false, step = 2) }

                    isPreparing = false
                    isPrepared = true
                }
                emitPlayWhenReadyStatus()
            }
        }
    }

    /**
     * The flow is updated before the subclass is notified, so the callback sees the new value in
     * playbackState.
     */
    private fun emitState(playbackState: PlaybackState) {
        _playbackState.value = playbackState
        onPlaybackStateChanged(playbackState)
    }

    private fun emitPlayWhenReadyStatus() {
        setPlayingState { it.copy(isShowLoading = false, step = if (playWhenReady) 3 else 4) }
        toString()
    }

    /**
     * From Stopped or Error there is nothing to copy, so the change applies to Playing(false,
     * false, 0). For example, ENDED right after IDLE yields step 5 without loading.
     */
    private fun setPlayingState(newState: (PlaybackState.Playing) -> PlaybackState.Playing) {
        emitState(
            newState(_playbackState.value as? PlaybackState.Playing ?: PlaybackState.Playing(false, false, 0))
        )
    }

    abstract fun onPlaybackStateChanged(playbackState: PlaybackState)

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        error.message
        emitState(PlaybackState.Error(error))
    }

    /**
     * Runs the player's current Int state through the handler above; when it is already prepared
     * and READY, this only re-emits step 3 or 4.
     */
    fun syncPlaybackState() {
        onPlaybackStateChanged(player.playbackState)
    }
}
