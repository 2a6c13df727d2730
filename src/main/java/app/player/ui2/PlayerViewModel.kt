/*
 * Turns content items into playable tracks, queues them and keeps the player screen's Mavericks
 * state in step with the queue, the screen lifecycle and remote flags. A play request goes through
 * loadAudioForItem(s), then playCollection, which calls buildPlaylist and resolvePlaylist, picks a
 * player mode, sets or replaces the queue and finally calls playTrack on PlayerController.
 * onPlaylistUpdate writes queue changes into state; only its first call connects the controller
 * and may open the compact player. Lifecycle callbacks keep isResumed current, so updatePipState
 * reopens the compact player only while the screen is resumed and not in picture-in-picture.
 * Button and queue actions from PlayerActions are passed to PlayerController, mostly inside
 * viewModelScope coroutines.
 */
package app.player.ui2

import analytics.AnalyticsRepository
import analyticsevents.PlaylistSourceEvent
import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.navigation.ScreenManager
import appstate.BroadcastAppStateEventUseCase
import audio.AudioTrackRepository
import app.article.ui4.CaptionStore
import collectionmapping.toCollectionItems
import collectionmapping.toCollectionSections
import collectionquery.CollectionQuery
import collections.CollectionDataUtil
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.topic.FlyTitleDisplay
import app.remoteconfig3.ConfigService
import app.video2.VideoSurfaceStateHolder
import content.ContentItem
import content.isSameContentId
import contentmapping.isPodcastType
import contentmapping.toMediaItems
import app.di.viewmodel.HiltMavericksViewModelFactory
import app.dialog.AlertDialogManager
import app.dialog.ErrorDialog
import app.dialog.SingleButtonDialog
import app.error.ContentType
import downloads.DownloadedArticle
import errorcauses.QueryCancelled
import app.error.NetworkErrorKind
import errors.PlaybackError
import errors.PlaybackErrorKind
import events.BatteryRestrictionEvent
import app.remoteconfig.FlagParam
import app.remoteconfig.GetStickyFlagUseCase
import app.remoteconfig.StickyFlagParam
import history.PuwiloHistoryParams
import playerusecase.GetAudioBrirarixHistoryUseCase
import app.main.HomeTabLabelProvider
import insider.InsiderContent
import items.ArticleItem
import items.PodcastEpisodeItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import layout.DisplayStyle
import app.logging.Logger
import media.isVideo
import playback.analytics.MediaCloseReporter
import playback.analytics.ProgressParam
import playerusecase.QueueStore
import playerusecase.ReleaseInlinePlayerSessionUseCase
import app.playback4.PlaybackHost
import app.playback4.PlaybackProgress
import playback.PlaybackIntegrityChecker
import playbackutil.ProgressMath
import playbackutil.TrackIdNormalizer
import playeroptions.PlayerOption
import playback.SleepTimerOption
import playersupport.GetShowParams
import playersupport.batteryRestrictionDialog
import playerusecase.PlayerUseCase
import playerusecase.ObserveAndStopPlayerOnCloseRequestUseCase
import playerusecase.ObservePlayerCustomEventUseCase
import playlistevents.PlaylistEvent
import podcasts.PodcastEpisode
import podcasts.PodcastShow
import queue.ReplaceQueueParams
import queue.ResolvePlaylistParams
import queue.SetQueueParams
import app.article.ui.StringResourceProvider
import trackmapping.toArticleTrack
import trackmapping.toEpisodeTrack
import trackmapping.toAudioTrack
import tracks.Track

/**
 * Also a DefaultLifecycleObserver, so onPause and onResume work only once an owner registers it.
 * The companion object builds instances through InjectingViewModelFactory.
 */
class PlayerViewModel(
    playerState: PlayerState,
    private val ioDispatcher: CoroutineDispatcher,
    private val immediateDispatcher: CoroutineDispatcher,
    private val playerController: PlayerController,
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
    private val alertDialogManager: AlertDialogManager,
    private val stringResourceProvider: StringResourceProvider,
    private val playerUseCase: PlayerUseCase,
    private val getExperimentBooleanUseCase: GetStickyFlagUseCase,
    private val configService: ConfigService,
    private val collectionDataUtil: CollectionDataUtil,
    private val audioStopDetector: PlaybackHost,
    private val updatePlayerStates: StateMapper,
    private val audioTrackRepository: AudioTrackRepository,
    private val audioTrackIntegrityChecker: PlaybackIntegrityChecker,
    private val getAudioBrirarixHistoryUseCase: GetAudioBrirarixHistoryUseCase,
    private val observePlayerCustomEvent: ObservePlayerCustomEventUseCase,
    private val observeAndStopPlayerOnCloseRequestUseCase: ObserveAndStopPlayerOnCloseRequestUseCase,
    private val homeTabDisplayResolver: HomeTabLabelProvider,
    private val broadcastAppStateEventUseCase: BroadcastAppStateEventUseCase,
    private val releaseInlinePlayerSessionUseCase: ReleaseInlinePlayerSessionUseCase,
    private val trackMediaCloseUseCase: MediaCloseReporter,
    private val queueStore: QueueStore
) : MavericksViewModel<PlayerState>(playerState), PlayerActions, DefaultLifecycleObserver {

    /**
     * Created per view model and observed from init for as long as viewModelScope lives.
     */
    private val captionStore = CaptionStore()

    /** The video surface that the unified compact player draws a video track on. */
    val videoSurfaceState = VideoSurfaceStateHolder()
    /**
     * Set by onProgress on the first progress callback and cleared only by onProgressReset, so
     * startSeeking is launched once between resets.
     */
    private var sleepTimerActive: Boolean = false

    /**
     * One-shot guard: onPlaylistUpdate clears it on its first call, so connect and the first
     * compact-player check never run again for this instance.
     */
    private var isInitialPlaylistPending = true
    /**
     * Only ever cancelled and set back to null in cancelSleepTimer.
     */
    private var sleepTimer: CountDownTimer? = null
    /**
     * Holds the latest prefetch coroutine, so each playlist update can cancel the one before and
     * only the newest track list is prefetched.
     */
    private var playlistJob: Job? = null
    /**
     * Tracks the resumed state of the observed lifecycle; updatePipState reads it before it
     * reopens the compact player.
     */
    private var isResumed: Boolean = false
    /** False while the host screen has hidden the player through setPlayerVisible. */
    private var isPlayerVisible: Boolean = true

    /**
     * Each observer runs in its own coroutine, so a long-running call does not hold up the ones
     * after it. All of them end when viewModelScope is cancelled on clear.
     */
    init {
        viewModelScope.launch {
            observePlayerCustomEvent()
        }
        // The global-launch flag chooses which observers start and is also passed to the app-state
        // broadcast, which gets true or false to match.
        if (isGlobalLaunchEnabled()) {
            viewModelScope.launch {
                observeAndStopPlayerOnCloseRequestUseCase { trackMediaClose() }
            }
            viewModelScope.launch {
                broadcastAppStateEventUseCase(true)
            }
        } else {
            viewModelScope.launch {
                broadcastAppStateEventUseCase(false)
            }
        }
        // The stop detector starts only when the sleep timer flag is on, and it is given the
        // global-launch flag as its argument.
        if (isSleepTimerEnabled()) {
            if (isGlobalLaunchEnabled()) {
                viewModelScope.launch {
                    audioStopDetector(true)
                }
            } else {
                viewModelScope.launch {
                    audioStopDetector(false)
                }
            }
        }
        // The integrity check runs on the IO dispatcher, while the inline session release below
        // uses the immediate dispatcher.
        viewModelScope.launch(ioDispatcher) {
            audioTrackIntegrityChecker()
        }
        viewModelScope.launch {
            // The state mapper gets this view model itself, so it can call back into its state and
            // actions.
            updatePlayerStates(this@PlayerViewModel)
        }
        viewModelScope.launch(immediateDispatcher) {
            releaseInlinePlayerSessionUseCase()
        }
        if (isGlobalLaunchEnabled()) {
            viewModelScope.launch {
                // The home tab's display mode is resolved once, for the labels that the player reads from the provider.
                homeTabDisplayResolver.getDisplayMode()
            }
        }
        viewModelScope.launch {
            // The store has no observe of its own: its options are collected for the scope's life.
            captionStore.options.collect { }
        }
        viewModelScope.launch {
            // Each change of the player's queue reaches the state through onPlaylistUpdate: the
            // tracks before the active one are the previous items, those after it the upcoming
            // ones (all of them while none is active).
            queueStore.queue.collect { queue ->
                val items = queue.tracks.map { QueueItem(it) }
                val active = queue.activeTrack?.let { ActiveQueueItem(QueueItem(it), queue.activeIndex) }
                val previous = if (active == null) emptyList() else items.take(queue.activeIndex)
                val upcoming = if (active == null) items else items.drop(queue.activeIndex + 1)
                val isAutoPlay = playerUseCase.getPlaybackSettings().isAutoPlayEnabled
                onPlaylistUpdate(previous, upcoming, queue.activeIndex, isAutoPlay, active)
            }
        }
        if (isSleepTimerEnabled()) {
            viewModelScope.launch {
                playerController.observeSleepTimer()
            }
        }
    }

    fun showBrasaLix(animated: Boolean = true) {
        // The mode changes only when something is active; with no activeItem the call does
        // nothing. The animated flag is carried inside the new mode value.
        withState { state ->
            if (state.activeItem != null) {
                setState { copy(playerMode = BrasaLixMode(animated)) }
            }
        }
    }

    fun expandPlayer(animated: Boolean = true) {
        withState { state ->
            if (state.activeItem != null) {
                setState { copy(playerMode = ExpandedPlayerMode(animated)) }
            }
        }
    }

    /**
     * Called by MainFragment: hiding closes the player; showing brings the mini player back when
     * something is active, without animation.
     */
    fun setPlayerVisible(visible: Boolean) {
        isPlayerVisible = visible
        withState { state ->
            if (!visible) {
                setState { copy(playerMode = ClosedPlayerMode) }
            } else if (state.activeItem != null) {
                setState { copy(playerMode = MiniPlayerMode(false)) }
            }
        }
    }

    fun minimizePlayer(animated: Boolean = true) {
        withState { state ->
            if (state.activeItem != null) {
                setState { copy(playerMode = MiniPlayerMode(animated)) }
            }
        }
    }

    /**
     * Audio loading and playback run in an IO coroutine, but the source event below is tracked at
     * once on the calling thread. So the analytics event is sent before playback starts, whether
     * or not anything turns out to be playable.
     */
    fun playContent(
        collection: List<ContentItem>,
        selectedContent: ContentItem,
        playlistType: String,
        interactionSource: String,
        queueType: String = "",
        status: Int = 0,
        checkQueue: Boolean = false
    ) {
        viewModelScope.launch(ioDispatcher) {
            // loadAudioForItem changes only the audio fields, so selected.id stays the id of the
            // item the caller passed in.
            val selected = loadAudioForItem(selectedContent)
            playCollection(
                loadAudioForItems(collection), selected.id, playlistType, status, interactionSource, queueType, 0,
                checkQueue = checkQueue
            )
        }
        val sourceType = resolveSourceType(playlistType)
        analyticsRepository.track(PlaylistSourceEvent(sourceType), null)
    }

    /**
     * True only while playback is active and one id matches. trackId may also match by content id,
     * but otherTrackId must match the normalized current id exactly.
     */
    private suspend fun isPlayingTrack(trackId: String?, otherTrackId: String?): Boolean {
        val isSameTrack = isCurrentTrack(trackId) || isCurrentTrackId(otherTrackId)
        return isPlaybackActive() && isSameTrack
    }

    private suspend fun loadDownloadedTracks(playlistType: String): List<ContentItem> {
        // Only DownloadedArticle entries are kept. Each one may expand into several collection
        // items, all given that download's index.
        val downloads = playerUseCase.downloads.getAll().filterIsInstance<DownloadedArticle>()
        val items = downloads.flatMapIndexed { index, download ->
            toCollectionItems(
                download.content, playlistType, download.id, DisplayStyle.STANDARD, index, "", "", null, null,
                FlyTitleDisplay.SHOW_SECTION_NAME, false, false
            )
        }
        // Only the inner content item of each mapped collection item is returned, in download
        // order.
        return items.map { it.content.item }
    }

    private suspend fun loadRecentTracks(): List<ArticleItem> {
        val type = playerUseCase.getRecentType()
        val recent = playerUseCase.recentItems(type)
        val sections = toCollectionSections(recent, collectionDataUtil, null, false, false)
        // Sections are flattened in order. Items in podcast-type sections have progress set to 0,
        // while other sections keep their stored progress.
        return sections.map { section ->
            if (isPodcastType(section.type)) {
                section.items.map { it.copy(progress = 0) }
            } else {
                section.items
            }
        }.flatten()
    }

    private suspend fun hasQueueNeighbours(): Pair<Boolean, Boolean> {
        val queue = awaitState().queue
        // First value: whether there is anything before the current item. Second value: whether
        // there is anything after it.
        return queue.previousItems.isNotEmpty() to queue.nextItems.isNotEmpty()
    }

    private suspend fun loadSectionTracks(sectionId: String, tegId: String): List<ContentItem> {
        val articles = playerUseCase.getSectionArticles(sectionId)
        // When the wanted teg id is already in the section, the section is used as it is.
        if (articles.any { it.content.id == tegId }) {
            return articles.toMediaItems()
        }
        // Otherwise the missing article is fetched and put at the front. For example, section [A,
        // B] with missing id X gives [X, A, B].
        val missingArticles = playerUseCase.getArticlesByTegIds(listOf(tegId), true)
        return (missingArticles + articles).toMediaItems()
    }

    private suspend fun loadCollectionTracks(collectionId: String?, tegId: String): List<ContentItem> {
        // Falls back to looking up the single article when there is no collection id or the
        // collection gives back null tracks.
        if (collectionId != null) {
            val tracks = playerUseCase.collections.getCollectionTracks(CollectionQuery(collectionId))
            if (tracks != null) {
                return tracks
            }
        }
        return playerUseCase.getArticlesByTegIds(listOf(tegId), false).toMediaItems()
    }

    private suspend fun getQueueCountWithCurrent(): Int {
        // Counts the previous items plus the active one. For example, 3 previous items give 4.
        return awaitState().queue.previousItems.size + 1
    }

    private suspend fun trackMediaClose() {
        try {
            sendMediaClose()
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine still stops. Any other failure is only
            // logged, and the caller goes on.
            if (throwable is CancellationException) throw throwable
            Logger.error(throwable, "media_close not sent")
        }
    }

    private suspend fun playFixedTrack(trackId: String) {
        showBrasaLix()
        // Plays with an empty interaction source and the queue type "fixed".
        playerController.playTrack(trackId, "", "fixed")
    }

    private suspend fun onPlaylistUpdate(
        previous: List<QueueItem>,
        upcoming: List<QueueItem>,
        activeIndex: Int,
        isAutoPlay: Boolean,
        active: ActiveQueueItem?
    ) {
        // Previous items come first and upcoming items follow, matching the queue order for
        // prefetch.
        val tracks = previous.map { it.track } + upcoming.map { it.track }
        playlistJob?.cancel()
        playlistJob = viewModelScope.launch {
            audioTrackRepository.prefetch(tracks)
        }
        Logger.debug("Playlist update: active[$activeIndex]=$active")
        val settings = playerUseCase.getPlaybackSettings()
        // Queue, auto-play flag and active item are written together in one state update, along
        // with fresh playback settings.
        setState {
            copy(
                playlistSettings = settings,
                queue = queue.copy(previousItems = previous, nextItems = upcoming),
                isAutoPlay = isAutoPlay,
                activeItem = active
            )
        }
        // Runs on every update, so a newly active item can bring the compact player back while the
        // screen is resumed, unless the player is expanded or hidden by the host screen.
        updatePipState()
        if (!isInitialPlaylistPending) return
        // Cleared before connect, so the one-time steps below never repeat, even when a later
        // check returns early.
        isInitialPlaylistPending = false
        playerController.connect()
        // connect has already happened; the compact player is only considered when the queue or
        // active item holds something, playback is allowed and the setting asks for it.
        if (upcoming.isEmpty() && previous.isEmpty() && active == null) return
        if (!hasPlaybackPermission()) return
        if (playerUseCase.brasaLixSettings.value.showBrasaLix) {
            Logger.debug("Showing compact audio player")
            showBrasaLix()
        }
    }

    override fun onPauseClicked(interactionSource: String) {
        playerController.pause(interactionSource)
    }

    fun isGlobalLaunchEnabled(): Boolean {
        val param = StickyFlagParam(
            key = RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED,
            sticky = true
        )
        // The sticky flag is read again on every call, with true passed as its default.
        return getExperimentBooleanUseCase.getStickyFlag(param) ?: true
    }

    suspend fun loadAudioForItem(item: ContentItem): ContentItem {
        // Returns the item unchanged unless it is an article that has audio whose state is not yet
        // loaded.
        if (item !is ArticleItem || !item.hasAudio || item.audioState.isLoaded()) {
            return item
        }
        val articles = playerUseCase.getAudioArticles(listOf(item.id))
        // The first fetched article with a non-empty audio URL is used. When there is none, or its
        // id differs from the item's id, the item comes back unchanged.
        val article = articles.firstOrNull { !it.content.audio?.url.isNullOrEmpty() } ?: return item
        val matchingItem = if (article.content.id == item.id) item else null
        if (matchingItem != null) {
            // Only audio and isAudioEnabled are replaced; a null isAudioEnabled becomes false.
            return matchingItem.copy(
                audio = article.content.audio,
                isAudioEnabled = article.content.isAudioEnabled == true
            )
        }
        return item
    }

    suspend fun loadAudioForItems(items: List<ContentItem>): List<ContentItem> {
        if (items.isEmpty()) return items
        // Batch form of loadAudioForItem: all ids that need audio are fetched in one call. For
        // example, for [article A needing audio, podcast P, loaded article B], only A's id is
        // requested.
        val tegIds = items
            .filter { it is ArticleItem && it.hasAudio && !it.audioState.isLoaded() }
            .mapNotNull { (it as? ArticleItem)?.id }
        if (tegIds.isEmpty()) return items
        // Articles without an audio URL are dropped. associateBy keeps the last article for each
        // id when an id repeats.
        val articlesById = playerUseCase.getAudioArticles(tegIds)
            .filter { !it.content.audio?.url.isNullOrEmpty() }
            .associateBy { it.content.id }
        if (articlesById.isEmpty()) return items
        // Order and length of the input always stay the same; only matched articles get new audio
        // fields, and the article's headline where the item has none (an article queued by its id).
        return items.map { item ->
            val articleItem = item as? ArticleItem
            if (articleItem != null) {
                val article = articlesById[articleItem.id]
                if (article != null) {
                    articleItem.copy(
                        title = articleItem.title.ifEmpty { article.content.title },
                        audio = article.content.audio,
                        isAudioEnabled = article.content.isAudioEnabled == true
                    )
                } else {
                    articleItem
                }
            } else {
                item
            }
        }
    }

    suspend fun playCollection(
        collection: List<ContentItem>,
        selectedId: String,
        playlistType: String,
        status: Int,
        interactionSource: String,
        queueType: String,
        episodeStatus: Int,
        keepPosition: Boolean = false,
        checkQueue: Boolean = false
    ) {
        // resetSelectedStatus is true here, so the selected article gets status 0 in
        // buildPlaylist.
        val result = buildPlaylist(ArrayList(collection), playlistType, status, selectedId, true, episodeStatus)
        val tracks = result.tracks
        // Taken from the resolved playlist, which may pick a different id than selectedId.
        val selectedTrackId = result.selectedTrackId
        val selectedTrack = tracks.firstOrNull { it.id == selectedTrackId }
        // A video selection opens the expanded player without animation; anything else, including
        // a missing track, opens the compact player. This runs before the playability check, so
        // the player can open even when nothing is queued.
        if (selectedTrack != null && isVideo(selectedTrack)) {
            expandPlayer(false)
        } else {
            showBrasaLix()
        }
        // Tracks must pass the use-case filter and also have a non-empty URL; an empty result
        // stops before the queue is touched.
        val playableTracks = playerUseCase.filterPlayableTracks(tracks).filter { it.url.isNotEmpty() }
        if (playableTracks.isEmpty()) return
        // The queue is replaced only when the caller asks for a check and shouldReplaceQueue
        // agrees; otherwise it is set. In both cases the position flag is the inverse of
        // keepPosition.
        if (checkQueue && shouldReplaceQueue(selectedTrackId)) {
            playerUseCase.replaceQueue(
                ReplaceQueueParams(selectedTrackId, playlistType, playableTracks, !keepPosition)
            )
        } else {
            playerUseCase.setQueue(
                SetQueueParams(playableTracks, selectedTrackId, playlistType, !keepPosition, keepPosition)
            )
        }
        playerController.playTrack(selectedTrackId, interactionSource, queueType)
    }

    override fun onProgressReset(position: Long, interactionSource: String) {
        // Ends a seek: the flag is cleared so the next onProgress starts seeking again.
        playerController.seekTo(position, interactionSource)
        sleepTimerActive = false
    }

    override fun onTeaserPlay(trackId: String, queueType: String) {
        // A track that isn't queued is an article's narration (its track is the article's id):
        // playContent looks its audio up and queues it as queueType says.
        if (queueStore.queue.value.tracks.none { it.id == trackId }) {
            val item = ArticleItem(trackId, hasAudio = true)
            return playContent(listOf(item), item, queueType, "teaser", queueType)
        }
        viewModelScope.launch {
            // Plays with the fixed interaction source "teaser".
            playerController.playTrack(trackId, "teaser", queueType)
        }
    }

    fun playTrackFromCollection(
        trackToPlay: Track,
        playerId: String,
        collection: List<ContentItem>,
        status: Int,
        playlistType: String,
        interactionSource: String,
        analyticMediaQueueType: String,
        episodeStatus: Int
    ) {
        // The player is selected before the collection is queued. This runs on viewModelScope's
        // default dispatcher, not the IO dispatcher that playContent uses.
        viewModelScope.launch {
            playerController.selectPlayer(playerId)
            playCollection(
                collection, trackToPlay.id, playlistType, status, interactionSource, analyticMediaQueueType,
                episodeStatus
            )
        }
    }

    fun playFromEvent(event: PlaylistEvent, playlistType: String, interactionSource: String, status: Int) {
        viewModelScope.launch(ioDispatcher) {
            // Uses an empty queue type, episode status 0, and the defaults for keepPosition and
            // checkQueue.
            playCollection(event.collection, event.selectedId, playlistType, status, interactionSource, "", 0)
        }
    }

    override fun skipToNext() {
        playerController.next()
    }

    fun showPlaybackError(error: PlaybackError) {
        val cause = error.cause
        val kind = cause.kind
        // Background or network restriction kinds get the battery restriction dialog; every other
        // kind gets a generic error dialog.
        val dialog = if (kind != PlaybackErrorKind.BG_RESTRICTION_ERROR &&
            kind != NetworkErrorKind.NETWORK_BLOCKED_BY_RESTRICTION
        ) {
            // The title and the message both depend only on whether the cause is QueryCancelled.
            val titleRes = if (cause is QueryCancelled) {
                R.string.error_dialog_title_no_internet
            } else {
                R.string.error_dialog_title_generic
            }
            val title = stringResourceProvider.getString(titleRes)
            val message = stringResourceProvider.getString(
                if (error.cause is QueryCancelled)
                    R.string.player_error_dialog_message_due_network
                else
                    R.string.player_error_dialog_message_due_system_error
            )
            val closeAction = SingleButtonDialog(
                stringResourceProvider.getString(R.string.error_dialog_action_close),
                null
            ) { dismissAlert() }
            // Both the dismiss handler and the close action call dismissAlert, which also clears
            // the error in state.
            ErrorDialog(
                displayError = cause.wrapFeatureError(ContentType.AUDIO_PLAYBACK), text = message, title = title,
                onDismissRequest = { dismissAlert() }, alertDialogButton = closeAction
            )
        } else {
            val restrictionDialog = batteryRestrictionDialog(
                stringResourceProvider,
                { dismissAlert() },
                { dismissAlert() }
            )
            // The prompt-shown event is tracked each time the restriction dialog is built, with
            // the error kind attached.
            playerUseCase.eventTracker.track(BatteryRestrictionEvent("battery_restrict_prompt_show", kind))
            restrictionDialog
        }
        alertDialogManager.show(dialog)
    }

    fun reportPlayerChange() {
        // The attributes are always the same fixed map naming the inline player.
        val attributes = mapOf("econ.toPlayer" to "inline")
        playerController.trackCustomEvent("media_change_player", attributes)
    }

    suspend fun sendMediaClose() {
        // Returns without sending anything when global launch is off or there is no current track.
        if (!isGlobalLaunchEnabled()) return
        val track = audioTrackRepository.getCurrentTrack() ?: return
        val state = awaitState()
        val progress = state.progress
        val duration = progress.duration
        // Share of the track that was played, 0 when the duration is unknown
        val completion = if (duration > 0L) progress.position.toDouble() / duration else 0.0
        trackMediaCloseUseCase.sendMediaClose(ProgressParam(track.toAudioTrack(), completion, state.audioSettings.playerSpeed.multiplier, isVideo(track)))
    }

    suspend fun preparePlaylist(
        collection: List<ContentItem>,
        selectedId: String,
        playlistType: String,
        interactionSource: String,
        episodeStatus: Int,
        queueType: String,
        keepPosition: Boolean
    ) {
        // Status 2 is passed with resetSelectedStatus false, so the selected article keeps the
        // given status instead of being reset to 0.
        val result = buildPlaylist(collection, playlistType, 2, selectedId, false, episodeStatus)
        val tracks = result.tracks
        val selectedTrackId = result.selectedTrackId
        // The pending selected track always starts from position 0, whatever start position
        // resolvePlaylist gave it.
        val selectedTrack = tracks.firstOrNull { it.id == selectedTrackId }?.copy(startPositionMs = 0L)
        val isFinished = isTrackFinished(selectedTrack?.id, selectedTrack?.type)
        // Only stores the playlist as pending; nothing is queued or played here.
        setState {
            copy(
                pendingPlaylist = PendingPlaylist(
                    interactionSource, isFinished, selectedTrack, tracks, selectedTrackId, playlistType,
                    queueType, keepPosition
                )
            )
        }
    }

    override fun onTrackPlayed(indexed: Boolean) {
        viewModelScope.launch {
            // The indexed flag is passed through as the auto-play setting.
            playerController.setAutoPlay(indexed)
        }
    }

    suspend fun shouldReplaceQueue(trackId: String): Boolean {
        // Both lookups run before any check. A forced new queue wins even for the current track;
        // the current track otherwise keeps the queue; any other track replaces it unless the
        // player is closed.
        val isNewQueueForced = playerUseCase.isNewQueueForced()
        val isCurrent = isCurrentTrack(trackId)
        if (isNewQueueForced) return true
        if (isCurrent) return false
        return awaitState().playerMode !is ClosedPlayerMode
    }

    suspend fun isTrackFinished(trackId: String?, type: String?): Boolean {
        // A null id, missing history, or history without both position and duration all count as
        // not finished.
        if (trackId == null) return false
        val history = getAudioBrirarixHistoryUseCase(PuwiloHistoryParams(trackId, type))
        val duration = history?.totalDurationMs
        val position = history?.listenProgressMs
        return if (position != null && duration != null) {
            ProgressMath.isCompleted(ProgressMath.progress(position, duration))
        } else {
            false
        }
    }

    override fun onPlayerShown() {
        showBrasaLix()
    }

    fun updatePipState() {
        // Does nothing unless global launch is on. It reads the picture-in-picture value once, at
        // the time of the call.
        if (isGlobalLaunchEnabled()) {
            val isAppOnPipMode = playerUseCase.appStateProvider.appState.isAppOnPipMode
            val isInPip = isAppOnPipMode.value
            if (isResumed && !isInPip && isPlayerVisible) {
                withState { state ->
                    if (state.activeItem != null && state.playerMode !is ExpandedPlayerMode) showBrasaLix()
                }
            }
        }
    }

    /** The theme that the player takes while a themed screen (an Insider show's page) is on top; null for none. */
    fun setThemeModifier(themeModifier: app.ui.theme.ThemeModifier?) {
        setState { copy(themeModifier = themeModifier) }
    }

    fun handleInsiderPlayer(content: InsiderContent?) {
        // A null value always clears the content. Non-null content is stored only when
        // INSIDER_ENABLED is on; when it is off, the previous state stays unchanged.
        if (content != null) {
            val key = RemoteConfigKey.INSIDER_ENABLED
            if (!configService.isEnabled(key)) {
                return
            }
        }
        setState { copy(insiderContent = content) }
    }

    override fun onItemSelected(selected: PlayerOption) {
        viewModelScope.launch {
            playerController.select(selected)
        }
    }

    override fun onQueueTrackRemoved(trackId: String) {
        viewModelScope.launch {
            playerController.removeFromQueue(trackId)
        }
    }

    override fun onStop() {
        observeAndStopPlayerOnCloseRequestUseCase.requestClose()
    }

    override fun onCleared() {
        // The sleep timer is cancelled before super.onCleared, and only when the flag is on.
        if (isSleepTimerEnabled()) {
            cancelSleepTimer()
        }
        super.onCleared()
    }

    override fun onPlayClicked(interactionSource: String) {
        playerController.resume(interactionSource)
    }

    override fun onSleepTimerOption(option: SleepTimerOption) {
        viewModelScope.launch {
            playerController.startSleepTimer(option)
        }
    }

    fun cancelSleepTimer() {
        // Clears the local timer and also tells the controller to cancel its own.
        sleepTimer?.cancel()
        sleepTimer = null
        playerController.cancelSleepTimer()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        isResumed = false
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Marks resumed before updatePipState, so coming back to the foreground can reopen the
        // compact player.
        isResumed = true
        updatePipState()
    }

    fun dismissAlert() {
        // Dismisses the dialog and clears the error from state together.
        alertDialogManager.dismiss()
        setState { copy(error = null) }
    }

    suspend fun buildPlaylist(
        collection: List<ContentItem>,
        playlistType: String,
        status: Int,
        selectedId: String,
        resetSelectedStatus: Boolean,
        episodeStatus: Int
    ): PlaylistResult {
        // Computed once and shared by every track built in this call.
        val sourceType = resolveSourceType(playlistType)
        // Podcast shows already fetched for this playlist, keyed by show id
        val showsById = HashMap<String, PodcastShow>()
        // Read once per build and passed to every episode track.
        val isUnifiedShowPageEnabled = getExperimentBooleanUseCase.getStickyFlag(
            StickyFlagParam(
                key = RemoteConfigKey.UNIFIED_AV_SHOW_PAGE_ENABLED,
                sticky = true
            )
        ) ?: false
        val tracks = ArrayList<Track>()
        // index is the item's position in the input, so dropped items leave gaps. For example,
        // [article, unknown, article] gives tracks with indexes 0 and 2.
        collection.forEachIndexed { index, item ->
            val track = when (item) {
                is ArticleItem -> toArticleTrack(
                    item,
                    sourceType,
                    if (item.id == selectedId && resetSelectedStatus) 0 else status,
                    index,
                    status
                )
                is PodcastEpisode -> {
                    val showId = item.showId
                    // A selected PodcastEpisode always gets status 0, whatever resetSelectedStatus
                    // is.
                    val episodeTrackStatus = if (item.id == selectedId) 0 else status
                    // A null showId is looked up with an empty string. A fetched show is cached so
                    // later episodes of the same show skip the fetch.
                    var show = showsById[showId ?: ""]
                    if (show == null) {
                        show = playerUseCase.getPodcastShow(GetShowParams(showId ?: "", false)).getOrNull()
                        if (show != null) {
                            showsById[show.id] = show
                        }
                    }
                    if (show != null) {
                        toEpisodeTrack(
                            item, show, sourceType, index, episodeTrackStatus, playlistType, 0, status,
                            isUnifiedShowPageEnabled
                        )
                    } else {
                        // An episode whose show cannot be fetched is dropped from the playlist.
                        null
                    }
                }
                is PodcastEpisodeItem -> toEpisodeTrack(
                    item.episode,
                    item.show,
                    sourceType,
                    index,
                    if (item.episode.id == selectedId) 0 else status,
                    playlistType,
                    episodeStatus,
                    status,
                    isUnifiedShowPageEnabled
                )
                else -> null
            }
            if (track != null) {
                tracks.add(track)
            }
        }
        // resolvePlaylist has the final say on both the track list and the selected id.
        val resolved = playerUseCase.resolvePlaylist(ResolvePlaylistParams(tracks, selectedId))
        return PlaylistResult(resolved.tracks, resolved.selectedId)
    }

    override fun onQueueTrackClicked(trackId: String) {
        viewModelScope.launch {
            playerController.skipTo(trackId)
        }
    }

    suspend fun getCurrentTrackId(): String? {
        // Null when there is no active item.
        return awaitState().activeItem?.queueItem?.trackId
    }

    /**
     * Maps a playlist type to an analytics source. For example, "podcast_show" gives "podcasts",
     * and unknown types give an empty string.
     */
    fun resolveSourceType(section: String): String = when (section) {
        "twib_podcast_home", "home", "quick_links_home" -> "home"
        "weekly" -> "weekly"
        "podcast_feed_quick_links", "podcast_show", "podcast_feed_featured_series",
        "twib_podcast_feed", "podcast_feed_carousel", "continue_listen_podcast",
        "continue_play_podcast_video" -> "podcasts"
        "insider_hub" -> "video"
        "topic" -> "topic"
        "related_article" -> {
            // Related articles take their source from the current screen. For example, "saved"
            // gives "saved", and an unlisted screen gives an empty string.
            val source = screenManager.currentScreen
            when (source) {
                "home" -> "home"
                "weekly" -> "weekly"
                "podcast", "podcast_show_page" -> "podcasts"
                "saved" -> "saved"
                "menu" -> "menu"
                else -> ""
            }
        }
        "downloads", "feed", "for_you" -> "for_you"
        else -> ""
    }

    override fun onProgress(position: Long, interactionSource: String) {
        if (!sleepTimerActive) {
            sleepTimerActive = true
            viewModelScope.launch {
                playerController.startSeeking(interactionSource)
            }
        }
    }

    suspend fun loadSectionFeed(sectionId: String): List<ContentItem> {
        val result = playerUseCase.getSectionFeed(sectionId)
        val mapped: Result<List<ContentItem>> = result.fold(
            onSuccess = { feed ->
                try {
                    // A null feed gives an empty list. A mapping failure becomes a failed result,
                    // but cancellation is still rethrown.
                    Result.success(feed?.let { it.items.toMediaItems(sectionId = sectionId) } ?: emptyList())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Result.failure(e)
                }
            },
            onFailure = { Result.failure(it) }
        )
        // Fetch and mapping failures both end up as an empty list, so callers cannot tell a
        // failure from an empty feed.
        return mapped.getOrDefault(emptyList())
    }

    suspend fun hasPlaybackPermission(): Boolean {
        // True when any of the four audio or video preferences is on. The preferences are fetched
        // again for each check until one is true.
        val isAudioAllowed = playerUseCase.getPlaybackPreferences().isAudioEnabled ||
            playerUseCase.getPlaybackPreferences().isAudioEnabledOnCellular
        val isVideoAllowed = playerUseCase.getPlaybackPreferences().isVideoEnabled ||
            playerUseCase.getPlaybackPreferences().isVideoEnabledOnCellular
        return isAudioAllowed || isVideoAllowed
    }

    suspend fun isCurrentTrack(trackId: String?): Boolean {
        if (trackId == null) return false
        val normalizedId = TrackIdNormalizer.normalize(trackId)
        val currentTrackId = getCurrentTrackId()
        // First compares normalized track ids; when they differ, it falls back to matching by
        // content id.
        if (normalizedId == TrackIdNormalizer.normalize(currentTrackId)) {
            return true
        }
        return isCurrentContent(trackId)
    }

    suspend fun isCurrentTrackId(trackId: String?): Boolean {
        if (trackId == null) return false
        val normalizedId = TrackIdNormalizer.normalize(trackId)
        val currentTrackId = getCurrentTrackId()
        // Strict form of isCurrentTrack, with no content-id fallback.
        return normalizedId == TrackIdNormalizer.normalize(currentTrackId)
    }

    /** The player's play state, as the state mapper follows it. */
    fun onPlayingChanged(isPlaying: Boolean) = setState { copy(isPlaying = isPlaying) }

    /** Where the player is in its track and how long the track is, as the state mapper follows them. */
    fun onProgressChanged(progress: PlaybackProgress) = setState { copy(progress = PlayerProgress(progress.progress, progress.duration)) }

    /** Pauses the audio player (a screen that plays its own media, as the video player's debug screen, asks it). */
    fun pause() = onPauseClicked(COMPACT_SOURCE)

    override fun togglePlayPause() = withState { state ->
        if (state.isPlaying) onPauseClicked(COMPACT_SOURCE) else onPlayClicked(COMPACT_SOURCE)
    }

    override fun rewind() = withState { state ->
        playerController.seekTo((state.progress.position - REWIND_MS).coerceAtLeast(0L), COMPACT_SOURCE)
    }

    override fun closePlayer() = onStop()

    override fun onPrevious() {
        playerController.previous()
        // Sets the shown position to 0 at once instead of waiting for the next progress update.
        setState { copy(progress = progress.copy(position = 0L)) }
    }

    suspend fun isPlaybackActive(): Boolean {
        return awaitState().isPlaying
    }

    suspend fun isCurrentContent(trackId: String): Boolean {
        return isSameContentId(getCurrentTrackId(), trackId)
    }

    fun isSleepTimerEnabled(): Boolean {
        val param = FlagParam(flag = RemoteConfigKey.AUDIO_SLEEP_TIMER_ENABLED)
        // Read through the use case as a plain feature flag, not through the sticky flag used for
        // global launch.
        return playerUseCase.getFeatureFlag(param)
    }

    companion object : MavericksViewModelFactory<PlayerViewModel, PlayerState> by HiltMavericksViewModelFactory(
        PlayerViewModel::class.java
    ) {
        /** Where the compact player's taps are reported as coming from. */
        private const val COMPACT_SOURCE = "compact"
        private const val REWIND_MS = 10_000L
    }
}
