/*
 * Drives one ExoPlayer through a playlist: it loads the current item, preloads the items before
 * and after it, saves playback positions and reports user actions and progress to analytics.
 * Public suspend methods such as playNext, seekTo and playMedia run player work on dispatcher
 * through withContext blocks. They publish state through four StateFlows: position, playback
 * state, buffering and media info. onStateChanged is the single place where playback state changes
 * and side effects such as progress jobs, control visibility and error tracking happen.
 * playInternal wraps runPlaybackPipeline and resets the preload guard, so schedulePreload runs at
 * most once per loaded item. release must be called last; it cancels the scope before releasing
 * the player.
 */
package app.playback3

import android.media.AudioManager
import android.provider.Settings

import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import audio.AudioDefaults

import captions.CaptionState
import app.article.ui4.CaptionStore

import media.playback.CommandsCallback

import app.core.ActionHandler

import config.PlayerConfig

import content.ContentChecks

import com.google.android.gms.internal.ads.eb_2
import com.google.android.gms.internal.measurement.b4_2

import app.playback.f0_2

import app.ads.errors.ErrorEvent

import errors.ErrorCode
import errors.PlaybackSource

import errortracking.TrackedError

import events.PlayerIdle
import events.PlayerLoaded

import holder.DataSourceHolder

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import jobs.TrackUpdateHolder

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import listener.PlaybackStateListener

import logging.AppLogger

import mapper.ExoPlaybackParams

import model.ShowDataWrapper

import playlist.PlaylistDataSource

import progress.SeekPersistBlock

import provider.AnalyticProvider
import provider.MediaDataSource

import seek.SeekBlock

import app.dispatch12.MultiHandler

import playback.state.MediaInfo
import state.NotStarted
import state.PlaybackError
import app.playback3.PlaybackPositionSnapshot
import state.PlaybackStateBuffering
import state.PlaybackStateEnded
import state.PlaybackStateIdle
import state.PlaybackStatePlaying
import state.PlaybackStateReady
import state.PlaybackStateValue
import playback.state.Stopped

import stateupdate.StateUpdateBlock

import app.overlay.OverlayController

import viewstate.ControlsVisibilityUpdate

/**
 * Master controller for playback, preloading, volume monitoring, and analytics.
 *
 * Responsibilities:
 * - Load the current item and preload its playlist neighbours.
 * - Persist playback positions through [PlaylistDataSource].
 * - Observe device volume through the stream volume monitor.
 * - Attach/detach a [CaptionStore] to reflect controls and subtitles.
 * - Maintain the lifecycle of internal coroutines running on [dispatcher].
 */
@OptIn(UnstableApi::class)
class PlaybackController(
    val dispatcher: CoroutineDispatcher,
    val player: ExoPlayer,
    val mediaSourceFactory: eb_2,
    mediaDataSource: MediaDataSource,
    playlistDataSource: PlaylistDataSource,
    playerConfig: PlayerConfig,
    val analyticSession: MultiHandler,
    analyticProvider: AnalyticProvider,
    val volumeMonitor: VolumeObserver,
    stateListener: PlaybackStateListener?
) {
    // ---------------------------------------------------------------------
    // Dependencies and mutable state
    // ---------------------------------------------------------------------
    val playlistSource: ActionHandler = ActionHandler(25, '\u0000').also { it.target = playlistDataSource }

    /**
     * Called last in onStateChanged with every new state; its delegate's onStop runs only for
     * stops whose reason is not a PlaybackError.
     */
    var stateListenerRef: PlaybackStateListener? = stateListener

    var pendingPlayRequest: CommandsCallback? = null
    /**
     * The attached UI, if any; control visibility and caption clearing are pushed to it, and
     * nothing is pushed while it is null.
     */
    var viewHolder: CaptionStore? = null
    /**
     * Job launched by attachView for the attached holder; attachView, detachView and release
     * cancel it.
     */
    var holderJob: Job? = null

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings; release cancels
     * the whole scope.
     */
    val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Holds position and duration in ms, both clamped to at least 0 by updatePosition.
     */
    val positionState = MutableStateFlow(PlaybackPositionSnapshot(0L, 0L))
    /**
     * Starts as Stopped, so the first playMedia or seekTo takes the path that prepares the
     * playlist's current item instead of resuming the player.
     */
    val playbackState = MutableStateFlow<PlaybackStateValue>(Stopped(NotStarted))
    /**
     * Seeded from the player's H0() at construction.
     */
    val bufferState = MutableStateFlow((player as f0_2).H0())
    /**
     * Null when nothing is loaded; publishMedia and publishCurrentState are the writers.
     */
    val mediaIdState = MutableStateFlow<MediaInfo?>(null)

    val listenerAdapter = PlayerListener(this)
    val listeners: LinkedHashSet<Any?> = LinkedHashSet()
    val playerListener = PreloadLoadListener(this)
    val releaseGuard = AtomicBoolean(false)
    /**
     * Receives the player config and this controller's scope, so its work stops when release
     * cancels the scope; stop and release cancel it.
     */
    val sleepTimer = OverlayController(0).also {
        it.config = playerConfig
        it.scope = scope
        it.onTimerUp = SleepTimerUp(this, playlistDataSource, null, 0)
    }
    /**
     * Ticker started in init by startSleepTicker; at most one runs at a time.
     */
    var timerJob: Job? = null

    /**
     * The analytics tracker: seven ControllerFunction callbacks, told apart by index, let it read
     * back into this controller. runPlaybackPipeline resets its per-item counters and flags.
     */
    val eventReporter = DownloadViewModel(
        ControllerFunction(this, 0),
        scope,
        ControllerFunction(this, 1),
        ControllerFunction(this, 2),
        ControllerFunction(this, 3),
        ControllerFunction(this, 4),
        ControllerFunction(this, 5),
        ControllerFunction(this, 6)
    )

    val volumeListener = ArticleCardFlyTitleKt(this)
    /**
     * Mirrors whether volumeListener is registered with volumeMonitor, so setVolumeObserver never
     * adds or removes it twice.
     */
    var volumeObserved = false
    var playbackSpeed = 1.0f
    var audioOn = true
    var volume = 1.0f
    /**
     * Used as the captions switch: text tracks stay enabled only when both this and audioOn are
     * true, and attachView copies it into the holder's captionsEnabled.
     */
    var playlistNotified = false
    var subtitlesEnabled = false
    var controlsVisible = true
    var playing = false
    /**
     * Gates setVolume, pausePlayback and resetPlayback, which return at once while it is false.
     */
    var prepared = false

    /**
     * The playlist id of currentMedia. runPlaybackPipeline compares it with the new item's id to
     * tell whether the current item changes.
     */
    var currentMediaId: String? = null
    var currentMedia: ShowDataWrapper? = null

    /**
     * Job launched while buffering; every branch of onStateChanged cancels it first, so at most
     * one exists.
     */
    var playbackJob: Job? = null

    val positionFlow: StateFlow<PlaybackPositionSnapshot> = positionState.asStateFlow()
    val playbackFlow: StateFlow<PlaybackStateValue> = playbackState.asStateFlow()
    val bufferFlow = bufferState.asStateFlow()
    val mediaFlow: StateFlow<MediaInfo?> = mediaIdState.asStateFlow()

    /** True while a playback pipeline is being set up. */
    var started = false

    /** Set once a neighbour preload has been scheduled for the current item. */
    var released = false

    /**
     * Reassignable provider given at construction.
     */
    var analyticProvider: AnalyticProvider = analyticProvider

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block comes after
     * every field it uses, including scope and timerJob, which startSleepTicker needs.
     */
    init {
        player.addListener(listenerAdapter)
        player.addAnalyticsListener(playerListener)
        startSleepTicker()
    }

    /**
     * Without a next item it returns before saving or logging anything.
     */
    suspend fun playNext(interactionSource: String?) {
        val next = (playlistSource.target as PlaylistDataSource).next() ?: return
        // Progress and track are captured before playInternal, because runPlaybackPipeline resets
        // the tracker's per-item state.
        val progress = eventReporter.currentProgress()
        val capturedTrack = eventReporter.captureTrack()
        // Saved with completed set to true while currentMedia still points at the outgoing item;
        // after playInternal it names the new one.
        persistCurrentPosition(true)
        playInternal(next, true)
        if (capturedTrack != null) {
            eventReporter.logTrackChange(capturedTrack, interactionSource ?: "", progress, AnalyticsEvent(3, 6, null))
        }
        eventReporter.logPlay("", "manual")
    }

    suspend fun playPrevious(interactionSource: String?) {
        val progress = eventReporter.currentProgress()
        // NextRequest with code 6 runs on dispatcher and its result is read as the current
        // position in ms.
        val position = (withContext(dispatcher, NextRequest(this, null, 6)) as Number).toLong()
        // Going back only happens near the start of the item; otherwise it restarts.
        val nearStart = position < 5000L
        val previous = (playlistSource.target as PlaylistDataSource).previous()
        if (previous == null || !nearStart) {
            withContext(dispatcher, NextRequest(this, null, 5))
            eventReporter.logStop(interactionSource ?: "", false)
            return
        }
        val capturedTrack = eventReporter.captureTrack()
        persistCurrentPosition(true)
        playInternal(previous, true)
        if (capturedTrack != null) {
            eventReporter.logTrackChange(capturedTrack, interactionSource ?: "", progress, AnalyticsEvent(3, 12, null))
        }
        eventReporter.logPlay("", "manual")
    }

    suspend fun setPlaying(playing: Boolean, interactionSource: String?, observeVolume: Boolean) {
        // Runs before the equality check, so volume observation follows the request even when the
        // playing flag does not change. It is on only when both playing and observeVolume are
        // true.
        setVolumeObserver(playing && observeVolume)
        if (playing == this.playing) return
        this.playing = playing
        withContext(dispatcher, PlayerCommandBlock(playing, this, null))
        val source = interactionSource ?: ""
        // Analytics are logged only for a non-empty source and only while the tracker's controller
        // has current media; code 4 is logged on play, code 5 on pause.
        if (source.length != 0 && eventReporter.mediaProvider.controller.currentMedia != null) {
            if (playing) {
                eventReporter.logInteraction(source, AnalyticsEvent(3, 4, null))
            } else {
                eventReporter.logInteraction(source, AnalyticsEvent(3, 5, null))
            }
        }
        publishCurrentState()
    }

    suspend fun setVolume(value: Float, interactionSource: String?) {
        if (!prepared) return
        // The new volume is always sent to the player. A change is reported only when the value
        // differs and a source is given; setting 0.5 twice reports once.
        val changed = value != volume
        volume = value
        withContext(dispatcher, VolumeChangeBlock(this, value, null))
        if (changed && !interactionSource.isNullOrEmpty()) {
            val media = eventReporter.mediaProvider.controller.currentMedia
            if (media != null) {
                val event = eventReporter.buildEvent(media, interactionSource, "manual")
                eventReporter.scope.launch(block = TrackUpdateHolder(eventReporter, event, null, 4))
            }
        }
    }

    suspend fun stop() {
        // The sleep timer is cancelled first, so it cannot fire during teardown.
        sleepTimer.cancel()
        // The id is captured before currentMediaId is cleared at the end, so clearCurrent receives
        // the outgoing item.
        val mediaId = currentMediaId
        val info = buildPlaybackInfo()
        try {
            persistPosition(info, true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.warn(e, "Failed to persist outgoing playback position on stop")
        }
        // Sends NotStarted through StateUpdateBlock on dispatcher before the playlist and media
        // info are cleared.
        withContext(dispatcher, StateUpdateBlock(this, NotStarted, null, 3))
        (playlistSource.target as PlaylistDataSource).clearCurrent(mediaId)
        publishMedia(null, false, false)
        currentMediaId = null
        currentMedia = null
    }

    fun schedulePreload() {
        // Skipped while a pipeline is running. compareAndSet lets only the first call after
        // playInternal launch a preload, because playInternal resets the guard to false.
        if (started || !releaseGuard.compareAndSet(false, true)) return
        released = true
        scope.launch(block = PreloadNeighborsBlock(this, null, 0))
    }

    suspend fun requestNextFromUser(interactionSource: String?) {
        // Does nothing once stopped. It differs from requestNext by using NextRequest code 2 and
        // passing true as the last logPause argument, always with the "manual" play type.
        if (playbackFlow.value is Stopped) return
        withContext(dispatcher, NextRequest(this, null, 2))
        eventReporter.logPause(interactionSource ?: "", "manual", true)
    }

    suspend fun playById(mediaId: String, interactionSource: String?) {
        // An id missing from the playlist is ignored with no logging.
        val media = (playlistSource.target as PlaylistDataSource).findById(mediaId) ?: return
        persistCurrentPosition(true)
        playInternal(media, true)
        eventReporter.logPlay(interactionSource ?: "", "manual")
    }

    suspend fun pausePlayback(interactionSource: String?) {
        if (!prepared) return
        // The position returned by NextRequest code 3 is saved in a separate coroutine, so the
        // stop is logged without waiting for the write; a null position saves nothing.
        val info = withContext(dispatcher, NextRequest(this, null, 3)) as PlaybackPosition?
        scope.launch(block = PersistPositionBlock(this, info, null, 0))
        eventReporter.logStop(interactionSource ?: "", true)
    }

    suspend fun resetPlayback(interactionSource: String?) {
        if (!prepared) return
        // Same as pausePlayback but with NextRequest code 4 and PersistPositionBlock variant 1.
        // Analytics event code 2 is logged with the current progress.
        val info = withContext(dispatcher, NextRequest(this, null, 4)) as PlaybackPosition?
        scope.launch(block = PersistPositionBlock(this, info, null, 1))
        val source = interactionSource ?: ""
        val event = AnalyticsEvent(3, 2, null)
        val media = eventReporter.mediaProvider.controller.currentMedia
        if (media != null) {
            eventReporter.bindMedia(media)
            eventReporter.logEvent(source, "manual", eventReporter.currentProgress(), event)
        }
    }

    suspend fun seekTo(positionMs: Long, interactionSource: String?, report: Boolean) {
        // Seeks in place when prepared or when anything other than Stopped is published; otherwise
        // the current item is loaded at the requested position.
        if (prepared || playbackFlow.value !is Stopped) {
            withContext(dispatcher, SeekBlock(this, positionMs, null))
            if (!interactionSource.isNullOrEmpty()) {
                val duration = player.duration
                // ExoPlayer reports a negative duration when it is unknown. The position is then
                // not saved, and the reported fraction falls back to the tracker's progress.
                if (duration > 0L) {
                    val media = currentMedia
                    if (media != null) {
                        scope.launch(block = SeekPersistBlock(this, media, positionMs, duration, null, 2))
                    }
                }
                if (report) {
                    // Example: seeking to 30000 in a 120000 ms item gives 0.25; seeking to 150000
                    // is clamped to 1.0.
                    val fraction = if (duration > 0L) {
                        (positionMs.toDouble() / duration).coerceIn(0.0, 1.0)
                    } else {
                        null
                    }
                    val event = AnalyticsEvent(3, 17, null)
                    val media = eventReporter.mediaProvider.controller.currentMedia
                    if (media != null) {
                        eventReporter.bindMedia(media)
                        eventReporter.logEvent(interactionSource, "manual", fraction ?: eventReporter.currentProgress(), event)
                    }
                }
            }
            return
        }
        // Nothing loaded yet: start the current item at the requested position.
        playMedia(interactionSource, true, positionMs)
        if (report && !interactionSource.isNullOrEmpty()) {
            val event = AnalyticsEvent(3, 17, null)
            val media = eventReporter.mediaProvider.controller.currentMedia
            if (media != null) {
                eventReporter.bindMedia(media)
                eventReporter.logEvent(interactionSource, "manual", eventReporter.currentProgress(), event)
            }
        }
    }

    /** Applies the default audio attributes, toggling audio focus handling. */
    fun setPlayerMuted(muted: Boolean) {
        // The muted flag is passed as ExoPlayer's handleAudioFocus argument, so true turns on
        // audio focus handling.
        player.setAudioAttributes(AudioDefaults.ATTRIBUTES, muted)
    }

    fun publishMedia(mediaId: String?, isLive: Boolean, isOffline: Boolean) {
        // A null id clears the flow; otherwise the other fields come from the controller's current
        // flags at call time.
        if (mediaId == null) {
            mediaIdState.value = null
            return
        }
        mediaIdState.value = MediaInfo(mediaId, isLive, isOffline, playing, audioOn, playlistNotified, subtitlesEnabled)
    }

    suspend fun resetPlaying(interactionSource: String?, userInitiated: Boolean, observeVolume: Boolean) {
        // Only pauses; the other arguments are not used.
        setPlaying(false, null, observeVolume)
    }

    fun cancelPlaybackJob() {
        // Cancelling with null uses the default cancellation cause.
        playbackJob?.cancel(null)
        playbackJob = null
    }

    /** Publishes the current position/duration and reports progress to analytics. */
    fun updatePosition() {
        var duration = player.duration
        // Both values are clamped, because ExoPlayer can report negative values for unknown
        // duration or position.
        if (duration < 0L) duration = 0L
        var currentPosition = player.currentPosition
        if (currentPosition < 0L) currentPosition = 0L
        val snapshot = PlaybackPositionSnapshot(currentPosition, duration)
        // The snapshot is written only when it changed.
        if (positionState.value != snapshot) {
            positionState.value = snapshot
        }
        // Example: position 45000 ms in a 90000 ms item gives progress 0.5; with no known duration
        // progress is 0.0.
        eventReporter.progress = if (duration > 0L) currentPosition.toDouble() / duration else 0.0
        // Built on every call but only passed on when a positive duration and current media exist.
        val onCompletionThreshold = CompletionThresholdHandler(this, null, 1)
        if (duration > 0L) {
            val media = eventReporter.mediaProvider.controller.currentMedia
            if (media != null) {
                val fraction = currentPosition.toDouble() / duration
                // reached is true once the fraction meets the configured completion threshold. The
                // handler above is handed to ProgressReportBlock, which runs in the tracker's
                // scope.
                val reached = fraction >= eventReporter.provider().settings.completionThreshold
                val source = eventReporter.sourceProvider()
                eventReporter.scope.launch(
                    block = ProgressReportBlock(reached, eventReporter, onCompletionThreshold, media, fraction, source, null)
                )
            }
        }
    }

    fun setControlsVisible(visible: Boolean) {
        controlsVisible = visible
        // The flag is stored even without a holder, so attachView can replay it later.
        viewHolder?.update(ControlsVisibilityUpdate(visible, 4))
    }

    /** Registers or unregisters the volume listener with the stream volume monitor. */
    fun setVolumeObserver(enabled: Boolean) {
        if (enabled == volumeObserved) return

        val monitor = volumeMonitor
        val listener = volumeListener
        if (enabled) {
            // All listener set changes happen under the monitor's lock, so two controllers sharing
            // the monitor cannot both register an observer.
            synchronized(monitor.lock) {
                val empty = monitor.listeners.isEmpty()
                monitor.listeners.add(listener)
                // The content observer is registered only for the first listener.
                if (empty && monitor.observer == null) {
                    // The current music stream volume is stored before observing begins, giving
                    // later change checks a baseline.
                    monitor.lastVolume = monitor.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    val observer = b4_2(3, monitor.handler, monitor)
                    monitor.observer = observer
                    // Observes all of Settings.System including descendant URIs; callbacks go to
                    // the monitor's handler.
                    monitor.context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, observer)
                }
            }
        } else {
            synchronized(monitor.lock) {
                monitor.listeners.remove(listener)
                // Only the last listener leaving unregisters the observer, so other listeners keep
                // receiving updates.
                if (monitor.listeners.isEmpty()) {
                    val observer = monitor.observer
                    if (observer != null) {
                        monitor.context.contentResolver.unregisterContentObserver(observer)
                    }
                    monitor.observer = null
                }
            }
        }
        volumeObserved = enabled
    }

    /** Enables or disables video, text and type-5 tracks to match the current flags. */
    fun applyTrackSelection() {
        val selector = player.trackSelector as? DefaultTrackSelector ?: return
        // Example: audioOn true and playlistNotified false disables text, calls o() and clears the
        // holder's captions; both true enables text and selects a WebVTT track.
        val disableText = !(audioOn && playlistNotified)
        // Track types: 2 = video, 3 = text.
        val builder = selector.parameters.buildUpon()
            .setTrackTypeDisabled(2, !audioOn)
            .setTrackTypeDisabled(3, disableText)
        if (disableText) {
            builder.o()
        }
        // The type 5 flag is left untouched when neither prepared nor audioOn is set.
        if (prepared || audioOn) {
            builder.setTrackTypeDisabled(5, !audioOn)
        }
        selector.setParameters(builder.build())
        if (!disableText) {
            selectVttTrack(player.currentTracks, true)
            return
        }
        viewHolder?.update(ClearCaptionsUpdate(0))
    }

    /** Binds a UI [CaptionStore]; reapplies control visibility and the caption flag. */
    fun attachView(holder: CaptionStore) {
        // The previous holder's job is cancelled before the new one starts, so only one holder is
        // fed.
        holderJob?.cancel(null)
        viewHolder = holder
        // Replays the stored visibility onto the new holder.
        setControlsVisible(controlsVisible)

        val enabled = playlistNotified
        holder.state.update { it.copy(captionsEnabled = enabled) }
        holderJob = scope.launch(block = TrackUpdateHolder(holder, this, null, 2))
    }

    /**
     * Reads the current player position for persistence; returns `null` when
     * there is no current media or the duration is not positive.
     */
    fun buildPlaybackInfo(): PlaybackPosition? {
        // Example: with a current item but an unknown (negative) duration this returns null, so
        // persistPosition saves nothing.
        val media = currentMedia ?: return null
        val duration = player.duration
        return if (duration > 0L) {
            PlaybackPosition(
                contentId = (playlistSource.target as PlaylistDataSource).idOf(media),
                positionMs = player.currentPosition.coerceAtLeast(0L),
                durationMs = duration,
            )
        } else {
            null
        }
    }

    /** Detaches the given holder (or whichever is attached, when null). */
    fun detachView(holder: CaptionStore?) {
        // A holder that is not the attached one is ignored, so a stale view cannot detach its
        // replacement.
        if (holder != null && holder != viewHolder) return
        holderJob?.cancel(null)
        holderJob = null
        (player as f0_2).z()
        viewHolder = null
    }

    /** Looks for a WebVTT text track and, when [apply] is set, selects it. */
    fun selectVttTrack(tracks: Tracks, apply: Boolean): Boolean {
        for (group in tracks.groups) {
            // Only type 3 (text) groups are searched. The first format whose l equals "text/vtt"
            // wins, and later matches are never looked at.
            if (group.type == 3) {
                val length = group.length
                if (length == 0) continue
                for (index in 0 until length) {
                    if (group.getTrackFormat(index).l == "text/vtt") {
                        if (apply) {
                            val selector = player.trackSelector as? DefaultTrackSelector
                            if (selector != null) {
                                val builder = selector.parameters.buildUpon()
                                // Text is re-enabled and an override pins this group to the single
                                // matching index.
                                builder.setTrackTypeDisabled(3, false)
                                builder.q(TrackSelectionOverride(group.mediaTrackGroup, listOf(index)))
                                selector.setParameters(builder.build())
                            }
                        }
                        return true
                    }
                }
            }
        }
        return false
    }

    /** Publishes a new playback state and reacts to it. */
    fun onStateChanged(state: PlaybackStateValue) {
        // Equal states are ignored, so no side effect or listener call repeats.
        if (playbackState.value == state) return
        if (state is Stopped && state.reason !is PlaybackError) {
            // Runs before the new value is published.
            stateListenerRef?.delegate?.onStop()
        }
        playbackState.value = state
        when (state) {
            PlaybackStateIdle -> {
                cancelPlaybackJob()
                setControlsVisible(true)
            }
            PlaybackStatePlaying -> {
                cancelPlaybackJob()
                updatePosition()
                for (sessionListener in analyticSession.listeners) {
                    sessionListener.onPlaybackStarted()
                }
            }
            PlaybackStateReady -> cancelPlaybackJob()
            PlaybackStateBuffering -> {
                cancelPlaybackJob()
                // Only buffering starts a job; it runs CompletionThresholdHandler variant 0, and
                // any other state cancels it.
                playbackJob = scope.launch(block = CompletionThresholdHandler(this, null, 0))
                if (controlsVisible) setControlsVisible(false)
            }
            PlaybackStateEnded -> {
                cancelPlaybackJob()
                updatePosition()
            }
            is Stopped -> {
                cancelPlaybackJob()
                setControlsVisible(true)
                val reason = state.reason
                if (reason is PlaybackError) {
                    // A null error message becomes empty text for listeners and the tracked error.
                    val message = reason.error.message ?: ""
                    for (sessionListener in analyticSession.listeners) {
                        sessionListener.onError(message)
                        sessionListener.onStopped()
                    }
                    val provider = eventReporter.provider()
                    val content = eventReporter.mediaProvider.controller.currentMedia?.content
                    // The tracked error names the video source only when current content exists
                    // and ContentChecks treats it as video; all other cases, including no media,
                    // use the audio source.
                    val source = if (content != null && ContentChecks.isVideo(content)) {
                        PlaybackSource.INSIDER_VIDEO
                    } else {
                        PlaybackSource.AUDIO_PLAYBACK
                    }
                    val error = ErrorEvent(ErrorCode.INTERNAL_ERROR, message).withSource(source)
                    provider.tracker.track(TrackedError(error))
                } else {
                    // A stop without an error only finishes the analytics session.
                    analyticSession.finish()
                }
            }
        }

        stateListenerRef?.onPlaybackStateChanged(state)
    }

    /** Plays [media], marking a playback pipeline as running while it is set up. */
    suspend fun playInternal(
        media: ShowDataWrapper,
        playWhenReady: Boolean,
        changeCurrent: Boolean = false,
        positionMs: Long? = null,
    ) {
        // The guard and flag reset for each new item, so schedulePreload can run once more after
        // this pipeline.
        releaseGuard.set(false)
        released = false
        started = true
        try {
            runPlaybackPipeline(media, playWhenReady, changeCurrent, positionMs)
        } finally {
            // Cleared in finally, so a failed or cancelled pipeline does not block later preloads.
            started = false
        }
    }

    /** Builds a media source for [media], starting at its saved position when there is one. */
    suspend fun preloadMedia(media: ShowDataWrapper): MediaSource {
        // Uses the same data source as runPlaybackPipeline, so neighbours resolve the way the main
        // item does.
        val dataSource = (mediaSourceFactory.k as DataSourceHolder).dataSource as MediaDataSource
        val resolved = dataSource.resolve(media)
        val playlist = playlistSource.target as PlaylistDataSource
        val saved = playlist.savedPosition(playlist.idOf(media))
        val position = saved.position
        return mediaSourceFactory.b(
            playlistSource,
            if (position > 0L) ExoPlaybackParams.toMediaItem(resolved, position) else ExoPlaybackParams.toMediaItem(resolved, -1L),
            resolved.sourceOptions,
            false,
            null
        )
    }

    suspend fun preloadNeighbor(media: ShowDataWrapper): MediaSource? {
        // Cancellation is rethrown; any other failure skips that neighbour and returns null rather
        // than failing the main pipeline.
        return try {
            preloadMedia(media)
        } catch (ce: CancellationException) {
            throw ce
        } catch (t: Exception) {
            AppLogger.warn(t, "Skipping neighbor preload")
            null
        }
    }

    suspend fun requestNext(interactionSource: String?, playType: String) {
        // Does nothing once stopped; uses NextRequest code 1 and logs a pause with the caller's
        // play type.
        if (playbackFlow.value is Stopped) return
        withContext(dispatcher, NextRequest(this, null, 1))
        eventReporter.logPause(interactionSource ?: "", playType, false)
    }

    /** Saves [position] in the playlist; does nothing for null. */
    suspend fun persistPosition(position: PlaybackPosition?, completed: Boolean) {
        // A null position comes from buildPlaybackInfo when there is no media or no positive
        // duration.
        position ?: return
        (playlistSource.target as PlaylistDataSource).savePosition(position.contentId, position.positionMs, position.durationMs, completed)
    }

    /**
     * Starts or resumes playback. When nothing is loaded the current playlist item
     * is prepared first; otherwise the player is resumed and the start is reported.
     */
    suspend fun playMedia(
        interactionSource: String?,
        startPlayback: Boolean,
        positionMs: Long? = null,
        playType: String = "manual",
    ) {
        // When stopped, the playlist's current item is loaded first. A play is logged if
        // startPlayback is set, otherwise a pause.
        if (playbackFlow.value is Stopped) {
            prepareNextMedia(startPlayback, positionMs)
            if (startPlayback) {
                eventReporter.logPlay(interactionSource ?: "", playType)
                return
            }
            eventReporter.logPause(interactionSource ?: "", playType, false)
            return
        }
        withContext(dispatcher, PlayerCommandBlock(this, startPlayback, null))
        val source = interactionSource ?: ""
        eventReporter.playType = playType
        eventReporter.interactionSource = source
        val media = eventReporter.mediaProvider.controller.currentMedia
        if (media != null) {
            // Event code 13 is logged for PlayerIdle and 14 for PlayerLoaded; any other start kind
            // logs nothing.
            when (eventReporter.provider().startKind(media)) {
                is PlayerIdle -> {
                    eventReporter.logEvent(source, playType, eventReporter.currentProgress(), AnalyticsEvent(3, 13, null))
                }
                is PlayerLoaded -> {
                    eventReporter.logEvent(source, playType, eventReporter.currentProgress(), AnalyticsEvent(3, 14, null))
                }
            }
        }
    }

    suspend fun prepareNextMedia(autoStart: Boolean, positionMs: Long?) {
        // Loads the playlist's current item, not the following one; with no current item nothing
        // happens. changeCurrent stays false.
        val current = (playlistSource.target as PlaylistDataSource).current() ?: return
        playInternal(current, autoStart, positionMs = positionMs)
    }

    /** Loads [media], updates the current item, preloads neighbours and swaps the sources in. */
    suspend fun runPlaybackPipeline(
        media: ShowDataWrapper,
        autoStart: Boolean,
        changeCurrent: Boolean,
        positionMs: Long?,
    ) {
        val playlist = playlistSource.target as PlaylistDataSource
        var snapshot = playlist.savedPosition(playlist.idOf(media))
        if (positionMs != null) {
            // An explicit position replaces the saved one but keeps the saved duration. Example:
            // saved (60000, 300000) with positionMs 10000 becomes (10000, 300000).
            snapshot = PlaybackPositionSnapshot(positionMs, snapshot.duration)
        }
        val startPosition = snapshot.position
        val dataSource = (mediaSourceFactory.k as DataSourceHolder).dataSource as MediaDataSource
        val resolved = dataSource.resolve(media)
        // The main item is always built with -1; its start position travels separately in
        // startPosition to SwapMediaBlock.
        val mediaSource = mediaSourceFactory.b(
            playlistSource,
            ExoPlaybackParams.toMediaItem(resolved, -1L),
            resolved.sourceOptions,
            true,
            resolved.playbackExtras
        )
        val previousId = currentMediaId
        val mediaId = playlist.idOf(media)
        // Reloading the same id keeps the current pointer and playing state; only a real switch
        // updates the playlist. It pauses when playback was running on a previous item.
        if (previousId != mediaId) {
            currentMedia = media
            currentMediaId = mediaId
            playlist.setCurrent(mediaId, previousId, changeCurrent)
            if (playing && previousId != null) {
                resetPlaying(null, false, false)
            }
        }

        val tracker = eventReporter
        // Per-item analytics state is cleared, so milestones and start/end reports fire again for
        // the new item.
        tracker.completionReported = false
        tracker.reportedMilestones.clear()
        tracker.startReported = false
        tracker.endReported = false
        tracker.eventCount = 0
        tracker.playType = "manual"
        tracker.interactionSource = ""

        val next = playlist.next()
        val previous = playlist.previous()
        val hasNext = next != null
        val hasPrevious = previous != null
        // Neighbours are preloaded one after another on the calling coroutine, previous first; a
        // failed one becomes null.
        val previousSource = if (previous != null) preloadNeighbor(previous) else null
        val nextSource = if (next != null) preloadNeighbor(next) else null

        // All sources and flags are handed to SwapMediaBlock in one call on dispatcher.
        withContext(
            dispatcher,
            SwapMediaBlock(this, mediaId, hasNext, hasPrevious, snapshot, mediaSource, previousSource, nextSource, startPosition, autoStart, null)
        )
    }

    fun publishCurrentState() {
        // With no media info yet, a default entry is created and then overwritten with the current
        // flags, so after this call the flow is never null.
        mediaIdState.update { current ->
            (current ?: MediaInfo("", false, false, false, true, false, false)).copy(
                playing = playing,
                audioOn = audioOn,
                playlistNotified = playlistNotified,
                subtitlesEnabled = subtitlesEnabled
            )
        }
    }

    /** Releases listeners, jobs and the player. */
    fun release() {
        pendingPlayRequest = null
        // Unregisters from the shared volume monitor so the monitor no longer holds this
        // controller's listener.
        setVolumeObserver(false)
        holderJob?.cancel(null)
        holderJob = null
        timerJob?.cancel(null)
        timerJob = null
        setPlayerMuted(false)
        (player as f0_2).z()
        viewHolder = null
        sleepTimer.cancel()
        cancelPlaybackJob()
        // The scope is cancelled before the player is released, so no coroutine here reaches a
        // released player.
        scope.cancel(null)
        // Listeners are removed before release, so release-time callbacks do not reach this
        // controller.
        player.removeListener(listenerAdapter)
        player.removeAnalyticsListener(playerListener)
        player.release()
        // Runs last, after playback has been torn down.
        analyticSession.finish()
    }

    /** Persists the current position. */
    suspend fun persistCurrentPosition(completed: Boolean) {
        // Saves nothing when buildPlaybackInfo returns null.
        persistPosition(buildPlaybackInfo(), completed)
    }

    fun startSleepTicker() {
        // Cancels any earlier ticker so repeated calls leave exactly one running.
        timerJob?.cancel(null)
        timerJob = scope.launch(block = TrackUpdateHolder(this, kotlin.jvm.internal.s0_2(0), null, 3))
    }
}
