/*
 * Runs many unrelated suspend bodies behind one suspend (Any?) -> Any? function type. A
 * constructor stores up to four captured values plus a kind code, and invoke dispatches on that
 * code to one private method, which casts the captured values back to their real types and runs.
 * The lambda argument is used only by bodies that need it, such as a CoroutineScope, a channel
 * result, a sharing command or a collector; the others read only their captured slots. Some bodies
 * build further instances of this class: launchSharing builds one that runs handleSharingCommand,
 * and collectCombined builds one that runs mergeFlows. Most bodies return Unit, while loadAudio,
 * requestSetup, processExperiments, mapPodcastPage, runExclusively and receiveOrClose return
 * computed values.
 */
package app.player.state

import android.content.Context
import android.graphics.Rect
import android.view.ScrollCaptureSession
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import apierrors.ApiException
import apierrors.ApiNetworkException
import apierrors.ApiStatusException
import article.ArticleViewModel
import articlequery.ArticleData
import audio.AudioTask
import audio.AudioUiState
import audio.AudioViewModel
import audio.PlayFirstEvent
import audio.PlayItemEvent
import audio.PlayRequest
import audio.PlaylistRequest
import audio.RestrictionEvent
import audiodata.AudioRepository
import audiodata.ErrorResults
import audiodata.FetchAudioTask
import audiomodel.AudioInfo
import analytics.DefaultAnalytics
import analyticsevents.FeedShownEvent
import automation.ErrorMessageCallback
import automation.PreparedSchedule
import automation.RemoveScheduleTask
import automation.ScheduleResult
import automation.TransactionTasks
import automationbridge.AutomationBridge
import automationtasks.ClearSchedulesTask
import channels.ChannelValueHandler
import collectors.FlowTarget
import collecttasks.CollectIntoTask
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.feed.FeedCollectionType
import com.priraro.liskov.core.network.model.foryou.SetupResponse
import com.priraro.liskov.core.network.model.podcasts.PodcastSectionDto
import com.priraro.liskov.core.network.model.podcasts.PodcastsPageResponse
import com.google.android.gms.internal.ads.al_2
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.k4_2
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import com.welredor.android.identify.api.model.AliasIdentity
import com.urbanairship.UALog
import combine.CancelOnClose
import combine.CombineOwner
import combine.CombineScope
import combine.CombineSource
import combine.CombineTarget
import combine.CombineTask
import combine.ForwardingCollector
import combine.SnapshotValue
import combine.combineFlow
import di.DownloadsProvider
import downloadfilter.MatchingDownloadsFlow
import downloadflow.DownloadStatusFlow
import downloadmodel.DownloadFileEntity
import downloadmodel.DownloadMedia
import downloadmodel.DownloadRequestWithFiles
import downloads.DownloadManager
import downloads.Downloads
import downloads.FindRequestTask
import downloadstatus.DownloadStatus
import errors.ErrorDetails
import errors.ErrorType
import errors.NetworkErrorType
import event.ScreenEvent
import events.EventEntry
import execution.ExecutorMessages
import execution.ScheduleExecutor
import execution.ScheduleLogMessage
import failures.AppFailure
import failures.GenericFailure
import sdk.error.HttpFailure
import sdk.error.ErrorCodeException as NetworkFailure
import feed.CarouselRow
import feed.FeedScreenHost
import feed.FeedUiState
import app.feed.events.FeedViewModel
import feed.LoadedLayout
import feed.PrefetchCallback
import feedanalytics.DownloadsSource
import feedanalytics.FeedShownTracker
import app.feed.FeedCollection
import feedreducers.ClearDownloadsReducer
import feedstate.FeedStateReducer
import feedtasks.FeedDownloadsTask
import flowinternal.ChannelSendTask
import flowinternal.NullSurrogates
import flowinternal.SharingDefaults
import flowinternal.TransformedFlow
import foryou.ForYouRepository
import foryou.ForYouTask
import geometry.IntBounds
import geometryconvert.toPlatformRect
import history.ContentHistoryRepository
import historydb.FindContentQuery
import historydb.InsertContentQuery
import historyentity.ContentHistoryEntity
import identify.IdentifyManager
import identifyerrors.IdentityError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import latest.LatestValueCollector
import lifecycleflow.LifecycleCollector
import lifecycletasks.LifecycleFlowTask
import merge.MergeHandler
import network.QueryResult
import networkresults.NetworkResults
import offlineaudio.OfflineAudio
import offlinefilters.OfflineAudioStep
import org.json.JSONObject
import pairs.PairHolder
import playerevents.ForwardEvent
import playerevents.OpenEvent
import playerevents.PauseEvent
import playerevents.PlayEvent
import playerevents.PrimaryToggleEvent
import playerevents.RewindEvent
import playerevents.SecondaryToggleEvent
import playerevents.ShareEvent
import podcast.PodcastViewModel
import podcastcache.PodcastSectionEntity
import podcastmapper.PodcastSectionMapper
import podcastmapping.toEpisode
import app.podcast.PodcastEpisode
import podcastsections.toPodcastSection
import podcastsource.PodcastsPageParams
import podcastsource.PodcastsRemoteSource
import podcasttasks.FetchPodcastsTask
import podcastui.PlayEpisodesEvent
import podcastui.PodcastUiState
import podcastui.ShowRestrictionEvent
import predicates.SubscriberPredicate
import reading.ReadingProgress
import readingmodel.ReadingEvent
import remote.JsonEndpoint
import reporting.report
import resolution.ControlResolution
import resolution.ExperimentDetail
import resolution.ResolutionEvent
import resolution.SkippedResolution
import results.Failure
import results.Mappers
import retrofit2.HttpException
import scheduleupdates.ScheduleUpdate
import schedulestore.ScheduleStore
import screens.ScreenHost
import screens.ScreenTarget
import scrollcapture.ScrollCaptureHandler
import seek.SeekState
import seek.SeekToTask
import seek.SeekTransition
import seek.animateValue
import seek.progressSpec
import seek.runLocked
import seekui.ProgressUpdate
import sinks.SerializedSink
import storage.runInTransaction
import tasks.RunningTask
import timber.log.Timber
import tracking.DefaultPlayerTracker
import tracking.JsonResponseCallback
import tracking.TrackEventTask
import tracking.TrackToggleTask
import widget.WidgetUpdater
import widgetflow.ProducerContext
import widgetflow.WidgetConfig
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Several coroutine bodies kept in one class: [kind] selects the body that runs and the
 * captured values are held in [first], [second], [third] and [fourth].
 */
@Suppress("UNCHECKED_CAST")
class ContinuationWorker private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?
) : suspend (Any?) -> Any? {

    /**
     * Fixes kind 29, which falls to the else branch of invoke and so runs receiveOrClose. The
     * handler lands in second, the closed flag in third and the value returned on close in fourth.
     */
    constructor(handler: ChannelValueHandler, closed: Ref.BooleanRef, closedValue: Any?) :
        this(29, null, handler, closed, closedValue)

    /**
     * The generic constructors differ only in which slots they fill, and unused slots stay null.
     * Each kind must be built with a constructor that fills every slot its body reads; otherwise
     * the non-null cast in that body throws.
     */
    constructor(fourth: Any?, kind: Int) : this(kind, null, null, null, fourth)

    constructor(third: Any?, fourth: Any?, kind: Int) : this(kind, null, null, third, fourth)

    constructor(second: Any?, third: Any?, fourth: Any?, kind: Int) : this(kind, null, second, third, fourth)

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, first, second, third, fourth)

    /**
     * With four arguments, a String in the second position resolves to the String overload below
     * rather than the all-Any? one. That String goes into second and the first argument into
     * third, not second.
     */
    constructor(fourth: Any?, second: String, kind: Int) : this(kind, null, second, null, fourth)

    constructor(third: Any?, second: String, fourth: Any?, kind: Int) : this(kind, null, second, third, fourth)

    /**
     * Kind 25 runs mergeFlows, which merges the two flows through handler; collectCombined builds
     * this form.
     */
    constructor(firstFlow: Flow<*>, secondFlow: Flow<*>, handler: MergeHandler) :
        this(25, null, firstFlow, secondFlow, handler)

    /**
     * Kind 10 runs handleSharingCommand. launchSharing builds this form with its own stored
     * initial value, so every command it receives can restart collection or reset the shared flow.
     */
    constructor(upstream: Flow<*>, shared: MutableSharedFlow<*>, initialValue: Any?) :
        this(10, null, upstream, shared, initialValue)

    /**
     * Kind 28 runs forwardThroughChannel: block produces values into a channel, and collector
     * receives them in order.
     */
    constructor(collector: FlowCollector<*>, block: Function2<*, *, *>) : this(28, null, null, collector, block)

    /**
     * Kind 11 runs launchSharing. The initial value goes into first, so second, third and fourth
     * hold the strategy, upstream and shared flow that launchSharing reads.
     */
    constructor(started: SharingStarted, upstream: Flow<*>, shared: MutableSharedFlow<*>, initialValue: Any?) :
        this(11, initialValue, started, upstream, shared)

    /**
     * Each kind number maps to one body, and the cast on argument matches what that body expects,
     * so invoking it with another argument type throws ClassCastException. Every code not listed,
     * including 29, runs receiveOrClose.
     */
    override suspend fun invoke(argument: Any?): Any? = when (kind) {
        0 -> trackScreenEvent()
        1 -> playFromRequest()
        2 -> playEpisode()
        3 -> animateSeek(argument as CoroutineScope)
        4 -> runExclusively(argument as CoroutineScope)
        5 -> collectFeedUpdates()
        6 -> updateFeed(argument as Pair<*, *>)
        7 -> loadAudio(argument as CoroutineScope)
        8 -> recordNewContent()
        9 -> debounceReceive(argument as ChannelResult<Any?>)
        10 -> handleSharingCommand(argument as SharingCommand)
        11 -> launchSharing()
        12 -> recordReadingEvent()
        13 -> fetchJson()
        14 -> requestSetup()
        15 -> processExperiments()
        16 -> reportDownloadCounts(argument as List<*>)
        17 -> reconcilePendingRequest()
        18 -> collectWhenStarted()
        19 -> mapPodcastPage(argument as PodcastsPageParams)
        20 -> applyScheduleUpdate()
        21 -> reportAliasFailure()
        22 -> captureScrollBounds()
        23 -> runInProducerContext(argument as ProducerScope<*>)
        24 -> emitNullThenCollect(argument as FlowCollector<Any?>)
        25 -> mergeFlows(argument as CombineScope)
        26 -> collectCombined(argument as CombineScope)
        27 -> emitSnapshot(argument as FlowCollector<Any?>)
        28 -> forwardThroughChannel(argument as CoroutineScope)
        else -> receiveOrClose(argument as ChannelResult<Any?>)
    }

    /**
     * Maps a player screen event to a tracking call launched on the tracker's own scope, so this
     * body returns without waiting for tracking to finish. Open and share events supply their own
     * source string; playback and toggle controls use "full". Any other event type throws
     * NoWhenBranchMatchedException at the first when.
     */
    private suspend fun trackScreenEvent(): Any {
        val event = fourth as ScreenEvent
        val viewModel = third as PlayerScreenViewModel
        val tracker = viewModel.tracker
        val source = when (event) {
            is OpenEvent -> event.source
            is PlayEvent, is PauseEvent, is ForwardEvent, is RewindEvent, is PrimaryToggleEvent,
            is SecondaryToggleEvent -> "full"
            is ShareEvent -> event.source
            else -> throw NoWhenBranchMatchedException()
        }
        // The screen name depends on both the source and whether the current state is expanded,
        // and it is computed before any refreshState call below.
        val screenName = viewModel.screenName(source, viewModel.currentState().isExpanded)
        // Each playback event launches TrackEventTask with its own code: open 4, play 0, pause 1,
        // forward 3, rewind 2.
        when (event) {
            is OpenEvent -> {
                val playerTracker = tracker as DefaultPlayerTracker
                playerTracker.scope.launch(block = TrackEventTask(playerTracker, screenName, null, 4))
            }
            is PlayEvent -> {
                val playerTracker = tracker as DefaultPlayerTracker
                playerTracker.scope.launch(block = TrackEventTask(playerTracker, screenName, null, 0))
            }
            is PauseEvent -> {
                val playerTracker = tracker as DefaultPlayerTracker
                playerTracker.scope.launch(block = TrackEventTask(playerTracker, screenName, null, 1))
            }
            is ForwardEvent -> {
                val playerTracker = tracker as DefaultPlayerTracker
                playerTracker.scope.launch(block = TrackEventTask(playerTracker, screenName, null, 3))
            }
            is RewindEvent -> {
                val playerTracker = tracker as DefaultPlayerTracker
                playerTracker.scope.launch(block = TrackEventTask(playerTracker, screenName, null, 2))
            }
            is PrimaryToggleEvent -> {
                // The tracked flag is the inverse of the current one, computed from state read
                // before refreshState runs.
                val enabled = !viewModel.currentState().toggles.primaryEnabled
                val playerTracker = tracker as DefaultPlayerTracker
                playerTracker.scope.launch(block = TrackToggleTask(playerTracker, enabled, screenName, null))
                viewModel.refreshState()
            }
            is SecondaryToggleEvent -> {
                val enabled = !viewModel.currentState().toggles.secondaryEnabled
                val playerTracker = tracker as DefaultPlayerTracker
                // TrackToggleTask here takes the screen name before the flag plus a trailing 0,
                // which is a different argument order from the primary toggle above.
                playerTracker.scope.launch(block = TrackToggleTask(playerTracker, screenName, enabled, null, 0))
                viewModel.refreshState()
            }
            is ShareEvent -> {
                // Share is tracked only when the current content has an item id; a null content,
                // item or id skips tracking without any event.
                val itemId = viewModel.currentState().content?.item?.id
                if (itemId != null) {
                    (tracker as DefaultPlayerTracker).trackContent(itemId, screenName)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }

    /**
     * Starts audio from a PlaylistRequest after checking access on the playlist's first item. A
     * missing playlist, an empty one or a restricted first item stops here, and a restriction is
     * sent as RestrictionEvent. With an itemId, the item is looked up in the section already in
     * view state and played. Without one, the request playlist's first item is played and
     * AudioTask is launched.
     */
    private suspend fun playFromRequest(): Any {
        val request = third as PlayRequest
        val viewModel = fourth as AudioViewModel
        // The cast to PlaylistRequest throws ClassCastException for any other PlayRequest subtype;
        // a null playlist returns before any access check.
        val items = (request as PlaylistRequest).playlist?.items() ?: return Unit
        val firstItem = items.firstOrNull() as app.model.article.Article? ?: return Unit
        val restriction = viewModel.dependencies.accessChecker.check(firstItem)
        if (restriction != null) {
            viewModel.sendEvent(RestrictionEvent(restriction, false))
        } else {
            val playlistRequest = request as PlaylistRequest
            val itemId = playlistRequest.itemId
            val playlist = playlistRequest.playlist
            // If no section is loaded, or the id is not in it, nothing is sent and no task is
            // launched.
            if (itemId != null) {
                val section = (viewModel.viewState().state.value as AudioUiState).section
                if (section != null) {
                    val match = section.playlist.items()
                        .firstOrNull { (it as app.model.article.Article).id == itemId } as app.model.article.Article?
                    if (match != null) {
                        viewModel.sendEvent(PlayItemEvent(match))
                    }
                }
            } else {
                if (playlist != null) {
                    val item = playlist.items().firstOrNull() as app.model.article.Article?
                    if (item != null) {
                        viewModel.sendEvent(PlayFirstEvent(item))
                    }
                }
                // This branch is reached only with a non-null playlist, since a null one returned
                // at the top. So every request without an itemId launches this task on the view
                // model scope.
                viewModel.viewModelScope.launch(block = AudioTask(playlist, viewModel, null, 7))
            }
        }
        return Unit
    }

    /**
     * Plays a podcast episode by id. The ids of all episodes in view state are resolved on
     * ioDispatcher through AudioTask, and the matching episode is then checked for access. On
     * success, the chosen episode is sent together with the whole resolved list as the queue,
     * skipping entries that toEpisode turns into null.
     */
    private suspend fun playEpisode(): Any {
        val episodeId = second as String
        val viewModel = fourth as PodcastViewModel
        val ids = (viewModel.viewState().state.value as PodcastUiState).episodes.map { it.episodeId }
        val episodes = withContext(viewModel.ioDispatcher, AudioTask(viewModel, ids, null, 16)) as List<PodcastEpisode>
        val match = episodes.firstOrNull { it.info.id == episodeId }
        val episode = match?.toEpisode()
        // An id missing from the resolved list, or one whose toEpisode returns null, is logged as
        // a warning and ends the call with no event.
        if (episode == null) {
            Timber.w("Failed to resolve podcast episode for playback: episodeId=%s", episodeId)
            return Unit
        }
        val restriction = viewModel.dependencies.accessChecker.check(episode)
        if (restriction != null) {
            viewModel.sendEvent(ShowRestrictionEvent(restriction))
        } else {
            viewModel.sendEvent(PlayEpisodesEvent(episode, episodes.mapNotNull { it.toEpisode() }))
        }
        return Unit
    }

    /**
     * If the seek state's target differs from the requested one, a seek to it runs under the
     * state's mutex through runLocked; with no transition, nothing happens. If the target already
     * matches, the fraction animates back to 0 and each step goes to ProgressUpdate.
     */
    private suspend fun animateSeek(scope: CoroutineScope): Any {
        val seekState = second as SeekState
        val target = third as ScreenTarget
        val current: State<*> = seekState.targetState
        val fraction: FloatState = seekState.fraction
        if (current.value != target) {
            val transition = seekState.transition
            if (transition != null) {
                runLocked(seekState.mutex, SeekToTask(transition, seekState, target, null))
            }
        } else {
            // Nanoseconds to milliseconds.
            val durationMillis = ((fourth as SeekTransition).totalDurationNanos.value as Number).toLong() / 1000000
            val start = fraction.floatValue
            // Example: fraction 0.25 with a 2000 ms total passes 500 to progressSpec, so the value
            // is the fraction's share of the total in milliseconds, truncated to Int.
            val spec = progressSpec((fraction.floatValue * durationMillis).toInt())
            animateValue(start, 0.0f, animationSpec = spec, block = ProgressUpdate(18, scope, seekState, target))
        }
        return Unit
    }

    /**
     * Keeps one current task per AtomicReference. The new task's value is built by calling second
     * with the scope, and the task is published with getAndSet. Any previous task's job is then
     * cancelled and joined before fourth processes the value, and fourth's result is returned.
     */
    private suspend fun runExclusively(scope: CoroutineScope): Any? {
        val reference = third as AtomicReference<RunningTask?>
        val task = RunningTask(scope.coroutineContext.job, (second as (CoroutineScope) -> Any?).invoke(scope))
        // Publishing before cancelling means a later call always replaces this task in the slot,
        // and each call cancels the task it displaced.
        val previous = reference.getAndSet(task)
        if (previous != null) {
            previous.job.cancelAndJoin()
        }
        try {
            return (fourth as suspend (Any?) -> Any?).invoke(task.value)
        } finally {
            // Clear the slot only while it still holds this task.
            while (!reference.compareAndSet(task, null) && reference.get() == task) {
            }
        }
    }

    /**
     * Collects the state flow through flowWithLifecycle, so values arrive only while the lifecycle
     * is at least STARTED. Each value goes to a LifecycleCollector built with the two hosts, and
     * the call suspends for as long as that collection runs.
     */
    private suspend fun collectFeedUpdates(): Any {
        (first as StateFlow<*>).flowWithLifecycle(second as Lifecycle)
            .collect(LifecycleCollector(22, third as ScreenHost, fourth as FeedScreenHost))
        return Unit
    }

    /**
     * Applies one emission of collections and reading progress to the feed view model. It reduces
     * the new state first, then derives audio URLs, collection ids and image URLs, acting on each
     * only when it differs from what the view model last stored. A change restarts the downloads
     * watcher, calls refresh(false) or starts prefetching, respectively, and each new value is
     * stored before acting.
     */
    private suspend fun updateFeed(pair: Pair<*, *>): Any {
        val collections = pair.component1() as List<FeedCollection>
        val progress = pair.component2() as ReadingProgress?
        val viewModel = fourth as FeedViewModel
        val (title, subtitle) = viewModel.loadHeaderTexts()
        val hasUnexpectedReads = collections.any { it.type == FeedCollectionType.UNEXPECTED_READS }
        // FeedShownEvent fires once, on the first non-empty emission; an empty list leaves
        // isFirstLoad set, so a later non-empty one still reports it.
        if (viewModel.isFirstLoad && collections.isNotEmpty()) {
            viewModel.isFirstLoad = false
            val tracker = viewModel.dependencies.feedShownTracker as FeedShownTracker
            val screen = viewModel.currentScreen(null, null)
            (tracker.analytics as DefaultAnalytics).track(FeedShownEvent(screen, hasUnexpectedReads), null)
        }
        viewModel.updateState(FeedStateReducer(collections, progress, title, subtitle, 18))
        // Audio URLs are read from the state just reduced, so only a LoadedLayout is used. Any
        // other layout skips the downloads step and leaves the previous audioUrls and job in
        // place.
        val loaded = (viewModel.viewState().state.value as FeedUiState).layout as? LoadedLayout
        if (loaded != null) {
            // Only carousel rows contribute, null or blank URLs are dropped, and a Set removes
            // duplicates, so feed order does not affect the comparison below.
            val audioUrls = loaded.rows.filterIsInstance<CarouselRow>()
                .flatMap { it.carousel.collection.articles }
                .mapNotNull { article -> article.audioUrl?.takeUnless { it.isBlank() } }
                .toSet()
            if (audioUrls != viewModel.audioUrls) {
                viewModel.audioUrls = audioUrls
                // The previous watcher is cancelled before any new one is launched, so two jobs
                // from here do not both update download state.
                viewModel.downloadsJob?.cancel()
                // With no audio URLs there is nothing to match, so download state is cleared
                // instead of watching an empty set.
                if (audioUrls.isEmpty()) {
                    viewModel.updateState(ClearDownloadsReducer(26))
                } else {
                    val statuses = (((viewModel.downloadsHolder.value as DownloadsProvider).source as DownloadsSource)
                        .manager as Downloads as DownloadManager).statusFlow
                    // Download statuses are narrowed to the current URLs and deduplicated with
                    // distinctUntilChanged, so FeedDownloadsTask sees only changes in the matching
                    // result.
                    val matching = MatchingDownloadsFlow(DownloadStatusFlow(statuses, 15), audioUrls, 2)
                        .distinctUntilChanged()
                    viewModel.downloadsJob = TransformedFlow(matching, FeedDownloadsTask(viewModel, null, 15), 7)
                        .launchIn(viewModel.viewModelScope)
                }
            }
        }
        // Collection ids derived from the new list are compared with the stored ones; only a
        // change stores them and calls refresh(false), so repeated identical emissions do not
        // refresh.
        val collectionIds = a4_2.U(collections)
        if (collectionIds != viewModel.collectionIds) {
            viewModel.collectionIds = collectionIds
            viewModel.refresh(false)
        }
        // Image URLs keep feed order and drop blanks and duplicates. Because this is a List, the
        // same URLs in a new order count as a change and are prefetched again.
        val imageUrls = collections.flatMap { collection -> collection.items.map { it.content.image().url } }
            .filterNot { it.isBlank() }
            .distinct()
        if (imageUrls != viewModel.imageUrls) {
            viewModel.imageUrls = imageUrls
            viewModel.prefetcher.prefetch(imageUrls, PrefetchCallback(viewModel, 1))
        }
        return Unit
    }

    /**
     * Fetches audio info for every id in parallel with async in the given scope and waits for all
     * of them; awaitAll fails if any fetch fails. Results whose data or article is null are
     * skipped. The map is keyed by each audio's id, so a later article with the same key
     * overwrites an earlier one.
     */
    private suspend fun loadAudio(scope: CoroutineScope): Any {
        val audioById = HashMap<String, AudioInfo>()
        val repository = fourth as AudioRepository
        val requests = (third as List<String>).map { id ->
            scope.async(block = FetchAudioTask(id, repository, null))
        }
        for (result in requests.awaitAll() as List<QueryResult>) {
            val article = (result.data as ArticleData?)?.article
            if (article != null) {
                val audio = article.audio
                audioById[audio.audioId ?: ""] = audio
            }
        }
        return audioById
    }

    /**
     * Records a content pair in history only if neither id already has an entry. Each id is looked
     * up with its own FindContentQuery, then one entity holding both ids and the current time is
     * inserted. All three calls go through k4_2.G with the same database; the lookups pass true
     * then false, and the insert passes false then true.
     */
    private suspend fun recordNewContent(): Any {
        val secondId = fourth as String
        val firstId = second as String
        val repository = third as ContentHistoryRepository
        val existingFirst = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            k4_2.G(continuation, repository.dao.database, true, false, FindContentQuery(firstId, 13))
        } as ContentHistoryEntity?
        val existingSecond = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            k4_2.G(continuation, repository.dao.database, true, false, FindContentQuery(secondId, 14))
        } as ContentHistoryEntity?
        if (existingFirst == null && existingSecond == null) {
            Timber.d(al_2.n("New content ", firstId, " :: ", secondId, " | completed"))
            val dao = repository.dao
            // The first id goes in the entity's first argument and the second id in its third,
            // with the timestamp between them.
            val entity = ContentHistoryEntity(firstId, System.currentTimeMillis(), secondId)
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                k4_2.G(continuation, dao.database, false, true, InsertContentQuery(11, dao, entity))
            }
        }
        return Unit
    }

    /**
     * Handles one receive result. A successful value is stored in lastValue. On close, the stored
     * value, if any, is emitted once and the slot becomes DONE. NullSurrogates.NULL stands in for
     * a real null value, so a Kotlin null in the slot can mean nothing is stored; NULL is turned
     * back into null on emit.
     */
    private suspend fun debounceReceive(result: ChannelResult<Any?>): Any {
        val lastValue = third as Ref.ObjectRef<Any?>
        val failed = result.isFailure
        if (!failed) {
            lastValue.element = result.getOrThrow()
        }
        if (failed) {
            // A close that carries a cause rethrows it, so the pending value is not emitted and
            // the error propagates instead.
            val cause = result.exceptionOrNull()
            if (cause != null) {
                throw cause
            }
            val pending = lastValue.element
            if (pending != null) {
                (fourth as FlowCollector<Any?>).emit(if (pending !== NullSurrogates.NULL) pending else null)
            }
            lastValue.element = NullSurrogates.DONE
        }
        return Unit
    }

    /**
     * Reacts to one sharing command. START collects upstream into the shared flow and suspends
     * while it runs, and STOP does nothing itself. STOP_AND_RESET_REPLAY_CACHE clears the replay
     * cache or restores the initial value. launchSharing runs this under collectLatest, so any new
     * command cancels a running START collection.
     */
    private suspend fun handleSharingCommand(command: SharingCommand): Any {
        val shared = third as MutableSharedFlow<Any?>
        when (command) {
            SharingCommand.START -> (second as Flow<Any?>).collect(shared)
            SharingCommand.STOP -> {}
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                val initialValue = fourth
                // With no initial value the cache is emptied; otherwise the initial value is
                // pushed with tryEmit, which does not suspend, and its result is ignored.
                if (initialValue === SharingDefaults.NO_VALUE) {
                    shared.resetReplayCache()
                } else {
                    shared.tryEmit(initialValue)
                }
            }
        }
        return Unit
    }

    /**
     * Starts sharing upstream into the shared flow according to the strategy. Eagerly collects at
     * once. Lazily waits for the subscriber condition and then collects with no later stop. Any
     * other strategy turns subscription counts into commands and runs each through a kind-10
     * worker. Eagerly and Lazily are compared by identity because they are single shared
     * instances.
     */
    private suspend fun launchSharing(): Any {
        val started = second as SharingStarted
        val upstream = third as Flow<Any?>
        val shared = fourth as MutableSharedFlow<Any?>
        if (started === SharingStarted.Eagerly) {
            upstream.collect(shared)
            return Unit
        }
        if (started !== SharingStarted.Lazily) {
            val handler = ContinuationWorker(upstream, shared, first)
            // distinctUntilChanged drops repeated commands, so two STARTs in a row do not cancel
            // and restart the upstream collection under collectLatest.
            started.command(shared.subscriptionCount).distinctUntilChanged().collectLatest { handler(it) }
            return Unit
        }
        // Lazily: wait for the first subscriber before collecting.
        shared.subscriptionCount.first(SubscriberPredicate(2, 1, null))
        upstream.collect(shared)
        return Unit
    }

    /**
     * Records one reading event built from the three captured strings, passed in second, third,
     * fourth order.
     */
    private suspend fun recordReadingEvent(): Any {
        (first as ArticleViewModel).dependencies.readingEvents
            .record(ReadingEvent(second as String, third as String, fourth as String))
        return Unit
    }

    /**
     * Performs a blocking HTTPS GET to the endpoint URL with a JSON Accept header plus every
     * header from the map, and reads the whole body into one string. A 200 response is parsed as a
     * JSONObject and passed to the success callback. Any other code, and any Exception from
     * connecting, reading, parsing or the success callback itself, goes to onError instead of
     * being thrown.
     */
    private suspend fun fetchJson(): Any {
        val onError = fourth as ErrorMessageCallback
        var connection: HttpsURLConnection? = null
        var reader: BufferedReader? = null
        try {
            // A URL that does not open an HTTPS connection fails this cast with
            // ClassCastException, which the catch below reports through onError.
            connection = URLConnectionInstrumentation.openConnection(
                (first as JsonEndpoint).url.openConnection()
            ) as HttpsURLConnection
            connection.requestMethod = "GET"
            connection.setRequestProperty("Accept", "application/json")
            for ((key, value) in second as Map<*, *>) {
                connection.setRequestProperty(key as String, value as String)
            }
            val responseCode = connection.responseCode
            if (responseCode == 200) {
                val inputStream = connection.inputStream
                reader = BufferedReader(InputStreamReader(inputStream))
                val builder = StringBuilder()
                // readLine strips line terminators, so the body is joined without them, which JSON
                // parsing does not need.
                while (true) {
                    val line = reader.readLine() ?: break
                    builder.append(line)
                }
                reader.close()
                inputStream.close()
                val json = JSONObject(builder.toString())
                (third as JsonResponseCallback).invoke(json)
            } else {
                // Only 200 counts as success; for example, a 204 is reported as "Bad response
                // code: 204".
                onError.invoke("Bad response code: $responseCode")
            }
        } catch (e: Exception) {
            // A null message falls back to the exception's toString, so onError always receives a
            // non-null string.
            onError.invoke(e.message ?: e.toString())
        } finally {
            runCatching { reader?.close() }
            connection?.disconnect()
        }
        return Unit
    }

    /**
     * Calls the setup endpoint for the device id and maps the response through Mappers.setup.
     * Every failure except cancellation becomes a returned result object. The catch order matters:
     * the specific API exceptions come before ApiException, and the socket and host errors come
     * before the final Exception, so each failure gets the first branch that matches it.
     */
    private suspend fun requestSetup(): Any? {
        val repository = fourth as ForYouRepository
        val deviceId = second as String
        try {
            val mapper = Mappers.setup
            val response: SetupResponse = repository.api.getSetup(deviceId)
            return mapper.toResult(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiStatusException) {
            val details = ErrorDetails(121, null, null, null, null, null, null, null)
            val failure = HttpFailure(e.code, e, details)
            return ErrorResults.http(failure, "exception", failure)
        } catch (e: ApiNetworkException) {
            // The cause picks the type: an unknown host becomes offline, a socket timeout becomes
            // timeout, and anything else gets the same type the ApiException branch below uses.
            val type = if (e.cause is UnknownHostException) {
                ErrorType.NETWORK_OFFLINE
            } else if (e.cause is SocketTimeoutException) {
                ErrorType.NETWORK_TIMEOUT
            } else {
                ErrorType.APOLLO_ERROR
            }
            val details = ErrorDetails(121, null, null, null, null, null, null, null)
            val failure = GenericFailure(type, e, details)
            return ErrorResults.generic(failure, "exception", failure)
        } catch (e: ApiException) {
            val details = ErrorDetails(121, null, null, null, null, null, null, null)
            val failure = GenericFailure(ErrorType.APOLLO_ERROR, e, details)
            return ErrorResults.generic(failure, "exception", failure)
        } catch (e: SocketTimeoutException) {
            val details = ErrorDetails(125, null, null, null, null, null, null, null)
            val failure = NetworkFailure(NetworkErrorType.NETWORK_TIMEOUT, e, details)
            return NetworkResults.failure(failure, "exception", failure)
        } catch (e: UnknownHostException) {
            val details = ErrorDetails(125, null, null, null, null, null, null, null)
            val failure = NetworkFailure(NetworkErrorType.NETWORK_OFFLINE, e, details)
            return NetworkResults.failure(failure, "exception", failure)
        } catch (e: ConnectException) {
            val details = ErrorDetails(125, null, null, null, null, null, null, null)
            val failure = NetworkFailure(NetworkErrorType.NETWORK_OFFLINE, e, details)
            return NetworkResults.failure(failure, "exception", failure)
        } catch (e: HttpException) {
            val code = e.code()
            val url = e.response()?.raw()?.request?.url?.toString()
            val statusCode = e.code().toString()
            val details = ErrorDetails(116, url, null, null, statusCode, null, null, null)
            val failure = HttpFailure(code, e, details)
            return ErrorResults.http(failure, "exception", failure)
        } catch (e: AppFailure) {
            return Failure(e)
        } catch (e: Exception) {
            val details = ErrorDetails(121, null, null, null, null, null, null, null)
            val failure = GenericFailure(ErrorType.GENERIC_ERROR, e, details)
            return ErrorResults.generic(failure, "exception", failure)
        }
    }

    /**
     * Runs one prepared schedule and returns what to do with it. An inactive schedule is logged,
     * recorded as skipped and finishes at once. A matching experiment records a control resolution
     * and finishes without displaying. Otherwise the display handler runs and its outcome becomes
     * CANCEL or FINISHED, and any exception becomes RETRY. RETRY returns before markExecuted, so
     * only an active schedule with CANCEL or FINISHED is marked executed.
     */
    private suspend fun processExperiments(): Any {
        val schedule = second as PreparedSchedule
        val executor = third as ScheduleExecutor
        val holder = fourth as PairHolder
        if (!schedule.isActive) {
            UALog.i(message = ScheduleLogMessage(schedule, 0))
            val event = ResolutionEvent(SkippedResolution, 0.toDuration(DurationUnit.SECONDS), null)
            executor.eventRecorder.record(EventEntry(event), null)
            return ScheduleResult.FINISHED
        }
        synchronized(holder) {}
        // begin and end bracket both the control and display paths, and end runs before the result
        // is inspected.
        executor.activityTracker.begin(executor.message)
        var result = ScheduleResult.FINISHED
        val experimentResult = schedule.experimentResult
        if (experimentResult != null && experimentResult.isMatching) {
            UALog.i(message = ScheduleLogMessage(schedule, 1))
            val detail = ExperimentDetail(experimentResult.key, experimentResult.value)
            val event = ResolutionEvent(ControlResolution, 0.toDuration(DurationUnit.SECONDS), detail)
            executor.eventRecorder.record(EventEntry(event), null)
        } else {
            try {
                UALog.i(message = ScheduleLogMessage(schedule, 2))
                val outcome = executor.displayCoordinator.handler
                    .display(holder.first as Context, executor.eventRecorder)
                // The outcome's ordinal picks the result: 0 gives CANCEL, 1 gives FINISHED, and
                // any other ordinal throws, which the catch below turns into RETRY.
                result = when (outcome.ordinal) {
                    0 -> ScheduleResult.CANCEL
                    1 -> ScheduleResult.FINISHED
                    else -> throw NoWhenBranchMatchedException()
                }
                val reportingContext = executor.message.reportingContext
                if (reportingContext != null) {
                    report(executor.reporter, reportingContext.map, 6, 4)
                }
            } catch (e: Exception) {
                UALog.e(e, ExecutorMessages.failure)
                result = ScheduleResult.RETRY
            }
        }
        executor.activityTracker.end(executor.message)
        synchronized(holder) {}
        if (result == ScheduleResult.RETRY) {
            return result
        }
        (holder.second as ScheduleStore).markExecuted(schedule.scheduleId)
        return result
    }

    /**
     * Recomputes download summaries from the full list of requests on each call. Requests in a
     * counted status add to the edition or episode tally by content-type ordinal (0 or 3). Their
     * matching media files fill a new key-to-path map that replaces fileMap's contents. Every
     * request, counted or not, adds one entry to the emitted status list.
     */
    private suspend fun reportDownloadCounts(requests: List<*>): Any {
        val manager = fourth as DownloadManager
        var editionCount = 0
        var episodeCount = 0
        val statuses = ArrayList<Any?>()
        val files = HashMap<Any?, Any?>()
        for (request in requests as List<DownloadRequestWithFiles>) {
            if (manager.countedStatuses.contains(request.request.status)) {
                when (request.request.contentType.ordinal) {
                    0 -> editionCount++
                    3 -> episodeCount++
                    else -> Unit
                }
                for (file in request.files) {
                    // Only media whose kind equals 8 is mapped, and a later file with the same key
                    // overwrites the earlier path.
                    val media = file.media?.takeIf { it.kind == 8 }
                    if (media != null) {
                        files[media.key] = media.path
                    }
                }
            }
            statuses.add(lc1.g.T(request))
        }
        // Clearing and refilling keeps the same map instance, so holders of fileMap see the new
        // contents. Files of requests that left a counted status drop out here.
        manager.fileMap.clear()
        manager.fileMap.putAll(files)
        // With the remote flag off, the fallback map is empty. With it on, the media pairs from
        // the OfflineAudioStep stages are grouped by their string key, and each key keeps the path
        // of the greatest media by mediaComparator; groupBy never yields an empty group, so
        // maxWith has an element.
        manager.fallbackAudio =
            if (manager.remoteConfig.isEnabled(RemoteConfigKey.ENG_TTS_OFFLINE_AUDIO_FALLBACK_ENABLED)) {
                requests.asSequence()
                    .filter(OfflineAudioStep(3))
                    .flatMap(OfflineAudioStep(4))
                    .mapNotNull(OfflineAudioStep(5))
                    .mapNotNull(OfflineAudioStep(6))
                    .groupBy({ (it as Pair<*, *>).first as String }, { (it as Pair<*, *>).second as DownloadMedia })
                    .mapValues { (_, media) -> media.maxWith(OfflineAudio.mediaComparator).path }
            } else {
                emptyMap()
            }
        Timber.d("Request status: $statuses")
        // Statuses are emitted after fileMap and fallbackAudio are replaced, so anything reacting
        // to this emission can read the new maps.
        manager.requestStatuses.emit(statuses)
        (manager.analytics as DefaultAnalytics).setProperties(
            mapOf(
                "downloaded_files_count" to manager.fileMap.size,
                "downloaded_editions_count" to editionCount,
                "downloaded_episodes_count" to episodeCount
            )
        )
        return Unit
    }

    /**
     * Adds URLs missing from a completed download request as new file rows. The request is looked
     * up on the manager's dispatcher. A running one is only logged; a completed one gets one new
     * file entity per missing URL inside a database transaction; a missing request or any other
     * state is rejected with a log. Errors are logged, not thrown, and the pending entry is
     * removed in finally on every path.
     */
    private suspend fun reconcilePendingRequest(): Any {
        val urls = fourth as List<String>
        val requestKey = second as String
        val manager = third as DownloadManager
        try {
            try {
                val target = withContext(manager.dispatcher, FindRequestTask(manager, requestKey, null))
                    as DownloadRequestWithFiles?
                if (target?.request?.status in manager.runningStatuses) {
                    Timber.d("Reconcile process still running. [${target?.request?.id}]")
                } else if (target != null && target.request.status == DownloadStatus.COMPLETED) {
                    val knownUrls = target.files.map { it.entity.url }.toSet()
                    // Example: with urls [a, b, c] and a request holding files for a and b, only c
                    // is new; two files already exist, so its key starts at index 2, giving an id
                    // of requestId-2-currentTimeMillis.
                    val missing = urls - knownUrls
                    val offset = target.files.size
                    val requestId = target.request.id
                    val newFiles = missing.mapIndexed { index, url ->
                        val key = "${index + offset}-${System.currentTimeMillis()}"
                        DownloadFileEntity("$requestId-$key", requestId, url)
                    }
                    runInTransaction(manager.database, TransactionTasks(newFiles, manager, target, null, 17))
                    Timber.d("submitted new url to update: ${newFiles.size}")
                } else {
                    Timber.d("Reconcile request rejected due to target request doesn't exists or not in a completed state")
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to process pending reconcile request")
            }
        } finally {
            // remove(key, value) drops the entry only while the key still maps to an entry equal
            // to this urls list, so a different list stored under the key while this ran is kept.
            manager.pendingReconciles.remove(requestKey, urls)
        }
        return Unit
    }

    /**
     * Wraps the lifecycle and state flow in a callbackFlow through LifecycleFlowTask and forwards
     * its values to LifecycleCollector with the target and callback. The call suspends until that
     * flow ends or the scope is cancelled.
     */
    private suspend fun collectWhenStarted(): Any {
        val flow = first as StateFlow<*>
        val lifecycle = second as Lifecycle
        // Emits only while the lifecycle is at least STARTED.
        callbackFlow(LifecycleFlowTask(lifecycle, flow, null))
            .collect(LifecycleCollector(27, third as FlowTarget, fourth as Function1<*, *>))
        return Unit
    }

    /**
     * Fetches the podcasts page on the source's dispatcher for the subscriber flag in params and
     * turns each section into a cache entity. All entities from one call share a single timestamp
     * and carry the section encoded as JSON. Sections that toPodcastSection rejects are dropped,
     * but they still use up an index, so the others keep their position from the response.
     */
    private suspend fun mapPodcastPage(params: PodcastsPageParams): Any {
        val mapper = third as PodcastSectionMapper
        val source = fourth as PodcastsRemoteSource
        val response = withContext(source.dispatcher, FetchPodcastsTask(source, params.isSubscriber, null, 23))
            as PodcastsPageResponse
        val isSubscriber = params.isSubscriber
        val timestamp = System.currentTimeMillis()
        // A null section list is treated as empty and so ends in the failure below.
        val sections = response.data.sections ?: emptyList()
        val entities = sections.mapIndexedNotNull { index, dto ->
            val section = toPodcastSection(dto as PodcastSectionDto, index)
            if (section == null) {
                null
            } else {
                PodcastSectionEntity(
                    isSubscriber,
                    section.id,
                    section.type.name,
                    section.title,
                    timestamp,
                    (mapper.json as Json).encodeToString(section)
                )
            }
        }
        // If no sections arrive, or all are rejected, this throws GenericFailure instead of
        // returning an empty list, so callers get either entities or an exception.
        if (entities.isEmpty()) {
            throw GenericFailure(ErrorType.GENERIC_ERROR)
        }
        return entities
    }

    /**
     * Applies a schedule update to the automation engine. clearAll clears every schedule on the
     * engine dispatcher and returns at once, ignoring any removed or added entries in the same
     * update. Otherwise each removed id is removed in turn on that dispatcher, and only then are
     * added schedules handed to addSchedules.
     */
    private suspend fun applyScheduleUpdate(): Any {
        val update = third as ScheduleUpdate
        val bridge = fourth as AutomationBridge
        if (update.clearAll) {
            val engine = bridge.engine
            withContext(engine.dispatcher, ClearSchedulesTask(engine, null))
            return Unit
        }
        val removedIds = update.removedIds
        if (removedIds != null) {
            for (id in removedIds) {
                val engine = bridge.engine
                withContext(engine.dispatcher, RemoveScheduleTask(engine, id as String, null, 0))
            }
        }
        val added = update.added
        if (added != null) {
            bridge.engine.addSchedules(added)
        }
        return Unit
    }

    private suspend fun reportAliasFailure(): Any {
        // Records a failed alias attempt. The optional code from third and the throwable's
        // message, with a fallback when it is null, form an IdentityError, which is passed along
        // with the identity's a, b and c fields.
        val recorder = (first as IdentifyManager).errorRecorder
        val identity = second as AliasIdentity
        val error = IdentityError(third as Int?, (fourth as Throwable).message ?: "")
        recorder.recordAliasFailure(identity.a, identity.b, identity.c, error)
        return Unit
    }

    /**
     * Converts the requested Rect to IntBounds with the same four edges, captures the session
     * within them, and hands the captured bounds back to the consumer as a platform Rect. If
     * capture throws, the consumer is not called.
     */
    private suspend fun captureScrollBounds(): Any {
        val rect = third as Rect
        val bounds = IntBounds(rect.left, rect.top, rect.right, rect.bottom)
        val captured = (first as ScrollCaptureHandler).captureImage(second as ScrollCaptureSession, bounds)
        (fourth as Consumer<Rect>).accept(captured.toPlatformRect())
        return Unit
    }

    /**
     * Runs ForYouTask with the widget updater, context and config inside a ProducerContext built
     * from the producer scope and a fresh AtomicReference, so each call starts with its own empty
     * reference.
     */
    private suspend fun runInProducerContext(scope: ProducerScope<*>): Any {
        val reference = AtomicReference<Any?>(null)
        withContext(
            ProducerContext(reference, scope),
            ForYouTask(second as WidgetUpdater, third as Context, fourth as WidgetConfig, null, 17)
        )
        return Unit
    }

    /**
     * Emits null first, so downstream has a value before the transformed flow produces anything.
     * It then collects that flow with a LatestValueCollector holding the latest-value slot, the
     * combine target and the same collector.
     */
    private suspend fun emitNullThenCollect(collector: FlowCollector<Any?>): Any {
        val latest = Ref.ObjectRef<Any?>()
        latest.element = null
        collector.emit(null)
        (third as TransformedFlow).collect(LatestValueCollector(latest, fourth as CombineTarget, collector, 23))
        return Unit
    }

    /**
     * Merges two flows into the combine scope. Each flow is collected in its own coroutine under a
     * shared Job, and both feed one SerializedSink that wraps the handler, while remaining starts
     * at 2 for the two collectors. awaitClose keeps this body suspended until the scope closes,
     * and CancelOnClose then cancels the shared job, stopping both collectors.
     */
    private suspend fun mergeFlows(scope: CombineScope): Any {
        val remaining = AtomicInteger(2)
        val sink = SerializedSink(CombineTask(scope, null, fourth as MergeHandler))
        val job = Job()
        val flows = arrayOf(second as Flow<*>, third as Flow<*>)
        var index = 0
        for (flow in flows) {
            // Each collector receives its flow's position, 0 for the first and 1 for the second,
            // along with the shared counter and sink.
            scope.launch(job, block = CollectIntoTask(flow, remaining, scope, sink, index, null))
            index++
        }
        scope.awaitClose(CancelOnClose(job, 0))
        return Unit
    }

    /**
     * Combines the source's MutableStateFlow with the owner's updates through a kind-25 worker, so
     * mergeFlows does the merging, and forwards every merged value into the scope.
     */
    private suspend fun collectCombined(scope: CombineScope): Any {
        val upstream = (second as CombineSource).holder.flow as MutableStateFlow<*>
        val updates = (third as CombineOwner).updates
        val merged = combineFlow(ContinuationWorker(upstream, updates, fourth as MergeHandler))
        merged.collect(ForwardingCollector(scope, 0))
        return Unit
    }

    /**
     * Copies the source cache while holding the guarded mutex, so the copy is not taken while
     * another holder of that mutex is working. The snapshot is emitted after the lock is released,
     * so a slow collector does not keep the mutex held.
     */
    private suspend fun emitSnapshot(collector: FlowCollector<Any?>): Any {
        val guarded = (fourth as CombineOwner).guardedState
        val snapshot = guarded.mutex.withLock {
            guarded.source.cache.snapshot()
        }
        collector.emit(SnapshotValue(snapshot, null))
        return Unit
    }

    /**
     * Runs the producer block in its own coroutine, sending into a rendezvous channel of capacity
     * 0. Each send waits until this loop receives, so the producer is at most one value ahead of
     * the collector. The loop runs until the channel is closed, and the job is then cancelled,
     * which has no effect if it already finished.
     */
    private suspend fun forwardThroughChannel(scope: CoroutineScope): Any {
        val channel = Channel<Any?>(0)
        val job = scope.launch(block = ChannelSendTask(channel, fourth as Function2<*, *, *>, null))
        val collector = third as FlowCollector<Any?>
        for (value in channel) {
            collector.emit(value)
        }
        job.cancel()
        return Unit
    }

    /**
     * Handles one channel receive result. A closed channel sets the shared flag and returns the
     * value captured for close. Otherwise the received value goes to the handler and its result is
     * returned; a failed result that is not closed makes getOrThrow throw.
     */
    private suspend fun receiveOrClose(result: ChannelResult<Any?>): Any? {
        if (result.isClosed) {
            (third as Ref.BooleanRef).element = true
            return fourth
        }
        return (second as ChannelValueHandler).invoke(result.getOrThrow())
    }
}
