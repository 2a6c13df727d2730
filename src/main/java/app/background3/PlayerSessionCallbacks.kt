/*
 * The large player's hold on the primary player session: it binds a listener, plays, seeks and
 * skips through the player controller, sends the player's custom analytics events, and keeps the
 * session's state, current media id and progress as flows. The state follows the commands sent
 * through this object and ChapterController, and the player's playing state; the progress follows
 * the player's; the current media id follows the queue's active track.
 */
package app.background3

import app.article.ui4.CaptionStore
import app.playback4.PlaybackProgress
import app.player.ui2.PlayerController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.player3.StopReason
import playback.state.PlaybackState
import playback.state.Stopped
import playerusecase.QueueStore

class PlayerSessionCallbacks(
    private val playerController: PlayerController,
    queueStore: QueueStore,
) {
    val session = PlayerSession(queueStore)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var listener: CaptionStore? = null

    init {
        // Once something has played, the player's pause is the session's.
        scope.launch {
            playerController.isPlaying.collect { playing ->
                if (playing) session.state.value = PlaybackState.Playing
                else if (session.state.value == PlaybackState.Playing) session.state.value = PlaybackState.Paused
            }
        }
        scope.launch { playerController.progress.collect { session.progress.flow.value = it } }
    }

    /** Binds the session listener and connects the controller to the player. */
    fun bind(listener: CaptionStore) {
        this.listener = listener
        playerController.connect()
    }

    /** Drops the bound listener; playback itself goes on. */
    fun release() {
        listener = null
    }

    fun play(mediaId: String, interactionSource: String) {
        scope.launch {
            playerController.playTrack(mediaId, interactionSource, "fixed")
            session.state.value = PlaybackState.Playing
        }
    }

    fun stop() {
        playerController.stop()
        session.state.value = Stopped(StopReason.None)
    }

    fun seekTo(positionMs: Long) {
        playerController.seekTo(positionMs, "full")
        val progress = session.progress.flow.value
        session.progress.flow.value = PlaybackProgress(positionMs, progress.duration)
    }

    /** Moves by [seconds] (negative = back), kept inside the track. */
    fun skip(seconds: Int) {
        val progress = session.progress.flow.value
        val target = (progress.progress + seconds * 1000L).coerceAtLeast(0L)
        seekTo(if (progress.duration > 0L) target.coerceAtMost(progress.duration) else target)
    }

    fun logEvent(name: String, params: Map<String, String>) {
        playerController.trackCustomEvent(name, params)
    }
}

class PlayerSession(queueStore: QueueStore) {
    val state = MutableStateFlow<PlaybackState>(PlaybackState.Idle)

    /** The active track's id, each time it changes. */
    val mediaId: Flow<String> = queueStore.queue
        .map { it.activeTrack?.id }
        .filterNotNull()
        .distinctUntilChanged()

    val progress = SessionProgress()

    /** The player's queue, with its active track. */
    val queue: StateFlow<QueueStore.Queue> = queueStore.queue
}

class SessionProgress {
    val flow = MutableStateFlow(PlaybackProgress(0L, 0L))
}
