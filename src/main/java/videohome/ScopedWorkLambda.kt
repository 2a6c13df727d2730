/*
 * Runs one of seventeen suspend jobs behind a single two-argument function: opening videos,
 * podcasts, episodes and articles, preloading carousel pages, collecting flows, fetching linked
 * items, merging cached and remote feed items, and gating work. The constructors only store
 * captured values into six fields. invoke(scope, completion) wraps the private suspend invoke in a
 * coroutine and starts it. That suspend invoke reads the captures according to caseIndex and casts
 * each one to the type its branch needs. The media-opening branches share one order of steps:
 * fetch a player model, check connectivity, then show an offline dialog, open the player, or fall
 * back to a detail action.
 */
package videohome

import androidx.compose.foundation.f3_2
import androidx.compose.foundation.i3_2
import androidx.compose.foundation.j3
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import com.google.android.gms.internal.ads.wj0_2
import com.google.android.gms.internal.measurement.k4_2

import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Suspend blocks launched from several screens; [caseIndex] selects the block to run.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class ScopedWorkLambda private constructor(
    private val caseIndex: Int,
    private val capture0: Any?,
    private val capture1: Any?,
    private val capture2: Any?,
    private val intCapture: Int,
    private val modeCapture: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Every secondary constructor sets modeCapture to 0, and only the carousel constructor sets it
     * otherwise. The completion argument is not stored; the public invoke receives the
     * continuation separately.
     */
    constructor(
        capture0: Any?,
        intCapture: Int,
        capture1: Serializable?,
        capture2: Any?,
        completion: Continuation<*>?,
        caseIndex: Int,
    ) : this(caseIndex, capture0, capture1, capture2, intCapture, 0)

    /**
     * Leaves capture0 null, so it fits the branches that read only capture1, capture2 and
     * intCapture.
     */
    constructor(
        capture1: Any?,
        intCapture: Int,
        capture2: Any?,
        completion: Continuation<*>?,
        caseIndex: Int,
    ) : this(caseIndex, null, capture1, capture2, intCapture, 0)

    /**
     * Fills only capture2, for branches such as 1, 8 and 10 that read nothing else.
     */
    constructor(
        capture2: Any?,
        completion: Continuation<*>?,
        caseIndex: Int,
    ) : this(caseIndex, null, null, capture2, 0, 0)

    /**
     * Fills the same fields as the constructor above, but takes intCapture after capture2.
     */
    constructor(
        capture1: Any?,
        capture2: Any?,
        intCapture: Int,
        completion: Continuation<*>?,
        caseIndex: Int,
    ) : this(caseIndex, null, capture1, capture2, intCapture, 0)

    /**
     * Fills all three object captures, as needed by branches 9, 12, 13 and the final else branch.
     */
    constructor(
        capture0: Any?,
        capture1: Any?,
        intCapture: Int,
        capture2: Any?,
        completion: Continuation<*>?,
        caseIndex: Int,
    ) : this(caseIndex, capture0, capture1, capture2, intCapture, 0)

    /**
     * Always selects branch 6: the carousel state goes to capture0, the view mode to capture1, the
     * state holding the preload callback to capture2, itemCount to intCapture and layoutMode to
     * modeCapture.
     */
    constructor(
        carouselState: carousel.CarouselState,
        layoutMode: Int,
        viewMode: preload.ViewMode,
        itemCount: Int,
        onPreload: State<*>,
        completion: Continuation<*>?,
    ) : this(6, carouselState, viewMode, onPreload, itemCount, layoutMode)

    /**
     * Stores the view model in capture1, where the view-model branches read it.
     */
    constructor(
        viewModel: base.BaseViewModel,
        capture2: Any?,
        completion: Continuation<*>?,
        caseIndex: Int,
    ) : this(caseIndex, null, viewModel, capture2, 0, 0)

    // Runs the selected block as a coroutine that completes into [completion].
    override fun invoke(scope: Any?, completion: Any?): Any? {
        // A scope of any other type fails here with ClassCastException before any work starts.
        val coroutineScope = scope as pi1.b0_2
        // startCoroutineUninterceptedOrReturn runs the block on the calling thread until it first
        // suspends. It returns either the block's result or the suspension marker, and resumes
        // completion later.
        return suspend { invoke(coroutineScope) }
            .startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
    }

    /**
     * A capture of the wrong type for the chosen branch throws ClassCastException. Branch 11
     * returns a list, and every other branch returns Unit.
     */
    private suspend fun invoke(scope: pi1.b0_2): Any? = when (caseIndex) {
        0 -> {
            val video = capture2 as content.VideoItem
            val viewModel = capture1 as VideoHomeViewModel
            // The media fetch runs before the connectivity check, so it is attempted even when the
            // device turns out to be offline.
            val playerModel = playback.PlayerModelMapper.toPlayerModel(
                viewModel.useCases.fetchMedia.fetch(
                    media.MediaRequest(media.VideoContent.INSTANCE, video.id, 4)
                )
            )
            val isOnline = viewModel.useCases.connectivity.isOnline()
            // Being offline takes precedence over a fetched player model, so a model fetched while
            // offline is never used.
            if (!isOnline) {
                val dialogHost = viewModel.dialogHost
                val errorEvent = analytics.ErrorEvent(
                    analytics.Screen.VIDEO_HOME_FEED,
                    errors.ErrorDetails(analytics.ErrorReason.NETWORK_OFFLINE.code, null, null, null)
                )
                val strings = viewModel.strings as text.StringProvider
                val title = strings.getString(R.string.error_dialog_title_no_internet)
                val message = strings.getString(R.string.video_network_error_dialog_message)
                val closeButton = dialog.DialogButton(
                    strings.getString(R.string.error_dialog_action_close),
                    null,
                    VideoHomeDialogCallback(viewModel, 0)
                )
                // The dialog carries two VideoHomeDialogCallback instances on the same view model,
                // told apart by 0 and 1: one for the dialog itself and one for its close button.
                val errorDialog = dialog.ErrorDialog(
                    errorEvent,
                    message,
                    title,
                    VideoHomeDialogCallback(viewModel, 1),
                    closeButton,
                    null,
                    900
                )
                (dialogHost as dialog.DefaultDialogHost).show(errorDialog)
            } else if (playerModel != null) {
                viewModel.setAction(ShowPlayerAction(playerModel))
            } else {
                // With no player model, the video opens at intCapture, and a VideoHomeTask with
                // mode 1 is then dispatched.
                viewModel.setAction(OpenVideoAction(video, intCapture))
                viewModel.dispatch(VideoHomeTask(viewModel, 1))
            }
            Unit
        }
        1 -> {
            val viewModel = capture2 as article.ArticleViewModel
            // Returns quietly when no article or no article id is present, so nothing is loaded
            // and the error state stays untouched.
            val currentArticle = viewModel.currentArticle ?: return Unit
            val articleId = currentArticle.info.id ?: return Unit
            // Clears the previous error before loading, so a successful retry leaves no stale
            // message.
            viewModel.setErrorMessage(null)
            val result = viewModel.useCases.loadArticle.execute(
                request.ArticleRequest(viewModel.loadSource, articleId)
            )
            // Only failure is handled here. A successful result is not read by this branch.
            if (result.exceptionOrNull() != null) {
                viewModel.errorMessages.emit(
                    (viewModel.strings as text.StringProvider).getString(R.string.generic_error)
                )
            }
            Unit
        }
        2 -> {
            val showId = capture2 as String
            val viewModel = capture1 as podcasts.PodcastHomeViewModel
            val useCases = viewModel.useCases
            // Without a current feed, the branch ends before any request is made.
            val feed = viewModel.currentFeed() ?: return Unit
            val entry = feed.items.firstOrNull { it.podcast.id == showId }
            // Entitlement defaults to true when the show is absent from the feed. For example, if
            // the feed lacks showId, isEntitled is true and is passed to both the offline and the
            // network request.
            val isEntitled = entry?.podcast?.isEntitled ?: true
            val contentRequest = requests.ContentRequest(catalog.ContentKind.PODCAST, showId, isEntitled)
            // When disconnected, the model comes from the offline store rather than the network.
            val playerModel = if (!useCases.connectionMonitor.isConnected()) {
                useCases.offlineStore.load(contentRequest).playerModel()
            } else {
                playback.PlayerModelMapper.toPlayerModel(
                    useCases.fetchPodcast.fetch(
                        android.support.v4.media.session.b_2.F(showId, isEntitled)
                    )
                )
            }
            // A null model, whether from an offline miss or an empty fetch, falls back to opening
            // the podcast page by id.
            if (playerModel != null) {
                viewModel.send(homeactions.OpenPlayer(playerModel, false))
            } else {
                viewModel.send(homeactions.OpenPodcast(showId))
            }
            Unit
        }
        3 -> {
            val episodeId = capture2 as String
            val viewModel = capture1 as podcasts.PodcastHomeViewModel
            val useCases = viewModel.useCases
            // Fetches the episode as podcast media first. As in branch 0, the connectivity check
            // comes after this fetch.
            val subscriptionPlayerModel = playback.PlayerModelMapper.toPlayerModel(
                useCases.fetchMedia.fetch(
                    media.MediaRequest(media.PodcastContent.INSTANCE, episodeId, 4)
                )
            )
            val isOnline = useCases.connectivity.isOnline()
            if (!isOnline) {
                podcasts.PodcastHomeViewModel.showOfflineDialog(
                    viewModel,
                    analytics.Screen.HOME_FEED,
                    null
                )
            } else if (subscriptionPlayerModel != null) {
                viewModel.send(homeactions.OpenPlayer(subscriptionPlayerModel, false))
            } else {
                // The fallback opens the episode with intCapture passed along.
                viewModel.send(
                    homeactions.OpenEpisode(
                        episodeId,
                        intCapture
                    )
                )
            }
            Unit
        }
        4 -> {
            val viewModel = capture1 as podcasts.PodcastHomeViewModel
            val useCases = viewModel.useCases
            // capture2 is cast to PlaylistItem here and again in the fallback, so it must hold a
            // PlaylistItem for both casts to succeed.
            val subscriptionPlayerModel = playback.PlayerModelMapper.toPlayerModel(
                useCases.fetchMedia.fetch(
                    media.MediaRequest(media.PodcastContent.INSTANCE, (capture2 as playlist.PlaylistItem).id, 4)
                )
            )
            val isOnline = useCases.connectivity.isOnline()
            if (!isOnline) {
                podcasts.PodcastHomeViewModel.showOfflineDialog(
                    viewModel,
                    analytics.Screen.HOME_FEED,
                    null
                )
            } else if (subscriptionPlayerModel != null) {
                viewModel.send(homeactions.OpenPlayer(subscriptionPlayerModel, false))
            } else {
                // The fallback turns the playlist item into an episode model carrying a
                // PodcastHomeCallback, the HOME play source and intCapture.
                val episodeModel = mapping.EpisodeModelMapper.fromPlaylistItem(
                    capture2 as playlist.PlaylistItem,
                    podcasts.PodcastHomeCallback(viewModel, 2),
                    source.PlaySource.HOME,
                    null,
                    intCapture,
                    0,
                    108
                )
                viewModel.send(homeactions.OpenPlaylist(episodeModel))
            }
            Unit
        }
        5 -> {
            val startIndex = intCapture
            val playlistItem = capture2 as content.VideoItem
            val viewModel = capture1 as podcasts.PodcastHomeViewModel
            val useCases = viewModel.useCases
            val subscriptionPlayerModel = playback.PlayerModelMapper.toPlayerModel(
                useCases.fetchMedia.fetch(
                    media.MediaRequest(media.VideoContent.INSTANCE, playlistItem.id, 4)
                )
            )
            val isOnline = useCases.connectivity.isOnline()
            if (!isOnline) {
                // Unlike branches 3 and 4, this offline dialog gets a retry callback that holds
                // the item and start index, so the same video can be retried.
                podcasts.PodcastHomeViewModel.showOfflineDialog(
                    viewModel,
                    analytics.Screen.VIDEO_COLLECTION,
                    callbacks.PodcastRetryCallback(
                        viewModel,
                        playlistItem,
                        startIndex,
                        4
                    )
                )
            } else if (subscriptionPlayerModel != null) {
                viewModel.send(homeactions.OpenPlayer(subscriptionPlayerModel, false))
            } else {
                viewModel.send(
                    homeactions.OpenVideo(
                        playlistItem,
                        startIndex
                    )
                )
            }
            Unit
        }
        6 -> {
            // Reads the current page and reports it as the selected index before any preload
            // requests.
            val position = (capture0 as carousel.CarouselState).currentPage()
            val updateState = capture2 as State<(Any?) -> Unit>
            updateState.value(preload.SetCurrentIndex(position))
            imagecache.ImageCacheConfig.sizes

            // modeCapture is the layoutMode from the carousel constructor, and 2 marks the wide
            // layout.
            val isWideLayout = modeCapture == 2
            // Wide overview pages preload three neighbours on each side, other wide pages two, the rest one.
            val selectedBoundaryCount = if (isWideLayout && capture1 as preload.ViewMode == preload.ViewMode.OVERVIEW)
                3
            else if (isWideLayout)
                2
            else
                1
            // The current page is requested first, with the boundary count attached, and its
            // neighbours follow. For example, at position 0 with 5 items, wide and in overview
            // mode, the count is 3: page 0 is requested, indices -1 to -3 are skipped, and pages
            // 1, 2 and 3 are requested.
            updateState.value(
                preload.PreloadItem(
                    position,
                    position,
                    selectedBoundaryCount
                )
            )
            // Neighbours are requested nearest first and alternate before and after the current
            // page, so closer pages are emitted sooner.
            for (delta in 1..selectedBoundaryCount) {
                val prevIndex = position - delta
                val nextIndex = position + delta
                // Indices below 0 are skipped, so the first page requests only following pages.
                if (prevIndex >= 0) {
                    updateState.value(
                        preload.PreloadItem(
                            prevIndex,
                            position,
                            selectedBoundaryCount
                        )
                    )
                }
                // intCapture is the item count and works as an exclusive upper bound. Near the
                // end, only earlier pages are requested.
                if (nextIndex < intCapture) {
                    updateState.value(
                        preload.PreloadItem(
                            nextIndex,
                            position,
                            selectedBoundaryCount
                        )
                    )
                }
            }
            Unit
        }
        7 -> {
            val podcastPlayerModel = capture2 as playerstate.EpisodeModel
            val viewModel = capture1 as episodes.EpisodeViewModel
            val subscriptionPlayerModel = playback.PlayerModelMapper.toPlayerModel(
                viewModel.useCases.fetchMedia.fetch(
                    media.MediaRequest(media.PodcastContent.INSTANCE, podcastPlayerModel.id, 4)
                )
            )
            val isOnline = viewModel.useCases.connectivity.isOnline()
            if (!isOnline) {
                episodes.EpisodeViewModel.showOfflineDialog(viewModel)
            } else if (subscriptionPlayerModel != null) {
                episodes.EpisodeViewModel.sendAction(viewModel, episodes.OpenPlayerAction(subscriptionPlayerModel))
            } else {
                episodes.EpisodeViewModel.sendAction(
                    viewModel,
                    episodes.OpenEpisodeAction(
                        podcastPlayerModel,
                        intCapture
                    )
                )
            }
            Unit
        }
        8 -> {
            val reporter = capture2 as storage.DeviceStorageUsageReportingUseCase
            // Any failure while building or collecting the usage flow is caught here instead of
            // propagating out of the coroutine.
            val failure = runCatching {
                val folderCollector = reporter.collector as storage.FolderUsageCollector
                val usageFlow = si1.u.B(
                    si1.u.N(
                        folderCollector.folders.observe(),
                        transforms.FolderUsageTransform(null, folderCollector, 10)
                    ),
                    folderCollector.context
                )
                usageFlow.b(collectors.DispatchingCollector(reporter, 2))
            }.exceptionOrNull()
            if (failure != null) {
                // A failure is logged with the use-case name as tag and is not rethrown, so the
                // branch still returns Unit.
                val logger = ol1.d_2.a
                logger.q("DeviceStorageUsageReportingUseCase")
                logger.p(failure, "Exception during folder usage details collection")
            }
            Unit
        }
        9 -> {
            val scrollState = capture0 as j3
            // Scroll changes come from a snapshotFlow over the scroll state, are mapped and then
            // passed through two flow operators before ScrollDepthCollector receives them.
            val changes = si1.u.p(
                si1.u.q(flows.MappedFlow(snapshotFlow(i3_2(scrollState, 3)), 16)),
                64L
            )
            // The collector gets intCapture, the reading tracker, the article view model and the
            // scroll state itself.
            changes.b(
                scrolltracking.ScrollDepthCollector(
                    intCapture,
                    0,
                    capture1 as article.ReadingTracker,
                    capture2 as article.ArticleViewModel,
                    scrollState
                )
            )
            Unit
        }
        10 -> {
            val viewModel = capture2 as notifications.NotificationsViewModel
            val sources = viewModel.sources
            val settingsChanges =
                ((sources.settingsRepository as settings.SettingsRepository).store as datastore.PreferenceStore).changes
            val messagingChanges = (sources.messaging as com.google.firebase.messaging.q_2).n()
            // Settings changes and messaging changes are gathered into one array of flows and
            // collected into a single DispatchingCollector for the view model.
            si1.u.F(arrayOf(settingsChanges, messagingChanges)).b(
                collectors.DispatchingCollector(viewModel, 18)
            )
            Unit
        }
        11 -> {
            val contentLinks = capture1 as List<*>
            val repository = capture2 as recommend.RecommendationRepository
            // Starts one child job per content link in the given scope, so the fetches can run at
            // the same time.
            val pending = contentLinks.map {
                pi1.d0_2.f(
                    scope,
                    null,
                    related.FetchLinkedItem(repository, it as links.ContentLink, null, 18),
                    3
                )
            }
            try {
                // Nulls are dropped before the limit is applied. For example, 5 links with 2 null
                // results and intCapture 2 return the first 2 of the 3 non-null items, in link
                // order. take throws IllegalArgumentException if intCapture is negative.
                pi1.d0_2.g(pending)
                    .filterNotNull()
                    .take(intCapture)
            } catch (exception: Exception) {
                // Before the exception is rethrown, the scope's coroutine context is passed to l.
                pi1.d0_2.l(scope.coroutineContext)
                throw exception
            }
        }
        12 -> {
            val numItems = intCapture
            val feedId = capture1 as String
            val displayableItemList = capture2 as ArrayList<Any?>
            val viewModel = capture0 as home.HomeViewModel
            val articleDao = viewModel.articleDao
            // Loads cached rows for feedId and numItems through the article DAO's database,
            // suspending until the query completes.
            val cachedRows = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                k4_2.G(continuation, articleDao.database, true, false, f3_2(feedId, numItems, articleDao, 20))
            }
            // Rows that map to no entity data or no item are skipped, and the rest are appended to
            // the caller's list in row order.
            for (row in cachedRows as Iterable<cache.CachedArticle>) {
                val entityData = entities.ArticleEntityMapper.toEntityData(row, viewModel.contentConfig)
                val item = entityData?.toItem()
                if (item != null) {
                    displayableItemList.add(item)
                }
            }

            graphql.NarrationTypeItem.PREFER_ACTOR_NARRATION
            // Requests numItems items starting at page 1 with offset pagination for the same feed.
            val homeItemsQuery = queries.HomeItemsQuery(
                graphql.PageInput(
                    null,
                    cz.j0_2(numItems),
                    cz.j0_2(1),
                    cz.j0_2(app.content2.PaginationType.OFFSET),
                    15
                ),
                feedId,
                cz.j0_2(true)
            )
            // NetworkOnly is passed with the query, so this step follows the local rows and does
            // not reuse them.
            val homeItemsResource = viewModel.graphqlClient.execute(homeItemsQuery, iz.j_2.NetworkOnly)
            val homeItemsData = homeItemsResource.c as queries.HomeItemsData?
            val entries = homeItemsData?.feed?.section?.entries ?: emptyList()
            val remoteItems = ArrayList<model.ArticleCard>()
            for (entry in entries) {
                val articleNode = entry?.article
                val remoteItem = if (articleNode != null) {
                    val fragment = articleNode.fragment
                    val imageConfig = viewModel.imageConfig
                    mappers.ArticleItemMapper.map(fragment, viewModel.environment.current(), imageConfig)
                } else {
                    null
                }
                if (remoteItem != null) {
                    remoteItems.add(remoteItem)
                }
            }
            // Collects the ids of the remote cards so that the list can drop local items they
            // replace.
            val remoteIds = HashSet<Any?>()
            for (remoteItem in remoteItems) {
                remoteIds.add(remoteItem.info.id)
            }
            // The removal predicate is built from the remote ids, and remote items are then
            // appended. Remote cards therefore end up after any local items that remain.
            displayableItemList.removeAll(filters.IdFilter(remoteIds, 2))
            displayableItemList.addAll(remoteItems)
            // Items are saved only when the network returned at least one card.
            if (!remoteItems.isEmpty()) {
                viewModel.saveItems(remoteItems)
            }
            Unit
        }
        13 -> {
            val remaining = capture1 as AtomicInteger
            // remaining is shared by every upstream that feeds this channel, and each of them runs
            // this branch with its own index.
            val channel = capture2 as ri1.j_2
            try {
                val upstreams = capture0 as Array<si1.i_2>
                val index = intCapture
                // Each upstream is collected with a sender tagged by its index, so values carry
                // the position they came from.
                upstreams[index].b(podcasts.IndexedSender(channel, index, 2))
            } finally {
                // The finally block decrements even when collection throws. Only the last upstream
                // to finish, the one that brings the count to zero, calls s(null) on the channel.
                if (remaining.decrementAndGet() == 0) {
                    channel.s(null)
                }
            }
            Unit
        }
        14 -> {
            val rateLimiter = (capture1 as articles.GatedTask).gate as wj0_2
            // The current Job is required to key the gate. Without one in the scope's context, the
            // branch throws IllegalStateException.
            val element = scope.coroutineContext.get(pi1.g1.a) ?: throw IllegalStateException(
                "Internal error. coroutineScope should've created a job.")
            val coroutineJob = element as pi1.h1
            // When the gate's b call returns false for intCapture and this job, the block returns
            // Unit without running the task.
            if (!rateLimiter.b(intCapture, coroutineJob)) {
                return Unit
            }
            try {
                (capture2 as suspend () -> Any?)()
            } finally {
                rateLimiter.a(coroutineJob)
            }
            Unit
        }
        15 -> {
            val commandHandler = (capture0 as mediasession.SessionCallback).commandHandler
            // The !! throws NullPointerException when no command string was captured, and the
            // handler is then never called.
            commandHandler.onCustomCommand(
                intCapture,
                (capture1 as String?)!!,
                (capture2 as iu.l4_2).c
            )
            Unit
        }
        16 -> {
            val event = capture2 as episodelist.EpisodeListEvent
            val viewModel = capture1 as episodelist.EpisodeListViewModel
            val dependencies = viewModel.dependencies
            // Only EpisodeClicked events are handled. Any other event type throws
            // ClassCastException.
            val episodeId = (event as episodelist.EpisodeClicked).id
            val listedEpisodes = (viewModel.uiState().state.value as episodelist.EpisodeListState).episodes
            // An episode missing from the list, or a null episode list, counts as entitled.
            val isEntitled = listedEpisodes?.firstOrNull { it.id == episodeId }?.isEntitled ?: true
            val contentRequest = requests.ContentRequest(catalog.ContentKind.PODCAST, episodeId, isEntitled)
            // When disconnected, the model comes from the offline store. When connected, it is
            // fetched from the network.
            val podcastPlayerModel = if (!(dependencies.connectionMonitor as connection.ConnectionMonitor).isConnected()) {
                (dependencies.offlineStore as downloads.OfflineStore).load(contentRequest).playerModel()
            } else {
                playback.PlayerModelMapper.toPlayerModel(
                    (dependencies.fetchPodcast as usecase.FetchPodcastUseCase).fetch(
                        android.support.v4.media.session.b_2.F(episodeId, isEntitled)
                    )
                )
            }
            if (podcastPlayerModel != null) {
                viewModel.send(episodelist.ShowPlayer(podcastPlayerModel))
            } else {
                viewModel.send(episodelist.ShowEpisode(episodeId))
            }
            Unit
        }
        else -> {
            // Every caseIndex not matched above, including negative ones, runs this
            // article-opening branch.
            val deepLink = capture2 as entry.EntryPoint
            val index = intCapture
            val articleRef = capture1 as content.ArticleRef
            val viewModel = capture0 as homefeed.HomeFeedViewModel
            val articleNavigation = viewModel.articleNavigation
            val feedContent = (viewModel.uiState().state.value as homefeed.HomeFeedState).content
            val loadedContent = feedContent as? homefeed.LoadedContent
            val selectedSection = loadedContent?.sections?.get(index)
            val carouselSection = selectedSection as? sections.ArticleCarouselSection
            // itemIndex stays 0 when the section is not an article carousel or has no refs.
            // indexOf returns -1 for a missing ref, so the reported position becomes 0.
            var itemIndex = 0
            if (carouselSection != null) {
                val articleRefs = carouselSection.carousel.data.articleRefs
                if (articleRefs != null) {
                    itemIndex = articleRefs.indexOf(articleRef)
                }
            }
            val viewArticleRequest = app.domain.ArticleRefMapper.toTrackingRef(articleRef, null)
            // Positions are one-based. For example, section index 2 with the article third in its
            // carousel gives position(3, 3).
            val itemPosition = viewModel.position(index + 1, itemIndex + 1)
            // The opened event is tracked before the article loads, so it is recorded even if the
            // load fails.
            articleNavigation.tracker.track(
                request.ArticleOpenedEvent(
                    viewArticleRequest,
                    itemPosition,
                    (viewModel.uiState().state.value as homefeed.HomeFeedState).navBarInfo,
                    null,
                    null,
                    56
                )
            )

            val loadArticle = articleNavigation.loadArticle
            val articleId = articleRef.id
            val articleRequest = request.ArticleRequest(
                SymeZaData(
                    articleId,
                    articleRef.eventId ?: "",
                    entrymap.EntryPointMapper.toSource(deepLink)
                ),
                articleId
            )
            val result = loadArticle.execute(articleRequest)

            // A failed load shows an error whose retry holds the section index, the article ref
            // and the entry point, so the same open can be repeated.
            if (result.exceptionOrNull() != null) {
                viewModel.showError(retry.RetryOpenArticle(index, 4, viewModel, articleRef, deepLink))
            }
            Unit
        }
    }
}
