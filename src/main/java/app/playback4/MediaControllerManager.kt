/*
 * Bridges a player-control interface to a session connection and an audio playback controller. One
 * `Deferred` connection is created at construction and shared by every method.
 * `connectMediaController` awaits it, and swaps in a new one when a finished connection reports
 * that its session is no longer connected. Suspending queries fall back to `false`, `-1` or `null`
 * when no connection can be obtained. Commands that return immediately run as coroutines on a
 * scope built from the injected dispatcher. State, event, seek, volume and sync calls go straight
 * to `audioServiceController` without awaiting the connection.
 */
package app.playback4

import app.audio.player.AudioPlaybackController
import app.audio.player.PlayerSessionFactory
import app.logging.Logger3
import app.callbacks3.Connection2
import com.priraro.liskov.playerkit.core.session.service.PrimaryPlayerSessionService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Holds one connection slot and one coroutine scope for its whole life; neither is cancelled or
 * cleared by the methods shown.
 */
class MediaControllerManager(
    private val dispatcher: CoroutineDispatcher,
    private val mediaControllerFactory: PlayerSessionFactory,
    private val audioServiceController: AudioPlaybackController,
) : PlayerController {

    /**
     * Creation starts as soon as the instance is built, so the first caller may find the
     * connection already completed. Only `connectMediaController` reassigns this field.
     */
    private var mediaController: Deferred<Connection2> =
        mediaControllerFactory.createMediaSession(PrimaryPlayerSessionService::class.java)

    private val scope = CoroutineScope(dispatcher)

    /**
     * Attempts to connect to the media controller and returns the instance if successful.
     *
     * If the controller is already connected, it is reused. If the connection is not healthy,
     * the controller is released and recreated.
     *
     * Any non-cancellation exceptions are logged, and `null` is returned in case of failure.
     */
    private suspend fun connectMediaController(): Connection2? = try {
        // Only a completed `Deferred` is inspected, because `getCompleted` throws while the value
        // is still pending; a pending connection is simply awaited below.
        if (mediaController.isCompleted) {
            val existingController = if (mediaController.isCancelled) null else mediaController.getCompleted()
            // A completed connection whose session has dropped is released before being replaced,
            // so this call and later ones await the new connection instead of reusing a dead
            // session. A connection that failed is replaced the same way.
            if (existingController == null || !existingController.session.isConnected) {
                existingController?.release()
                mediaController = mediaControllerFactory.createMediaSession(
                    PrimaryPlayerSessionService::class.java
                )
            }
        }

        // Suspends until creation finishes. If creation failed, `await` rethrows that exception,
        // which the catch below turns into a logged error and a `null` result.
        mediaController.await()
    } catch (exception: Exception) {
        // Cancellation is rethrown rather than logged, so a cancelled caller stops instead of
        // carrying on with a `null` connection.
        if (exception is CancellationException) {
            throw exception
        }

        Logger3.logError(exception, "Error while connecting to media controller")
        null
    }

    /**
     * Checks whether the connection to the media controller is successful.
     *
     * @return true if the connection was successful, false otherwise.
     */
    override suspend fun checkConnected() =
        connectMediaController()?.let {
            // Getting a connection is not enough on its own. The result is the audio controller's
            // `sessionConnected` flag, and `false` when the connection is `null`.
            audioServiceController.sessionConnected
        } ?: false

    /**
     * Emits playback events using a shared flow.
     */
    override fun playbackEvents() = audioServiceController.playbackEventFlow

    /**
     * Checks whether a track list is available from the media controller.
     *
     * @return `true` if a track list is available from the media controller; `false` otherwise.
     */
    override suspend fun isTrackListAvailable() =
        connectMediaController()?.let {
            // A failed connection yields `false`, just as a connected controller without a track
            // list does.
            it.hasTrackList()
        } ?: false

    /**
     * Determines whether the MediaController is in an error-free state.
     *
     * @return `true` if no error occurred, `false` otherwise.
     */
    override fun isErrorFree() = (audioServiceController as BasePlaybackController).isErrorFree

    override fun playerStateFlow() =
        (audioServiceController as BasePlaybackController).stateFlow.asSharedFlow()

    /**
     * Exposes the playback state as a read-only state flow.
     */
    override fun playbackState() = audioServiceController.playbackStateFlow.asStateFlow()

    /**
     * Stops playback request.
     *
     * @param value `true` to indicate that playback should stop, `false` to allow playback to continue.
     */
    override fun setStopRequested(value: Boolean) {
        audioServiceController.onPlayerStopRequested(value)
    }

    /**
     * Checks whether the media controller is connected and ready for playback.
     *
     * @return `true` if it is connected and ready, `false` otherwise.
     */
    override suspend fun isReadyForPlayback(): Boolean {
        return connectMediaController()?.let { controller ->
            controller.verifyThread()
            val session = controller.session
            // Both checks must hold. A session that is connected but not playback-ready returns
            // `false`, as does a `null` connection.
            session.isConnected && session.isPlaybackReady()
        } ?: false
    }

    /**
     * Prepares and plays the specified media item.
     *
     * @param trackId The track ID.
     * @param collectionId The collection ID.
     * @param podcastAudioAttachment An optional podcast audio attachment URL.
     */
    override suspend fun playMediaItem(
        trackId: String?,
        collectionId: String?,
        podcastAudioAttachment: String?,
    ) {
        // The caller suspends on the injected dispatcher until `playMediaItem` returns, unlike the
        // launched commands below, which return at once.
        withContext(dispatcher) {
            audioServiceController.playMediaItem(trackId, collectionId, podcastAudioAttachment)
        }
    }

    /**
     * Refreshes the current session.
     */
    override suspend fun refreshSession() {
        // When no connection can be obtained, the session update is skipped and the method returns
        // normally without throwing.
        connectMediaController() ?: return
        audioServiceController.updateSession()
    }

    /**
     * Resets the media controller session.
     */
    override fun resetSession() {
        // Runs in the background and replaces the connection only if it has completed with a
        // disconnected session. A still-pending connection is just awaited.
        scope.launch {
            connectMediaController()
        }
    }

    /**
     * Returns the index of the current media item.
     *
     * @return The current index, or -1 if the controller is unavailable.
     */
    override suspend fun currentTrackIndex() =
        connectMediaController()?.currentItemIndex() ?: -1

    /**
     * Gets the title of the currently playing track.
     *
     * @return The title of the track, or null if unavailable.
     */
    override suspend fun currentTitle() =
        connectMediaController()?.let {
            val mediaItemIndex = it.currentItemIndex()
            // Indexes at or above the item count become `null`. For example, index 3 with an item
            // count of 3 returns a `null` title instead of calling `itemAt(3)`.
            val safeIndex = mediaItemIndex.takeIf { index -> index < it.itemCount() }
            safeIndex?.let { index ->
                it.itemAt(index).id
            }
        }

    /**
     * Sends a "start" command to the media player.
     */
    override fun requestStart() {
        scope.launch {
            connectMediaController()
        }
    }

    /**
     * Seeks to the given playback [offset].
     *
     * @param offset Target playback position.
     */
    override fun seekTo(offset: Long) {
        // Seeking goes directly to the audio controller, so it runs even when no session
        // connection exists; failures surface only inside the launched coroutine.
        scope.launch {
            audioServiceController.seekTo(offset)
        }
    }

    /**
     * Requests the full player.
     */
    override fun requestFull() {
        scope.launch {
            connectMediaController()
        }
    }

    /**
     * Moves to the next track.
     */
    override fun next() {
        scope.launch {
            connectMediaController()
        }
    }

    /**
     * Moves to the previous track.
     */
    override fun previous() {
        scope.launch {
            connectMediaController()
        }
    }

    override fun reset() {
        scope.launch {
            // Returns immediately; the audio controller's reset runs on the scope without awaiting
            // the shared connection.
            audioServiceController.reset()
        }
    }

    /**
     * Sends the pause command.
     *
     * @param interactionSource The interaction source triggering sendPause command.
     */
    override fun sendPauseCommand(interactionSource: String) {
        scope.launch {
            // If the connection fails, the command is dropped after the error is logged. The
            // caller is never told, because this runs in a launched coroutine.
            connectMediaController()?.let {
                CustomActionSender.sendCustomAction(
                    mediaController = it,
                    commandId = 11,
                    interactionSource = interactionSource
                )
            }
        }
    }

    /**
     * Sends the stop command.
     *
     * @param interactionSource The interaction source triggering stop command.
     */
    override fun sendStopCommand(interactionSource: String) {
        scope.launch {
            // Follows the same pattern as the other custom-action senders: connect, then forward
            // the connection, the command code and the interaction source to `CustomActionSender`.
            connectMediaController()?.let {
                CustomActionSender.sendCustomAction(
                    mediaController = it,
                    commandId = 35,
                    interactionSource = interactionSource
                )
            }
        }
    }

    /**
     * Called when the playback should be resumed.
     *
     * @param interactionSource The source that triggered the action.
     */
    override fun sendPlayCommand(interactionSource: String) {
        scope.launch {
            // The interaction source is passed through unchanged, so every custom action records
            // what triggered it.
            connectMediaController()?.let {
                CustomActionSender.sendCustomAction(
                    mediaController = it,
                    commandId = 1,
                    interactionSource = interactionSource
                )
            }
        }
    }

    /**
     * Sets the volume to a fixed value.
     *
     * @param volume The target volume level.
     * @param interactionSource The source that triggered the action.
     */
    override fun setVolume(volume: Float, interactionSource: String?) {
        scope.launch {
            // Volume changes go straight to the audio controller. A `null` interaction source is
            // forwarded as is, and the call does not wait for a connection.
            audioServiceController.setVolume(volume, interactionSource)
        }
    }

    /**
     * Synchronizes the playback position.
     *
     * @param offset The new position to seek to.
     * @param interactionSource The source of the synchronization request.
     */
    override fun syncPosition(offset: Long, interactionSource: String) {
        scope.launch {
            // The position sync goes straight to the audio controller on the scope, with no check
            // that the connection is healthy.
            audioServiceController.sendSync(offset, interactionSource)
        }
    }
}
