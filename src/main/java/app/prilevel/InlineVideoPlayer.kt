/*
 * One inline video player of the video session pool, on media3's ExoPlayer. The player is made
 * when its view first gives it a surface (the view's context makes it), loads the track it is
 * shown with, plays it while the view is visible and the screen resumed (when the track autoplays),
 * pauses when either goes, and is released when the screen is destroyed. Everything the UI draws
 * goes out as one VideoControlUiState; the captions of the current position as a list of cues.
 */
package app.prilevel

import android.util.SizeF
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlayer
import app.error.ContentType
import app.error.ErrorKind
import app.player.PlayerCallbacks
import app.player.PlayerScreen
import app.player.VideoControlUiState
import app.player.track.VideoTrack
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import sdk.error.SdkBaseException

class InlineVideoPlayer : PlayerScreen, Player.Listener {

    private val uiState = MutableStateFlow(VideoControlUiState())
    private val cues = MutableStateFlow<List<Cue>>(emptyList())

    private var player: ExoPlayer? = null
    private var surfaceView: SurfaceView? = null
    private var track: VideoTrack? = null
    private var autoPlay = false
    private var visible = false
    private var resumed = true

    override fun stateFlow(): StateFlow<VideoControlUiState> = uiState

    override fun eventFlow(): StateFlow<List<Cue>> = cues

    override fun attachSurface(videoHolder: SurfaceHolder) {
        player?.setVideoSurfaceHolder(videoHolder)
    }

    override fun setSurface(view: SurfaceView?) {
        if (view == null) surfaceView?.let { old -> player?.clearVideoSurfaceView(old) }
        surfaceView = view
        if (view == null) return
        val exoPlayer = player ?: ExoPlayer.Builder(view.context).build().also {
            it.addListener(this)
            player = it
            track?.let { current -> prepare(it, current) }
        }
        exoPlayer.setVideoSurfaceView(view)
        updatePlayback()
    }

    override fun load(video: VideoTrack, b2: Boolean, moneyEnabled: Boolean) {
        autoPlay = b2
        setMuted(moneyEnabled)
        if (video != track) {
            track = video
            uiState.value = uiState.value.copy(
                hasCaption = video.captionTrack != null,
                showError = false,
                errorInfo = null,
                showThumbnail = true,
            )
            player?.let { prepare(it, video) }
        }
        updatePlayback()
    }

    override fun onVisibilityChanged(visible: Boolean, track: VideoTrack, autoPlay: Boolean, muted: Boolean, fullscreen: Boolean) {
        this.visible = visible
        load(track, autoPlay, muted)
    }

    override fun onLifecycleEvent(
        event: Lifecycle.Event,
        track: VideoTrack,
        autoPlay: Boolean,
        showControls: Boolean,
        muted: Boolean,
        fullscreen: Boolean,
        view: SurfaceView?,
    ) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                resumed = true
                if (view != null && view !== surfaceView) setSurface(view)
                load(track, autoPlay, muted)
            }
            Lifecycle.Event.ON_PAUSE -> {
                resumed = false
                updatePlayback()
            }
            Lifecycle.Event.ON_DESTROY -> dispose()
            else -> Unit
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val current = track ?: return
        onLifecycleEvent(event, current, autoPlay, uiState.value.showControls, uiState.value.isMuted, false, surfaceView)
    }

    override fun addObserver(observer: LifecycleOwner) {
        observer.lifecycle.addObserver(this)
    }

    override fun start() {
        autoPlay = true
        player?.play()
    }

    override fun stop() {
        player?.pause()
    }

    override fun isReady(): Boolean = player?.playbackState == Player.STATE_READY

    override fun dispose() {
        player?.removeListener(this)
        player?.release()
        player = null
        surfaceView = null
        uiState.value = uiState.value.copy(isPlaying = false, isLoading = false)
    }

    override fun callbacks(): PlayerCallbacks = object : PlayerCallbacks {
        override fun onStart() {
            // Also the retry of a failed track: it is prepared again from the start.
            if (uiState.value.showError) track?.let { current -> player?.let { prepare(it, current) } }
            start()
        }

        override fun onStop() = stop()

        override fun onPause() = stop()

        override fun onRelease() = dispose()
    }

    private fun setMuted(muted: Boolean) {
        player?.volume = if (muted) 0f else 1f
        if (uiState.value.isMuted != muted) uiState.value = uiState.value.copy(isMuted = muted)
    }

    private fun prepare(exoPlayer: ExoPlayer, video: VideoTrack) {
        val url = video.playbackUrl ?: return
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        exoPlayer.volume = if (uiState.value.isMuted) 0f else 1f
        exoPlayer.prepare()
        uiState.value = uiState.value.copy(showError = false, errorInfo = null)
    }

    /** Plays while the view is visible, the screen resumed and the track autoplays; else pauses. */
    private fun updatePlayback() {
        val exoPlayer = player ?: return
        exoPlayer.playWhenReady = visible && resumed && autoPlay && track?.playbackUrl != null
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        uiState.value = uiState.value.copy(isPlaying = isPlaying, showThumbnail = uiState.value.showThumbnail && !isPlaying)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        uiState.value = uiState.value.copy(isLoading = playbackState == Player.STATE_BUFFERING)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        if (videoSize.width > 0 && videoSize.height > 0) {
            uiState.value = uiState.value.copy(videoSize = SizeF(videoSize.width.toFloat(), videoSize.height.toFloat()))
        }
    }

    override fun onCues(cueGroup: CueGroup) {
        cues.value = cueGroup.cues
    }

    override fun onPlayerError(error: PlaybackException) {
        val failure = SdkBaseException(ErrorKind.INTERNAL_ERROR, error.message, error)
        uiState.value = uiState.value.copy(
            isPlaying = false,
            isLoading = false,
            showError = true,
            errorInfo = failure.wrapFeatureError(ContentType.INSIDER_VIDEO),
        )
    }
}
