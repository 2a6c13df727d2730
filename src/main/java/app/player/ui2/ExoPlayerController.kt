/*
 * The player controller on the primary player session service's player (an ExoPlayer, reached
 * through the session's MediaController): it plays the tracks of the QueueStore (the active one
 * from its start position), moves through the queue, seeks, changes speed and runs the sleep
 * timer. The controller connects on the main thread the first time it is needed, again when its
 * session was lost, and is released by stop(). Its position and duration are published on each of its events
 * and every second while it plays. Where a track was left is saved to the listening history when
 * playback pauses, stops, ends or moves to another track, and a track starts again from there.
 */
package app.player.ui2

import analytics.AnalyticsRepository
import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaController
import app.playback3.MediaControllerBuilder
import app.player.routing.MediaSessionManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import app.logging.Logger
import app.playback4.PlaybackProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import playback.EndOfTrackSleepTimerOption
import playback.OffSleepTimerOption
import playback.SleepTimerOption
import playback.Timed
import playeroptions.PlayerOption
import playerusecase.ListeningHistory
import playerusecase.QueueStore
import tracks.Track

class ExoPlayerController(
    private val context: Context,
    private val queueStore: QueueStore,
    private val analyticsRepository: AnalyticsRepository,
    private val history: ListeningHistory,
    private val mediaSessionManager: MediaSessionManager,
) : PlayerController {
    private val historyScope = CoroutineScope(SupervisorJob())
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** The session's controller, once connected; connection: the controller being connected. */
    private var player: MediaController? = null
    private var connection: Deferred<MediaController>? = null
    private var playerId: String = "primary"
    /** When the timed sleep timer ends (elapsed-realtime millis), or 0 when none runs. */
    @Volatile
    private var sleepDeadline = 0L

    private val playing = MutableStateFlow(false)
    override val isPlaying: StateFlow<Boolean> = playing.asStateFlow()

    private val position = MutableStateFlow(PlaybackProgress(0L, 0L))
    override val progress: StateFlow<PlaybackProgress> = position.asStateFlow()
    private val ticker = android.os.Handler(android.os.Looper.getMainLooper())
    private val tick: Runnable = Runnable { publishProgress(); if (playing.value) ticker.postDelayed(tick, 1000L) }

    /**
     * The service's player, whose state (position, duration) is read straight, as the first
     * commit's MediaControllerManager reads state from the service's audio controller.
     */
    private fun sessionPlayer(): Player? = mediaSessionManager.session?.player

    /** The queued duration stands in while the player knows none yet. */
    private fun publishProgress() {
        val exoPlayer = sessionPlayer() ?: return
        val track = queueStore.queue.value.tracks.firstOrNull { it.id == exoPlayer.currentMediaItem?.mediaId }
        position.value = PlaybackProgress(exoPlayer.currentPosition, exoPlayer.duration.takeIf { it > 0L } ?: track?.durationMs ?: 0L)
    }

    private val listener = object : Player.Listener {
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            playing.value = playWhenReady
            ticker.removeCallbacks(tick)
            ticker.post(tick)
        }

        override fun onEvents(player: Player, events: Player.Events) = publishProgress()

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) saveProgress()
        }
    }

    /**
     * Runs [block] on the session's controller, connecting it first (MediaControllerBuilder) as
     * MediaControllerManager does: a controller whose session was lost is released and made again;
     * a failed connection is logged and the block dropped.
     */
    private fun withPlayer(block: (Player) -> Unit) {
        player?.takeIf { it.isConnected }?.let { return block(it) }
        player?.release()
        player = null
        val pending = connection?.takeIf { !it.isCompleted } ?: MediaControllerBuilder(context).buildControllerFlow().also { connection = it }
        scope.launch {
            val controller = try {
                pending.await()
            } catch (exception: Exception) {
                if (exception is CancellationException) throw exception
                Logger.warn(exception, "Error while connecting to media controller")
                return@launch
            }
            // stop() dropped this connection while it was pending: its controller is not kept.
            if (connection !== pending) {
                controller.release()
                return@launch
            }
            if (player !== controller) {
                controller.addListener(listener)
                player = controller
                applyPauseAtEnd()
            }
            block(controller)
        }
    }

    /** Whether the session's player pauses at a track's end (auto-play off, or the end-of-track timer). */
    private var pauseAtEnd = false

    /** Set on the session's ExoPlayer itself, which the service made in this process. */
    private fun applyPauseAtEnd() {
        (mediaSessionManager.session?.player as? ExoPlayer)?.pauseAtEndOfMediaItems = pauseAtEnd
    }

    override fun connect() {
        Logger.debug("Player controller connected ($playerId)")
    }

    override fun resume(interactionSource: String) {
        val exoPlayer = player
        // Nothing loaded yet (no track started, or stopped since): the queue's active track starts.
        if (exoPlayer == null || exoPlayer.mediaItemCount == 0) {
            queueStore.queue.value.activeTrack?.let { start(it.id) }
        } else {
            exoPlayer.play()
        }
    }

    override fun pause(interactionSource: String) {
        player?.pause()
        saveProgress()
    }

    override fun stop() {
        saveProgress()
        player?.stop()
        player?.release()
        player = null
        connection = null
        playing.value = false
    }

    override fun next() {
        queueStore.move(1)?.let { start(it.id) }
    }

    override fun previous() {
        queueStore.move(-1)?.let { start(it.id) }
    }

    /**
     * Goes straight to the session's player, as the first commit's MediaControllerManager sends
     * seeks to the service's audio controller without the connection: a track whose media has not
     * loaded yet is not seekable to a controller, and is sought too. Runs on the player's thread:
     * the large player seeks from its state store's thread.
     */
    override fun seekTo(position: Long, interactionSource: String) {
        val exoPlayer = sessionPlayer() ?: return
        if (android.os.Looper.myLooper() == exoPlayer.applicationLooper) exoPlayer.seekTo(position)
        else android.os.Handler(exoPlayer.applicationLooper).post { exoPlayer.seekTo(position) }
    }

    override suspend fun startSeeking(interactionSource: String) {
        withContext(Dispatchers.Main) { player?.pause() }
    }

    override suspend fun playTrack(trackId: String, interactionSource: String, queueType: String) {
        withContext(Dispatchers.Main) { start(trackId) }
    }

    override suspend fun skipTo(trackId: String) {
        withContext(Dispatchers.Main) { start(trackId) }
    }

    private fun start(trackId: String) {
        saveProgress()
        if (!queueStore.select(trackId)) return
        val track = queueStore.queue.value.activeTrack ?: return
        withPlayer { exoPlayer ->
            val startPositionMs = runBlocking { history.startPosition(track) }
            exoPlayer.setMediaItem(MediaItem.Builder().setMediaId(track.id).setUri(track.url).build(), startPositionMs)
            exoPlayer.prepare()
            exoPlayer.play()
        }
    }

    /** Saves where the loaded track is (its queued duration while the player knows none yet). */
    private fun saveProgress() {
        val exoPlayer = sessionPlayer() ?: return
        val trackId = exoPlayer.currentMediaItem?.mediaId ?: return
        val track: Track = queueStore.queue.value.tracks.firstOrNull { it.id == trackId } ?: return
        val duration = exoPlayer.duration.takeIf { it > 0L } ?: track.durationMs
        val position = if (exoPlayer.playbackState == Player.STATE_ENDED) duration else exoPlayer.currentPosition
        // Started here, so the save is queued before any later read of the history.
        historyScope.launch(start = CoroutineStart.UNDISPATCHED) { history.save(track, position, duration) }
    }

    override suspend fun removeFromQueue(trackId: String) {
        queueStore.remove(trackId)
    }

    /** The last auto-play setting, which a cancelled end-of-track sleep timer goes back to. */
    private var autoPlay = true

    /** With auto-play off, the player pauses at the end of each track. */
    override suspend fun setAutoPlay(enabled: Boolean) {
        autoPlay = enabled
        withContext(Dispatchers.Main) { pauseAtEnd = !enabled; applyPauseAtEnd() }
    }

    /** A speed option's id is its rate ("1.5"); other options are not the player's. */
    override suspend fun select(option: PlayerOption) {
        val rate = option.id.toFloatOrNull() ?: return
        withContext(Dispatchers.Main) { withPlayer { it.setPlaybackSpeed(rate) } }
    }

    override suspend fun selectPlayer(playerId: String) {
        this.playerId = playerId
    }

    override suspend fun startSleepTimer(option: SleepTimerOption) {
        withContext(Dispatchers.Main) {
            when (option) {
                is Timed -> { cancelSleepTimer(); sleepDeadline = android.os.SystemClock.elapsedRealtime() + option.durationSeconds * 1000L }
                EndOfTrackSleepTimerOption -> { sleepDeadline = 0L; pauseAtEnd = true; applyPauseAtEnd() }
                OffSleepTimerOption -> cancelSleepTimer()
            }
        }
    }

    /** Also undoes an end-of-track timer: the player pauses at a track's end again only as auto-play says. */
    override fun cancelSleepTimer() {
        sleepDeadline = 0L
        pauseAtEnd = !autoPlay
        applyPauseAtEnd()
    }

    /** Pauses playback once a timed sleep timer has run out; runs until the caller is cancelled. */
    override suspend fun observeSleepTimer() {
        while (true) {
            delay(1000L)
            val deadline = sleepDeadline
            if (deadline != 0L && android.os.SystemClock.elapsedRealtime() >= deadline) {
                sleepDeadline = 0L
                withContext(Dispatchers.Main) {
                    if (player?.playbackState != Player.STATE_IDLE) player?.pause()
                }
            }
        }
    }

    override fun trackCustomEvent(name: String, attributes: Map<String, String>) {
        analyticsRepository.track(PlayerCustomEvent(name, attributes))
    }
}
