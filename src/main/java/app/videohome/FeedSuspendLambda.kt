/*
 * Runs one of many unrelated suspend tasks, chosen by an integer branch code that is fixed when
 * the object is built. The constructors put their arguments into three untyped slots (handler,
 * payload, extra) plus two integers (index, mode), and invoke casts those slots back to the types
 * the selected branch expects. Many branches look up a stored entity for a content id, then show
 * an offline message, navigate to the entity, or fall back to opening the item by id. Other
 * branches cover pager preloading, storage and status collection, concurrent related-content
 * fetches, draining a flow into a shared channel, search, audio session commands and a gated
 * block.
 */
package app.videohome

import androidx.compose.foundation.f3_2
import androidx.compose.runtime.State
import article.FetchedArticle
import app.articledetail.ArticleDetailItemViewModel
import audiosession.AudioSessionCallback
import cachepolicy.CachePolicy
import collectors.IndexedEmitter
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import com.google.android.gms.internal.ads.ck0_2
import connectivity.ConnectivityRepository
import content.ContentItem
import content.Video
import contentrequest.ArticleContentType
import contentrequest.ContentRequest
import contentrequest.VideoContentType
import database.DatabaseAccess
import dialog.DefaultDialogManager
import app.dialog.DialogButton
import dialog.DialogModel
import downloads.DownloadsRepository
import errordetails.ErrorDetail
import errors.ErrorContext
import errors.ErrorOrigin
import errors.ErrorReason
import feed.FeedItem
import app.foryou2.ForYouViewModel
import app.foryou2.Success
import foryouactions.RetrySymeZa
import home.HomeActionHandler
import app.home3.HomeViewModel
import app.navigation2.NavigateToArticle
import homeevent.NavigateToEntity
import app.feed.list.NavigateToPodcastArticle
import homeevent.NavigateToTeaser
import app.feed.list.PlayVideo
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import limiter.RequestLimiter
import loading.ArticleOpenEvent
import loading.LoadArticleRequest
import logging.AppLog
import mappers.ArticleMappers
import mapping.ArticleEntityMapper
import mediarequest.MediaRequest
import app.runtime.SessionCommand
import mediatype.MediaType
import monitor.ConnectivityMonitor
import networkstatus.NetworkStatusViewModel
import optional.PresentValue
import pager.PageTracker
import pagerevents.DisplayMode
import pagerevents.PageSelected
import pagerevents.PreloadPage
import app.schema.PaginationArguments
import app.schema.PagingType
import playback.PlaybackStateSource
import podcasthome.EpisodeClicked
import podcasthome.OpenEpisode
import podcasthome.OpenEpisodeEntity
import podcasthome.PodcastAction
import app.navigation2.PodcastHomeViewModel
import podcastrequest.PodcastRequests
import predicates.ContainsIdPredicate
import records.ArticleRecord
import reference.ContentReference
import related.RelatedContentRepository
import related.RelatedContentTask
import retry.RetryAction
import rows.CarouselRow
import screens.ScreenSection
import search.ArticleSearchRepository
import searchquery.SearchQuery
import section.OpenSectionEntity
import section.OpenSectionItem
import section.SectionViewModel
import sectionmapping.SectionMappers
import sections.SectionInfo
import statuscollect.StatusCollector
import storage.StorageUsageReporter
import storagecollector.StorageUsageCollector
import storagetransform.StorageTransform
import strings.ResourceStringProvider
import app.content.feed.Teaser
import tracking.TrackingMappers
import viewmodel.BaseViewModel

/**
 * Each instance holds one task, selected by branch. handler, payload and extra are untyped, so the
 * meaning of each slot depends on the branch. index carries a position, count, page count or
 * limit, again depending on the branch. mode is nonzero only through the pager constructor.
 * Building an instance with slot types that do not match its branch fails with a
 * ClassCastException when invoke runs, not at construction.
 */
class FeedSuspendLambda private constructor(
    private val branch: Int,
    private val handler: Any?,
    private val payload: Any?,
    private val extra: Any?,
    private val index: Int,
    private val mode: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Fills handler, payload, extra and index directly. mode is always 0 and the continuation
     * argument is not stored.
     */
    constructor(
        handler: Any?,
        index: Int,
        payload: Serializable?,
        extra: Any?,
        continuation: Continuation<Any?>?,
        branch: Int,
    ) : this(branch, handler, payload, extra, index, 0)

    /**
     * Leaves handler null, so it suits only branches that never read handler. Those are the
     * branches other than 1, 11, 12, 13 and the fallback branch.
     */
    constructor(
        payload: Any?,
        index: Int,
        extra: Any?,
        continuation: Continuation<Any?>?,
        branch: Int,
    ) : this(branch, null, payload, extra, index, 0)

    constructor(
        handler: Any?,
        payload: Any?,
        index: Int,
        extra: Serializable?,
        continuation: Continuation<Any?>?,
        branch: Int,
    ) : this(branch, handler, payload, extra, index, 0)

    constructor(
        payload: Any?,
        extra: Any?,
        index: Int,
        continuation: Continuation<Any?>?,
        branch: Int,
    ) : this(branch, null, payload, extra, index, 0)

    /**
     * Only extra is set and index is 0. This fits branches that read nothing but extra, such as 3,
     * 8 and 9.
     */
    constructor(
        extra: Any?,
        continuation: Continuation<Any?>?,
        branch: Int,
    ) : this(branch, null, null, extra, 0, 0)

    /**
     * Always selects branch 1. The tracker goes to handler, the display mode to payload, the event
     * callback to extra and the page count to index, so that invoke can bound preloading by the
     * page count.
     */
    constructor(
        pageTracker: PageTracker,
        mode: Int,
        displayMode: DisplayMode,
        pageCount: Int,
        onEvent: State<*>,
        continuation: Continuation<Any?>?,
    ) : this(1, pageTracker, displayMode, onEvent, pageCount, mode)

    /**
     * Stores the view model in payload, the slot that branches 0, 2 and 4 to 7 read their view
     * model from.
     */
    constructor(
        viewModel: BaseViewModel,
        extra: Any?,
        continuation: Continuation<Any?>?,
        branch: Int,
    ) : this(branch, null, viewModel, extra, 0, 0)

    /**
     * Dispatches on branch. Any value not listed, including a negative one, falls to the last
     * branch. Every branch returns Unit except 10, which returns the filtered list of related
     * results.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (branch) {
        0 -> {
            val video = extra as Video
            val viewModel = payload as VideoHomeViewModel
            // The entity lookup runs before the network check, so it happens even when the device
            // is offline and the dialog is shown instead.
            val entity = com.bumptech.glide.d_2.D(
                viewModel.useCases.getVideoEntity.execute(ContentRequest(VideoContentType, video.id, 4))
            )
            // Offline takes priority: a stored entity is not opened without a connection. The user
            // sees a dialog built from the no-internet strings.
            if (!viewModel.useCases.isNetworkAvailable.execute()) {
                val errorContext = ErrorContext(
                    ErrorOrigin.VIDEO_HOME_FEED,
                    ErrorDetail(ErrorReason.NETWORK_OFFLINE.code, null, null, null),
                )
                val strings = viewModel.strings as ResourceStringProvider
                val title = strings.getString(R.string.error_dialog_title_no_internet)
                val message = strings.getString(R.string.video_network_error_dialog_message)
                val closeButton = DialogButton(
                    strings.getString(R.string.error_dialog_action_close),
                    null,
                    VideoHomeDialogAction(viewModel, 0),
                )
                val dialog = DialogModel(
                    errorContext,
                    message,
                    title,
                    VideoHomeDialogAction(viewModel, 1),
                    closeButton,
                    null,
                    900,
                )
                (viewModel.dialogManager as DefaultDialogManager).show(dialog)
            } else if (entity != null) {
                // A stored entity is opened directly. No state change follows, unlike the fallback
                // below.
                viewModel.sendEffect(OpenVideoEntity(entity))
            } else {
                // Without a stored entity the plain video is opened at its list position, followed
                // by a state update on the view model.
                viewModel.sendEffect(OpenVideo(video, index))
                viewModel.updateState(VideoHomeStateChange(viewModel, 1))
            }
            Unit
        }
        1 -> {
            // The current page is reported first, then the preload requests follow, starting with
            // the current page itself.
            val currentPage = (handler as PageTracker).currentPage()
            @Suppress("UNCHECKED_CAST")
            val onEvent = extra as State<(Any) -> Unit>
            onEvent.value(PageSelected(currentPage))
            val isExtended = mode == 2
            // Overview in extended mode preloads three pages on each side, otherwise two or one
            var radius = 3
            // The payload cast to DisplayMode is evaluated only in extended mode, because the
            // condition short-circuits. In non-extended mode the payload is never read.
            if (!isExtended || (payload as DisplayMode) != DisplayMode.OVERVIEW) {
                radius = if (isExtended) 2 else 1
            }
            onEvent.value(PreloadPage(currentPage, currentPage, radius))
            // Requests go out nearest first, before and after, and stop at page 0 and at index
            // minus one. Example: page 5 of 7 in extended overview mode gives radius 3. That
            // produces requests for 5, then 4, 6, 3, 2. Pages 7 and 8 are skipped because they are
            // not below the page count of 7.
            for (offset in 1..radius) {
                val before = currentPage - offset
                val after = currentPage + offset
                if (before >= 0) {
                    onEvent.value(PreloadPage(before, currentPage, radius))
                }
                if (after < index) {
                    onEvent.value(PreloadPage(after, currentPage, radius))
                }
            }
            Unit
        }
        2 -> {
            val teaser = extra as Teaser
            val viewModel = payload as SectionViewModel
            val entity = com.bumptech.glide.d_2.D(
                viewModel.useCases.getArticleEntity.execute(ContentRequest(ArticleContentType, teaser.id, 4))
            )
            // Follows the same order as the video branch: the lookup first, then offline, then the
            // entity, then the teaser with its index.
            if (!viewModel.useCases.isNetworkAvailable.execute()) {
                SectionViewModel.showNoConnection(viewModel)
            } else if (entity != null) {
                SectionViewModel.emitEffect(viewModel, OpenSectionEntity(entity))
            } else {
                SectionViewModel.emitEffect(viewModel, OpenSectionItem(teaser, index))
            }
            Unit
        }
        3 -> {
            val viewModel = extra as ArticleDetailItemViewModel
            // When the article or its id is missing, nothing is loaded and the existing error
            // message is kept.
            val article = viewModel.article ?: return Unit
            val articleId = article.metadata.id ?: return Unit
            // The previous error is cleared before loading, so a retry that succeeds leaves no
            // stale message.
            viewModel.setErrorMessage(null)
            val result = viewModel.useCases.articleLoader.load(LoadArticleRequest(viewModel.loadData, articleId))
            // Only the failure is acted on: any exception produces the generic error text, and a
            // successful result is not used here.
            if (result.exceptionOrNull() != null) {
                viewModel.errorMessages.emit(
                    (viewModel.strings as ResourceStringProvider).getString(R.string.generic_error)
                )
            }
            Unit
        }
        4 -> {
            val podcastId = extra as String
            val viewModel = payload as HomeViewModel
            val useCases = viewModel.useCases
            val feed = viewModel.currentPodcastFeed() ?: return Unit
            // isFree falls back to true when the episode is not found in the current feed.
            val episode = feed.episodes.firstOrNull { it.article.id == podcastId }
            val isFree = episode?.article?.isFree ?: true
            val request = MediaRequest(MediaType.PODCAST, podcastId, isFree)
            // Offline, the entity comes from downloaded media. Online, it comes from the podcast
            // entity use case. Unlike the article branches, being offline is not treated as an
            // error.
            val entity = if (!useCases.connectivity.isConnected()) {
                useCases.downloads.findDownloaded(request).toEntity()
            } else {
                com.bumptech.glide.d_2.D(
                    useCases.getPodcastEntity.execute(PodcastRequests.forPodcast(podcastId, isFree))
                )
            }
            if (entity != null) {
                viewModel.sendEvent(NavigateToEntity(entity, false))
            } else {
                // With no entity from either source, navigation falls back to the podcast article
                // by id.
                viewModel.sendEvent(NavigateToPodcastArticle(podcastId))
            }
            Unit
        }
        5 -> {
            val articleId = extra as String
            val viewModel = payload as HomeViewModel
            val useCases = viewModel.useCases
            val entity = com.bumptech.glide.d_2.D(
                useCases.getContentEntity.execute(ContentRequest(ArticleContentType, articleId, 4))
            )
            // The lookup result is computed first but ignored when offline; only the home-feed
            // offline error is shown.
            if (!useCases.checkNetwork.execute()) {
                HomeViewModel.showOfflineError(viewModel, ErrorOrigin.HOME_FEED, null)
            } else if (entity != null) {
                viewModel.sendEvent(NavigateToEntity(entity, false))
            } else {
                viewModel.sendEvent(NavigateToArticle(articleId, index))
            }
            Unit
        }
        6 -> {
            val viewModel = payload as HomeViewModel
            val useCases = viewModel.useCases
            val entity = com.bumptech.glide.d_2.D(
                useCases.getContentEntity.execute(ContentRequest(ArticleContentType, (extra as FeedItem).id, 4))
            )
            if (!useCases.checkNetwork.execute()) {
                HomeViewModel.showOfflineError(viewModel, ErrorOrigin.HOME_FEED, null)
            } else if (entity != null) {
                viewModel.sendEvent(NavigateToEntity(entity, false))
            } else {
                // Without a stored entity the feed item is turned into a teaser that carries a
                // home action handler and the item's index, and that teaser is navigated to.
                val teaser = com.bumptech.glide.d_2.J(
                    extra as FeedItem,
                    HomeActionHandler(viewModel, 2),
                    ScreenSection.HOME,
                    null,
                    index,
                    0,
                    108,
                )
                viewModel.sendEvent(NavigateToTeaser(teaser))
            }
            Unit
        }
        7 -> {
            val position = index
            val video = extra as Video
            val viewModel = payload as HomeViewModel
            val useCases = viewModel.useCases
            val entity = com.bumptech.glide.d_2.D(
                useCases.getContentEntity.execute(ContentRequest(VideoContentType, video.id, 4))
            )
            // The offline error here carries a retry action holding the video and its position, so
            // the same open can be repeated later.
            if (!useCases.checkNetwork.execute()) {
                HomeViewModel.showOfflineError(
                    viewModel,
                    ErrorOrigin.VIDEO_COLLECTION,
                    RetryAction(viewModel, video, position, 3),
                )
            } else if (entity != null) {
                viewModel.sendEvent(NavigateToEntity(entity, false))
            } else {
                viewModel.sendEvent(PlayVideo(video, position))
            }
            Unit
        }
        8 -> {
            val downloads = extra as DownloadsRepository
            // Any failure while observing or collecting storage usage is logged instead of
            // rethrown. collect suspends until the flow completes.
            runCatching {
                val reporter = downloads.storage as StorageUsageReporter
                val usage = ni1.v_2.B(
                    ni1.v_2.N(reporter.storageMonitor.observe(), StorageTransform(null, reporter, 9)),
                    reporter.scope,
                )
                usage.collect(StorageUsageCollector(downloads, 29))
            }.exceptionOrNull()?.let { error ->
                val logger = AppLog.logger
                logger.tag("DeviceStorageUsageReportingUseCase")
                logger.error(error, "Exception during folder usage details collection")
            }
            Unit
        }
        9 -> {
            val viewModel = extra as NetworkStatusViewModel
            val dependencies = viewModel.dependencies
            val connectionStatus = ((dependencies.e as ConnectivityRepository).monitor as ConnectivityMonitor).status
            // The connection status and the playback state are merged into a single stream that
            // goes to one collector. The collector runs until both flows finish or the scope is
            // cancelled.
            val flows = arrayOf(connectionStatus, (dependencies.f as PlaybackStateSource).observeState())
            merge(*flows).collect(StatusCollector(viewModel, 7))
            Unit
        }
        10 -> {
            @Suppress("UNCHECKED_CAST")
            val references = payload as List<ContentReference>
            val repository = extra as RelatedContentRepository
            // Starts one async task per reference in the caller's scope, so all fetches run
            // concurrently.
            val requests = references.map { reference ->
                scope.async(block = RelatedContentTask(repository, reference, null, 3))
            }
            try {
                // Results keep the order of the references. Nulls are dropped before the first
                // index entries are taken. Example: with five references, results a, null, b, c, d
                // and an index of 3, the result is a, b, c.
                requests.awaitAll().filterNotNull().take(index)
            } catch (e: Exception) {
                // If the scope itself was cancelled, ensureActive throws its cancellation instead.
                // Otherwise the original failure is rethrown unchanged.
                scope.coroutineContext.ensureActive()
                throw e
            }
        }
        11 -> {
            // This counter is shared by every collector feeding the same channel. The decrement
            // sits in finally, so it also counts collectors that fail or are cancelled.
            val remaining = payload as AtomicInteger
            @Suppress("UNCHECKED_CAST")
            val channel = extra as SendChannel<Any?>
            try {
                @Suppress("UNCHECKED_CAST")
                val flows = handler as Array<Flow<Any?>>
                val position = index
                // Each flow is collected by its array position, and that position is passed to the
                // emitter along with the channel.
                flows[position].collect(IndexedEmitter(channel, position, 2))
            } finally {
                // The last finished flow closes the shared channel
                if (remaining.decrementAndGet() == 0) {
                    channel.close()
                }
            }
            Unit
        }
        12 -> {
            val count = index
            val query = payload as String
            @Suppress("UNCHECKED_CAST")
            val results = extra as ArrayList<Any?>
            val repository = handler as ArticleSearchRepository
            val store = repository.articleStore
            // Stored articles matching the query are read first and appended to results. Records
            // that do not map to an article are skipped.
            val records = DatabaseAccess.runQuery(store.database, true, false, f3_2(query, count, store, 16))
            for (record in records as Iterable<ArticleRecord>) {
                val article = ArticleEntityMapper.toEntityData(record, repository.mappingContext)?.toArticle()
                if (article != null) {
                    results.add(article)
                }
            }
            // The same count used for the local query goes into the remote pagination arguments,
            // with offset paging.
            val arguments = PaginationArguments(
                null,
                PresentValue(count),
                PresentValue(1),
                PresentValue(PagingType.OFFSET),
                15,
            )
            val searchQuery = SearchQuery(arguments, query, PresentValue(true))
            // The remote search is network-only, so it never falls back to a cache. Null edges,
            // null nodes and nodes that do not map are skipped.
            val response = repository.queryExecutor.execute(searchQuery, CachePolicy.NetworkOnly)
            val edges = response.data?.search?.results?.edges
            val fetched = ArrayList<FetchedArticle>()
            for (edge in edges.orEmpty()) {
                val node = edge?.node
                val fetchedArticle = if (node != null) {
                    ArticleMappers.toFetchedArticle(node.fragment, repository.config.current(), repository.urlResolver)
                } else {
                    null
                }
                if (fetchedArticle != null) {
                    fetched.add(fetchedArticle)
                }
            }
            val ids = HashSet<String?>()
            for (fetchedArticle in fetched) {
                ids.add(fetchedArticle.metadata.id)
            }
            // Local entries matched by a predicate built from the fetched ids are removed. The
            // fetched articles are then appended, so remote results follow the remaining local
            // ones.
            results.removeAll(ContainsIdPredicate(ids, 24))
            results.addAll(fetched)
            // Only a non-empty remote result is saved.
            if (fetched.isNotEmpty()) {
                repository.saveArticles(fetched)
            }
            Unit
        }
        13 -> {
            val commandHandler = (handler as AudioSessionCallback).commandHandler
            val command = payload as String?
            commandHandler.handleCommand(index, command!!, (extra as SessionCommand).customExtras)
            Unit
        }
        14 -> {
            val action = extra as PodcastAction
            val viewModel = payload as PodcastHomeViewModel
            val useCases = viewModel.useCases
            val episodes = viewModel.store().state.value.episodes
            // The action must be an EpisodeClicked. isFree falls back to true when the episode is
            // absent or the episode list is null.
            val isFree = episodes?.firstOrNull { it.id == (action as EpisodeClicked).id }?.isFree ?: true
            val request = MediaRequest(MediaType.PODCAST, (action as EpisodeClicked).id, isFree)
            // The connectivity rule matches the home podcast branch: offline uses downloads,
            // online uses the use case. The fallback opens the episode by id.
            val entity = if (!(useCases.connectivity as ConnectivityRepository).isConnected()) {
                (useCases.downloads as DownloadsRepository).findDownloaded(request).toEntity()
            } else {
                com.bumptech.glide.d_2.D(
                    (useCases.getPodcastEntity as podcast.GetPodcastEntityUseCase)
                        .execute(PodcastRequests.forPodcast((action as EpisodeClicked).id, isFree))
                )
            }
            if (entity != null) {
                viewModel.sendEvent(OpenEpisodeEntity(entity))
            } else {
                viewModel.sendEvent(OpenEpisode((action as EpisodeClicked).id))
            }
            Unit
        }
        15 -> {
            val gate = (payload as RequestLimiter).gate as ck0_2
            // A Job is required because the gate is keyed by it. A context without one fails with
            // IllegalStateException.
            val job = scope.coroutineContext[Job]
                ?: throw IllegalStateException("Internal error. coroutineScope should've created a job.")
            // When the gate refuses this index and job, the block is never run and the release
            // below is never reached.
            if (!gate.b(index, job)) {
                return Unit
            }
            // The gate is released whether the block completes or fails
            try {
                @Suppress("UNCHECKED_CAST")
                (extra as suspend () -> Any?).invoke()
            } finally {
                gate.a(job)
            }
            Unit
        }
        else -> {
            val section = extra as SectionInfo
            val position = index
            val item = payload as ContentItem
            val viewModel = handler as ForYouViewModel
            val opener = viewModel.articleOpener
            // Row lookup needs the content state to be a Success. Otherwise success is null and
            // articlePosition stays 0.
            val success = viewModel.store().state.value.content as? Success
            val row = success?.rows?.get(position)
            val carousel = row as? CarouselRow
            var articlePosition = 0
            if (carousel != null) {
                val items = carousel.model.collection.items
                if (items != null) {
                    // indexOf returns -1 when the item is not in the carousel, which becomes 0
                    // after the +1 below.
                    articlePosition = items.indexOf(item)
                }
            }
            val trackedItem = TrackingMappers.toTrackedItem(item, null)
            // Tracking positions are one-based. Example: row 2 with the item at index 4 gives 3
            // and 5, and a row that is not a carousel gives 1 for the article.
            val trackingPosition = viewModel.trackingPosition(position + 1, articlePosition + 1)
            opener.analytics.log(
                ArticleOpenEvent(trackedItem, trackingPosition, viewModel.store().state.value.screen, null, null)
            )
            val articleId = item.id
            // The analytics event is logged before the load, so it is recorded even when loading
            // fails. A missing title is sent as an empty string.
            val result = opener.loader.load(
                LoadArticleRequest(
                    SymeZaData(articleId, item.title ?: "", SectionMappers.toLoadSource(section)),
                    articleId,
                )
            )
            // A failed load posts a retry action carrying the row position, item and section, so
            // the same open can be tried again.
            if (result.exceptionOrNull() != null) {
                viewModel.postAction(RetrySymeZa(position, 2, viewModel, item, section))
            }
            Unit
        }
    }
}
