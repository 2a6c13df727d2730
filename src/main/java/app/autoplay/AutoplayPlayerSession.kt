/*
 * Runs inline autoplay for one content item. requestAutoplay turns the item's article or audio
 * content into a playlist entry, gets a player controller through the owner's acquire and held
 * callbacks, and attaches playerHolder to it while the UI is visible. Lifecycle calls set
 * isVisible and link or unlink the UI. Linking starts a collector that publishes on uiState
 * whether the controller's current media is this item, and a second collector unlinks as soon as
 * it is not. The track is prepared before a player is acquired because that match reads the track
 * written to the shared repository.
 */
package app.autoplay

import app.apm.network.NetworkTraceRepository
import app.article.ui4.CaptionStore
import app.background3.StateNotifier
import app.content.ContentItem
import app.helpers.AppUtils
import app.impressions.TopicsParams
import app.logging.Logger
import app.model.article.Article
import app.model.article.AudioContent
import app.model.format.LeadFormat
import app.playback3.PlayerController
import app.playback3.PrimaryPlayerProvider
import app.playerstate.Buffering
import app.playerstate.Ended
import app.playerstate.Failed
import app.playerstate.Idle
import playback.state.MediaInfo
import app.playerstate.Paused
import app.playerstate.PlaybackStatus
import app.playerstate.Playing
import app.playerui.PlayerUiAction
import app.playerui.PlayerUiState
import app.video2.ComponentController
import app.videoautoplay.VideoAutoPlayCoordinator
import coroutine.scope.CloseableCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playback.PlaybackRepository

class AutoplayPlayerSession(
    val contentId: String,
    val playerProvider: PrimaryPlayerProvider,
    val mainDispatcher: CoroutineDispatcher,
    val coroutineScope: CloseableCoroutineScope,
    val inlineTrackPlaylistDataSource: PlaybackRepository,
    val checkIsEligibleForVideoAutoPlayUseCase: NetworkTraceRepository,
    val videoAutoPlayCoordinator: VideoAutoPlayCoordinator,
    val primaryPlaybackStateNotifier: StateNotifier,
    val mediaImpressionTracker: TopicsParams,
    val onPlayerAcquire: suspend (String) -> Unit,
    val onPlayerHeld: (String) -> Unit,
    val onPlayerSlotReleased: (String) -> Unit,
) : ComponentController(), PlayerUiAction {
    /**
     * Controller held from the provider; null until an acquisition succeeds, and null again after
     * updateOnMain.
     */
    var player: PlayerController? = null
    var linkJob: Job? = null
    var collectJob: Job? = null
    var requestJob: Job? = null
    var autoplayJob: Job? = null
    var releaseJob: Job? = null
    /**
     * isLinked means playerHolder is attached to player; isVisible is set by onAttach and cleared
     * by onDetach, and together they gate linking in acquirePlayerAndLink.
     */
    var isLinked = false
    var isVisible = false
    var sessionEnded = false
    /**
     * Set once prepareAudioTrack has published a track, after which later calls return true
     * without rebuilding it.
     */
    var playerAcquired = false
    var currentItem: ContentItem? = null

    val playerHolder = CaptionStore()

    val stateFlow = MutableStateFlow(PlayerUiState())
    val uiState: StateFlow<PlayerUiState> = stateFlow.asStateFlow()

    /**
     * Tag used as session identifier and PlayerController tag.
     */
    val logTag = contentId

    val playlistUrl = ""
    val playlistTitle = ""
    val playlistIndex = -1
    val source = 2
    val playlistSize = 2

    /**
     * With no player held yet, linking happens later in acquirePlayerAndLink, since isVisible is
     * now true.
     */
    override fun onAttach() {
        coroutineScope.launch {
            isVisible = true
            if (!isLinked) {
                player?.let { linkPlayer(it) }
            }
        }
    }

    override fun onDetach() {
        coroutineScope.launch {
            isVisible = false
            unlink()
        }
    }

    /**
     * Unlinks but leaves isVisible set, so the next acquirePlayerAndLink call links again.
     */
    override fun onPause() {
        coroutineScope.launch {
            unlink()
        }
    }

    /**
     * Drops the reference without releasing the controller; releasePlayer does the release
     * afterwards.
     */
    suspend fun updateOnMain() {
        withContext(mainDispatcher) {
            unlink()
            player = null
        }
    }

    /**
     * Acquires a player from the pool if not already held, and links the UI to it
     * if the UI is visible and not linked yet.
     */
    private suspend fun acquirePlayerAndLink(): PlayerController? {
        val itemId = contentId
        // Reuses a held controller; otherwise the acquire callback runs first, so the owner can
        // free a slot before the provider is asked.
        val controller = player ?: run {
            onPlayerAcquire.invoke(itemId)

            // A null result returns before player is set or the held callback runs, so the owner
            // never records a player for this ID.
            val acquired = playerProvider.acquirePlayer(logTag) { inlineTrackPlaylistDataSource }
                ?: return null
            player = acquired
            onPlayerHeld.invoke(itemId)

            // Replaces any earlier collector so only the newly acquired controller is watched;
            // when it reports Playing or Paused for other media, the UI is unlinked.
            collectJob?.cancel()
            collectJob = coroutineScope.launch {
                acquired.playbackStatus.collect { status ->
                    if (!matchesCurrentContent(status, acquired.currentMedia)) {
                        unlink()
                    }
                }
            }
            acquired
        }

        if (!isLinked && isVisible) {
            linkPlayer(controller)
        }
        return controller
    }

    /**
     * Builds the playlist entry for contentId from the coordinator's content and writes it to the
     * shared audioTrackState. Returns false for missing content or for types other than Article
     * and AudioContent, which stops requestAutoplay before any player is requested.
     */
    private fun prepareAudioTrack(): Boolean {
        if (playerAcquired) return true
        val itemId = contentId
        val trackData = videoAutoPlayCoordinator.contentItemProvider(itemId)
        if (trackData == null) {
            return false
        }
        val trackModel = when (trackData) {
            is Article -> {
                // Podcast-led articles use podcastId as the track ID, falling back to the article
                // ID when podcastId is null.
                val trackId = if (trackData.leadFormat == LeadFormat.PODCAST) {
                    trackData.podcastId ?: trackData.id
                } else {
                    trackData.id
                }
                AppUtils.toContentItem(
                    trackData,
                    playlistUrl = playlistUrl,
                    from = source,
                    playlistIndex = playlistIndex,
                    playlistSize = playlistSize,
                ).copy(trackId = trackId)
            }

            is AudioContent -> {
                AppUtils.toPodcastContentItem(
                    pageId = trackData.podcast,
                    from = trackData.id,
                    playlistName = playlistUrl,
                    playlistIndex = playlistIndex,
                    source = source,
                    feedSource = "podcast_feed_carousel",
                    position = 0,
                    playlistSize = playlistSize,
                    muteVolume = true,
                )
            }

            else -> return false
        }
        currentItem = trackData
        // matchesCurrentContent reads the trackId from this value when matching the player's
        // media.
        inlineTrackPlaylistDataSource.audioTrackState.value = trackModel
        playerAcquired = true
        return true
    }

    /**
     * Detaches playerHolder and clears activeItem only while it still points at this holder,
     * leaving any other item in place.
     */
    private fun unlink() {
        Logger.debug("[$logTag] Autoplay UI unlinked")
        linkJob?.cancel()
        player?.let { controller ->
            controller.session?.detachView(playerHolder)
            if (playerHolder == controller.activeItem) {
                controller.activeItem = null
            }
        }
        // Rebuilds the state with isAutoPlayEligible false and carries over the listed fields; any
        // other field returns to its default.
        val uiState = stateFlow.value
        stateFlow.value = PlayerUiState(
            isAutoPlayEligible = false,
            isVideoAutoPlayRequested = uiState.isVideoAutoPlayRequested,
            adConfig = uiState.adConfig,
            playbackState = uiState.playbackState,
            primaryPlaybackState = uiState.primaryPlaybackState,
            audioUiState = uiState.audioUiState,
        )
        isLinked = false
    }

    /**
     * Attaches the holder, makes it the controller's active item, and loads media with
     * repeatLoadedItem on and showPlayer off. It then mirrors every playback status into
     * isAutoPlayEligible until unlink cancels linkJob.
     */
    suspend fun linkPlayer(controller: PlayerController) {
        Logger.debug("[$logTag] Autoplay UI linked")
        linkJob?.cancel()
        val holder = playerHolder
        controller.session?.attachView(holder)
        controller.activeItem = holder
        controller.loadMedia(
            itemLoaded = null,
            repeatLoadedItem = true,
            showPlayer = false
        )
        linkJob?.cancel()
        linkJob = coroutineScope.launch {
            controller.playbackStatus.collect { status ->
                stateFlow.value = stateFlow.value.copy(
                    isAutoPlayEligible = matchesCurrentContent(status, controller.currentMedia)
                )
            }
        }
        isLinked = true
    }

    /**
     * Idle, Buffering, Ended and Failed always count as a match. Playing and Paused match only
     * when the media ID, with "/content/" removed, equals the trackId or contentId treated the
     * same way. For example, mediaId "/content/a1" becomes "a1" and matches trackId "a1"; a null
     * or blank mediaId gives false.
     */
    private fun matchesCurrentContent(state: PlaybackStatus, mediaInfo: MediaInfo?): Boolean {
        return when (state) {
            is Idle, is Buffering, is Ended, is Failed -> true
            is Playing, is Paused -> {
                if (mediaInfo == null) return false
                val mediaId = mediaInfo.mediaId?.takeIf { !it.isBlank() } ?: return false
                val mediaContensuringId = mediaId.replace("/content/", "")
                val currentPlaylistItem = inlineTrackPlaylistDataSource.audioTrackState.value
                val currentIdCandidates = listOfNotNull(
                    currentPlaylistItem?.trackId,
                    contentId.takeIf { !it.isBlank() },
                )
                currentIdCandidates.any { currentId ->
                    currentId.replace("/content/", "") == mediaContensuringId
                }
            }
        }
    }

    /**
     * Cancels earlier request and autoplay jobs so only the latest request proceeds; track
     * preparation and player acquisition both run on mainDispatcher.
     */
    fun requestAutoplay() {
        Logger.debug("[$logTag] Request for autoplay")
        requestJob?.cancel()
        requestJob = null
        autoplayJob?.cancel()
        autoplayJob = coroutineScope.launch {
            withContext(mainDispatcher) {
                if (!prepareAudioTrack()) {
                    return@withContext
                }
                acquirePlayerAndLink()
            }
        }
    }

    suspend fun releasePlayer() {
        Logger.debug("[$logTag] Releasing player: $logTag")
        releaseJob?.cancel()
        collectJob?.cancel()
        collectJob = null
        // Captured before updateOnMain sets player to null, so the release below still reaches the
        // controller.
        val controller = player
        updateOnMain()
        if (controller == null) {
            onPlayerSlotReleased.invoke(contentId)
        }
        // NonCancellable lets the release finish even if the calling coroutine is cancelled.
        withContext(NonCancellable + mainDispatcher) {
            controller?.release()
        }
    }
}
