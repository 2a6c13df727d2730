/*
 * Runs one ExoPlayer-backed audio playlist: it loads playlist tracks into the player, seeks each
 * track to a position from the initial-position use case, and turns user actions (play, pause,
 * skip, seek, sleep-timer fade) into player calls plus analytics events. BasePlaybackController
 * feeds player callbacks into the overrides below, which keep progress flows, the active track,
 * periodic position saves and the listened marker in step. The shared state is trackList,
 * initialProgress, pendingTrackId and positionJob, all written from callbacks and coroutines on
 * the immediate-dispatcher scope. attachPlayer must run before playback and releasePlayer on
 * teardown; the lateinit sleep-timer use cases must be set before any sleep-timer path runs.
 */
package app.audio.player

import android.os.CountDownTimer
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.analytics.AnalyticsRepository
import app.analytics.player.PlayerAnalyticEventSwitcher
import app.analytics.player.PlayerAnalyticObserver
import app.audio.activetrack.GetActiveTrackUseCase
import app.audio.config.GetPlayerConfigUseCase
import app.playback4.PlaybackInfo
import app.audio.listen.SaveListenPositionUseCase
import app.audio.model.ActiveTrack
import app.audio.model.PositionRequest
import app.audio.playlist.PlaylistUseCase
import app.audio.position.SaveActiveTrackPositionUseCase
import app.audio.track.SetActiveTrackUseCase
import app.audio.track.UpdateTrackDurationUseCase
import app.audio.tracking.TrackAudioEventUseCase
import app.audio.usecase.CheckAndResetTtsAudioUseCase
import app.audio.usecase.GetSleepTimerStateUseCase
import app.audio.util.PlaybackMetrics
import app.media4.UrlUtils
import app.coroutines.DispatcherScope
import app.error.DisplayError
import app.logging.AppLog
import app.media.ext.audioContentType
import app.media.ext.isDownloaded
import app.media.model.AudioTrack
import app.media5.OfflineFileLocator
import app.offline.util.isAvailableOffline
import app.playback.AudioFocusManager
import app.playback.AudioFocusRequest
import app.playback4.BasePlaybackController
import app.playback.CurrentTrackState
import app.playback4.PlaybackProgress
import app.playback.PlaybackState
import app.playback.PlayerType
import app.playback.UnexpectedAudioStopDetector
import app.playlist.model.PlaylistTrack
import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import app.remoteconfig.GetSleepTimerFadeOutDurationUseCase
import app.sleeptimer.EndOfTrackTimer
import app.sleeptimer.NoTimer
import app.sleeptimer.storage.SaveSleepTimerStateUseCase
import app.tts.TtsAudioReconciler
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.audio.position.GetInitialPlaybackPositionUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioPlaybackController(
    val immediateDispatcher: CoroutineDispatcher,
    val ioDispatcher: CoroutineDispatcher,
    defaultDispatcher: CoroutineDispatcher,
    val getActiveTrackUseCase: GetActiveTrackUseCase,
    val setActiveTrackUseCase: SetActiveTrackUseCase,
    val getPlaylistTrackListUseCase: PlaylistUseCase,
    val updateTrackDurationUseCase: UpdateTrackDurationUseCase,
    val saveActiveTrackPlaybackPositionUseCase: SaveActiveTrackPositionUseCase,
    val trackAudioEventUseCase: TrackAudioEventUseCase,
    val analyticsRepository: AnalyticsRepository,
    val playerAnalyticEventSwitcher: PlayerAnalyticEventSwitcher,
    val markAudioAsListenedUseCase: PlaylistUseCase,
    val saveListenPositionUseCase: SaveListenPositionUseCase,
    val featureFlagUseCase: GetFlagUseCase,
    val getInitialPlaybackPositionUseCase: GetInitialPlaybackPositionUseCase,
    getPlayerConfigUseCase: GetPlayerConfigUseCase,
    unexpectedAudioStopDetector: UnexpectedAudioStopDetector,
    val internalAudioFocusManager: AudioFocusManager,
    val ttsAudioReconcilerImpl: TtsAudioReconciler,
    val checkAndResetTtsAudioBrirarixUseCase: CheckAndResetTtsAudioUseCase,
    val offlineFileLocator: OfflineFileLocator,
) : BasePlaybackController(unexpectedAudioStopDetector) {

    var isPlaybackRequested = false

    var pendingTrackId: String? = null

    var isTimerRunning: Boolean = false

    var playbackState: PlaybackState? = null

    var positionJob: Job? = null

    var sleepCountDownTimer: CountDownTimer? = null

    var previousPositionInfo: Player.PositionInfo? = null

    /**
     * Must be assigned before onTrackEnded runs with the sleep-timer flag on, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var getSleepTimerStateUseCase: GetSleepTimerStateUseCase

    /**
     * Saved position divided by track duration for the track about to play, set by
     * updatePlaylistIndex and getStartPosition; playbackStartAction reads it to tell a resume from
     * a fresh start.
     */
    var initialProgress: Double = 0.0

    /**
     * Also lateinit: onTrackEnded and onPlayerStopRequested use it when the sleep-timer flag is
     * on.
     */
    lateinit var saveSleepTimerStateUseCase: SaveSleepTimerStateUseCase

    /**
     * Read by fadeOutAndPause, so it must be set before any fade runs.
     */
    lateinit var getSleepTimerFadeOutDurationUseCase: GetSleepTimerFadeOutDurationUseCase

    /**
     * Coroutines launched on scope with no dispatcher of their own run on immediateDispatcher;
     * scope is the same object under a second name.
     */
    val coroutineScope = CoroutineScope(immediateDispatcher)
    val scope = coroutineScope
    val defaultScope = DispatcherScope(defaultDispatcher)

    var playbackSpeed: Float = 1.0f

    /**
     * One extra buffer slot with DROP_OLDEST means emit never suspends: a burst keeps only the
     * newest value.
     */
    val playbackRequests = MutableSharedFlow<Any>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    var trackList: List<PlaylistTrack> = emptyList()

    val currentMediaInfo = MutableStateFlow<CurrentTrackState?>(null)
    val playbackProgress = MutableStateFlow(PlaybackProgress(0L, 0L))

    /**
     * Same non-suspending buffer as playbackRequests, so onTrackEnded can emit even with no
     * collector.
     */
    val sleepTimerEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val sleepTimerEventFlow = sleepTimerEvents.asSharedFlow()

    /**
     * Default of 10 seconds is used until the config load in init finishes on ioDispatcher;
     * onIsPlayingChanged reads it when playback starts.
     */
    var positionUpdateIntervalMs: Long = 10000L

    /**
     * playFromPlaylist writes the origin argument here.
     */
    var lastRequestedId = ""

    val playbackEvents = MutableSharedFlow<Any>()

    val audioFocusRequest = AudioFocusRequest(PlayerType.AUDIO_COMPACT, null)

    /**
     * Both launches are asynchronous, so the constructor returns before the interval is loaded or
     * the TTS check runs.
     */
    init {
        scope.launch(ioDispatcher) {
            positionUpdateIntervalMs = getPlayerConfigUseCase().positionUpdateIntervalMs
        }
        // Gives the reconciler a back-reference to this controller before any playlist is
        // submitted to it.
        ttsAudioReconcilerImpl.controller = this
        scope.launch {
            checkAndResetTtsAudioBrirarixUseCase()
        }
    }

    /**
     * The use case receives playMode before interactionSource, unlike this signature's order; a
     * progress of -1.0 means the caller supplied none.
     */
    suspend fun trackPlaybackEvent(
        eventName: String,
        interactionSource: String,
        playMode: String,
        progress: Double = -1.0,
        origin: String = "",
        trigger: String? = null,
    ) {
        withContext(ioDispatcher) {
            trackAudioEventUseCase(eventName, playMode, interactionSource, progress, origin, trigger)
        }
    }

    /**
     * Example: a track whose saved position is 60 s of 300 s gives initialProgress 0.2, so the
     * event is "audio_resume"; a position of 0 gives "audio_play_start".
     */
    fun playbackStartAction(): String = if (initialProgress > 0.0) "audio_resume" else "audio_play_start"

    /**
     * Uses Media3 state values 1 (idle) and 4 (ended). Returns true in either state; in any other
     * state returns true only when a player exists with zero media items, and false when there is
     * no player.
     */
    fun isPlayerIdle(): Boolean {
        val state = player?.playbackState
        if ((state == null || state != 1) && (state == null || state != 4)) {
            val current = player
            if (current == null || current.mediaItemCount != 0)
                return false
        }
        return true
    }

    /**
     * Pauses at once; the analytics event is launched, so it may be sent after the position save
     * below is started.
     */
    fun pauseWithSource(interactionSource: String) {
        player?.pause()

        scope.launch {
            trackPlaybackEvent("audio_pause", interactionSource, "manual", playbackProgressRatio())
        }

        saveLastPlaybackPosition()
    }

    /**
     * Suspends for the whole fade, about 2 seconds by default, so call it from a coroutine that
     * may wait.
     */
    suspend fun fadeOutAndPause(interactionSource: String) {
        val activePlayer = player ?: return
        // A paused player is left untouched, so no pause event or position save happens.
        if (activePlayer.isPlaying.not()) {
            return
        }

        val currentVolume = activePlayer.volume

        // A muted player cannot fade, so it pauses at once with the same timer-triggered event and
        // save.
        if (currentVolume <= 0f) {
            player?.pause()

            scope.launch {
                trackPlaybackEvent("audio_pause", interactionSource, "manual", playbackProgressRatio(), trigger = "timer")
            }

            saveLastPlaybackPosition()
            return
        }

        // Use default 2 seconds if duration is not configured
        val fadeOutDurationSeconds = getSleepTimerFadeOutDurationUseCase.config.getSleepTimerFadeOutDuration()
        // Config is in seconds; zero or negative falls back to 2000 ms.
        val fadeOutDurationMs = if (fadeOutDurationSeconds > 0L) {
            fadeOutDurationSeconds * 1000
        } else {
            2000L // Default 2 seconds
        }

        val fadeSteps = 20 // Number of volume steps for smooth fade
        // Example: with the default and volume 1.0, each step waits 100 ms and lowers volume by
        // 0.05, giving 1.0, 0.95 … 0.05 over twenty steps.
        val stepDelayMs = fadeOutDurationMs / fadeSteps
        val volumeDecrement = currentVolume / fadeSteps

        // Fade out 20 times, decreasing volume level step by step
        for (step in fadeSteps downTo 1) {
            // The first step equals the starting volume; minOf guards against float rounding
            // pushing it above.
            val newVolume = step * volumeDecrement
            // Never go above the starting volume
            val finalVolume = minOf(newVolume, currentVolume)
            activePlayer.volume = finalVolume
            delay(stepDelayMs)
        }

        // Reads the player field again rather than activePlayer, so a player released during the
        // fade is not paused.
        player?.pause()

        scope.launch {
            trackPlaybackEvent("audio_pause", interactionSource, "manual", playbackProgressRatio(), trigger = "timer")
        }

        // The original volume is restored only after the pause, so the next play starts at full
        // level instead of silence.
        saveLastPlaybackPosition()

        // Restore the original volume after pausing
        activePlayer.volume = currentVolume
    }

    fun onSleepTimerFinished(interactionSource: String) {
        scope.launch {
            trackPlaybackEvent("audio_sleep_timer", interactionSource, "manual")
        }
    }

    /**
     * Does nothing when no active track is stored.
     */
    suspend fun playActiveTrack(interactionSource: String, origin: String) {
        val activeTrack = getActiveTrackUseCase() ?: return
        playFromPlaylist(activeTrack.audioId, interactionSource, origin)
    }

    suspend fun playFromPlaylist(id: String, interactionSource: String, origin: String) {
        // Example: "/content/abc" becomes "abc", matching the audioId values in the playlist.
        val trackId = id.replace("/content/", "")
        lastRequestedId = origin
        AppLog.d("Play now from playlist [$trackId]")
        // The active track must be stored before updatePlaylistIndex, because refreshPlaylist may
        // fall back to the list's isActive flag.
        setActiveTrackUseCase(ActiveTrack(6, trackId, null, 0L))
        updatePlaylistIndex(trackId)

        withContext(immediateDispatcher) {
            player?.play()
        }

        // Must follow updatePlaylistIndex, which sets the initialProgress that playbackStartAction
        // and this event read.
        trackPlaybackEvent(playbackStartAction(), interactionSource, "manual", initialProgress, origin)
    }

    /**
     * An empty playlist returns early, so list[index] below never reads an empty list.
     */
    suspend fun updatePlaylistIndex(trackId: String?) {
        val list = refreshPlaylist(trackId)
        if (list.isEmpty()) return
        var index = if (trackId != null && trackId.isNotEmpty()) {
            list.indexOfFirst { it.audioId == trackId }
        } else {
            list.indexOfFirst { it.isActive }
        }
        // An id not found in the list, or no active entry, falls back to the first track.
        if (index == -1) index = 0

        val track = list[index]
        // The returned position is used both for the progress ratio and as the seek target within
        // the chosen item.
        val savedPosition = getInitialPlaybackPositionUseCase(PositionRequest(track.audioId, track.audioUrl))
        initialProgress = PlaybackMetrics.ratio(savedPosition, track.duration)
        AppLog.d("Update playlist - default index is $index. requested active track id = $trackId")
        withContext(immediateDispatcher) {
            player?.seekTo(index, savedPosition)
        }
    }

    /**
     * hasPosition true marks a stopped state; if the progress ratio passes
     * PlaybackMetrics.isWithinThreshold, the media id becomes pendingTrackId, which reportPosition
     * later marks as listened. Nothing is saved when buildPlaybackInfo returns null.
     */
    fun saveCurrentPosition(hasPosition: Boolean, positionMs: Long?) {
        val lastPlaybackInfo = buildPlaybackInfo(hasPosition, positionMs) ?: return
        if (hasPosition) {
            val progress = PlaybackMetrics.ratio(lastPlaybackInfo.position, lastPlaybackInfo.duration)
            if (PlaybackMetrics.isWithinThreshold(progress))
                pendingTrackId = lastPlaybackInfo.mediaId
        }
        scope.launch {
            saveActiveTrackPlaybackPositionUseCase(lastPlaybackInfo)
        }
    }

    /**
     * Reads currentPosition on the caller's thread and only the save is moved to ioDispatcher; any
     * exception is logged instead of thrown.
     */
    fun saveLastPlaybackPosition() {
        val current = player
        if (current != null) {
            try {
                val position = current.currentPosition
                scope.launch(ioDispatcher) {
                    saveListenPositionUseCase(position)
                }
            } catch (ex: Exception) {
                AppLog.e("Unable to store last saved position $ex")
            }
        }
    }

    /**
     * Does nothing, not even analytics, while the player is idle, ended or empty.
     */
    fun skipToPreviousTrack(interactionSource: String) {
        if (isPlayerIdle()) return

        val current = player
        if (current != null) {
            // UserSeekChanged is sent as true then false before the seek, once per skip.
            emitEvent(UserSeekChanged(true))
            emitEvent(UserSeekChanged(false))
            current.seekToPrevious()
            // Progress is read right after seekToPrevious, so it reflects the new item's position
            // and duration.
            updatePlaybackProgress(current.currentPosition, current.duration)
        }

        saveCurrentPosition(true, null)

        scope.launch {
            trackPlaybackEvent("audio_previous", interactionSource, "manual", playbackProgressRatio())
        }
    }

    fun skipToNextTrack(interactionSource: String) {
        if (isPlayerIdle()) return

        val current = player
        if (current != null) {
            emitEvent(UserSeekChanged(true))
            emitEvent(UserSeekChanged(false))
            current.seekToNext()
            updatePlaybackProgress(current.currentPosition, current.duration)
        }

        saveCurrentPosition(true, null)

        scope.launch {
            trackPlaybackEvent("audio_next", interactionSource, "manual", playbackProgressRatio())
        }
    }

    /**
     * An empty interactionSource moves the player and progress flow but skips the position save
     * and the seek event.
     */
    fun seekToPosition(position: Long, interactionSource: String) {
        val current = player
        if (current != null) {
            emitEvent(UserSeekChanged(true))
            emitEvent(UserSeekChanged(false))
            current.seekTo(position)
            updatePlaybackProgress(position, current.duration)
        }

        if (interactionSource.isNotEmpty()) {
            saveCurrentPosition(true, position)

            scope.launch {
                trackPlaybackEvent("audio_seek", interactionSource, "manual", playbackProgressRatio())
            }
        }
    }

    /**
     * The progress ratio is taken before launching. Example: 30 s into a 300 s track gives 0.1, so
     * the track restarts; pressing again at exactly 0.0 skips to the previous track when the flag
     * is on.
     */
    fun playPreviousOrRestart(interactionSource: String) {
        val progress = playbackProgressRatio()
        val isEnabled = featureFlagUseCase.getFlag(FlagParam(RemoteConfigKey.PREVIOUS_TRACK_ENABLED)) == true

        scope.launch {
            if (isEnabled && progress == 0.0) {
                skipToPreviousTrack(interactionSource)
            } else {
                seekToPosition(0L, interactionSource)
            }
        }
    }

    /**
     * Playback info and position are captured before stopPlayback, because buildPlaybackInfo
     * returns null once the player is idle. positionMs stays null for an already idle player, so
     * the error save below is skipped.
     */
    fun onPlayerStopRequested(isError: Boolean) {
        val isIdle = player?.playbackState == 1
        val lastPlaybackInfo = buildPlaybackInfo(true, null)
        val current = player
        val positionMs = if (current != null && isIdle.not()) current.currentPosition else null

        if (isIdle.not()) {
            stopPlayer()
        }

        scope.launch {
            if (lastPlaybackInfo != null) {
                saveActiveTrackPlaybackPositionUseCase(lastPlaybackInfo)
            }
        }

        if (isError && positionMs != null) {
            scope.launch(ioDispatcher) {
                saveListenPositionUseCase(positionMs)
            }
        }

        // With the sleep-timer flag on, any countdown is cancelled and the stored timer reset to
        // NoTimer on every stop.
        if (featureFlagUseCase.getFlag(FlagParam(RemoteConfigKey.AUDIO_SLEEP_TIMER_ENABLED)) == true) {
            sleepCountDownTimer?.cancel()
            sleepCountDownTimer = null

            scope.launch {
                saveSleepTimerStateUseCase.save(NoTimer)
            }
        }
    }

    /**
     * Stores the new list in trackList even with no player attached. Media items are rebuilt only
     * when size or any audioUrl differs pairwise, so a list with unchanged URLs leaves playback
     * undisturbed.
     */
    suspend fun refreshPlaylist(
        activeTrackId: String? = null,
        skipTtsReconcile: Boolean = false,
        playWhenReady: Boolean = false,
    ): List<PlaylistTrack> {
        val list = getPlaylistTrackListUseCase()
        var currentTrackId = activeTrackId
        if (currentTrackId == null) {
            val active = list.firstOrNull { it.isActive }
            currentTrackId = active?.audioId
        }

        val oldList = trackList
        trackList = list

        // Example: old URLs [a, b] and new [a, b, c] differ in size, so items are reset; [a, b]
        // against [a, b] are kept.
        val unchanged = oldList.size == list.size &&
            oldList.zip(list).all { (oldItem, newItem) -> oldItem.audioUrl == newItem.audioUrl }
        if (!unchanged) {
            val current = player
            if (current != null) {
                withContext(immediateDispatcher) {
                    // An active id not in the list starts at index 0; the current position is
                    // carried into the new items.
                    val startIndex = list.indexOfFirst { it.audioId == currentTrackId }.coerceAtLeast(0)
                    current.setMediaItems(
                        list.map { MediaItem.Builder().setMediaId(it.audioId).setUri(it.audioUrl).build() },
                        startIndex,
                        current.currentPosition,
                    )
                    current.playWhenReady = playWhenReady
                }
            }
        }

        // Every refresh hands the list to the TTS reconciler unless the caller opts out.
        if (skipTtsReconcile.not()) {
            ttsAudioReconcilerImpl.submitTtsTracks(list)
        }
        return list
    }

    /**
     * Registers one PlayerAnalyticObserver per controller in the switcher's map, keyed by this; a
     * second attach finds the entry and skips, so the observe job is never duplicated.
     */
    override fun attachPlayer(player: ExoPlayer) {
        super<BasePlaybackController>.attachPlayer(player)
        val switcher = playerAnalyticEventSwitcher
        AppLog.d("attaching player service ${hashCode()}, primary? [true]")
        val observers = switcher.observers
        if (observers[this] == null) {
            val observer = PlayerAnalyticObserver(switcher, this)
            observers[this] = observer
            switcher.selectObserver(observer)
            // Any earlier job on the new observer is cancelled before observe starts on the
            // switcher's scope and dispatcher.
            observer.job?.cancel()
            observer.job = switcher.scope.launch(switcher.dispatcher) {
                observer.observe()
            }
        }
    }

    /**
     * Looks only in the last list loaded by refreshPlaylist, so it returns null before the first
     * refresh.
     */
    override fun resolveTrack(trackId: String): AudioTrack? {
        return trackList.firstOrNull { it.audioId == trackId }
    }

    override fun reportPosition(position: Long) {
        if (position != -1L) {
            updatePlaybackProgress(position, position)
        }
        // The listened mark runs on every report while pendingTrackId is set; detectAudioStop
        // clears it.
        scope.launch {
            pendingTrackId?.let { markAudioAsListenedUseCase.markAsListened(it) }
        }
    }

    override fun onDisplayError(displayError: DisplayError) {
        scope.launch(ioDispatcher) {
            analyticsRepository.trackError(displayError)
        }
    }

    /**
     * Clears the pending listened mark, zeroes progress and stops periodic saves; the focus
     * request is removed only when the INSIDER_ENABLED flag is on.
     */
    override fun detectAudioStop() {
        super<BasePlaybackController>.detectAudioStop()
        pendingTrackId = null
        updatePlaybackProgress(0L, 0L)
        positionJob?.cancel()
        positionJob = null
        val request = audioFocusRequest
        if (!internalAudioFocusManager.remoteConfig.isEnabled(RemoteConfigKey.INSIDER_ENABLED)) {
            return
        }
        internalAudioFocusManager.requests.remove(request)
    }

    /**
     * Progress updates at once; the duration is stored per track on ioDispatcher.
     */
    override fun reportTrackProgress(position: Long, duration: Long, trackId: String) {
        updatePlaybackProgress(position, duration)
        scope.launch(ioDispatcher) {
            updateTrackDurationUseCase(trackId, duration)
        }
    }

    override fun onTrackStarted(mediaItem: MediaItem?, position: Long, duration: Long) {
        scope.launch(ioDispatcher) {
            analyticsRepository.trackPlaybackStarted(mediaItem?.mediaId, position, duration)
        }
    }

    /**
     * currentMediaInfo becomes null when there is no media item.
     */
    override fun onMediaItemChanged(mediaItem: MediaItem?) {
        val current = player ?: return

        currentMediaInfo.value = mediaItem?.let {
            CurrentTrackState(it.mediaId, current.hasPreviousMediaItem(), current.hasNextMediaItem())
        }

        val newMediaId = mediaItem?.mediaId
        val previousMediaId = previousPositionInfo?.mediaItem?.mediaId
        // previousPositionInfo comes from onPositionDiscontinuity; the active track is rewritten
        // only when the item id differs from the one before the last discontinuity.
        if (newMediaId != previousMediaId) {
            scope.launch {
                mediaItem?.let { setActiveTrackUseCase(ActiveTrack(6, it.mediaId, null, 0L)) }
            }
        }
    }

    /**
     * With an end-of-track sleep timer, it moves on with both arguments false, clears the timer to
     * NoTimer and emits a sleep-timer event; otherwise it moves on with both true. The returned
     * Boolean is moveToNextTrack's result.
     */
    override suspend fun onTrackEnded(): Boolean {
        if (featureFlagUseCase.getFlag(FlagParam(RemoteConfigKey.AUDIO_SLEEP_TIMER_ENABLED)) == true) {
            val timerState = getSleepTimerStateUseCase.getState()
            // An end-of-track sleep timer stops playback instead of moving on
            if (timerState?.option is EndOfTrackTimer) {
                val moved = seekToNextTrack(false, false)
                saveSleepTimerStateUseCase.save(NoTimer)
                sleepTimerEvents.emit(Unit)
                return moved
            }
        }
        return seekToNextTrack(true, true)
    }

    /**
     * Items not in trackList use the base class position. Otherwise initialProgress is updated as
     * a side effect, so playbackStartAction sees the track now starting.
     */
    override suspend fun getStartPosition(mediaItem: MediaItem): Long {
        val track = trackList.firstOrNull { it.audioId == mediaItem.mediaId }
            ?: return super<BasePlaybackController>.getStartPosition(mediaItem)
        val savedPosition = getInitialPlaybackPositionUseCase(
            PositionRequest(
                mediaItem.mediaId,
                track.audioUrl,
                lastPlaybackPosition = track.lastPlaybackPosition,
                duration = track.duration,
            )
        )
        initialProgress = PlaybackMetrics.ratio(savedPosition, track.duration)
        return savedPosition
    }

    /**
     * Starting playback restarts the periodic save; stopping cancels it.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        var shouldSave = true
        if (isPlaying) {
            val job = positionJob
            if (job != null && job.isActive) {
                positionJob?.cancel()
                positionJob = null
            }
            // Whole seconds only: 10000 ms gives 10 s between saves, and 2500 ms gives 2 s, since
            // the remainder is dropped.
            val intervalSeconds = (positionUpdateIntervalMs / 1000L).toInt()
            positionJob = scope.launch(immediateDispatcher) {
                while (isActive) {
                    delay(intervalSeconds * 1000L)
                    saveCurrentPosition(false, null)
                }
            }
        } else {
            positionJob?.cancel()
            positionJob = null
        }

        // shouldSave is false while playing or buffering (Media3 state 2), so periodic and
        // buffering saves never set pendingTrackId; only a real stop does.
        if (isPlaying) {
            shouldSave = false
        } else {
            val current = player
            if (current != null && current.playbackState == 2) {
                shouldSave = false
            }
        }

        saveCurrentPosition(shouldSave, null)

        // Audio focus is requested on each start; it is removed only in detectAudioStop.
        if (isPlaying) {
            internalAudioFocusManager.request(audioFocusRequest)
        }
    }

    /**
     * Keeps only the old position so onMediaItemChanged can compare item ids.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        previousPositionInfo = oldPosition
    }

    /**
     * Returns null when there is no player, it is idle, the duration is zero or unknown, or the
     * item lacks an audioId extra, content type, download state or URI. For content types 1, 3 and
     * 4 the id becomes UrlUtils.stripQuery of the item URI.
     */
    fun buildPlaybackInfo(hasPosition: Boolean, positionMs: Long?): PlaybackInfo? {
        val current = player ?: return null
        if (current.playbackState == 1) return null
        if (current.duration <= 0L) return null

        val currentItem = current.currentMediaItem ?: return null
        val localConfiguration = currentItem.localConfiguration
        val metadata = currentItem.mediaMetadata
        val mediaId = currentItem.mediaId
        var audioId = metadata.extras?.getString("audioId") ?: return null
        val contentType = currentItem.audioContentType() ?: return null
        var hasLocalCopy = currentItem.isDownloaded() ?: return null
        val uriString = localConfiguration?.uri?.toString() ?: return null

        if (contentType in listOf(1, 3, 4)) {
            audioId = UrlUtils.stripQuery(uriString)
        }

        // The extras' assetId wins; otherwise the matching trackList entry supplies it, and it may
        // be null.
        val assetId = metadata.extras?.getString("assetId")
            ?: trackList.find { it.audioId == mediaId }?.assetId

        // An explicit positionMs, as from seekToPosition, overrides the player's current position.
        val currentPosition = positionMs ?: current.currentPosition
        val duration = current.duration
        val playbackUri = localConfiguration?.uri?.toString()
        if (playbackUri != null) {
            val relatedContentId = metadata.extras?.getString("narrationArticleId")
            // The download flag from the item is re-checked against offline files, with
            // narrationArticleId as the related content id.
            hasLocalCopy = isAvailableOffline(offlineFileLocator, hasLocalCopy, playbackUri, relatedContentId)
        }

        return PlaybackInfo(
            mediaId = mediaId,
            id = audioId,
            contentType = contentType,
            position = currentPosition,
            hasLocalCopy = hasLocalCopy,
            duration = duration,
            trackId = assetId,
            isPlaying = hasPosition
        )
    }

    /**
     * Undoes attachPlayer: listeners are removed before the player is dropped, the observer's job
     * is cancelled, and the switcher's active observer is cleared only if it was this
     * controller's.
     */
    fun releasePlayer() {
        val current = player
        if (current != null) {
            current.removeListener(this)
            current.removeAnalyticsListener(playerListener)
        }
        player = null
        val switcher = playerAnalyticEventSwitcher
        AppLog.d("detach player service ${hashCode()}")
        val observer = switcher.observers.remove(this)
        if (observer != null) {
            AppLog.d("Stopping observer")
            observer.job?.cancel()
            if (switcher.activeObserver == observer) {
                switcher.activeObserver = null
            }
        }
    }

    /**
     * One call updates three places: the base controller's progress, the playbackProgress flow and
     * the analytics repository.
     */
    fun updatePlaybackProgress(position: Long, duration: Long) {
        updateProgress(position, duration)
        playbackProgress.value = PlaybackProgress(position, duration)
        scope.launch(immediateDispatcher) {
            analyticsRepository.updateProgress(position, duration)
        }
    }

    /**
     * Example: position 45000 and duration 180000 give 0.25. A zero or negative duration or a
     * position of -1 gives 0.0.
     */
    fun playbackProgressRatio(): Double {
        val state = playbackProgress.value
        val duration = state.duration
        if (duration > 0L) {
            val position = state.progress
            if (position != -1L) {
                return position.toDouble() / duration
            }
        }
        return 0.0
    }
}
