/*
 * The player of one inline autoplay slot (app.teaser.state.AutoplayController), made by the pool
 * (app.player2.PlayerPool.getOrCreatePlayerWithDefaults) around one of its media3 ExoPlayers. It
 * plays the track of the slot's playlist while the slot makes it active, draws on the video surface
 * that the slot's VideoSurface publishes (core.attachView), and sends its state out as the slot's
 * VideoUiState and its playback as PlaybackEvents.
 */
package app.playback2

import android.util.SizeF
import android.view.SurfaceHolder
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import app.error.ContentType
import app.error.ErrorKind
import app.player2.VideoPlayerHolder
import app.player3.MediaInfo
import app.playback2.event.BufferingEvent
import app.playback2.event.EndedEvent
import app.playback2.event.ErrorEvent
import app.playback2.event.IdleEvent
import app.playback2.event.PausedEvent
import app.playback2.event.PlaybackEvent
import app.playback2.event.PlayingEvent
import app.video.player.VideoUiState
import app.video2.VideoSurfaceStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import sdk.error.SdkBaseException

class PlayerController(
    val playerId: String,
    val holder: VideoPlayerHolder,
    private val playlist: InlineTrackPlaylist,
) : Player.Listener {

    private val player get() = holder.videoPlayer
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var released = false

    private val events = MutableSharedFlow<PlaybackEvent>(extraBufferCapacity = 16)
    val playbackEvents: Flow<PlaybackEvent> = events

    private val state = MutableStateFlow(VideoUiState())
    val uiState: StateFlow<VideoUiState> = state.asStateFlow()

    /** The surface holder the player draws on; the slot clears it when its UI goes. */
    var videoSurface: VideoSurfaceStateHolder? = null

    /** The item loaded, or null when nothing is. */
    internal val currentMedia: MediaInfo?
        get() {
            val item = player.currentMediaItem ?: return null
            return MediaInfo(
                mediaId = item.mediaId,
                hasNextTrack = player.hasNextMediaItem(),
                hasPreviousTrack = player.hasPreviousMediaItem(),
                isMuted = state.value.isMuted,
                isVideoEnabled = true,
                isCaptionEnabled = state.value.showCaption,
                hasCaptions = state.value.hasCaption,
            )
        }

    private val surfaceCore = Core()

    /** Null once the player is released. */
    val core: Core? get() = if (released) null else surfaceCore

    inner class Core {
        private var surfaceJob: Job? = null

        /** Draws on the surface that [surface]'s VideoSurface publishes, now and when it changes. */
        fun attachView(surface: VideoSurfaceStateHolder) {
            surfaceJob?.cancel()
            surfaceJob = scope.launch {
                surface.videoState.collect { surfaceHolder ->
                    if (surfaceHolder is SurfaceHolder) player.setVideoSurfaceHolder(surfaceHolder) else player.clearVideoSurface()
                }
            }
            state.value = state.value.copy(isPlayerAttached = true)
        }

        fun detachView(surface: VideoSurfaceStateHolder) {
            surfaceJob?.cancel()
            surfaceJob = null
            (surface.videoState.value as? SurfaceHolder)?.let { player.clearVideoSurfaceHolder(it) }
            state.value = state.value.copy(isPlayerAttached = false)
        }
    }

    init {
        player.addListener(this)
        player.volume = 0f
    }

    /** Active: loads the playlist's track (when another one is loaded) and plays it; else pauses. */
    fun setPlaybackActive(active: Boolean, source: Any?) {
        if (!active) {
            player.playWhenReady = false
            return
        }
        val track = playlist.currentTrack.value ?: return
        if (player.currentMediaItem?.mediaId != track.trackId || state.value.displayError != null) {
            player.setMediaItem(MediaItem.Builder().setMediaId(track.trackId).setUri(track.audioUrl).build())
            player.prepare()
            state.value = state.value.copy(displayError = null)
        }
        player.playWhenReady = true
    }

    fun togglePlayPause() {
        setPlaybackActive(!player.playWhenReady, null)
    }

    fun toggleMute() {
        val muted = !state.value.isMuted
        player.volume = if (muted) 0f else 1f
        state.value = state.value.copy(isMuted = muted)
    }

    fun toggleCaption() {
        state.value = state.value.copy(showCaption = !state.value.showCaption)
    }

    fun release() {
        released = true
        scope.cancel()
        player.removeListener(this)
        player.release()
        state.value = state.value.copy(isPlaying = false, isLoading = false, isPlayerAttached = false)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        state.value = state.value.copy(isPlaying = isPlaying)
        if (isPlaying) events.tryEmit(PlayingEvent) else if (player.playbackState == Player.STATE_READY) events.tryEmit(PausedEvent)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        state.value = state.value.copy(isLoading = playbackState == Player.STATE_BUFFERING)
        when (playbackState) {
            Player.STATE_IDLE -> events.tryEmit(IdleEvent)
            Player.STATE_BUFFERING -> events.tryEmit(BufferingEvent)
            Player.STATE_ENDED -> events.tryEmit(EndedEvent)
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        if (videoSize.width > 0 && videoSize.height > 0) {
            videoSurface?.update { it.copy(videoSize = SizeF(videoSize.width.toFloat(), videoSize.height.toFloat())) }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        val failure = SdkBaseException(ErrorKind.INTERNAL_ERROR, error.message, error)
        state.value = state.value.copy(isPlaying = false, isLoading = false, displayError = failure.wrapFeatureError(ContentType.INSIDER_VIDEO))
        events.tryEmit(ErrorEvent)
    }
}
