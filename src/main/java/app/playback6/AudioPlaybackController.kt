/*
 * Connects an ExoPlayer from the base listener class to the app's playlist, saved positions, sleep
 * timer and analytics. Calls such as playFromPlaylistNow, seekTo and the skips change the player,
 * then report the change. Player callbacks feed position and track changes back into use cases and
 * state flows. Playlist loading goes through refreshPlaylist, which rebuilds the player queue only
 * when the track order changes. It also keeps playlistTracks, which later lookups read. The shared
 * lastListenProgress, set from the initial position when a track is chosen or its seek position is
 * resolved, decides whether a start is reported as a resume.
 */
package app.playback6

import activetrack.GetActiveTrackUseCase
import analytics4.AnalyticsRepository
import android.os.CountDownTimer
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import applog.AppLog
import audioevent.TrackAudioEventUseCase
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import dispatchers.DefaultDispatcher
import app.error.DisplayError
import app.continuation3.DefaultFlagParam
import featureflag.FeatureFlagUseCase
import initialposition.GetInitialPlaybackPositionUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listened.MarkAudioAsListenedUseCase
import listenposition.SaveListenPositionUseCase
import mediaitemext.isDownloaded
import mediaitemext.mediaType
import app.math.MathUtils
import app.math.UrlUtils
import offline.OfflineFileLocator
import offlinecheck.isAvailableOffline
import playbackitem.MediaInfo2
import playercore.InternalAudioFocusManager
import app.playback4.MediaInfo
import app.playback4.PlaybackProgress
import app.playback4.PlaybackSourceRequest
import app.playback4.PlayerListenerBase
import playercore.SourceType
import app.playback4.TrackExpectationChecker
import playercore.UnexpectedAudioStopDetector
import playerconfig.GetPlayerConfigUseCase
import playeranalytics.PlayerAnalyticEventSwitcher
import playlist.GetPlaylistTrackListUseCase
import audio.model.AudioTrack
import positionsave.SaveActiveTrackPlaybackPositionUseCase
import session.PlaybackSession
import sleeptimerfade.GetSleepTimerFadeOutDurationUseCase
import playback.EndOfTrackSleepTimerOption
import playback.OffSleepTimerOption
import sleeptimersave.SaveSleepTimerStateUseCase
import sleeptimerstate.GetSleepTimerStateUseCase
import trackusecases.ActiveTrackRequest
import app.playback.tracking.AudioTrackInfo
import trackusecases.SetActiveTrackUseCase
import trackusecases.UpdateTrackDurationUseCase
import ttsaudio.CheckAndResetTtsAudioPuwiloUseCase
import ttsreconcile.TtsAudioReconcilerImpl

internal class AudioPlaybackController(
    private val immediateDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    defaultDispatcher: DefaultDispatcher,
    private val getActiveTrackUseCase: GetActiveTrackUseCase,
    private val setActiveTrackUseCase: SetActiveTrackUseCase,
    private val getPlaylistTrackListUseCase: GetPlaylistTrackListUseCase,
    private val updateTrackDurationUseCase: UpdateTrackDurationUseCase,
    private val saveActiveTrackPlaybackPositionUseCase: SaveActiveTrackPlaybackPositionUseCase,
    private val trackAudioEventUseCase: TrackAudioEventUseCase,
    private val analyticsRepository: AnalyticsRepository,
    private val playerAnalyticEventSwitcher: PlayerAnalyticEventSwitcher,
    private val markAudioAsListenedUseCase: MarkAudioAsListenedUseCase,
    private val saveListenPositionUseCase: SaveListenPositionUseCase,
    private val featureFlagUseCase: FeatureFlagUseCase,
    private val getInitialPlaybackPositionUseCase: GetInitialPlaybackPositionUseCase,
    getPlayerConfigUseCase: GetPlayerConfigUseCase,
    unexpectedAudioStopDetector: UnexpectedAudioStopDetector,
    private val internalAudioFocusManager: InternalAudioFocusManager,
    private val ttsAudioReconcilerImpl: TtsAudioReconcilerImpl,
    private val checkAndResetTtsAudioBrirarixUseCase: CheckAndResetTtsAudioPuwiloUseCase,
    private val offlineFileLocator: OfflineFileLocator
) : PlayerListenerBase(unexpectedAudioStopDetector) {

    /**
     * Injected after construction; fadeOutAndPause reads it, so it must be set before a
     * sleep-timer fade runs.
     */
    lateinit var getSleepTimerFadeOutDurationUseCase: GetSleepTimerFadeOutDurationUseCase
    private var pendingStart = false
    private var lastReportedTrackId: String? = null
    private var resumePending = false
    private var trackExpectationChecker: TrackExpectationChecker? = null
    private var positionUpdateJob: Job? = null
    private var sleepTimer: CountDownTimer? = null
    private var lastOldPosition: Player.PositionInfo? = null
    lateinit var getSleepTimerStateUseCase: GetSleepTimerStateUseCase
    /**
     * Fraction of the chosen track already listened to, written by updatePlaylist and
     * resolveSeekPosition; any value above zero makes the next start report "audio_resume".
     */
    private var lastListenProgress: Double = 0.0
    lateinit var saveSleepTimerStateUseCase: SaveSleepTimerStateUseCase

    /**
     * Every launch without an explicit dispatcher runs on immediateDispatcher, so player calls
     * made inside such launches stay on that dispatcher.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(immediateDispatcher)
    private val uiScope = coroutineScope
    private val defaultDispatcherWrapper = GetActiveTrackUseCase(defaultDispatcher)
    private var playbackSpeed: Float = 1.0f
    /**
     * With one buffered slot and DROP_OLDEST, emitting never suspends; a burst of seeks collapses
     * to the latest one.
     */
    private val seekEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private var playlistTracks: List<AudioTrack> = emptyList()
    private val currentMediaState = MutableStateFlow<MediaInfo?>(null)
    private val playbackPositionState = MutableStateFlow(PlaybackProgress(0L, 0L))
    /**
     * Same drop-oldest buffering as seekEvents, so skipNext can emit the finish signal without
     * waiting for a collector.
     */
    private val sleepTimerFinishedEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val sleepTimerFinishedFlow = sleepTimerFinishedEvents.asSharedFlow()
    /**
     * Used by onIsPlayingChanged as the period of the position-saving loop; it stays at 10 seconds
     * until the config load in init finishes.
     */
    private var autoStopDelayMs: Long = 10000L

    private var playlistOrigin: String = ""

    private val playerCommands = MutableSharedFlow<Unit>()
    /**
     * One shared request object, so the removeRequest in detectAudioStop targets the same request
     * that onIsPlayingChanged enqueued.
     */
    private val insiderAudioRequest =
        PlaybackSourceRequest(SourceType.AUDIO_COMPACT, null)

    init {
        // Loaded off the main path; a play that starts before this finishes uses the default
        // delay.
        uiScope.launch(ioDispatcher) {
            autoStopDelayMs = getPlayerConfigUseCase().autoStopDelayMs
        }
        // Gives the reconciler a back-reference to this controller, which it can use for later
        // callbacks.
        ttsAudioReconcilerImpl.playbackController = this

        uiScope.launch {
            checkAndResetTtsAudioBrirarixUseCase()
        }
    }

    private fun getPlayStartEvent(): String {
        return if (lastListenProgress > 0.0) "audio_resume" else "audio_play_start"
    }

    private fun isPlayerStopped(): Boolean {
        // With no player this is null, so neither check matches and the method returns false;
        // callers then skip the player block anyway.
        val playbackState = player?.playbackState
        if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) return true

        return player?.mediaItemCount == 0
    }

    fun pausePlayback(interactionSource: String) {
        // The position is saved after the pause, so the stored value is where playback stopped.
        player?.pause()
        uiScope.launch {
            trackAudioEventUseCase.trackPause(interactionSource)
        }
        saveLastPosition()
    }

    /**
     * Suspends for the whole fade, so the caller resumes only after the pause and the volume
     * restore.
     */
    suspend fun fadeOutAndPause(eventType: String) {
        val current = player
        if (current == null || !current.isPlaying) return
        val startVolume = current.volume

        // A muted player has nothing to fade, so it is paused at once with the same tracking and
        // position save as the faded path.
        if (startVolume <= 0f) {
            player?.pause()
            uiScope.launch {
                trackAudioEventUseCase.trackSleepTimerPause(eventType)
            }
            saveLastPosition()
            return
        }

        val configuredFadeSeconds =
            getSleepTimerFadeOutDurationUseCase.configRepository.fadeOutSeconds()
        // Seconds from config are turned into milliseconds; zero or negative falls back to 2000
        // ms.
        val fadeOutDurationMs = if (configuredFadeSeconds > 0L) {
            configuredFadeSeconds * 1000
        } else {
            2000L
        }
        val fadeSteps = 20
        // Example: 2000 ms over 20 steps waits 100 ms per step, and a start volume of 1.0 drops by
        // 0.05 per step, from 1.0 down to 0.05.
        val fadeStepDelayMs = fadeOutDurationMs / fadeSteps
        val fadeStep = startVolume / fadeSteps

        // Steps the volume down from the full level to one step above silence.
        repeat(fadeSteps) { index ->
            val targetVolume = ((fadeSteps - index) * fadeStep).coerceAtMost(startVolume)
            current.volume = targetVolume
            delay(fadeStepDelayMs)
        }

        player?.pause()
        uiScope.launch {
            trackAudioEventUseCase.trackSleepTimerPause(eventType)
        }
        saveLastPosition()
        // The volume is put back after pausing, so the next play starts at the level the user had
        // before the fade.
        current.volume = startVolume
    }

    /**
     * Only sends the stop-after-track analytics event on uiScope; nothing in this method touches
     * the player.
     */
    fun requestStopAfterTrack(interactionSource: String) {
        uiScope.launch {
            trackAudioEventUseCase.trackStopAfterTrack(interactionSource)
        }
    }

    suspend fun playPlaylistTrack(
        interactionSource: String,
        playbackOrigin: String
    ) {
        // Does nothing when no active track is stored.
        val activeTrack = getActiveTrackUseCase() ?: return
        playFromPlaylistNow(activeTrack.trackId, interactionSource, playbackOrigin)
    }

    suspend fun playFromPlaylistNow(
        playlistTrackId: String,
        interactionSource: String,
        playbackOrigin: String
    ) {
        // Removes every "/content/" occurrence, so "/content/abc" becomes "abc" before it is
        // stored and matched against playlist ids.
        val trimmedTrackId = playlistTrackId.replace("/content/", "")
        playlistOrigin = playbackOrigin
        AppLog.logger.debug("Play now from playlist [$trimmedTrackId]")
        setActiveTrackUseCase(ActiveTrackRequest(trimmedTrackId))
        // Must finish before play and startSession: it rebuilds the queue, seeks to the track and
        // sets lastListenProgress, which getPlayStartEvent reads.
        updatePlaylist(trimmedTrackId)
        withContext(immediateDispatcher) {
            player?.play()
        }
        startSession(getPlayStartEvent(), interactionSource, "manual", lastListenProgress, playbackOrigin)
    }

    /**
     * An empty playlist leaves the player and lastListenProgress untouched.
     */
    suspend fun updatePlaylist(defAudioId: String?) {
        val updatedTracks = refreshPlaylist(defAudioId)
        if (updatedTracks.isEmpty()) {
            return
        }

        // With no requested id, the track flagged active is chosen; otherwise the track with the
        // matching id is chosen.
        var defaultIndex = if (defAudioId.isNullOrEmpty()) {
            updatedTracks.indexOfFirst { it.isActive }
        } else {
            updatedTracks.indexOfFirst { it.trackId == defAudioId }
        }

        if (defaultIndex == -1) defaultIndex = 0   // Fallback to first track if no matching track found

        val activeTrack = updatedTracks[defaultIndex]
        val requiredDuration = activeTrack.duration

        val trackInfo = AudioTrackInfo(activeTrack.trackId, activeTrack.audioId)
        val playbackPosition = getInitialPlaybackPositionUseCase(trackInfo)
        // Example: a saved position of 30000 ms in a 120000 ms track gives 0.25, so the following
        // start is reported as a resume.
        lastListenProgress = MathUtils.safeRatio(playbackPosition, requiredDuration)

        AppLog.logger.debug("Update playlist - default index is $defaultIndex. requested active track id = $defAudioId")

        withContext(immediateDispatcher) {
            // Seeks by queue index, which matches defaultIndex because refreshPlaylist built the
            // queue in the same order as updatedTracks.
            player?.seekTo(defaultIndex, playbackPosition)
        }
    }

    suspend fun startSession(
        playStartEvent: String,
        interactionSource: String,
        localisationMethod: String,
        startingProgress: Double = -1.0,
        playbackOrigin: String = "",
        trigger: String? = null
    ) {
        // Runs the tracking on ioDispatcher and suspends until it returns; the default
        // startingProgress of -1.0 is passed through unchanged.
        withContext(ioDispatcher) {
            trackAudioEventUseCase(
                playStartEvent,
                localisationMethod,
                interactionSource,
                startingProgress,
                playbackOrigin,
                trigger
            )
        }
    }

    /**
     * eventType is forwarded as the item's isCurrent flag; any, when not null, replaces the
     * player's position in the saved item.
     */
    fun updatePlaybackMetadata(eventType: Boolean, any: Long?) {
        // Nothing is saved when the player has no complete, loaded item; see buildPlaybackItem.
        val playback = buildPlaybackItem(eventType, any) ?: return
        if (eventType && MathUtils.isInRange(
                MathUtils.safeRatio(playback.position, playback.duration)
            )
        ) {
            lastReportedTrackId = playback.trackId
        }

        uiScope.launch {
            saveListenPositionUseCase(playback)
        }
    }

    fun saveLastPosition() {
        // Without an attached player there is nothing to read, so the call is a no-op.
        val current = player ?: return

        try {
            // Reading the position here, before the launch, captures the value at call time
            // instead of whenever the IO coroutine runs.
            val positionMs = current.currentPosition
            uiScope.launch(ioDispatcher) {
                saveActiveTrackPlaybackPositionUseCase(positionMs)
            }
        } catch (e: Exception) {
            AppLog.logger.error("Unable to store last saved position $e")
        }
    }

    fun skipToNext(interactionSource: String) {
        // Skips are ignored while idle, ended or with an empty queue.
        val stopped = isPlayerStopped()
        if (stopped) return

        player?.let {
            // The true/false PlayerEvent pair is emitted before the seek, in the same order used
            // by skipToPrevious and seekTo.
            emitEvent(PlayerEvent(true))
            emitEvent(PlayerEvent(false))
            it.seekToNext()
            // Publishes the new item's position right away, without waiting for the next media
            // time callback.
            updatePlaybackPosition(it.currentPosition, it.duration)
        }
        updatePlaybackMetadata(true, null)

        uiScope.launch {
            trackAudioEventUseCase.trackSkipNext(interactionSource)
        }
    }

    fun skipToPrevious(interactionSource: String) {
        val stopped = isPlayerStopped()
        if (stopped) return

        player?.let {
            emitEvent(PlayerEvent(true))
            emitEvent(PlayerEvent(false))
            it.seekToPrevious()
            updatePlaybackPosition(it.currentPosition, it.duration)
        }
        updatePlaybackMetadata(true, null)

        uiScope.launch {
            trackAudioEventUseCase.trackSkipPrevious(interactionSource)
        }
    }

    fun seekTo(positionMs: Long, interactionSource: String) {
        player?.let {
            emitEvent(PlayerEvent(true))
            emitEvent(PlayerEvent(false))
            it.seekTo(positionMs)

            // Uses the requested position, because the player's own position may not yet reflect
            // the seek.
            updatePlaybackPosition(positionMs, it.duration)
        }

        // An empty source marks a seek that is not reported.
        if (interactionSource.isNotEmpty()) {
            updatePlaybackMetadata(true, positionMs)

            uiScope.launch {
                trackAudioEventUseCase.trackSeek(interactionSource)
            }
        }
    }

    fun skipPreviousWithConfig(interactionSource: String) {
        // Captured before the skip or seek runs, so the analytics event carries the progress at
        // the moment of the press.
        val playbackOrigin = getListenProgressRatio()
        val isEnabled = featureFlagUseCase.resolveWithDefault(
            DefaultFlagParam(RemoteConfigKey.PREVIOUS_TRACK_ENABLED)
        )
        uiScope.launch {
            // With the flag off, "previous" restarts the current track at 0 instead of moving back
            // in the queue.
            if (isEnabled) {
                skipToPrevious(interactionSource)
            } else {
                seekTo(0L, interactionSource)
            }
            trackAudioEventUseCase.trackPrevious(interactionSource, playbackOrigin)
        }
    }

    fun prepareForPlayback(eventType: Boolean) {
        // The item and position are read before stopPlayback, because stopping can change what the
        // player reports.
        val isIdle = player?.playbackState == Player.STATE_IDLE
        val playback = buildPlaybackItem(true, null)
        val positionMs = if (player == null || isIdle) null else player?.currentPosition
        if (!isIdle) {
            stopPlayback()
        }
        uiScope.launch {
            playback?.let { saveListenPositionUseCase(it) }
        }

        // The active track's position is stored only when the caller asks for it and the player
        // was not idle.
        if (eventType && positionMs != null) {
            uiScope.launch(ioDispatcher) {
                saveActiveTrackPlaybackPositionUseCase(positionMs)
            }
        }

        val audioSleepTimerEnabled =
            featureFlagUseCase.resolveWithDefault(
                DefaultFlagParam(RemoteConfigKey.AUDIO_SLEEP_TIMER_ENABLED)
            )

        // When the sleep timer feature is on, any running countdown is cancelled and the stored
        // timer state is reset to off.
        if (audioSleepTimerEnabled) {
            sleepTimer?.cancel()
            sleepTimer = null

            uiScope.launch {
                saveSleepTimerStateUseCase(OffSleepTimerOption)
            }
        }
    }

    suspend fun refreshPlaylist(
        playlistId: String? = null,
        isEventCall: Boolean = false,
        isTabletPlayback: Boolean = false
    ): List<AudioTrack> {
        // The result replaces playlistTracks before the comparison is used, so findTrack and
        // buildPlaybackItem see the new list even when the queue is kept.
        val fetchedTracks: List<AudioTrack> = getPlaylistTrackListUseCase()

        // An explicit id wins; otherwise the first track flagged active is used, or null if none
        // is.
        val activePlaylistId = playlistId ?: fetchedTracks.firstOrNull { it.isActive }?.trackId

        val previousTracks = playlistTracks
        playlistTracks = fetchedTracks

        // The player queue is rebuilt only when the audio ids differ.
        val tracksChanged = previousTracks.size != fetchedTracks.size ||
                previousTracks.zip(fetchedTracks)
                    .any { (oldTrack, newTrack) ->
                        oldTrack.audioId != newTrack.audioId
                    }

        if (tracksChanged) {
            // With no player attached, the list is stored but no queue is built.
            player?.let { current ->
                withContext(immediateDispatcher) {
                    val startIndex = fetchedTracks
                        .indexOfFirst { it.trackId == activePlaylistId }
                        .coerceAtLeast(0)
                    current.setMediaItems(
                        fetchedTracks.map { it.toMediaItem(isTabletPlayback) },
                        startIndex,
                        current.currentPosition
                    )
                }
            }
        }

        // Calls made for events skip TTS reconciliation; the other calls in this class use the
        // default and reconcile.
        if (!isEventCall) {
            ttsAudioReconcilerImpl.reconcile(fetchedTracks)
        }

        return fetchedTracks
    }

    override fun attachPlayer(player: ExoPlayer) {
        super.attachPlayer(player)
        // Registered after the base class has attached the player, so the switcher sees this
        // controller with a player already set.
        playerAnalyticEventSwitcher.attach(this)
    }

    override fun findTrack(trackId: String): PlaybackSession? {
        // Looks only in the last fetched playlist; ids of items outside it return null.
        return playlistTracks.find { it.trackId == trackId }
    }

    override fun setPlaybackPosition(elapsedTime: Long) {
        // -1 means no elapsed time; otherwise the value is passed as both position and duration.
        if (elapsedTime != -1L) updatePlaybackPosition(elapsedTime, elapsedTime)

        uiScope.launch {
            // Launched with the defaults, so the queue may be rebuilt and TTS reconciliation runs.
            refreshPlaylist()
        }
    }

    override fun onDisplayError(displayError: DisplayError) {
        uiScope.launch(ioDispatcher) {
            analyticsRepository.trackError(displayError)
        }
    }

    override fun detectAudioStop() {
        super.detectAudioStop()

        // Clearing the reported id and zeroing progress resets the UI state after the stop.
        lastReportedTrackId = null

        updatePlaybackPosition(0L, 0L)
        positionUpdateJob?.cancel()
        positionUpdateJob = null
        // Gives up this controller's audio focus request along with the stopped position loop.
        internalAudioFocusManager.removeRequest(insiderAudioRequest)
    }

    override fun onMediaTimeUpdated(position: Long, duration: Long, trackId: String) {
        updatePlaybackPosition(position, duration)

        uiScope.launch(ioDispatcher) {
            // Stores the duration the player reports for the track, off the calling thread.
            updateTrackDurationUseCase(trackId, duration)
        }
    }

    override fun onItemStarted(trackId: MediaItem, positionMs: Long, durationMs: Long) {
        uiScope.launch(ioDispatcher) {
            markAudioAsListenedUseCase(trackId.mediaId, positionMs, durationMs)
        }
    }

    override fun onItemChanged(mediaItem: MediaItem?) {
        val current = player ?: return
        val mediaInfo = mediaItem?.let {
            val trackId = it.mediaId
            val hasPrevious = current.hasPreviousMediaItem()
            val hasNext = current.hasNextMediaItem()
            MediaInfo(trackId, hasPrevious, hasNext)
        }

        // Null when no item is current, which clears the published track info.
        currentMediaState.value = mediaInfo

        val newTrackId = mediaItem?.mediaId
        // Compared with the item from the last position discontinuity; before any discontinuity
        // this is null, so any new item counts as a change.
        val oldTrackId = lastOldPosition?.mediaItem?.mediaId
        if (newTrackId != oldTrackId) {
            uiScope.launch {
                mediaItem?.let { setActiveTrackUseCase(ActiveTrackRequest(it.mediaId)) }
            }
        }
    }

    override suspend fun skipNext(): Boolean {
        // Without the sleep timer the next track is played as usual
        val isEnabled = featureFlagUseCase.resolveWithDefault(
            DefaultFlagParam(RemoteConfigKey.AUDIO_SLEEP_TIMER_ENABLED)
        )
        if (!isEnabled) return seekToNextTrack(true, true)

        // Same when the sleep timer is not set to the end of the track
        val sleepTimerState = getSleepTimerStateUseCase()
        if (sleepTimerState?.activeOption !is EndOfTrackSleepTimerOption) return seekToNextTrack(true, true)

        // turn off the sleep timer and move on without playing
        val isSkippingNext = seekToNextTrack(false, false)
        saveSleepTimerStateUseCase(OffSleepTimerOption)
        sleepTimerFinishedEvents.emit(Unit)
        return isSkippingNext
    }

    override suspend fun resolveSeekPosition(track: MediaItem): Long? {
        val currentTrackId = track.mediaId
        // Tracks not in the cached playlist use the base class's position.
        val foundTrack = playlistTracks.firstOrNull { it.trackId == currentTrackId }
            ?: return super.resolveSeekPosition(track)

        // get a suggested seek position for current track
        val currentTrackInfo = AudioTrackInfo(
            globalTrackId = track.mediaId,
            audioId = foundTrack.audioId,
            savedPosition = foundTrack.savedPosition,
            duration = foundTrack.duration
        )

        val suggestedPosition =
            getInitialPlaybackPositionUseCase(currentTrackInfo)
        // update last listen progress
        lastListenProgress =
            MathUtils.safeRatio(suggestedPosition, foundTrack.duration)

        return suggestedPosition
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            // Any running loop is cancelled first, so at most one position-saving loop exists.
            positionUpdateJob?.takeIf { it.isActive }?.let {
                positionUpdateJob?.cancel()
                positionUpdateJob = null
            }
            // Whole seconds only: 10000 ms saves every 10 seconds, and 2500 ms truncates to 2,
            // giving a 2000 ms period.
            val intervalSeconds = (autoStopDelayMs / 1000L).toInt()
            positionUpdateJob = uiScope.launch(immediateDispatcher) {
                while (true) {
                    delay(intervalSeconds * 1000L)
                    saveLastPosition()
                }
            }
        } else {
            positionUpdateJob?.cancel()
            positionUpdateJob = null
        }
        // A pause while buffering is not a real pause
        val eventType = !isPlaying && player?.playbackState != Player.STATE_BUFFERING

        // Metadata is saved on every play state change, with the current flag set only for a real
        // pause.
        updatePlaybackMetadata(eventType, null)
        if (isPlaying) {
            // The focus request is enqueued on each start of playback and removed in
            // detectAudioStop.
            internalAudioFocusManager.enqueueRequest(insiderAudioRequest)
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Only the old position is kept; onItemChanged uses it to tell whether the track really
        // changed.
        lastOldPosition = oldPosition
    }

    // Returns null unless a loaded item with audio id, type, download flag and uri is current.
    private fun buildPlaybackItem(isCurrent: Boolean, any: Long?): MediaInfo2? {
        // An idle player, an unknown or zero duration and a missing item all give null.
        val playback = player?.takeIf { it.playbackState != Player.STATE_IDLE } ?: return null
        if (playback.duration <= 0L) return null
        val currentItem = playback.currentMediaItem ?: return null

        val trackId = currentItem.mediaId
        val localConfiguration = currentItem.localConfiguration
        val meta = currentItem.mediaMetadata

        val audioId = meta.extras?.getString("audioId") ?: return null
        val type = currentItem.mediaType() ?: return null
        val isDownloaded = currentItem.isDownloaded() ?: return null
        val uri = localConfiguration?.uri?.toString() ?: return null

        // For types 1, 3 and 4 the id saved is the decoded item uri instead of the audioId extra.
        val finalAudioId = if (type in listOf(1, 3, 4)) {
            UrlUtils.decodeUrl(uri)
        } else {
            audioId
        }

        // The item's extra is preferred; the cached playlist supplies the asset id otherwise.
        val assetId = meta.extras?.getString("assetId")
            ?: playlistTracks.find { it.trackId == trackId }?.assetId

        // An explicit position, such as a seek target, overrides the player's current position.
        val position = any ?: playback.currentPosition
        val duration = playback.duration

        val availableOffline = offlineFileLocator.isAvailableOffline(
            isDownloaded,
            uri,
            meta.extras?.getString("narrationArticleId")
        )

        return MediaInfo2(
            trackId,
            finalAudioId,
            type,
            position,
            availableOffline,
            duration,
            assetId,
            isCurrent
        )
    }

    fun detachPlayer() {
        player?.let {
            // Both listeners are removed before the reference is cleared, so the detached player
            // no longer calls back into this controller.
            it.removeListener(this)
            it.removeAnalyticsListener(playerCallback)
        }
        player = null
        // Stops periodic saves, which would otherwise keep firing and find no player.
        positionUpdateJob?.cancel()
        positionUpdateJob = null

        playerAnalyticEventSwitcher.detach(this)
    }

    private fun updatePlaybackPosition(positionMs: Long, durationMs: Long) {
        // Passes the progress to the base class first, then publishes it to the state flow and the
        // TTS reconciler.
        updateProgress(positionMs, durationMs)

        playbackPositionState.value = PlaybackProgress(positionMs, durationMs)

        uiScope.launch(immediateDispatcher) {
            // Forwards progress to the reconciler on a separate coroutine, so the caller does not
            // wait for it.
            ttsAudioReconcilerImpl.onProgress(positionMs, durationMs)
        }
    }

    fun getListenProgressRatio(): Double {
        snapshot.run {
            val duration = lastKnownPlaybackDuration
            val currentPosition = lastKnownPlaybackPosition
            // Example: 30000 ms of 120000 ms gives 0.25; a zero duration or a position of -1 gives
            // 0.0.
            if (duration > 0 && currentPosition != -1L) {
                return currentPosition / duration.toDouble()
            }
        }
        return 0.0
    }
}
