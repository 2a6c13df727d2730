/*
 * Wraps one replaceable PlaybackController and exposes its media, playback, buffering and position
 * state as four state flows that follow whichever session is current. Each public flow is a holder
 * whose value is an inner flow; syncState points the holders at the session's own flows,
 * switchLatest follows the newest inner flow, and toStateFlow shares the result in this object's
 * scope. Actions are forwarded to the session and do nothing while it is null. switchSession keeps
 * a fixed order: detach the old view, swap, notify the playlist source, resync flows, reattach the
 * active item, update playback, and release the old session last.
 */
package app.playback3

import androidx.media3.exoplayer.ExoPlayer
import app.article.ui4.CaptionStore
import app.article.ui4.PlayerViewState
import app.dispatch12.MultiHandler
import com.google.android.gms.internal.ads.eb_2
import coroutines.CoroutineLauncher
import coroutines.IoDispatcher
import flow.BufferOrConflateFlow
import flow.FlowStrategies
import flow.FlowUtils
import flow.HeaderState
import logging.Logger3
import mediadata.AnalyticProvider
import mediadata.MediaDataSource
import playback.state.*
import playerconfig.PlayerConfig
import playerevents.PlayerSessionListener
import playlist.PlaybackSession
import sleeptimer.SleepTimerTask

class PlayerController(
    val playerId: String,
    exoPlayer: ExoPlayer,
    mediaDataSource: MediaDataSource,
    exoMediaSourceFactory: eb_2,
    playlistDataSource: PlaybackSession,
    playerConfig: PlayerConfig,
    immediateDispatcher: IoDispatcher,
    defaultDispatcher: IoDispatcher,
    playerAnalyticSession: MultiHandler,
    analyticProvider: AnalyticProvider,
    streamVolumeMonitor: AudioClickHandler,
    sessionListener: PlayerSessionListener?,
) {
    /**
     * Null means no session, and every action then returns without effect; only the init block and
     * switchSession set it.
     */
    var session: PlaybackController? = null
    val scope = CoroutineLauncher.createScope(
        CoroutineLauncher.newJob() + defaultDispatcher
    )

    /**
     * Before the first syncState each holder wraps one of these private inputs, so their start
     * values (null, Stopped(INITIAL), false, zero progress) also become the initial values of the
     * public state flows, because property initializers run before init.
     */
    private val mediaInput = FlowUtils.mutableFlowOf(null)
    val mediaFlow = FlowUtils.mutableFlowOf(
        BufferOrConflateFlow(mediaInput)
    )
    private val playbackInput = FlowUtils.mutableFlowOf(Stopped(StopReason.INITIAL))
    val playbackFlow = FlowUtils.mutableFlowOf(
        BufferOrConflateFlow(playbackInput)
    )
    private val bufferInput = FlowUtils.mutableFlowOf(false)
    val bufferFlow = FlowUtils.mutableFlowOf(
        BufferOrConflateFlow(bufferInput)
    )
    private val positionInput = FlowUtils.mutableFlowOf(PlaybackProgress(0L, 0L))
    val positionFlow = FlowUtils.mutableFlowOf(
        BufferOrConflateFlow(positionInput)
    )
    /**
     * Reattached to each new session in switchSession and cleared on release.
     */
    var activeItem: CaptionStore? = null

    val mediaStateFlow = FlowUtils.mutableFlowOf(DaoHolderV)
    val mediaSource = BufferOrConflateFlow(mediaStateFlow)
    val media = FlowUtils.toStateFlow(
        FlowUtils.switchLatest(mediaFlow, BadgedBoxScope(3, 0, null)),
        scope,
        FlowStrategies.whileSubscribed(2, 5000),
        (mediaFlow.value as HeaderState).value
    )
    val playback = FlowUtils.toStateFlow(
        FlowUtils.switchLatest(playbackFlow, BadgedBoxScope(3, 1, null)),
        scope,
        FlowStrategies.whileSubscribed(2, 5000),
        (playbackFlow.value as HeaderState).value
    )
    val buffering = FlowUtils.toStateFlow(
        FlowUtils.switchLatest(bufferFlow, BadgedBoxScope(3, 2, null)),
        scope,
        FlowStrategies.whileSubscribed(2, 5000),
        (bufferFlow.value as HeaderState).value
    )
    val position = FlowUtils.toStateFlow(
        FlowUtils.switchLatest(positionFlow, BadgedBoxScope(3, 3, null)),
        scope,
        FlowStrategies.whileSubscribed(2, 5000),
        (positionFlow.value as HeaderState).value
    )

    init {
        session = PlaybackController(
            dispatcher = immediateDispatcher,
            iPlayer = exoPlayer,
            exoMediaSourceFactory = exoMediaSourceFactory,
            mediaDataSource = mediaDataSource,
            playlistDataSource = playlistDataSource,
            playerConfig = playerConfig,
            contentAnalyticSession = playerAnalyticSession,
            interactedPlaylistAnalytic = analyticProvider,
            streamVolumeMonitor = streamVolumeMonitor,
            listener = sessionListener
        )
        // Runs after the session is built so the holders stop pointing at the private inputs.
        syncState()
    }

    suspend fun playTeaser() {
        session?.requestNext("teaser", "auto")
    }

    suspend fun switchSession(newSession: PlaybackController?) {
        val old = session
        // Switching to the same session does nothing, so the session in use is never detached or
        // released.
        if (newSession == old) return
        old?.detachView(null)
        session = newSession
        if (newSession != null) {
            val oldMediaId = old?.currentMediaId
            val newMediaId = newSession.currentMediaId
            if (newMediaId != null) {
                // Only called when the new session has a media id; the old id may be null.
                newSession.playlistSource.source.onSessionSwitched(newMediaId, oldMediaId, false)
            }
        }
        // Resync before reattaching so the public flows already follow the new session.
        syncState()
        val item = activeItem
        val s = session
        if (item != null && s != null) {
            s.attachView(item)
        } else {
            s?.detachView(null)
        }
        updatePlayback(null)
        // The old session is released last, after the new one owns the flows and the view.
        old?.release()
    }
    fun setFocused(interactionSource: String?, focused: Boolean) {
        val s = session ?: return
        // An unchanged focus value returns early, so no duplicate interaction is reported.
        if (focused == s.playlistNotified) return
        s.playlistNotified = focused
        s.applyTrackSelection()
        s.viewHolder?.let {
            // Compare-and-set loop: rereads and retries until the copy with the new focus replaces
            // the value it was built from, so a concurrent write is not lost.
            do {
                val current = it.mutableOptions.value as PlayerViewState
            } while (!it.mutableOptions.compareAndSet(current, PlayerViewState.copyWith(current, null, false, false, focused, null, 23)))
        }
        val interactionSource = interactionSource.orEmpty()
        // A null source becomes empty, so nothing is reported unless a source is given and a
        // playlist id is set.
        if (interactionSource.isNotEmpty() && s.eventReporter.host.state.playlistId != null) {
            if (focused) {
                s.eventReporter.reportInteraction(interactionSource, ChipComposables(3, 0, null))
            } else {
                s.eventReporter.reportInteraction(interactionSource, ChipComposables(3, 1, null))
            }
        }
        s.publishCurrentState()
    }

    suspend fun playOrLoad(mediaId: String?) {
        val s = session ?: return
        val state = s.playbackFlow.upstream.value
        // From Stopped or Finished the session is reset and played; in any other state the id is
        // queued as a manual request.
        if (state is Stopped || state is Finished) {
            s.resetAndPlay(mediaId, null)
        } else {
            s.requestNext(mediaId, "manual")
        }
    }

    suspend fun playManual(mediaId: String?) {
        session?.requestNext(mediaId, "manual")
    }

    suspend fun resumePlayback() {
        session?.stopPlayback()
    }

    fun applyOption(option: SleepTimerOption) {
        val s = session ?: return
        val timer = s.sleepTimer
        // Any pending timer is cancelled first, so at most one sleep task is running.
        timer.cancelRequest()
        when (option) {
            is ScheduledSleep -> {
                val captured = option
                timer.current = CoroutineLauncher.launchJob(
                    timer.controller,
                    null,
                    null,
                    SleepTimerTask(timer, captured, null), 3
                )
            }
            DeferredSleep -> {
                timer.dirty = true
            }
        }
    }

    fun release() {
        // Teardown order: publish the final media state, release the session, cancel the scope
        // that shares the flows, then drop the view item.
        mediaStateFlow.updateState(null, DaoHolderN)
        session?.release()
        CoroutineLauncher.cancelScope(scope, null)
        activeItem = null
        Logger3.shared.log("Player $playerId released")
    }

    fun syncState() {
        // Without a session the holders keep their current inner flows.
        val currentSession = session ?: return

        mediaFlow.setState(currentSession.mediaFlow)
        positionFlow.setState(currentSession.positionFlow)
        playbackFlow.setState(currentSession.playbackFlow)
        bufferFlow.setState(currentSession.bufferFlow)
    }

    suspend fun computeFadeVolume(): Float {
        // With no session the fade volume is 1.0; otherwise it is read on the session's
        // dispatcher.
        val s = session ?: return 1.0f
        return (CoroutineLauncher.runWith(s.dispatcher, VolumeReadTask(s, null, 0)) as Number).toFloat()
    }

    suspend fun updatePlayback(s: String?, playWhenReady: Boolean = false, isPlaylistSwitch: Boolean = false) {
        session?.updatePlayWhenReady(playWhenReady, s, isPlaylistSwitch)
    }
}
