/*
 * Runs one ExoPlayer against a playlist. User commands (play, pause, skip, seek, mute and volume)
 * make their player calls on the injected dispatcher and then report to PlaybackAnalytics. Every
 * item change goes through load, which sets the completion and loading flags around prepare.
 * prepare reads the item's saved position, resolves the item through the MediaDataSource held by
 * the media source factory, publishes position and MediaState, and hands the source to the player.
 * Player events arrive through onStateChanged, which updates playbackState, starts or stops the
 * once-per-second position poll and forwards the state to the listener. Positions are saved
 * through the playlist data source from snapshot().
 */
package app.playback2

import androidx.media3.exoplayer.ExoPlayer

import audio.PlayerAudio
import config.PlayerConfig
import holder.PlayerViewHolder
import listener.PlaybackStateListener
import media.PlaylistItem
import mediaitem.toMediaItem
import mediasource.ExoMediaSourceFactory
import playerdata.AnalyticProvider
import playerdata.MediaDataSource
import playlist.PlaylistDataSource
import queue.PlaylistQueue
import session.PlayerAnalyticSession
import skip.SkipInfo
import sleeptimer.SleepTimer

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import state.Buffering
import state.Ended
import state.FailureReason
import state.Idle
import state.InitialReason
import state.MediaState
import state.Paused
import state.PlaybackPosition
import state.PlaybackState
import state.Playing
import app.player3.Stopped

import app.dispatch27.q1
import app.dispatch27.w1_2

/**
 * The same immediateDispatcher serves both the explicit withContext player calls and the
 * controller's own scope. The listener may be null and can be replaced at any time.
 */
class PlaybackController (
    immediateDispatcher: CoroutineDispatcher,
    exoPlayer: ExoPlayer,
    val exoMediaSourceFactory: ExoMediaSourceFactory,
    mediaDataSource: MediaDataSource,
    playlistDataSource: PlaylistDataSource,
    playerConfig: PlayerConfig,
    playerAnalyticSession: PlayerAnalyticSession,
    var analyticProvider: AnalyticProvider,
    streamVolumeMonitor: StreamVolumeMonitor,
    var listener: PlaybackStateListener?,
) {
    val dispatcher = immediateDispatcher
    val player = exoPlayer
    val analytics = playerAnalyticSession
    val volumeMonitor = streamVolumeMonitor
    val dataSources = PlaylistQueue(playlistDataSource)
    /**
     * The SupervisorJob means that a failing child, such as a background position save or the
     * position poll, does not cancel the other coroutines in this scope.
     */
    val scope = CoroutineScope(SupervisorJob() + immediateDispatcher)

    val positionState = MutableStateFlow(PlaybackPosition(0L, 0L))
    /**
     * Starting in Stopped makes play() and seekTo() treat the controller as having nothing loaded,
     * so they go through resumeCurrent until the player reports another state.
     */
    val playbackState = MutableStateFlow<PlaybackState>(Stopped(InitialReason.DEFAULT))
    val durationState = MutableStateFlow((exoPlayer as cs.h0_2).H0())
    /**
     * Null means no item is published. stop() resets it to null through publishMediaState.
     */
    val mediaIdState = MutableStateFlow<MediaState?>(null)

    val playerListener = PlayerEventListener(this)

    val observers = linkedSetOf<kotlin.jvm.functions.Function1<Boolean, Unit>>()

    val stateListener = PlayerStateListener(this)

    // Guards the end-of-playback handling so it runs once per loaded item
    val stateFlagsLock = AtomicBoolean(false)

    /**
     * When the timer fires it pauses with no source and the "auto" play type. pause does nothing
     * if the state is already Stopped.
     */
    val sleepTimer = SleepTimer(
        playerConfig,
        scope,
        onSleepTimerUp = { pause(null, "auto") },
    )

    /**
     * Each value is passed as a lambda, so analytics reads the live field on every call instead of
     * the value at construction. A null lastMediaId is passed as an empty string.
     */
    val playbackAnalytics = PlaybackAnalytics(
        { analyticProvider },
        scope,
        { currentMedia },
        { player.currentPosition },
        { player.duration },
        { muted },
        { lastMediaId.orEmpty() },
        { volume },
    )

    var playbackSpeed = 1.0f
    var videoEnabled = true
    /**
     * Holds the user's level even while muted. The player itself gets 0 when muted and this value
     * otherwise, so unmuting restores it.
     */
    var volume = 1.0f

    val volumeListener = VolumeChangeListener(this)

    val positionFlow: StateFlow<PlaybackPosition> = positionState.asStateFlow()
    val playbackStateFlow: StateFlow<PlaybackState> = playbackState.asStateFlow()
    val durationFlow = durationState.asStateFlow()
    val mediaIdFlow: StateFlow<MediaState?> = mediaIdState.asStateFlow()

    /**
     * Kept here as well as on the holder, so attachHolder can replay it to a newly attached view.
     * Playing hides the controls, and Idle and Stopped show them.
     */
    var controlsVisible = true

    var subtitlesEnabled = false
    var captionsAvailable = false
    var volumeObserving = false
    var pendingSkip: SkipInfo? = null
    var viewHolder: PlayerViewHolder? = null
    var holderJob: Job? = null
    var currentMedia: PlaylistItem? = null
    var lastMediaId: String? = null
    /**
     * Set in onPlaybackEnded and cleared in load, in step with stateFlagsLock.
     */
    var completionHandled = false
    /**
     * True only while prepare runs inside load. onPlaybackEnded ignores end events during that
     * window.
     */
    var loading = false
    var pendingJob: Job? = null
    var observerJob: Job? = null
    /**
     * Checked by setVolume, the seek buttons, seekTo and applyTrackSelection before they touch the
     * player.
     */
    var isPrepared = false
    var muted = false

    /**
     * Both player listeners are registered before any state is observed. release removes the same
     * pair before releasing the player.
     */
    init {
        (exoPlayer as cs.h0_2).m.a(playerListener)
        exoPlayer.v(stateListener)

        observePlaybackState()
    }

    /**
     * When next() returns null there is no next item, so nothing happens and no analytics is sent.
     * Progress and the track are captured before load because prepare resets playbackAnalytics.
     * The outgoing item's position is saved while currentMedia still points at it.
     */
    suspend fun skipToNext(source: String?) {
        val next = dataSources.dataSource.next() ?: return
        val progress = playbackAnalytics.currentProgress()
        val capturedTrack = playbackAnalytics.captureTrack()
        persistCurrentPosition(true)
        load(next, true)
        if (capturedTrack != null) {
            playbackAnalytics.onSkipNext(capturedTrack, source ?: "", progress, "manual")
        }
        playbackAnalytics.onPlay("", "manual")
    }

    suspend fun skipToPrevious(source: String?) {
        val progress = playbackAnalytics.currentProgress()
        // The position is read on the dispatcher. With 3200 ms played and a previous item, the
        // previous item loads. At 7000 ms, or when there is no previous item, the current item
        // seeks to 0 and a seek event is reported instead.
        val position = withContext(dispatcher) { player.currentPosition }
        val nearStart = position < 5000L
        val previous = dataSources.dataSource.previous()
        // Past the start of the item, or nothing before it: restart the current item instead
        if (previous == null || !nearStart) {
            withContext(dispatcher) { player.seekTo(0L) }
            playbackAnalytics.onSeekButton(source ?: "", false)
            return
        }
        val capturedTrack = playbackAnalytics.captureTrack()
        persistCurrentPosition(true)
        load(previous, true)
        if (capturedTrack != null) {
            playbackAnalytics.onSkipPrevious(capturedTrack, source ?: "", progress, "manual")
        }
        playbackAnalytics.onPlay("", "manual")
    }

    /**
     * Volume observing is switched off even when the mute flag is unchanged. A repeated value
     * returns early with no analytics. refreshMediaState republishes the new muted flag in
     * MediaState.
     */
    suspend fun setMuted(muted: Boolean, source: String?) {
        setVolumeObserving(false)
        if (muted == this.muted) return
        this.muted = muted
        withContext(dispatcher) {
            player.volume = if (muted) 0f else volume
        }
        playbackAnalytics.onMuteChanged(source ?: "", muted)
        refreshMediaState()
    }

    /**
     * The level is stored even while muted, so a later unmute uses it. Analytics fires only when
     * the value changed and a non-empty source was given, so calls with a null source update
     * silently.
     */
    suspend fun setVolume(volume: Float, source: String?) {
        if (!isPrepared) return
        val changed = volume != this.volume
        this.volume = volume
        withContext(dispatcher) {
            player.volume = if (muted) 0f else volume
        }
        if (changed && !source.isNullOrEmpty()) {
            playbackAnalytics.onVolumeChanged(source)
        }
    }

    /**
     * The key and the snapshot are captured first because lastMediaId and currentMedia are cleared
     * at the end. A failed save is logged and does not block the stop, but CancellationException
     * is rethrown so coroutine cancellation still propagates.
     */
    suspend fun stop() {
        sleepTimer.cancel()
        val mediaKey = lastMediaId
        val snapshot = snapshot()
        try {
            persistPosition(snapshot, true)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            jl1.d_2.a.p(exception, "Failed to persist outgoing playback position on stop")
        }
        withContext(dispatcher) {
            player.stop()
            onStateChanged(Stopped(InitialReason.DEFAULT))
        }
        // release gets the key of the item that was playing, captured before lastMediaId was
        // cleared.
        dataSources.dataSource.release(mediaKey)
        publishMediaState(null, false, false)
        lastMediaId = null
        currentMedia = null
    }

    /**
     * Only the first end event after each load gets through, because of the compareAndSet. When
     * there is no next item, the flag stays set, so repeated end events do nothing until the next
     * load resets it.
     */
    fun onPlaybackEnded() {
        if (loading || !stateFlagsLock.compareAndSet(false, true)) {
            return
        }
        completionHandled = true
        // A coroutine is launched because this callback is not suspending and load is.
        scope.launch {
            val next = dataSources.dataSource.next() ?: return@launch
            load(next, true)
        }
    }

    /**
     * Does nothing if already Stopped. Otherwise it stops the player and reports a pause with the
     * third argument set to true, where pause() passes false.
     */
    suspend fun stopPlayback(source: String?) {
        if (playbackStateFlow.value is Stopped) return
        withContext(dispatcher) { player.stop() }
        playbackAnalytics.onPause(source ?: "", "manual", true)
    }

    /**
     * An unknown id returns without saving or loading anything. The outgoing item's position is
     * saved before load replaces currentMedia.
     */
    suspend fun playById(id: String, source: String?) {
        val item = dataSources.dataSource.find(id) ?: return
        persistCurrentPosition(true)
        load(item, true)
        playbackAnalytics.onPlay(source ?: "", "manual")
    }

    suspend fun seekForward(source: String?) {
        if (!isPrepared) return
        // The snapshot is taken inside the same dispatcher block, just before the seek, so the
        // position saved is the one from before the jump. The save runs in the scope so the caller
        // does not wait for it.
        val snapshot = withContext(dispatcher) {
            val before = snapshot()
            player.seekForward()
            before
        }
        scope.launch { persistPosition(snapshot, false) }
        playbackAnalytics.onSeekButton(source ?: "", true)
    }

    suspend fun seekBackward(source: String?) {
        if (!isPrepared) return
        val snapshot = withContext(dispatcher) {
            val before = snapshot()
            player.seekBack()
            before
        }
        // Same order as seekForward: the pre-seek snapshot is saved in the background, but the
        // event reported is onSeekBack.
        scope.launch { persistPosition(snapshot, false) }
        playbackAnalytics.onSeekBack(source ?: "", "manual")
    }

    /**
     * When prepared or not Stopped, the seek goes straight to the player. The new position is
     * saved only when a non-empty source is given, the duration is positive and an item is
     * current. Example: seeking to 30000 ms in a 120000 ms item reports progress 0.25, and any
     * position past the end clamps to 1.0.
     */
    suspend fun seekTo(positionMs: Long, source: String?) {
        if (isPrepared || playbackStateFlow.value !is Stopped) {
            withContext(dispatcher) { player.seekTo(positionMs) }
            if (!source.isNullOrEmpty()) {
                val duration = player.duration
                if (duration > 0L) {
                    val media = currentMedia
                    if (media != null) {
                        scope.launch {
                            val dataSource = dataSources.dataSource
                            dataSource.savePosition(dataSource.keyOf(media), positionMs, duration, false)
                        }
                    }
                }
                val progress = if (duration > 0L) {
                    (positionMs.toDouble() / duration).coerceIn(0.0, 1.0)
                } else {
                    null
                }
                playbackAnalytics.onSeek(source, "manual", progress)
            }
            return
        }
        // Nothing loaded yet: reload the current item at the requested position
        play(source, startPositionMs = positionMs)
        if (!source.isNullOrEmpty()) {
            playbackAnalytics.onSeek(source, "manual", null)
        }
    }

    fun setAudioFocus(handleAudioFocus: Boolean) {
        (player as cs.h0_2).f1(PlayerAudio.ATTRIBUTES, handleAudioFocus)
    }

    /**
     * A non-null id is combined with the current muted, video, subtitle and caption flags.
     * refreshMediaState later refreshes only those flags.
     */
    fun publishMediaState(mediaId: String?, hasNext: Boolean, hasPrevious: Boolean) {
        if (mediaId == null) {
            mediaIdState.value = null
            return
        }
        mediaIdState.value = MediaState(mediaId, hasNext, hasPrevious, muted, videoEnabled, subtitlesEnabled, captionsAvailable)
    }

    /**
     * pendingJob is the position poll started on Playing. Every state branch cancels it before
     * doing anything else.
     */
    fun cancelPendingJob() {
        pendingJob?.cancel()
        pendingJob = null
    }

    /**
     * Negative values from the player, such as an unknown duration, are clamped to 0. Example:
     * 45000 ms of 180000 ms gives a progress of 0.25, and a zero duration gives 0.0. Through
     * onProgress, analytics can request a non-immediate save.
     */
    fun updatePosition() {
        val duration = player.duration.coerceAtLeast(0L)
        val currentPosition = player.currentPosition.coerceAtLeast(0L)
        val position = PlaybackPosition(currentPosition, duration)
        if (positionState.value != position) {
            positionState.value = position
        }

        playbackAnalytics.progress = if (duration > 0L) currentPosition.toDouble() / duration else 0.0
        playbackAnalytics.onProgress(currentPosition, duration) {
            persistCurrentPosition(false)
        }
    }

    /**
     * The flag is recorded even with no holder attached, so attachHolder can apply it later.
     */
    fun setControlsVisible(visible: Boolean) {
        controlsVisible = visible
        viewHolder?.update { it.copy(controlsVisible = visible) }
    }

    /**
     * Works only on a real change, so the volume listener is never added twice or removed when
     * absent.
     */
    fun setVolumeObserving(enabled: Boolean) {
        if (enabled == volumeObserving) return
        if (enabled) {
            volumeMonitor.addListener(volumeListener)
        } else {
            volumeMonitor.removeListener(volumeListener)
        }
        volumeObserving = enabled
    }

    /**
     * Every call rebuilds the parameters from the selector's current ones. The o() call is made
     * only when text is disabled.
     */
    fun applyTrackSelection() {
        val exoPlayerImpl = player as cs.h0_2
        exoPlayerImpl.D1()
        val trackSelector = exoPlayerImpl.i as? rs.n_2 ?: return
        // Subtitles are shown only while both video and subtitles are enabled
        val disableText = !(videoEnabled && subtitlesEnabled)
        val builder = rs.h_2(trackSelector.e)
        builder.r(2, !videoEnabled)
        builder.r(3, disableText)
        if (disableText) {
            builder.o()
        }
        // This flag changes only when the controller is prepared or video is enabled.
        if (isPrepared || videoEnabled) {
            builder.r(5, !videoEnabled)
        }
        trackSelector.c(rs.i_2(builder))
        // With text enabled, the controller tries to pick a VTT track from r0(). Otherwise it
        // clears any cues the holder is still showing.
        if (!disableText) {
            selectVttSubtitle(exoPlayerImpl.r0(), true)
            return
        }
        viewHolder?.update { it.copy(cues = null) }
    }

    /**
     * The previous binding is cancelled first, so only one holder is bound at a time. The stored
     * controls and subtitle flags are pushed into the new holder before bind starts in the scope.
     */
    fun attachHolder(holder: PlayerViewHolder) {
        holderJob?.cancel()
        viewHolder = holder
        setControlsVisible(controlsVisible)
        val subtitles = subtitlesEnabled
        holder.state.update { it.copy(subtitlesEnabled = subtitles) }
        holderJob = scope.launch {
            holder.bind(this@PlaybackController)
        }
    }

    /**
     * Returns null when no item is current or the duration is not positive, and persistPosition
     * then skips the save. A negative position is stored as 0.
     */
    fun snapshot(): PositionSnapshot? {
        val media = currentMedia ?: return null
        val duration = player.duration
        if (duration <= 0L) return null
        return PositionSnapshot(
            dataSources.dataSource.keyOf(media),
            player.currentPosition.coerceAtLeast(0L),
            duration
        )
    }

    /**
     * A null argument detaches whatever holder is attached. A holder that is not the attached one
     * is ignored, so a late detach from an old view cannot unbind the new one.
     */
    fun detachHolder(holder: PlayerViewHolder?) {
        if (holder != null && holder != viewHolder) return
        holderJob?.cancel()
        holderJob = null
        (player as cs.h0_2).z()
        viewHolder = null
    }

    /**
     * Returns on the first track whose MIME type is "text/vtt". With apply set to false it only
     * reports whether such a track exists. With apply set to true it still returns true when the
     * selector cast fails and nothing is applied.
     */
    fun selectVttSubtitle(tracks: w1_2, apply: Boolean): Boolean {
        for (group in tracks.a) {
            if (group.b.c != 3) continue
            for (index in 0 until group.a) {
                if (group.a(index).l == "text/vtt") {
                    if (apply) {
                        val exoPlayerImpl = player as cs.h0_2
                        exoPlayerImpl.D1()
                        val trackSelector = exoPlayerImpl.i as? rs.n_2
                        if (trackSelector != null) {
                            val builder = rs.h_2(trackSelector.e)
                            builder.r(3, false)
                            builder.q(q1(group.b, listOf(index)))
                            trackSelector.c(rs.i_2(builder))
                        }
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * A state equal to the current one is ignored, so each transition triggers its analytics once.
     * onStopped is called before the new value is written, and only for stops that are not
     * failures.
     */
    fun onStateChanged(state: PlaybackState) {
        if (playbackState.value == state) return
        if (state is Stopped && state.reason !is FailureReason) {
            listener?.onStopped()
        }
        playbackState.value = state
        when (state) {
            Idle -> {
                cancelPendingJob()
                setControlsVisible(true)
            }

            Ended -> {
                cancelPendingJob()
                updatePosition()
                analytics.onCompleted()
            }

            Buffering -> {
                cancelPendingJob()
            }

            Playing -> {
                cancelPendingJob()
                // The poll runs once a second while playing, so about 10 seconds of play gives
                // about 10 position updates. The next state change cancels it.
                pendingJob = scope.launch {
                    while (isActive) {
                        updatePosition()
                        delay(1000L)
                    }
                }
                if (controlsVisible) {
                    setControlsVisible(false)
                }
            }

            Paused -> {
                cancelPendingJob()
                updatePosition()
            }

            is Stopped -> {
                cancelPendingJob()
                setControlsVisible(true)
                val reason = state.reason
                // A failure with no message is reported as an empty string to both analytics
                // objects. A stop that is not a failure ends the analytics session instead.
                if (reason is FailureReason) {
                    val message = reason.error.message ?: ""
                    analytics.onError(message)
                    playbackAnalytics.onError(message)
                } else {
                    analytics.end()
                }
            }
        }
        listener?.onStateChanged(state)
    }

    /**
     * The end flag is reset before prepare, so the new item's end is handled once. loading hides
     * end events from the outgoing item while prepare runs, and the finally block clears it even
     * when prepare throws or is cancelled.
     */
    suspend fun load(
        item: PlaylistItem,
        autoPlay: Boolean,
        restart: Boolean = false,
        startPositionMs: Long? = null
    ) {
        stateFlagsLock.set(false)
        completionHandled = false
        loading = true
        try {
            prepare(item, autoPlay, restart, startPositionMs)
        } finally {
            loading = false
        }
    }

    /**
     * The saved position goes into the media item when it is positive, and -1L is used otherwise.
     * prepare always passes -1L and gives the start position to setMediaSource instead.
     */
    suspend fun createMediaSource(item: PlaylistItem): os.a_2 {
        val mediaDataSource = (exoMediaSourceFactory.dataSourceProvider as ai.belmetor.bug.n_2).a_3 as MediaDataSource
        val playable = mediaDataSource.resolve(item)
        val dataSource = dataSources.dataSource
        val key = dataSource.keyOf(item)
        val position = dataSource.loadPosition(key).position
        return exoMediaSourceFactory.createMediaSource(
            dataSources,
            if (position > 0L) toMediaItem(playable, position) else toMediaItem(playable, -1L),
            playable.format,
            false,
            null
        )
    }

    /**
     * collect first receives the current value, then every change. Leaving Playing for any other
     * state records the position once more, so the final position is captured even between two
     * poll ticks.
     */
    fun observePlaybackState() {
        observerJob?.cancel()
        var previousState: PlaybackState? = null
        observerJob = scope.launch {
            playbackState.collect { state ->
                if (previousState is Playing && state !is Playing) {
                    updatePosition()
                }
                previousState = state
            }
        }
    }

    /**
     * Any failure is logged and returns null, so one bad neighbor does not abort prepare.
     * Cancellation is still rethrown.
     */
    suspend fun preloadNeighbor(item: PlaylistItem): os.a_2? {
        return try {
            createMediaSource(item)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            jl1.d_2.a.p(exception, "Skipping neighbor preload")
            null
        }
    }

    /**
     * Does nothing when Stopped, which also covers the sleep timer firing after a stop.
     */
    suspend fun pause(source: String?, playType: String) {
        if (playbackStateFlow.value is Stopped) return
        withContext(dispatcher) { player.pause() }
        playbackAnalytics.onPause(source ?: "", playType, false)
    }

    suspend fun persistPosition(snapshot: PositionSnapshot?, immediate: Boolean) {
        if (snapshot == null) return
        dataSources.dataSource.savePosition(snapshot.key, snapshot.position, snapshot.duration, immediate)
    }

    /**
     * With an item loaded, only playWhenReady changes and a play request is reported. When
     * Stopped, the current item is reloaded, and the report is a play or a pause depending on
     * playWhenReady.
     */
    suspend fun play(
        source: String?,
        playWhenReady: Boolean = true,
        startPositionMs: Long? = null,
        playType: String = "manual"
    ) {
        if (playbackStateFlow.value !is Stopped) {
            withContext(dispatcher) { player.playWhenReady = playWhenReady }
            playbackAnalytics.onPlayRequested(source ?: "", playType)
            return
        }
        resumeCurrent(playWhenReady, startPositionMs)
        if (playWhenReady) {
            playbackAnalytics.onPlay(source ?: "", playType)
            return
        }
        playbackAnalytics.onPause(source ?: "", playType, false)
    }

    /**
     * Returns silently when the playlist has no current item.
     */
    suspend fun resumeCurrent(autoPlay: Boolean, startPositionMs: Long?) {
        val item = dataSources.dataSource.current() ?: return
        load(item, autoPlay, startPositionMs = startPositionMs)
    }

    suspend fun prepare(
        item: PlaylistItem,
        autoPlay: Boolean,
        restart: Boolean,
        startPositionMs: Long?
    ) {
        val source = dataSources.dataSource
        // An explicit start position replaces the saved position but keeps the saved duration.
        // Example: saved (40000, 200000) with startPositionMs 0 becomes (0, 200000).
        var position = source.loadPosition(source.keyOf(item))
        if (startPositionMs != null) {
            position = PlaybackPosition(startPositionMs, position.duration)
        }
        val startPosition = position.position

        val mediaDataSource = (exoMediaSourceFactory.dataSourceProvider as ai.belmetor.bug.n_2).a_3 as MediaDataSource
        val playable = mediaDataSource.resolve(item)
        val mediaSource = exoMediaSourceFactory.createMediaSource(
            dataSources,
            toMediaItem(playable, -1L),
            playable.format,
            true,
            playable.extras
        )

        val previousKey = lastMediaId
        val key = dataSources.dataSource.keyOf(item)
        // Only a real key change updates currentMedia and calls onCurrentChanged. Reloading the
        // same item, as resumeCurrent does, keeps them unchanged.
        if (previousKey != key) {
            currentMedia = item
            lastMediaId = key
            dataSources.dataSource.onCurrentChanged(key, previousKey, restart)
        }

        playbackAnalytics.reset()

        val next = dataSources.dataSource.next()
        val previous = dataSources.dataSource.previous()
        val hasNext = next != null
        val hasPrevious = previous != null
        // Each neighbor lookup goes through preloadNeighbor, so a failure gives null instead of an
        // exception.
        val previousSource = if (previous != null) preloadNeighbor(previous) else null
        val nextSource = if (next != null) preloadNeighbor(next) else null

        // All state publishing and player calls happen together on the dispatcher. playWhenReady
        // is set after prepare.
        withContext(dispatcher) {
            positionState.value = position
            publishMediaState(key, hasNext, hasPrevious)
            player.setMediaSource(mediaSource, startPosition)
            player.prepare()
            player.playWhenReady = autoPlay
        }
    }

    /**
     * When nothing has been published, this starts from a default with no neighbors and video
     * enabled, then overlays the live flags. After this call mediaIdFlow is non-null even with no
     * item loaded.
     */
    fun refreshMediaState() {
        mediaIdState.update { current ->
            val state = current ?: MediaState("", false, false, false, true, false, false)
            MediaState(state.mediaId, state.hasNext, state.hasPrevious, muted, videoEnabled, subtitlesEnabled, captionsAvailable)
        }
    }

    /**
     * Jobs and the scope are cancelled before the player listeners are removed and the player is
     * released. analytics.end runs last.
     */
    fun release() {
        pendingSkip = null
        setVolumeObserving(false)
        holderJob?.cancel()
        holderJob = null
        observerJob?.cancel()
        observerJob = null
        setAudioFocus(false)
        val exoPlayerImpl = player as cs.h0_2
        exoPlayerImpl.z()
        viewHolder = null
        sleepTimer.cancel()
        cancelPendingJob()
        scope.cancel()
        exoPlayerImpl.u1(playerListener)
        exoPlayerImpl.L(stateListener)
        exoPlayerImpl.release()
        analytics.end()
    }

    /**
     * Saves nothing when snapshot() returns null, meaning no current item or no positive duration.
     */
    suspend fun persistCurrentPosition(immediate: Boolean) {
        persistPosition(snapshot(), immediate)
    }
}
