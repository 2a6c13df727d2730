/*
 * Packs several unrelated suspend bodies into one two-argument function object. The constructor
 * that is called fixes variant together with offset, limit, argument and receiver, and invoke
 * starts a coroutine that dispatches on variant to one body. The bodies are: per-second position
 * sync loops for audio and for episodes, a track layout load, a calendar permission request, a
 * narration article query, a video playlist page fetch, a queue state rebuild, a progress row
 * insert and a season switch. Each body casts input, argument or receiver to the type it expects,
 * so a constructor and input that do not match fail with a ClassCastException.
 */
package app.audio.player

import articledata.ArticleProgressRepository
import articles.ArticleItem
import app.audio.player.AudioPlaybackController
import calendar.CalendarEvent
import com.priraro.liskov.feature.video.home.VideoHomeFragment
import com.google.android.gms.internal.measurement.TaskAwaitHelper
import episodes.EpisodeContent
import errors.NetworkErrors
import fetching.QueryFetchMode
import formatting.DurationFormatter
import graphql.PresentArgument
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import layout.ListLayoutState
import logging.Log
import mapping.ArticleMapper
import metrics.PlaybackMetrics
import narration.NarrationRepository
import paging.TrackLayoutLoader
import app.playback4.BasePlaybackController
import app.navigation4.PodcastShowViewModel
import progress.EpisodePosition
import progress.MediaPosition
import progressdb.ProgressInsertBlock
import progressentity.ProgressEntity
import app.graphql2.FindTagArticlesQuery
import queue.AudioQueueController
import queueactions.QueueActionCoroutine
import queuestate.AudioQueueState
import queueui.NowPlayingSummary
import app.content2.NarrationPreference
import app.content2.PaginationArguments
import app.content2.PaginationType
import app.podcast2.PodcastSeasonParams
import settings.PlayerSettingsRepository
import showstate.PodcastShowStateUpdate
import track.AudioTrack
import trackmapping.QueueItemMapper
import tracklist.TrackLayout
import tracklist.TrackLayoutCallback
import trackrules.AudioTrackRules
import app.video.VideoRepository
import videohome.PermissionDeniedAction
import videohome.PermissionGrantedAction
import videohome.PermissionRationaleAction

/**
 * A suspend block taking one argument; [variant] selects which of the bodies below runs.
 */
class VideoSyncCoroutine : Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Selects the body in invokeVariant; any value outside 0 to 7 falls through to selectSeason.
     */
    val variant: Int
    var offset: Int = 0
    /**
     * In the sync loops this is the number of ticks between saves, and in selectSeason it is the
     * season index; elsewhere it pairs with offset as passed-through paging or entity values.
     */
    var limit: Int = 0
    /**
     * Only the five-argument and tag constructors set this, so variants 3 and 7, which cast it,
     * must be built with the five-argument constructor.
     */
    var argument: Any? = null
    /**
     * The object the body acts on: a player, controller, layout, repository, view model, event or
     * string id, depending on the variant.
     */
    val receiver: Any?

    constructor(offset: Int, limit: Int, repository: VideoRepository, playlistId: String) {
        variant = 5
        this.offset = offset
        this.limit = limit
        argument = repository
        receiver = playlistId
    }

    /**
     * Builds the season switch; the index travels in limit.
     */
    constructor(index: Int, viewModel: PodcastShowViewModel) {
        variant = 8
        receiver = viewModel
        limit = index
    }

    /**
     * Used for the sync loops (variant 0 or 1), where saveEvery becomes the tick count between
     * saves.
     */
    constructor(saveEvery: Int, controller: BasePlaybackController, variant: Int) {
        this.variant = variant
        limit = saveEvery
        receiver = controller
    }

    constructor(layout: TrackLayout, offset: Int, limit: Int) {
        variant = 2
        receiver = layout
        this.offset = offset
        this.limit = limit
    }

    /**
     * Variants 3 and 7 read argument and no other constructor sets it, so they rely on this form.
     */
    constructor(argument: Any?, receiver: Any?, offset: Int, limit: Int, variant: Int) {
        this.variant = variant
        this.argument = argument
        this.receiver = receiver
        this.offset = offset
        this.limit = limit
    }

    constructor(tag: String, offset: Int, limit: Int, repository: NarrationRepository) {
        variant = 4
        argument = tag
        this.offset = offset
        this.limit = limit
        receiver = repository
    }

    /**
     * Builds variant 6; the coroutine input must then be the track list.
     */
    constructor(controller: AudioQueueController) {
        variant = 6
        receiver = controller
    }

    /**
     * Wraps the dispatch in a suspend lambda and starts it on completion without interception,
     * returning either the body's result or COROUTINE_SUSPENDED when it suspends.
     */
    override fun invoke(input: Any?, completion: Continuation<Any?>): Any? {
        val body: suspend () -> Any? = { invokeVariant(input) }
        return body.startCoroutineUninterceptedOrReturn(completion)
    }

    private suspend fun invokeVariant(input: Any?): Any? = when (variant) {
        0 -> syncAudioPlayback(input as CoroutineScope)
        1 -> syncVideoPlayback(input as CoroutineScope)
        2 -> loadTrackLayout(input as ListLayoutState)
        3 -> updateCalendarPermission(argument as VideoHomeFragment)
        4 -> fetchNarrationPlaylist(argument as String)
        5 -> fetchPageFromNetwork(argument as VideoRepository)
        6 -> @Suppress("UNCHECKED_CAST") updatePlaylistState(input as List<AudioTrack>)
        7 -> savePlaybackEntry(argument as ArticleProgressRepository)
        else -> selectSeason()
    }

    /**
     * Reports playback progress every second while [scope] is active and stores the position every [limit] ticks.
     */
    private suspend fun syncAudioPlayback(scope: CoroutineScope): Any? {
        // For this variant receiver must be a VideoSyncPlayer.
        val player = receiver as VideoSyncPlayer
        var tick = 0
        // An already inactive scope returns at once, before the first delay.
        if (!scope.isActive) {
            return Unit
        }
        delay(1000L)
        while (true) {
            // With limit 5, ticks 1 to 4 only report progress, and tick 5 also saves and resets
            // the counter, so a save falls on every fifth second. A limit of 0 or less saves on
            // every tick.
            tick++
            val saveNow = tick >= limit
            if (saveNow) {
                tick = 0
            }
            // Nothing is reported or saved while the player is missing or paused, yet tick still
            // advances and resets, so a save due during a pause is skipped until the next period.
            val exoPlayer = player.exoPlayer?.takeIf { it.isPlaying }
            if (exoPlayer != null) {
                val mediaId = exoPlayer.currentMediaItem?.mediaId
                val currentPosition = exoPlayer.currentPosition
                val duration = exoPlayer.duration
                player.updatePlaybackProgress(currentPosition, duration)
                // pendingTrackId records the media item whose event was already launched, so the
                // event is sent once per item rather than every second.
                if (mediaId != null && player.pendingTrackId != mediaId) {
                    val progress = PlaybackMetrics.ratio(currentPosition, duration)
                    // If ratio gives 0.5, then 100 × 0.5 = 50 is below 90, and the event is sent
                    // only when isWithinThreshold also holds; at 0.95 the result is 95 and the
                    // event is skipped.
                    if (!(100 * progress >= 90.0f) && PlaybackMetrics.isWithinThreshold(progress)) {
                        val info = player.buildPlaybackInfo(true, currentPosition)
                        if (info != null) {
                            // Set before launching so the next tick already sees it while the
                            // event coroutine is still running.
                            player.pendingTrackId = mediaId
                            player.coroutineScope.launch(block = PlayerEventCoroutine(player, info, null, 1))
                        }
                    }
                }
                if (saveNow && mediaId != null) {
                    player.playbackStore.saveMediaPosition(MediaPosition(mediaId, currentPosition, false))
                }
            }
            // delay throws when cancelled, so this check covers cancellation that arrives while a
            // tick's work runs.
            if (!scope.isActive) {
                break
            }
            delay(1000L)
        }
        return Unit
    }

    /**
     * Stores the current episode position every [limit] seconds while [scope] is active.
     */
    private suspend fun syncVideoPlayback(scope: CoroutineScope): Any? {
        var tick = 0
        if (!scope.isActive) {
            return Unit
        }
        delay(1000L)
        while (true) {
            tick++
            if (tick >= limit) {
                val controller = receiver as AudioPlaybackController
                // Only EpisodeContent with an episode id is saved; other content skips the save
                // but still resets the counter.
                val content = controller.currentContent as? EpisodeContent
                val episodeId = content?.episode?.id
                if (episodeId != null) {
                    // The position comes from progressState at save time; this loop does not track
                    // it itself.
                    val position = controller.progressState.value.position
                    controller.playbackStore.saveEpisodePosition(EpisodePosition(episodeId, position))
                }
                tick = 0
            }
            if (!scope.isActive) {
                break
            }
            delay(1000L)
        }
        return Unit
    }

    private suspend fun loadTrackLayout(layoutState: ListLayoutState): Any? {
        val layout = receiver as TrackLayout
        val callback = TrackLayoutCallback(layoutState, layout, 0)
        // Passes the stored offset and limit, a fixed 100 and the layout's current scroll config;
        // the callback holds both the list state and the layout.
        TrackLayoutLoader.load(
            callback, offset, limit, 100, layout.uiState.value.scrollConfig,
        )
        return Unit
    }

    private suspend fun updateCalendarPermission(fragment: VideoHomeFragment): Any? {
        // Permission is requested only when the view model allows adding to the calendar;
        // otherwise the body does nothing.
        if (fragment.viewModel.canAddToCalendar()) {
            val requester = fragment.calendarPermissionRequester
            val event = receiver as CalendarEvent
            // Of the three actions, only the grant action receives offset and limit.
            requester.requestPermissions(
                PermissionGrantedAction(fragment, event, offset, limit, 0),
                PermissionDeniedAction(fragment, 4),
                PermissionRationaleAction(fragment, event, 0),
            )
        }
        return Unit
    }

    private suspend fun fetchNarrationPlaylist(tag: String): Any? {
        val repository = receiver as NarrationRepository
        val narrationPreference = NarrationPreference.PREFER_ACTOR_NARRATION
        // Offset-type pagination built from the constructor's limit and offset.
        val pagination = PaginationArguments(
            null,
            PresentArgument(limit),
            PresentArgument(offset),
            PresentArgument(PaginationType.OFFSET),
            15,
        )
        val query = FindTagArticlesQuery(PresentArgument(tag), pagination, PresentArgument(true))
        val response = repository.queryExecutor.execute(query, QueryFetchMode.NetworkOnly)
        val data = response.data
        // Null data, and missing or empty edges, both end as an empty list; null edges or nodes
        // are dropped instead of failing the page.
        val items = if (data != null) {
            val baseUrl = repository.urlProvider.getBaseUrl()
            val articleDataUtil = repository.articleDataUtil
            val edges = data.tag?.articles?.edges
            if (edges == null || edges.isEmpty()) {
                emptyList()
            } else {
                edges.mapNotNull { edge ->
                    edge?.node?.let { node ->
                        ArticleItem(ArticleMapper.map(node.article, baseUrl, articleDataUtil), null, null, 0, 254)
                    }
                }
            }
        } else {
            null
        }
        return items ?: emptyList()
    }

    private suspend fun fetchPageFromNetwork(repository: VideoRepository): Any? {
        Log.tree.d("fetchPageFromNetwork offset=$offset limit=$limit")
        try {
            val playlistId = receiver as String
            return repository.videoApiService.getVideoPlaylist(playlistId, limit, offset).items
        } catch (e: Exception) {
            Log.tree.e("fetchPageFromNetwork failed $e")
            throw NetworkErrors.wrap(e, repository.errorParser)
        }
    }

    private suspend fun updatePlaylistState(tracks: List<AudioTrack>): Any? {
        val controller = receiver as AudioQueueController
        Log.tree.d("Playlist update including active playing: ${tracks.size}")
        // indexOfFirst yields -1 when no track is active, which makes hasActive false and
        // nowPlaying null.
        val activeIndex = tracks.indexOfFirst { it.isActive }
        val hasActive = activeIndex > -1 && tracks.isNotEmpty()
        val playlistInfo = controller.audioRepository.playlistStore.getPlaylistInfo()
        // Tracks with listType 2 form the playlist and take its playlistType, tracks with listType
        // 1 form the queue with none, and any other listType is left out of both lists.
        val playlistItems = tracks.filter { it.listType == 2 }
            .map { QueueItemMapper.toQueueItem(it, playlistInfo?.playlistType) }
        val queueItems = tracks.filter { it.listType == 1 }
            .map { QueueItemMapper.toQueueItem(it, null) }
        // With three tracks and the active one at index 0, the summary gets true for a track after
        // it and false for one before it; durations are summed per list before formatting.
        val nowPlaying = if (hasActive) {
            val active = tracks[activeIndex]
            val playlistDuration = playlistItems.sumOf { it.duration }
            val queueDuration = queueItems.sumOf { it.duration }
            NowPlayingSummary(
                QueueItemMapper.toQueueItem(active, null),
                DurationFormatter.format(playlistDuration),
                DurationFormatter.format(queueDuration),
                activeIndex < tracks.size - 1,
                activeIndex > 0,
            )
        } else {
            null
        }
        // Queue ids come before playlist ids in the saved order.
        val ids = queueItems.map { it.id } + playlistItems.map { it.id }
        // Cancelling the previous save job first means that quick successive updates leave only
        // the newest id list being saved.
        controller.saveQueueJob?.cancel()
        controller.saveQueueJob = controller.scope.launch(block = QueueActionCoroutine(controller, ids, null, 7))
        val activeTrack = tracks.getOrNull(activeIndex)
        val isActiveTrackSupported = activeTrack != null && AudioTrackRules.isSupported(activeTrack)
        val preferences = (controller.playerSettings as PlayerSettingsRepository).dataSource.preferences.state.value
        // Missing preferences count as enabled.
        val enabled = preferences?.enabled ?: true
        controller.updateState(
            AudioQueueState(nowPlaying, playlistItems, queueItems, playlistInfo, isActiveTrackSupported, enabled, hasActive),
        )
        return Unit
    }

    private suspend fun savePlaybackEntry(repository: ArticleProgressRepository): Any? {
        val dao = repository.progressDao
        // The entity is keyed by the string receiver and carries offset, limit and the current
        // wall-clock time.
        val entity = ProgressEntity(receiver as String, offset, limit, System.currentTimeMillis())
        // The insert runs through runInTransaction on the DAO's database.
        TaskAwaitHelper.runInTransaction(dao.database, false, true, ProgressInsertBlock(0, dao, entity))
        return Unit
    }

    private suspend fun selectSeason(): Any? {
        val index = limit
        val viewModel = receiver as PodcastShowViewModel
        // With no podcast loaded, or an index beyond the seasons list, the body returns without
        // touching state.
        val podcast = viewModel.podcast ?: return Unit
        val season = podcast.seasons.getOrNull(index) ?: return Unit
        Log.tree.d("page selection changed, index=$index, season=$season")
        // Season progress is updated before the show state, so the state change follows the newly
        // selected season.
        viewModel.podcastUseCase.seasonProgress.update(PodcastSeasonParams(podcast.id, season))
        viewModel.updateState(PodcastShowStateUpdate(index, 21))
        return Unit
    }
}
