/*
 * Implements PlayerScreen with empty lifecycle and playback methods, so callers get a screen
 * without a real player. It always reports not ready, and its flows hold a default
 * VideoControlUiState and an empty cue point list that no method here updates.
 */
package app.player

import android.view.SurfaceHolder
import androidx.lifecycle.c0_2
import androidx.lifecycle.s_2
import app.player.model.Video2
import app.track.VideoTrack
import ni1.g2
import ni1.i2_2
import ni1.v_2

class StubVideoController : PlayerScreen {
    val uiState: i2_2<VideoControlUiState> = v_2.c(VideoControlUiState())
    val stateHolder = PlayerActions();
    val cuePoints = v_2.c(emptyList<Video2>())
    override fun attachSurface(holder: SurfaceHolder) {

    }

    override fun load(
        videoTrack: VideoTrack,
        autoStart: Boolean,
        allowLiveJump: Boolean
    ) {

    }

    override fun start() {
    }


    override fun isReady(): Boolean {
        return false
    }

    /**
     * stateFlow exposes the cue point list, while eventFlow below exposes the UI state.
     */
    override fun stateFlow(): i2_2<*> {
        return cuePoints
    }

    override fun eventFlow(): g2<VideoControlUiState> {
        return uiState
    }

    override fun callbacks(): PlayerCallbacks {
        return stateHolder
    }


    override fun addObserver(observer: c0_2) {

    }

    override fun onStateChanged(
        source: c0_2,
        event: s_2
    ) {
    }

    override fun dispose() {
    }

    override fun stop() {
    }

}
