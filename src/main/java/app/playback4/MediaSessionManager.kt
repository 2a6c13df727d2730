/*
 * Drives playback through a media controller connected to PrimaryPlayerSessionService, and passes
 * error flows, pause, readiness and listener setup straight to audioServiceController. The
 * connection starts when the object is built and is held as a Deferred that connectMediaController
 * awaits, replacing it when the finished controller is no longer connected. Commands such as play
 * or seek are launched on scope and return at once, while the suspend queries wait for the
 * connection. When no controller can be obtained, commands do nothing and queries return false,
 * null or -1.
 */
package app.playback4

import androidx.media3.common.MediaItem
import androidx.media3.session.MediaController
import app.playback6.AudioPlaybackController
import app.playback6.SessionConnector
import com.priraro.liskov.playerkit.core.session.service.PrimaryPlayerSessionService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaSessionManager(
    val dispatcher: CoroutineDispatcher,
    val mediaControllerFactory: SessionConnector,
    val audioServiceController: AudioPlaybackController
) : PlaybackController {
    /**
     * Shared by every launched command and reassigned by connectMediaController, so callers always
     * read the current connection attempt.
     */
    var mediaController: Deferred<MediaController> = mediaControllerFactory.connectToService(
        PrimaryPlayerSessionService::class.java
    )

    /**
     * Launched commands run on dispatcher and finish after the calling method has returned.
     */
    val scope = CoroutineScope(dispatcher)

    override fun getMessageFlow(): Flow<String?> = audioServiceController.errorFlow

    override suspend fun waitForFinishSuspending(): Boolean {
        // Reports the controller's isPlaying state, or false when no controller is available.
        return connectMediaController()?.isPlaying ?: false
    }

    override fun play() {
        // Issued only after the connection resolves; dropped without any error when
        // connectMediaController returns null.
        scope.launch {
            connectMediaController()?.play()
        }
    }

    override fun previous() {
        scope.launch {
            connectMediaController()?.seekToPrevious()
        }
    }

    override fun next() {
        scope.launch {
            connectMediaController()?.seekToNext()
        }
    }

    override fun cancel() {
        scope.launch {
            connectMediaController()?.stop()
        }
    }

    override suspend fun waitForAudioReadySuspending(): String? {
        // Media id of the current item, or null when the index lies outside the playlist
        return connectMediaController()?.let { controller ->
            controller.currentMediaItemIndex
                .takeIf { it < controller.mediaItemCount }
                ?.let { controller.getMediaItemAt(it).mediaId }
        }
    }

    override fun awaitItemAsState(): Flow<MediaItem?> {
        return audioServiceController.playbackPositionState.asStateFlow()
    }

    override suspend fun waitForPositionSuspending(): Int {
        // -1 stands for no controller, so callers can tell it apart from the first item at index
        // 0.
        return connectMediaController()?.currentMediaItemIndex ?: -1
    }

    override fun isAudioServiceActive(): Boolean {
        return audioServiceController.isActive
    }

    override suspend fun addSystemMediaSessionCallback(content: String?, type: String?, title: String?) {
        // The caller suspends until the callback has been added on dispatcher.
        withContext(dispatcher) {
            audioServiceController.addMediaSessionCallback(
                infoContent = content,
                infoType = type,
                noInternetNotification = title
            )
        }
    }

    override fun insertItems(interactionSource: String) {
        scope.launch {
            // The controller, a fixed command number and the source are handed to
            // dispatchPlayerCommand; nothing is sent without a controller.
            connectMediaController()?.let { dispatchPlayerCommand(it, 11, interactionSource) }
        }
    }

    override suspend fun resetPlayerSuspending() {
        // Listeners are added only once a controller exists, and on audioServiceController's
        // ioDispatcher rather than on dispatcher.
        if (connectMediaController() != null) {
            withContext(audioServiceController.ioDispatcher) {
                audioServiceController.addPlayerListeners()
            }
        }
    }

    override suspend fun waitForPlaybackSuspending(): Boolean {
        return connectMediaController()?.H0() ?: false
    }

    override fun removeItem(interactionSource: String) {
        scope.launch {
            connectMediaController()?.let { dispatchPlayerCommand(it, 35, interactionSource) }
        }
    }

    override fun pause(paused: Boolean) {
        // Goes straight to audioServiceController, so pausing neither waits for nor needs a
        // connection.
        audioServiceController.pause(paused)
    }

    override fun upsertItem(interactionSource: String) {
        scope.launch {
            connectMediaController()?.let { dispatchPlayerCommand(it, 1, interactionSource) }
        }
    }

    override suspend fun suspendAudioReadyCondition(): Boolean {
        // The && short-circuits: isReady is read only after a controller was obtained, and a
        // failed connection gives false.
        return connectMediaController() != null && audioServiceController.isReady
    }

    override fun updateSpeed(rate: Float, speed: String?) {
        scope.launch {
            connectMediaController()?.setPlaybackSpeed(rate)
        }
    }

    override fun sleepTimerLatest(): Flow<PlayerError?> {
        return audioServiceController.audioPlaybackError.asSharedFlow()
    }

    override fun forward() {
        scope.launch {
            connectMediaController()?.seekForward()
        }
    }

    override fun prepareAudioState() {
        scope.launch {
            connectMediaController()?.prepare()
        }
    }

    override fun synchronizePlaybackPosition(position: Long, interactionSource: String) {
        scope.launch {
            // Seeks to an absolute position in the current item.
            connectMediaController()?.seekTo(position)
        }
    }

    override fun notifyPlaybackPositionUpdated(position: Long) {
        scope.launch {
            // Does the same seek as synchronizePlaybackPosition but takes no source.
            connectMediaController()?.seekTo(position)
        }
    }

    // Reconnects when the finished controller has lost its session; null if connecting fails
    suspend fun connectMediaController(): MediaController? {
        return try {
            // A connection still in progress is awaited as it is, so concurrent callers share one
            // attempt instead of starting new ones.
            if (mediaController.isCompleted) {
                // A connection that failed is made again, as a lost one is.
                val controller = if (mediaController.isCancelled) null else mediaController.getCompleted()
                if (controller == null || !controller.isConnected) {
                    // The stale controller is released before its Deferred is replaced.
                    controller?.release()
                    mediaController = mediaControllerFactory.connectToService(
                        PrimaryPlayerSessionService::class.java
                    )
                }
            }
            mediaController.await()
        } catch (e: Exception) {
            // Rethrown so that cancelling the calling coroutine still stops it, rather than
            // turning into a null result.
            if (e is CancellationException) throw e
            jl1.d_2.a.f(e, "Error while connecting to media controller")
            // Null sends every caller to its fallback, such as false, -1 or a skipped command.
            null
        }
    }
}
