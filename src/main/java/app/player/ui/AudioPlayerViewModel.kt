/*
 * Holds the audio player's screen state and turns user actions and playback updates into calls on
 * the player controller and the player use case. Content items are first given audio data if
 * needed (loadAudioFor/loadAudioForAll), then turned into queue tracks by prepareQueue, filtered
 * to playable ones in playQueue and handed to the controller. The init block starts long-running
 * collectors whose flow source depends on the global-launch experiment; playlist updates land in
 * onPlaylistUpdated, which writes the queue, active track and settings into PlayerState.
 * Visibility of the compact player depends on isResumed, which only the lifecycle callbacks
 * change, and on the active track being non-null.
 */
package app.player.ui

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import analytics4.AnalyticsRepository
import app.analytics.PlaylistPlayEvent
import app.appstate.BroadcastAppStateEventUseCase
import app.collection.CollectionDataUtil
import app.collection.isPodcastCollection
import app.collection.toCollectionSections
import app.config.ConfigService
import app.content.feed.ArticleTeaser
import app.content.ContentItem
import app.content.DownloadedArticle
import app.content.EpisodeItem
import app.content.feed.PodcastEpisode
import app.content.PodcastShow
import app.content.TeaserStyle
import app.content.isSameContent
import app.content.toDownloadTeasers
import app.dialog.AlertDialogManager
import app.dialog.DialogButton
import app.dialog.DialogState
import app.dialog.ErrorDialogState
import app.dialog.battery.createBatteryRestrictionDialog
import app.experiments.ExperimentConfig
import app.experiments.GetExperimentBooleanUseCase
import app.experiments.RemoteConfigParams
import app.history.AudioHistoryParams
import app.history.GetAudioBrirarixHistoryUseCase
import app.home.HomeTabDisplayResolver
import app.inline.MediaCloseParams
import app.inline.ReleaseInlinePlayerSessionUseCase
import app.inline.TrackMediaCloseUseCase
import app.insider.InsiderEvent
import app.insider.ui.EventUiModel
import app.media.util.ListeningProgress
import app.media.util.TrackId
import app.navigation.state.ScreenManager
import app.player.audio.AudioStopDetector
import app.player.audio.AudioTrackIntegrityChecker
import app.queue.AudioTrackRepository
import app.player.di.InjectedViewModelFactory
import app.player.domain.AddToQueueParams
import app.player.domain.BuildQueueParams
import app.player.domain.GetShowParams
import app.player.domain.ObserveAndStopPlayerOnCloseRequestUseCase
import app.player.domain.ObservePlayerCustomEvent
import app.player.domain.PlayerAnalyticsEvent
import app.player.domain.PlayerUseCase
import app.player.domain.ReplaceQueueParams
import app.player.error.NetworkCause
import app.player.error.NetworkErrorType
import app.player.error.PlaybackError
import app.player.error.PlaybackErrorType
import app.player.mapper.createArticleTrack
import app.player.mapper.createEpisodeTrack
import app.player.mapper.toQueueTracks
import app.player.model.PlayerSpeedItem
import app.player.model.QueueTrack
import playback.SleepTimerOption
import app.player.model.isVideoTrack
import app.video2.VideoSurfaceStateHolder
import app.playlist.PlaylistKey
import com.airbnb.mvrx.MavericksViewModel as ArticleScope
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory as ViewModelFactory
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.topic.FlyTitleDisplay
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Mavericks view model over PlayerState that also serves as the view's interactor and a lifecycle
 * observer; every state change goes through setState, so reads inside suspend helpers use
 * awaitState to see pending updates.
 */
class AudioPlayerViewModel(
    playerState: PlayerState,
    private val ioDispatcher: CoroutineDispatcher,
    private val immediateDispatcher: CoroutineDispatcher,
    private val playerController: AudioPlayerController,
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
    private val alertDialogManager: AlertDialogManager,
    private val stringResourceProvider: StringResourceProvider,
    private val playerUseCase: PlayerUseCase,
    private val getExperimentBooleanUseCase: GetExperimentBooleanUseCase,
    private val configService: ConfigService,
    private val collectionDataUtil: CollectionDataUtil,
    private val audioStopDetector: AudioStopDetector,
    private val updatePlayerStates: UpdatePlayerStates,
    private val audioTrackRepository: AudioTrackRepository,
    private val audioTrackIntegrityChecker: AudioTrackIntegrityChecker,
    private val getAudioBrirarixHistoryUseCase: GetAudioBrirarixHistoryUseCase,
    private val observePlayerCustomEvent: ObservePlayerCustomEvent,
    private val observeAndStopPlayerOnCloseRequestUseCase: ObserveAndStopPlayerOnCloseRequestUseCase,
    private val homeTabDisplayResolver: HomeTabDisplayResolver,
    private val broadcastAppStateEventUseCase: BroadcastAppStateEventUseCase,
    private val releaseInlinePlayerSessionUseCase: ReleaseInlinePlayerSessionUseCase,
    private val trackMediaCloseUseCase: TrackMediaCloseUseCase,
) : ArticleScope<PlayerState>(playerState),
    AudioPlayerViewStateInteractor,
    DefaultLifecycleObserver {
    // True between startSeeking and seekTo, so a drag pauses playback only once.
    private var isSeeking = false
    // Latest integrity check over the playlist's tracks; replaced on every playlist update.
    private var playlistJob: Job? = null
    private var sleepTimer: CountDownTimer? = null
    // Mirrors the lifecycle owner's resumed state; gates updateBrasaLixVisibility.
    private var isResumed = false
    private val surfaceMediaPlayerContext = VideoSurfaceStateHolder()
    // Lets onPlaylistUpdated restore the session and maybe show the compact player only for the
    // first update received.
    private var isFirstPlaylistUpdate = true

    init {
        // updatePlayerStates receives this view model, so it can push state into it while the view
        // model's scope is alive.
        scope.launch {
            updatePlayerStates(this@AudioPlayerViewModel)
        }
        // With global launch on, the view model follows the controller's general playlist flow and
        // fixed-track events; otherwise it follows the primary playlist flow only.
        if (isGlobalLaunchEnabled()) {
            scope.launch {
                observePlayerCustomEvent().collect { trackId -> playFixedTrack(trackId) }
            }
            scope.launch {
                playerController.playlistUpdates.collect { update ->
                    onPlaylistUpdated(update.upcoming, update.previous, update.activeIndex, update.isPlaying, update.activeTrack)
                }
            }
        } else {
            scope.launch {
                playerController.primaryPlaylistUpdates.collect { update ->
                    onPlaylistUpdated(update.upcoming, update.previous, update.activeIndex, update.isPlaying, update.activeTrack)
                }
            }
        }
        // Sleep timer state is only mirrored into PlayerState when the remote flag is on, and from
        // the flow that matches the global-launch setting.
        if (isSleepTimerEnabled()) {
            if (isGlobalLaunchEnabled()) {
                scope.launch {
                    playerController.sleepTimerState.collect { timerState -> setState { copy(sleepTimer = timerState) } }
                }
            } else {
                scope.launch {
                    playerController.primarySleepTimerState.collect { timerState -> setState { copy(sleepTimer = timerState) } }
                }
            }
        }
        // Download integrity is checked once per view model on the IO dispatcher.
        scope.launch(ioDispatcher) {
            audioTrackIntegrityChecker.checkDownloads()
        }
        scope.launch {
            audioStopDetector.observe()
        }
        // Each change of the displayed home tab re-evaluates whether the compact player should
        // show.
        scope.launch(immediateDispatcher) {
            homeTabDisplayResolver.displayedTab.collect { updateBrasaLixVisibility() }
        }
        if (isGlobalLaunchEnabled()) {
            scope.launch {
                // When a close request arrives, a media_close analytics event is attempted through
                // sendMediaClose before the player stops.
                observeAndStopPlayerOnCloseRequestUseCase { sendMediaClose() }
            }
        }
        scope.launch {
            releaseInlinePlayerSessionUseCase()
        }
        // Everything after this point only runs when the sleep timer is enabled: the finished
        // signal then clears both the local and controller timers.
        if (!isSleepTimerEnabled()) {
            return
        }
        scope.launch {
            playerController.sleepTimerFinished.collect { cancelSleepTimer() }
        }
    }

    // Both checks must pass: autoplay on in state and either the article id or the track id
    // matching the currently active track.
    private suspend fun isActiveAndAutoplayEnabled(articleId: String?, trackId: String?): Boolean {
        val isActive = isActiveContent(articleId) || isActiveTrack(trackId)
        return isAutoplayEnabled() && isActive
    }

    // Only DownloadedArticle entries are used; each one's index in the downloads list is passed as
    // its position, and the resulting teasers are unwrapped to their content items.
    private suspend fun getDownloadedItems(playlistType: String): List<ContentItem> {
        val downloads = playerUseCase.getDownloads()
        val teasers = downloads.filterIsInstance<DownloadedArticle>().flatMapIndexed { index, download ->
            toDownloadTeasers(
                download.article,
                playlistType,
                download.id,
                TeaserStyle.STANDARD,
                index,
                "",
                "",
                null,
                null,
                FlyTitleDisplay.SHOW_SECTION_NAME,
                false,
                false,
            )
        }
        return teasers.map { it.teaser.content }
    }

    // Flattens the collection's sections into one list in section order; items from podcast
    // sections get showSectionName set to false.
    private suspend fun getCollectionItems(): List<ContentItem> {
        val collectionType = playerUseCase.getCollectionType()
        val collection = playerUseCase.getCollection(collectionType)
        val sections = toCollectionSections(collection, collectionDataUtil, null, false, false)
        return sections.map { section ->
            if (isPodcastCollection(section.type)) {
                section.items().map { teaser -> teaser.copy(showSectionName = false) }
            } else {
                section.items()
            }
        }.flatten()
    }

    // Returns (hasUpcoming, hasPrevious) from the current queue, for example (true, false) when
    // only upcoming items exist.
    private suspend fun getQueueAvailability(): Pair<Boolean, Boolean> {
        val queue = awaitState().queue
        return queue.upcoming.isNotEmpty() to queue.previous.isNotEmpty()
    }

    // If the requested article is already in the section, the section alone forms the queue;
    // otherwise that article is fetched and placed first, ahead of the section's articles.
    private suspend fun loadSectionQueue(sectionId: String, trackId: String): List<QueueTrack> {
        val sectionArticles = playerUseCase.getSectionArticles(sectionId)
        if (sectionArticles.any { it.article().id == trackId }) {
            return sectionArticles.toQueueTracks()
        }
        val requestedArticles = playerUseCase.getArticlesByIds(listOf(trackId), true)
        return (requestedArticles + sectionArticles).toQueueTracks()
    }

    // A cached playlist for the given id wins; with no id or no cache entry, the queue is built
    // from just the requested article.
    private suspend fun loadPlaylistQueue(playlistId: String?, trackId: String): List<QueueTrack> {
        if (playlistId != null) {
            val cachedTracks = playerUseCase.playlists.cache.get(PlaylistKey(playlistId))
            if (cachedTracks != null) {
                return cachedTracks
            }
        }
        val articles = playerUseCase.getArticlesByIds(listOf(trackId), false)
        return articles.toQueueTracks()
    }

    // One past the number of upcoming items, for example 3 upcoming gives 4.
    private suspend fun getNextQueuePosition(): Int = awaitState().queue.upcoming.size + 1

    // Cancellation is rethrown so the enclosing coroutine still stops; any other failure is only
    // logged so closing the player continues.
    private suspend fun sendMediaClose() {
        runCatching { trackMediaClose() }.exceptionOrNull()?.let { error ->
            if (error is CancellationException) {
                throw error
            }
            Timber.e(error, "media_close not sent")
        }
    }

    // The compact player is shown before playback starts so the fixed track is visible; the empty
    // interaction source and the "fixed" queue type are passed as they stand.
    private suspend fun playFixedTrack(trackId: String) {
        showBrasaLix()
        playerController.playTrack(trackId, "", "fixed")
    }

    private suspend fun onPlaylistUpdated(
        upcomingItems: List<QueueItem>,
        previousItems: List<QueueItem>,
        activeIndex: Int,
        isPlaying: Boolean,
        activeTrack: ActiveTrack?,
    ) {
        // Both upcoming and previous tracks are checked, and cancelling the earlier job means only
        // the newest list keeps being checked.
        val tracks = upcomingItems.map { it.track } + previousItems.map { it.track }
        playlistJob?.cancel()
        playlistJob = scope.launch {
            audioTrackIntegrityChecker.check(tracks)
        }
        Timber.d("Playlist update: active[$activeIndex]=$activeTrack")
        // Settings are re-read on every update and written in the same setState as the queue so
        // they stay in step.
        val settings = playerUseCase.getPlayerSettings()
        setState {
            copy(
                settings = settings,
                queue = PlayerQueue(upcoming = upcomingItems, previous = previousItems),
                isPlaying = isPlaying,
                activeTrack = activeTrack,
            )
        }
        updateBrasaLixVisibility()
        // Later updates stop here; the flag is cleared before restoreSession so a repeated update
        // cannot restore twice.
        if (!isFirstPlaylistUpdate) {
            return
        }
        isFirstPlaylistUpdate = false
        playerController.restoreSession()
        // With nothing in the queue and no active track there is nothing to show.
        if (previousItems.isEmpty() && upcomingItems.isEmpty() && activeTrack == null) {
            return
        }
        // The compact player stays hidden for users without any audio access, and then only
        // appears if remote config asks for it.
        if (!canPlayAudio()) {
            return
        }
        if (playerUseCase.getBrasaLixConfig().showBrasaLix) {
            Timber.d("Showing compact audio player")
            showBrasaLix()
        }
    }

    // Does nothing without an active track, so an empty player is never shown.
    private fun showBrasaLix() {
        withState { state ->
            if (state.activeTrack != null) {
                setState { copy(isBrasaLixVisible = true) }
            }
        }
    }

    // Same active-track guard as showBrasaLix; the default expands the player.
    private fun setPlayerExpanded(expanded: Boolean = true) {
        withState { state ->
            if (state.activeTrack != null) {
                setState { copy(isExpanded = expanded) }
            }
        }
    }

    // Collapses the full player while keeping the compact one visible, again only with an active
    // track.
    private fun minimizePlayer() {
        withState { state ->
            if (state.activeTrack != null) {
                setState { copy(isBrasaLixVisible = true, isExpanded = false) }
            }
        }
    }

    override fun play(interactionSource: String) {
        playerController.play(interactionSource)
    }

    // Read from the experiment service on every call, so the value is not cached in this class.
    fun isGlobalLaunchEnabled(): Boolean {
        return getExperimentBooleanUseCase.getExperimentBoolean(
            ExperimentConfig(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true),
        )
    }

    // Only an audio ArticleTeaser whose audio is unavailable is fetched; anything else is returned
    // unchanged. The first fetched article with a non-empty audio URL is used, and only if its id
    // equals the teaser's id is its audio copied onto the teaser.
    suspend fun loadAudioFor(content: ContentItem): ContentItem {
        val isAudioArticle = content is ArticleTeaser && content.isAudioArticle
        val isMissingAudio = content is ArticleTeaser && !content.audio.isAvailable()
        if (!isAudioArticle || !isMissingAudio) {
            return content
        }
        val teaser = content as ArticleTeaser
        val articles = playerUseCase.getArticleAudio(listOf(teaser.id))
        val match = articles.firstOrNull { !it.article().audio?.url.isNullOrEmpty() } ?: return content
        val matchingTeaser = if (match.article().id == teaser.id) teaser else null
        if (matchingTeaser != null) {
            return matchingTeaser.copy(
                audio = match.article().audio,
                isAudioEnabled = match.article().audioEnabled == true,
            )
        }
        return teaser
    }

    // Batch form of loadAudioFor: one request for all audio teasers lacking audio, results keyed
    // by article id, and each teaser replaced only when a keyed match exists. Order and non-teaser
    // items are kept as given.
    suspend fun loadAudioForAll(items: List<ContentItem>): List<ContentItem> {
        if (items.isEmpty()) {
            return items
        }
        val articleIds = items
            .filter { it is ArticleTeaser && it.isAudioArticle && !it.audio.isAvailable() }
            .mapNotNull { (it as? ArticleTeaser)?.id }
        if (articleIds.isEmpty()) {
            return items
        }
        val articlesById = playerUseCase.getArticleAudio(articleIds)
            .filter { !it.article().audio?.url.isNullOrEmpty() }
            .associateBy { it.article().id }
        // If no fetched article has an audio URL, the input list is returned as is.
        if (articlesById.isEmpty()) {
            return items
        }
        return items.map { item ->
            val teaser = item as? ArticleTeaser
            if (teaser != null) {
                val match = articlesById[teaser.id]
                if (match != null) {
                    teaser.copy(
                        audio = match.article().audio,
                        isAudioEnabled = match.article().audioEnabled == true,
                    )
                } else {
                    teaser
                }
            } else {
                item
            }
        }
    }

    // Builds the queue, updates player visibility, hands the playable tracks to the use case and
    // finally starts the selected track on the controller.
    suspend fun playQueue(
        collection: List<ContentItem>,
        selectedId: String,
        playlistType: String,
        position: Int,
        interactionSource: String,
        analyticMediaQueueType: String,
        listSize: Int,
        enqueueOnly: Boolean = false,
        replaceIfNeeded: Boolean = false,
    ) {
        // A copy of the collection is passed, and the selected item's start position is reset to
        // zero.
        val preparedQueue = prepareQueue(ArrayList(collection), playlistType, position, selectedId, true, listSize)
        val tracks = preparedQueue.tracks
        val selectedTrackId = preparedQueue.selectedTrackId
        val selectedTrack = tracks.firstOrNull { it.id == selectedTrackId }
        // A selected video track collapses the full player; anything else, including no selected
        // track, shows the compact player.
        if (selectedTrack != null && isVideoTrack(selectedTrack)) {
            setPlayerExpanded(false)
        } else {
            showBrasaLix()
        }
        // Tracks must pass the use case filter and have a non-empty stream URL; if none remain,
        // nothing is queued or played, although visibility above has already changed.
        val playableTracks = playerUseCase.filterPlayableTracks(tracks).filter { it.streamUrl.isNotEmpty() }
        if (playableTracks.isEmpty()) {
            return
        }
        // Replacing happens only when the caller allows it and shouldReplaceQueue agrees;
        // otherwise tracks are added to the existing queue.
        if (replaceIfNeeded && shouldReplaceQueue(selectedTrackId)) {
            playerUseCase.replaceQueue(ReplaceQueueParams(selectedTrackId, playlistType, playableTracks, !enqueueOnly))
        } else {
            playerUseCase.addToQueue(AddToQueueParams(playableTracks, selectedTrackId, playlistType, !enqueueOnly, enqueueOnly))
        }
        playerController.playTrack(selectedTrackId, interactionSource, analyticMediaQueueType)
    }

    override fun seekTo(position: Long, interactionSource: String) {
        playerController.seekTo(position, interactionSource)
        // Ends the seek started in startSeeking so the next drag pauses again.
        isSeeking = false
    }

    // Loads audio on the IO dispatcher, then queues with the next queue position as list size; the
    // analytics event is sent at once, before the launched work finishes.
    fun playCollection(
        collection: List<ContentItem>,
        selectedContent: ContentItem,
        playlistType: String,
        interactionSource: String,
        queueType: String = "",
        position: Int = 0,
        replaceIfNeeded: Boolean = false,
    ) {
        scope.launch(ioDispatcher) {
            val items = loadAudioForAll(collection)
            val content = loadAudioFor(selectedContent)
            playQueue(
                items,
                content.contentId,
                playlistType,
                position,
                interactionSource,
                queueType,
                getNextQueuePosition(),
                replaceIfNeeded = replaceIfNeeded,
            )
        }
        val section = getAnalyticsSection(playlistType)
        analyticsRepository.trackEvent(PlaylistPlayEvent(section), null)
    }

    fun playTrack(
        trackToPlay: QueueTrack,
        playerId: String,
        collection: List<ContentItem>,
        position: Int,
        playlistType: String,
        interactionSource: String,
        analyticMediaQueueType: String,
        listSize: Int,
    ) {
        // If the tapped track is already active and autoplay is on, playback just resumes;
        // otherwise a fresh queue is built from the collection.
        scope.launch {
            if (isActiveAndAutoplayEnabled(trackToPlay.id, playerId)) {
                playerController.play(interactionSource)
            } else {
                playQueue(collection, trackToPlay.id, playlistType, position, interactionSource, analyticMediaQueueType, listSize)
            }
        }
    }

    override fun playTeaserTrack(trackId: String, queueType: String) {
        scope.launch {
            playerController.playTrack(trackId, "teaser", queueType)
        }
    }

    // The queue comes from the whole collection rather than the passed event; the event's id
    // selects the track and the item count is the list size.
    fun playEvent(event: EventUiModel, playlistType: String, interactionSource: String, position: Int) {
        scope.launch(ioDispatcher) {
            val items = getCollectionItems()
            playQueue(items, event.id, playlistType, position, interactionSource, "", items.size)
        }
    }

    override fun onPlaybackSpeedSelected(selected: PlayerSpeedItem) {
        scope.launch {
            playerController.setPlaybackSpeed(selected)
        }
    }

    // Battery and background restriction errors get a battery-settings dialog and an analytics
    // event; all other errors get a generic dialog whose title and message depend on whether the
    // cause is a NetworkCause.
    fun showErrorDialog(error: PlaybackError) {
        val cause = error.cause
        val errorType = cause.type
        val dialog: DialogState
        if (errorType != PlaybackErrorType.BG_RESTRICTION_ERROR &&
            errorType != NetworkErrorType.NETWORK_BLOCKED_BY_RESTRICTION
        ) {
            val titleRes = if (cause is NetworkCause) {
                R.string.error_dialog_title_no_internet
            } else {
                R.string.error_dialog_title_generic
            }
            val title = stringResourceProvider.getString(titleRes)
            val message = stringResourceProvider.getString(
                if (error.cause is NetworkCause) {
                    R.string.player_error_dialog_message_due_network
                } else {
                    R.string.player_error_dialog_message_due_system_error
                },
            )
            val closeButton = DialogButton(
                stringResourceProvider.getString(R.string.error_dialog_action_close),
                null,
            ) { dismissErrorDialog() }
            dialog = ErrorDialogState(error, message, title, { dismissErrorDialog() }, closeButton, null)
        } else {
            // Opening settings leaves the dialog up; dismissing records the dismissal for this
            // error type and then closes it.
            dialog = createBatteryRestrictionDialog(
                stringResourceProvider,
                { playerUseCase.openBatterySettings(errorType) },
                {
                    playerUseCase.dismissBatteryPrompt(errorType)
                    dismissErrorDialog()
                },
            )
            playerUseCase.trackPlayerEvent(PlayerAnalyticsEvent("battery_restrict_prompt_show", errorType))
        }
        alertDialogManager.show(dialog)
    }

    // Tells the controller's analytics that playback moved to the inline player.
    fun notifyInlinePlayerChange() {
        val attributes = mapOf("econ.toPlayer" to "inline")
        playerController.sendCustomEvent("media_change_player", attributes)
    }

    // Only reported with global launch on and a current track. Completion is position divided by
    // duration, for example 30000 of 120000 gives 0.25; a zero duration gives 0.0 instead of
    // dividing by zero.
    suspend fun trackMediaClose() {
        if (!isGlobalLaunchEnabled()) {
            return
        }
        val track = audioTrackRepository.getCurrentTrack() ?: return
        val state = awaitState()
        val progress = state.progress
        val duration = progress.duration
        val completion = if (duration > 0L) progress.position.toDouble() / duration else 0.0
        trackMediaCloseUseCase(
            MediaCloseParams(track, completion, state.speedSettings.current.speed, state.mediaType),
        )
    }

    override fun next() {
        playerController.next()
    }

    // Prepares a queue without touching the controller: position 2 is used, the selected item's
    // position is not reset, and the result is stored as a QueuePreview in state.
    suspend fun preloadQueue(
        collection: List<ContentItem>,
        selectedId: String,
        playlistType: String,
        interactionSource: String,
        listSize: Int,
        analyticMediaQueueType: String,
        autoPlay: Boolean,
    ) {
        val preparedQueue = prepareQueue(collection, playlistType, 2, selectedId, false, listSize)
        val tracks = preparedQueue.tracks
        val selectedTrackId = preparedQueue.selectedTrackId
        // The previewed selected track always starts from zero, and whether it was already
        // listened to comes from history.
        val selectedTrack = tracks.firstOrNull { it.id == selectedTrackId }?.copy(startPosition = 0L)
        val isListened = isTrackListened(selectedTrack?.id, selectedTrack?.contentType)
        setState {
            copy(
                queuePreview = QueuePreview(
                    interactionSource,
                    isListened,
                    selectedTrack,
                    tracks,
                    selectedTrackId,
                    playlistType,
                    analyticMediaQueueType,
                    autoPlay,
                ),
            )
        }
    }

    // A forced replace always wins; otherwise an active track keeps the current queue, and any
    // other track replaces it unless the player is stopped.
    suspend fun shouldReplaceQueue(trackId: String?): Boolean {
        val isQueueReplaceForced = playerUseCase.isQueueReplaceForced()
        val isActive = isActiveContent(trackId)
        if (isQueueReplaceForced) {
            return true
        }
        if (isActive) {
            return false
        }
        return awaitState().status !is StoppedStatus
    }

    // Without a track id or without both position and duration in history the track counts as not
    // listened; otherwise ListeningProgress decides from the ratio.
    suspend fun isTrackListened(trackId: String?, contentType: String?): Boolean {
        if (trackId == null) {
            return false
        }
        val history = getAudioBrirarixHistoryUseCase(AudioHistoryParams(trackId, contentType))
        val duration = history?.duration
        val position = history?.position
        return if (position != null && duration != null) {
            ListeningProgress.isCompleted(ListeningProgress.ratio(position, duration))
        } else {
            false
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        scope.launch {
            broadcastAppStateEventUseCase(isVisible)
        }
    }

    // Only shows, never hides: requires global launch, a resumed lifecycle, no picture-in-picture
    // mode and an active track.
    fun updateBrasaLixVisibility() {
        if (isGlobalLaunchEnabled()) {
            val isAppOnPipMode = playerUseCase.pipModeState.isAppOnPipMode.value
            if (isResumed && !isAppOnPipMode) {
                withState { state ->
                    if (state.activeTrack != null) {
                        showBrasaLix()
                    }
                }
            }
        }
    }

    // Insider events are ignored unless the insider remote config key is enabled.
    fun updateInsiderEvent(event: InsiderEvent) {
        if (configService.isEnabled(RemoteConfigKey.INSIDER_ENABLED)) {
            setState { copy(insiderEvent = event) }
        }
    }

    override fun showMiniPlayer() {
        withState { state ->
            if (state.activeTrack != null) {
                setState { copy(isBrasaLixVisible = true) }
            }
        }
    }

    // Timers are only cancelled when the sleep timer feature is on, before the base class clears
    // the view model.
    override fun onCleared() {
        if (isSleepTimerEnabled()) {
            cancelSleepTimer()
        }
        super.onCleared()
    }

    override fun pause(interactionSource: String) {
        playerController.pause(interactionSource)
    }

    override fun removeFromQueue(trackId: String) {
        scope.launch {
            playerController.removeFromQueue(trackId)
        }
    }

    override fun rewind() {
        playerController.rewind()
    }

    override fun onSleepTimerSelected(option: SleepTimerOption) {
        scope.launch {
            playerController.setSleepTimer(option)
        }
    }

    // Cancels the local CountDownTimer, if any, and also the controller's timer.
    fun cancelSleepTimer() {
        val timer = sleepTimer
        timer?.cancel()
        sleepTimer = null
        playerController.cancelSleepTimer()
    }

    // Only the flag changes here; nothing is hidden on pause.
    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        isResumed = false
    }

    // Coming back to the foreground re-checks whether the compact player should show.
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        isResumed = true
        updateBrasaLixVisibility()
    }

    // Dismisses the dialog and clears the error from state so it is not shown again.
    fun dismissErrorDialog() {
        alertDialogManager.dismiss()
        setState { copy(error = null) }
    }

    // Turns content items into queue tracks in collection order, skipping unsupported items and
    // podcast episodes whose show cannot be loaded, then lets the use case order the queue and
    // pick the selected id.
    suspend fun prepareQueue(
        collection: List<ContentItem>,
        playlistType: String,
        position: Int,
        selectedId: String,
        resetSelectedPosition: Boolean,
        listSize: Int,
    ): PreparedQueue {
        val section = getAnalyticsSection(playlistType)
        // Shows already loaded while building this queue, keyed by show id
        val shows = HashMap<String, PodcastShow>()
        val tracks = ArrayList<QueueTrack>()
        collection.forEachIndexed { index, item ->
            val track = when (item) {
                is ArticleTeaser -> createArticleTrack(
                    item,
                    section,
                    if (item.id == selectedId && resetSelectedPosition) 0 else position,
                    index,
                    position,
                )
                is PodcastEpisode -> {
                    // Episodes without a show id are looked up with an empty id; each loaded show
                    // is cached so later episodes of it reuse the result.
                    val showId = item.showId ?: ""
                    val startPosition = if (item.id == selectedId) 0 else position
                    val show = shows[showId]
                        ?: playerUseCase.getPodcastShow(GetShowParams(showId, false)).getOrNull()
                            ?.also { shows[it.id] = it }
                    if (show != null) {
                        createEpisodeTrack(item, show, section, index, startPosition, playlistType, 0, position)
                    } else {
                        null
                    }
                }
                is EpisodeItem -> {
                    // EpisodeItem already carries its show, so no lookup is needed; the selected
                    // episode always starts at zero.
                    val startPosition = if (item.episode.id == selectedId) 0 else position
                    createEpisodeTrack(item.episode, item.show, section, index, startPosition, playlistType, listSize, position)
                }
                else -> null
            }
            if (track != null) {
                tracks.add(track)
            }
        }
        // The use case may reorder tracks or change the selected id, so callers must use the
        // returned id rather than selectedId.
        val result = playerUseCase.buildQueue(BuildQueueParams(tracks, selectedId))
        return PreparedQueue(result.tracks, result.selectedTrackId)
    }

    override fun addToQueue(trackId: String) {
        scope.launch {
            playerController.addToQueue(trackId)
        }
    }

    // Reads the active track's id after pending state updates; null when nothing is active.
    suspend fun getCurrentTrackId(): String? = awaitState().activeTrack?.item?.trackId

    override fun startSeeking(position: Long, interactionSource: String) {
        // Repeated calls during one drag do nothing until seekTo clears the flag.
        if (!isSeeking) {
            isSeeking = true
            scope.launch {
                playerController.pause(interactionSource)
            }
        }
    }

    // Maps a playlist type to an analytics section; unknown types give an empty string. For
    // related articles the section follows the current screen, for example "saved" gives "saved"
    // and "podcast_show_page" gives "podcasts".
    fun getAnalyticsSection(playlistType: String): String {
        return when (playlistType) {
            "podcast_feed_quick_links" -> "podcasts"
            "podcast_show" -> "podcasts"
            "insider_hub" -> "video"
            "podcast_feed_featured_series" -> "podcasts"
            "related_article" -> when (screenManager.currentScreen) {
                "home" -> "home"
                "weekly" -> "weekly"
                "podcast", "podcast_show_page" -> "podcasts"
                "saved" -> "saved"
                "menu" -> "menu"
                else -> ""
            }
            "weekly" -> "weekly"
            "twib_podcast_feed" -> "podcasts"
            "twib_podcast_home" -> "home"
            "for_you" -> "for_you"
            "podcast_feed_carousel" -> "podcasts"
            "continue_listen_podcast" -> "podcasts"
            "home" -> "home"
            "topic" -> "topic"
            "continue_play_podcast_video" -> "podcasts"
            "downloads" -> "for_you"
            "quick_links_home" -> "home"
            else -> ""
        }
    }

    // Failure to fetch, a null playlist or a mapping error all yield an empty list; only
    // cancellation escapes.
    suspend fun loadPlaylistTracks(playlistId: String): List<QueueTrack> {
        val tracks: Result<List<QueueTrack>> = playerUseCase.getPlaylist(playlistId).fold(
            onSuccess = { playlist ->
                try {
                    Result.success(playlist?.items()?.toQueueTracks(playlistId = playlistId) ?: emptyList())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Result.failure(e)
                }
            },
            onFailure = { error -> Result.failure(error) },
        )
        return tracks.getOrDefault(emptyList())
    }

    // Any of subscriber, trial, registered or free-audio access allows audio.
    suspend fun canPlayAudio(): Boolean {
        val hasFullAccess = playerUseCase.getEntitlements().isSubscriber ||
            playerUseCase.getEntitlements().isTrialUser
        val hasLimitedAccess = playerUseCase.getEntitlements().isRegistered ||
            playerUseCase.getEntitlements().hasFreeAudio
        return hasFullAccess || hasLimitedAccess
    }

    // Ids are compared after normalising both sides; failing that, the id still counts as active
    // when isSameContent relates it to the current track. Null ids are never active.
    suspend fun isActiveContent(contentId: String?): Boolean {
        if (contentId == null) {
            return false
        }
        val normalizedId = TrackId.normalize(contentId)
        val currentTrackId = getCurrentTrackId()
        if (normalizedId == TrackId.normalize(currentTrackId)) {
            return true
        }
        return isRelatedToActiveTrack(contentId)
    }

    // Stricter than isActiveContent: only a normalised id match counts.
    suspend fun isActiveTrack(trackId: String?): Boolean {
        if (trackId == null) {
            return false
        }
        val normalizedId = TrackId.normalize(trackId)
        val currentTrackId = getCurrentTrackId()
        return normalizedId == TrackId.normalize(currentTrackId)
    }

    suspend fun isAutoplayEnabled(): Boolean = awaitState().isAutoplayEnabled

    override fun previous() {
        playerController.previous()
        // Progress is reset to zero locally so the UI does not show the old position while the
        // controller moves back.
        setState { copy(progress = progress.copy(position = 0L)) }
    }

    suspend fun isRelatedToActiveTrack(contentId: String): Boolean {
        return isSameContent(getCurrentTrackId(), contentId)
    }

    fun isSleepTimerEnabled(): Boolean {
        return playerUseCase.isRemoteConfigEnabled(RemoteConfigParams(RemoteConfigKey.AUDIO_SLEEP_TIMER_ENABLED))
    }

    // Mavericks factory that delegates both creation and initial state to the injected factory and
    // casts the results.
    companion object Factory : ViewModelFactory<AudioPlayerViewModel, PlayerState> {
        private val hiltFactory = InjectedViewModelFactory(AudioPlayerViewModel::class.java)

        override fun create(
            viewModelContext: ViewModelContext,
            state: PlayerState,
        ): AudioPlayerViewModel? = hiltFactory.create(viewModelContext, state) as AudioPlayerViewModel?

        override fun initialState(viewModelContext: ViewModelContext): PlayerState? =
            hiltFactory.initialState(viewModelContext) as PlayerState?
    }
}
