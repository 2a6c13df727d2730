/*
 * The player controller on a Media3 ExoPlayer made in this process: it plays the tracks of the
 * QueueStore (the active one from its start position), moves through the queue, seeks, changes
 * speed and runs the sleep timer. The ExoPlayer is made on the main thread the first time it is
 * needed and released by stop(). Where a track was left is saved to the listening history when
 * playback pauses, stops, ends or moves to another track, and a track starts again from there.
 */
package app.player.ui2

import analytics.AnalyticsRepository
import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.logging.Logger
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
    private val history: ListeningHistory
) : PlayerController {
    private val historyScope = CoroutineScope(SupervisorJob())

    private var player: ExoPlayer? = null
    private var playerId: String = "primary"
    /** When the timed sleep timer ends (elapsed-realtime millis), or 0 when none runs. */
    @Volatile
    private var sleepDeadline = 0L

    private val playing = MutableStateFlow(false)
    override val isPlaying: StateFlow<Boolean> = playing.asStateFlow()

    private fun player(): ExoPlayer = player ?: ExoPlayer.Builder(context).build().also {
        it.addListener(object : Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                playing.value = playWhenReady
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) saveProgress()
            }
        })
        player = it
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
        playing.value = false
    }

    override fun next() {
        queueStore.move(1)?.let { start(it.id) }
    }

    override fun previous() {
        queueStore.move(-1)?.let { start(it.id) }
    }

    /** Runs on the player's thread: the large player seeks from its state store's thread. */
    override fun seekTo(position: Long, interactionSource: String) {
        val exoPlayer = player ?: return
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
        val exoPlayer = player()
        val startPositionMs = runBlocking { history.startPosition(track) }
        exoPlayer.setMediaItem(MediaItem.Builder().setMediaId(track.id).setUri(track.url).build(), startPositionMs)
        exoPlayer.prepare()
        exoPlayer.play()
    }

    /** Saves where the loaded track is (its queued duration while the player knows none yet). */
    private fun saveProgress() {
        val exoPlayer = player ?: return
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
        withContext(Dispatchers.Main) { player().pauseAtEndOfMediaItems = !enabled }
    }

    /** A speed option's id is its rate ("1.5"); other options are not the player's. */
    override suspend fun select(option: PlayerOption) {
        val rate = option.id.toFloatOrNull() ?: return
        withContext(Dispatchers.Main) { player().setPlaybackSpeed(rate) }
    }

    override suspend fun selectPlayer(playerId: String) {
        this.playerId = playerId
    }

    override suspend fun startSleepTimer(option: SleepTimerOption) {
        withContext(Dispatchers.Main) {
            when (option) {
                is Timed -> sleepDeadline = android.os.SystemClock.elapsedRealtime() + option.durationSeconds * 1000L
                EndOfTrackSleepTimerOption -> player().pauseAtEndOfMediaItems = true
                OffSleepTimerOption -> cancelSleepTimer()
            }
        }
    }

    /** Also undoes an end-of-track timer: the player pauses at a track's end again only as auto-play says. */
    override fun cancelSleepTimer() {
        sleepDeadline = 0L
        player?.pauseAtEndOfMediaItems = !autoPlay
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
