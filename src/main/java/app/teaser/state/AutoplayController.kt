/*
 * Drives one content slot's inline autoplay. The slot's visibility, autoplay flag and taps become
 * a request that loads the slot's item into the playlist as an audio track, borrows a player from
 * the pool and links it to playerHolder's surface. Lifecycle callbacks gate this: onPlay marks the
 * slot visible and acquires, onPause unlinks the UI, and onStop hands the player back to the pool.
 * While linked, the player's uiState is mirrored into uiState, and a playing or paused event for
 * other media unlinks the UI. The on* lambdas tell the owner when a player is being acquired, is
 * held, or the slot is released without one.
 */
package app.teaser.state

import audio.model.AudioTrack
import app.audio.mapping.podcastToAudioTrack
import app.audio.mapping.teaserToAudioTrack
import app.candidate.CandidateManager
import app.content.feed.ArticleTeaser
import app.content.feed.PodcastEpisode
import app.entitlement.ui.ContentType
import app.controller.ControllerBase
import app.logging4.SubscriberRegistry
import app.media.tracking.MediaImpressionTracker
import app.playback2.PlayerController
import app.player2.PlayerPool as PlayerManager
import app.playback2.event.BufferingEvent
import app.playback2.event.EndedEvent
import app.playback2.event.ErrorEvent
import app.playback2.event.IdleEvent
import app.player3.MediaInfo
import app.playback2.event.PausedEvent
import app.playback2.event.PlaybackEvent
import app.playback2.event.PlayingEvent
import app.player.ui2.PlayerController as PlayerSessionHolder
import app.playback2.InlineTrackPlaylist as PlaybackRepository
import app.resources3.CloseableCoroutineScope
import app.content.match.ArticleMatch
import app.video.player.PlayerControlCallbacks
import app.video.player.VideoUiState
import app.video2.VideoSurfaceStateHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AutoplayController(
    val contentId: String,
    private val playerProvider: PlayerManager,
    private val mainDispatcher: CoroutineDispatcher,
    private val coroutineScope: CloseableCoroutineScope,
    private val inlineTrackPlaylistDataSource: PlaybackRepository,
    private val checkIsEligibleForVideoAutoPlayUseCase: suspend () -> Boolean,
    private val videoAutoPlayCoordinator: CandidateManager,
    private val primaryPlaybackStateNotifier: PlayerSessionHolder,
    private val mediaImpressionTracker: MediaImpressionTracker,
    private val onPlayerAcquire: suspend (String) -> Unit,
    private val onPlayerHeld: (String) -> Unit,
    private val onPlayerSlotReleased: (String) -> Unit,
) : ControllerBase(), PlayerControlCallbacks {

    /**
     * Surface state this slot attaches to a player while linked and detaches in unlinkUi.
     */
    val playerHolder = VideoSurfaceStateHolder()

    /**
     * Backs uiState: linkPlayer copies the player's uiState into it, and unlinkUi keeps the last
     * value with isPlayerAttached set to false.
     */
    private val _mutuallyExclusiveReceivers = MutableStateFlow(VideoUiState())
    val uiState: StateFlow<VideoUiState> = _mutuallyExclusiveReceivers.asStateFlow()

    /**
     * Serves both as the video id the pool is asked for and as the log prefix.
     */
    private val logTag = contentId

    /**
     * The player borrowed from the pool, set by acquirePlayer and cleared by releasePlayer.
     */
    private var currentPlayer: PlayerController? = null
    private var linkJob: Job? = null
    private var playbackJob: Job? = null
    private var pendingAutoplayJob: Job? = null
    private var autoplayRequestJob: Job? = null
    private var releaseJob: Job? = null

    /** The pool's resetSessions clears it; this version keeps no ended state of its own. */
    var sessionEnded = false
    private var isVisible = false
    private var isActive = false
    /**
     * True while playerHolder is attached to the player and its uiState is mirrored; acquirePlayer
     * links only when this is false and the slot is visible.
     */
    private var isLinked = false
    var currentItem: ArticleMatch? = null
        private set
    private val sourceTag = ""
    private val sourceKey = ""
    private val trackIndex = -1
    private val trackStart = 2
    private val trackLimit = 2
    /**
     * Set once a track has been handed to the playlist, so prepareAudioTrack skips the lookup
     * afterwards; a failed lookup leaves it false and the next request tries again.
     */
    private var audioTrackLoaded = false

    override fun onPlay() {
        coroutineScope.launch {
            // Visibility is set before acquiring so that acquirePlayer links the UI right away.
            isVisible = true
            acquirePlayer()
        }
    }

    override fun onPause() {
        coroutineScope.launch {
            isVisible = false
            detachUi()
        }
    }

    override fun onStop() {
        coroutineScope.launch { releasePlayer() }
    }

    // The card's autoplay flag, as VideoMediaPlayer last passed it.
    private var autoplay = false

    /** VideoMediaPlayer's launch: the slot is on screen; an autoplaying slot asks for its player. */
    fun playTeaserOnLaunch() {
        isVisible = true
        if (autoplay) requestAutoplayIfEligible()
    }

    /** A change of the card's flag: on asks for the player, off pauses what plays. */
    fun updateAutoplay(autoplay: Boolean) {
        // A repeated value returns early, so the eligibility check is not restarted.
        if (this.autoplay == autoplay) return
        this.autoplay = autoplay
        if (autoplay) requestAutoplayIfEligible() else currentPlayer?.setPlaybackActive(false, null)
    }

    /**
     * An autoplay (not a tap) asks for the player only when video autoplay is eligible; a request
     * made meanwhile (requestAutoplay) cancels the pending check.
     */
    private fun requestAutoplayIfEligible() {
        pendingAutoplayJob?.cancel()
        pendingAutoplayJob = coroutineScope.launch {
            if (checkIsEligibleForVideoAutoPlayUseCase()) requestAutoplay()
        }
    }

    /** A tap on the video: without a player it asks for one; with one it plays or pauses. */
    fun onVideoClicked() {
        val player = currentPlayer
        // A tap skips the eligibility check that autoplay goes through.
        if (player == null) requestAutoplay() else player.togglePlayPause()
    }

    /** The error overlay's retry: the held player loads its track again and plays. */
    fun onErrorDismissed() {
        currentPlayer?.setPlaybackActive(true, null)
    }

    override fun togglePlayPause() {
        currentPlayer?.togglePlayPause()
    }

    override fun toggleCaption() {
        currentPlayer?.toggleCaption()
    }

    override fun toggleMute() {
        currentPlayer?.toggleMute()
    }

    suspend fun acquirePlayer(): PlayerController? {
        var player = currentPlayer
        if (player == null) {
            // The owner is told before the pool is asked; if the pool gives no player, this
            // returns null without holding one.
            onPlayerAcquire(contentId)

            val newPlayer = playerProvider.getOrCreatePlayerWithDefaults(
                videoId = logTag,
                playbackContainer = inlineTrackPlaylistDataSource,
            ) ?: return null

            currentPlayer = newPlayer
            onPlayerHeld(contentId)

            // The previous event watcher is replaced; any event that matchesPlayback rejects
            // unlinks the UI while the player stays held.
            playbackJob?.cancel()
            playbackJob = coroutineScope.launch {
                newPlayer.playbackEvents.collect { event ->
                    if (!matchesPlayback(event, newPlayer.currentMedia)) detachUi()
                }
            }
            player = newPlayer
        }

        // An already held player is linked here too, so a later onPlay relinks a player kept after
        // onPause.
        if (!isLinked && isVisible) {
            linkPlayer(player)
        }
        return player
    }

    suspend fun linkPlayer(playerController: PlayerController) {
        SubscriberRegistry.log.log("[$logTag] Autoplay UI linked")
        linkJob?.cancel()

        val surfaceState = playerHolder
        playerController.core?.attachView(surfaceState)
        playerController.videoSurface = surfaceState
        playerController.setPlaybackActive(true, null)

        linkJob?.cancel()
        // The collector keeps copying the player's uiState until unlinkUi or the next link cancels
        // linkJob.
        linkJob = coroutineScope.launch {
            playerController.uiState.collect { _mutuallyExclusiveReceivers.value = it }
        }

        isLinked = true
    }

    suspend fun detachUi() {
        // Unlinking touches the player's view and surface, so it runs on mainDispatcher.
        withContext(mainDispatcher) { unlinkUi() }
    }

    fun requestAutoplay() {
        SubscriberRegistry.log.log("[$logTag] Request for autoplay")
        // Cancelling the pending eligibility check keeps it from issuing a second request, and
        // cancelling the previous request leaves only the latest one to acquire.
        pendingAutoplayJob?.cancel()
        pendingAutoplayJob = null
        autoplayRequestJob?.cancel()
        autoplayRequestJob = coroutineScope.launch {
            // No player is acquired when the slot's item cannot be turned into a track.
            if (prepareAudioTrack()) acquirePlayer()
        }
    }

    suspend fun releasePlayer() {
        SubscriberRegistry.log.log("[$logTag] Releasing player: $logTag")

        releaseJob?.cancel()
        playbackJob?.cancel()
        playbackJob = null
        val player = currentPlayer
        // The UI is unlinked while currentPlayer is still set, because unlinkUi detaches the
        // surface from currentPlayer; clearing it first would leave the surface on the player.
        detachUi()

        // onPlayerSlotReleased is called only when no player was held at this point.
        if (player == null) {
            onPlayerSlotReleased(contentId)
        }

        // The release must finish even if the calling coroutine gets cancelled.
        withContext(NonCancellable + mainDispatcher) {
            currentPlayer = null
            player?.let { playerProvider.release(it) }
        }
    }

    private fun unlinkUi() {
        SubscriberRegistry.log.log("[$logTag] Autoplay UI unlinked")
        linkJob?.cancel()

        val player = currentPlayer
        if (player != null) {
            val surfaceState = playerHolder
            player.core?.detachView(surfaceState)
            // The player's surface is cleared only if it is still this slot's, so a surface set by
            // another holder is kept.
            if (surfaceState == player.videoSurface) {
                player.videoSurface = null
            }
        }

        val state = _mutuallyExclusiveReceivers.value
        _mutuallyExclusiveReceivers.value = state.copy(isPlayerAttached = false)
        isLinked = false
    }

    private fun matchesPlayback(event: PlaybackEvent, media: MediaInfo?): Boolean {
        return when (event) {
            is IdleEvent, is BufferingEvent, is EndedEvent, is ErrorEvent -> true
            is PlayingEvent, is PausedEvent -> {
                // A null or blank media id counts as a mismatch, so the UI is unlinked.
                val mediaId = media?.mediaId?.takeIf { !it.isBlank() } ?: return false
                // Ids are compared without their "/content/" prefix.
                val normalizedId = mediaId.replace("/content/", "")
                val currentTrackId = inlineTrackPlaylistDataSource.currentTrack.value?.trackId
                // For example, a media id of /content/abc matches a current track id of abc or a
                // contentId of /content/abc; a blank contentId is left out of the comparison.
                listOfNotNull(currentTrackId, contentId.takeIf { !it.isBlank() })
                    .any { it.replace("/content/", "") == normalizedId }
            }
        }
    }

    private fun prepareAudioTrack(): Boolean {
        if (!audioTrackLoaded) {
            // The item is looked up by contentId; an unknown id, or an item that is neither a
            // teaser nor an episode, leaves nothing loaded.
            val item = videoAutoPlayCoordinator.findItem(contentId)
            var loaded = false
            if (item != null) {
                val audioTrack: AudioTrack? = when (item) {
                    is ArticleTeaser -> {
                        val podcastEpisodeId = item.episodeId
                        // Podcasts are played under their episode id when one is present.
                        val trackId =
                            if (item.contentType != ContentType.PODCAST || podcastEpisodeId == null) item.id else podcastEpisodeId
                        // The mapped track keeps its fields except its id: a non-podcast teaser,
                        // or a podcast without an episode id, gets item.id.
                        teaserToAudioTrack(item, sourceTag, trackStart, trackIndex, trackLimit).copy(trackId = trackId)
                    }
                    is PodcastEpisode -> podcastToAudioTrack(
                        item.episode,
                        item.podcast,
                        sourceTag,
                        trackIndex,
                        trackStart,
                        "podcast_feed_carousel",
                        0,
                        trackLimit,
                    )
                    else -> null
                }
                if (audioTrack != null) {
                    // currentItem changes only when a track is actually handed to the playlist.
                    currentItem = item
                    inlineTrackPlaylistDataSource.setAudioTrack(audioTrack)
                    loaded = true
                }
            }
            audioTrackLoaded = loaded
        }

        return audioTrackLoaded
    }
}
