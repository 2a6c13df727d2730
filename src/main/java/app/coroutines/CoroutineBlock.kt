/*
 * Runs one of many unrelated suspend tasks from a single function object. A constructor records a
 * case index and up to six untyped values, and invoke switches on that index, casts the slots back
 * to their real types and runs the matching body. Cases 0 to 28 are matched explicitly, and every
 * other index goes to the paging branch at the end. The receiver passed to invoke means something
 * different per case: a flow collector, a coroutine scope, a scrolling scope or a paging producer
 * scope. Because the slots are untyped, the constructor used must put each value where its case
 * reads it, and a mismatch only surfaces as a ClassCastException when invoke runs.
 */
package app.coroutines

import adformats.AdFormat
import admodel.Ad
import adsizes.AdSize
import ads.AdLoader
import ads.LoadAdBlock
import adsources.AdSource
import android.content.Context
import androidx.compose.foundation.t0_2
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.a1
import article.ArticleAction
import article.EditionArticleViewModel
import article.OpenArticle
import article.PrefetchArticlesBlock
import articleui.ArticleUiState
import articleui.SectionUi
import audio.AudioTrackItem
import audiodao.TrackQuery
import audiohistory.AudioHistoryRepository
import audioids.DownloadQuery
import callbacks.RefreshAction
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.articlebody.part.AdBannerBodyPart
import com.priraro.liskov.core.model.topic.FlyTitleDisplay
import com.priraro.liskov.feature.weekly.WeeklyFragment
import com.priraro.liskov.sync.worker.HomePrefetchWorker
import com.priraro.liskov.sync.worker.TopicPrefetchWorker
import com.welredor.android.state.PersistedState
import com.uber.rxdogtag.p
import combine.CombinedFlow
import combined.FeedRepository
import combined.LoadBlock
import contacts.ContactInfo
import database.DbUtil
import com.priraro.lamarr.core.models.Edition
import engine.EventEngine
import errors.ErrorDetails
import app.error.ErrorType
import errors.NetworkErrorType
import failures.AppFailure
import failures.DataFailure
import failures.HttpFailure
import sdk.error.ErrorCodeException as NetworkFailure
import features.DeviceInfoSource
import features.EpisodeLibrary
import features.EvaluationResult
import features.FeatureFlagInfo
import flowops.ValueTransform
import fragments.FragmentNavigation
import geometry.Bounds
import gestures.DragController
import androidx.compose.foundation.gestures.DragEvent
import gestures.GestureCallbacks
import gestures.GestureLoop
import androidx.compose.foundation.gestures.ScrollLogic
import gestures.ScrollingScope
import gestures.runGestures
import graphqlerrors.GraphQlException
import graphqlerrors.GraphQlHttpException
import graphqlerrors.GraphQlNetworkException
import home.HomeFeed
import httplog.RequestLogger
import imagechain.InterceptorChain
import imageloader.EventListener
import imageloader.ImageLoaderImpl
import imagerequest.ImageRequest
import imagesize.Size
import input.AwaitEventBlock
import io.ktor.utils.io.m
import io.ktor.utils.io.m0_2
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.x0_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import lifecycleflows.CollectIntoState
import loaders.EntryStatusCollector
import loaders.PodcastQueryBlock
import logging.AppLog
import metrics.DeltaCalculator
import messaging.MessagingScope
import navhost.BackNavigator
import navigation.BackStackEntry
import androidx.navigation.Navigator
import optional.Absent
import optional.Present
import origin.ContentOrigin
import origin.DataResult
import paging.LoadFailure
import paging.LoadKind
import paging.PageSnapshot
import paging.PagingProducerScope
import pagination.PageInput
import pagination.PageMode
import pagingjobs.SnapshotJob
import podcastapi.PodcastApi
import podcastdata.EpisodeLoadBlock
import podcastdata.PodcastSource
import podcastparams.PodcastById
import podcastparams.PodcastBySlug
import podcastparams.PodcastParam
import podcast.Episode
import podcasts.EpisodeEntry
import podcasts.PodcastShow
import pointer.PointerScope
import prefetch.HomeTegIdsRequest
import queries.PodcastQuery
import results.ListResults
import retries.RetryJob
import retrofit2.HttpException
import rowmappers.AllTrackItemsQuery
import screen.MessageHost
import screens.ScreenViewModel
import scroll.ScrollController
import androidx.compose.foundation.text.selection.SelectionManager
import session.SessionInfo
import sheetflow.SheetCoordinator
import sinks.ValueSink
import snapshots.StateRead
import sql.SqlPlaceholders
import storage.CacheEntry
import strings.QueryText
import support.ArticleArgs
import support.FlagEvaluator
import targeting.AdTargeting
import textfield.FieldValue
import androidx.compose.ui.text.input.ImeOptions
import textfield.InputSession
import textfield.OffsetMap
import textio.readText
import textui.FieldState
import textui.LayoutHolder
import textui.defaultTextSize
import textui.endInputSession
import tracking.TrackingEngine
import transforms.CombineTransform
import ui.ScreenUi
import viewport.ViewportRequester
import work.InputDataBuilder
import events.ScreenEvent
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

/**
 * One suspend block per [caseIdx]; the fields p0..p5 hold the values that block captured.
 */
class CoroutineBlock private constructor(
    val caseIdx: Int,
    @JvmField var p0: Any?,
    @JvmField var p1: Any?,
    @JvmField var p2: Any?,
    @JvmField var p3: Any?,
    @JvmField var p4: Any?,
    @JvmField var p5: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Fills only p0 and p1 and leaves the other four slots null, so it only suits cases that read
     * nothing beyond these two slots.
     */
    constructor(caseIdx: Int, p0: Any?, p1: Any?) : this(caseIdx, p0, p1, null, null, null, null)

    /**
     * Builds case 15 with the flow in p0, the context in p1, the lifecycle in p2 and the minimum
     * state in p3.
     */
    constructor(
        lifecycle: androidx.lifecycle.u,
        minState: androidx.lifecycle.t,
        context: CoroutineContext,
        flow: Flow<*>,
    ) : this(15, flow, context, lifecycle, minState, null, null)

    /**
     * The arguments arrive in the order p2, p4, p3, p0, p1 and then the case index, and p5 stays
     * null; callers must follow this order, not the slot numbering.
     */
    constructor(p2: Any?, p4: Any?, p3: Any?, p0: Any?, p1: Any?, caseIdx: Int) :
        this(caseIdx, p0, p1, p2, p3, p4, null)

    /**
     * The argument order is p2, p3, p0, p1 and then the case index; p4 and p5 stay null.
     */
    constructor(p2: Any?, p3: Any?, p0: Any?, p1: Any?, caseIdx: Int) :
        this(caseIdx, p0, p1, p2, p3, null, null)

    /**
     * The flag is accepted but not stored, and p2 and p5 stay null; only the argument order p4,
     * p3, p0, p1 matters.
     */
    constructor(p4: Any?, p3: Any?, p0: Any?, p1: Any?, caseIdx: Int, flag: Boolean) :
        this(caseIdx, p0, p1, null, p3, p4, null)

    /**
     * The argument order is p3, p0, p1 and then the case index; p2, p4 and p5 stay null.
     */
    constructor(p3: Any?, p0: Any?, p1: Any?, caseIdx: Int) : this(caseIdx, p0, p1, null, p3, null, null)

    /**
     * Builds case 14 with sectionName in p0, sectionId in p1, collectionId in p2, articleId in p3,
     * the fragment in p4 and the boxed position in p5, which is the only slot-five value any
     * constructor sets.
     */
    constructor(
        collectionId: String?,
        fragment: WeeklyFragment,
        articleId: String?,
        sectionName: String?,
        sectionId: String?,
        position: Int,
    ) : this(14, sectionName, sectionId, collectionId, articleId, fragment, position)

    /**
     * Builds case 1 with onEnd in p0, callbacks in p1, the pointer scope in p2 and onGesture in
     * p3.
     */
    constructor(
        pointerScope: PointerScope,
        onGesture: Function3<*, *, *, *>,
        onEnd: Function1<*, *>,
        callbacks: GestureCallbacks,
    ) : this(1, onEnd, callbacks, pointerScope, onGesture, null, null)

    /**
     * Builds case 28 with the flow in p0, the sink in p1, the cache entry in p2 and the initial
     * value in p3.
     */
    constructor(flow: Flow<*>, initial: Any?, entry: CacheEntry, sink: ValueSink) :
        this(28, flow, sink, entry, initial, null, null)

    /**
     * Builds case 21 with the ids in p1 and the repository in p3; p0 and p2 are unused by that
     * case.
     */
    constructor(repository: FeedRepository, ids: List<*>) : this(21, null, ids, null, repository, null, null)

    /**
     * Index 29 is not listed in the when, so this constructor always reaches the paging branch in
     * else.
     */
    constructor(snapshot: PageSnapshot) : this(29, null, snapshot, null, null, null, null)

    /**
     * Each case casts the receiver for itself, so the caller must pass the receiver type that case
     * expects; a wrong receiver fails at the cast.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (caseIdx) {
            0 -> {
                val collector = receiver as FlowCollector<Any?>
                // The holder starts with p3 and is emitted before p0 is collected, so downstream
                // receives a value before upstream produces anything.
                val latest = x0_2(0)
                latest.a = p3
                collector.emit(latest.a)
                (p0 as Flow<Any?>).collect(CollectorBlock(0, p1 as ValueTransform, latest, collector))
                return Unit
            }
            1 -> {
                val scope = receiver as CoroutineScope
                // p2 is the pointer scope the gestures run in, and the GestureLoop gets the scope
                // from the receiver plus the gesture handler (p3), the end handler (p0) and the
                // callbacks (p1).
                runGestures(
                    p2 as PointerScope,
                    GestureLoop(scope, p3 as Function3<*, *, *, *>, p0 as Function1<*, *>, p1 as GestureCallbacks, null),
                )
                return Unit
            }
            2 -> {
                val scope = receiver as ScrollingScope
                val logic = p0 as ScrollLogic
                val pending = p1 as x0_2
                val controller = p3 as DragController
                // The first scroll uses the event already in the holder, so movement that started
                // the drag is applied before waiting for more events.
                val initialDelta = logic.toFloat(logic.reverseIfNeeded((pending.a as DragEvent).delta))
                val initialLogic = controller.scrollLogic
                initialLogic.onScrolled(
                    initialLogic.reverseIfNeeded(
                        scope.scrollBy(1, initialLogic.singleAxisOffset(initialLogic.toOffset(initialDelta))),
                    ),
                )
                // The loop ends only when the current event is final; a cancelled scope stops it
                // at the next suspension in coroutineScope.
                while (!(pending.a as DragEvent).isFinal) {
                    // Suspends until the controller's event channel yields the next drag event.
                    pending.a = coroutineScope(AwaitEventBlock(controller.events, null, 7))
                    val event = pending.a as DragEvent
                    val tracker = controller.velocityTracker
                    // The delta packs two floats into one Long, x in the high 32 bits and y in the
                    // low 32. For example, bits(3.0f) shl 32 or bits(-1.5f) decodes to x = 3.0 and
                    // y = -1.5, and both samples are recorded at the event's uptime.
                    tracker.xTracker.addDataPoint(Float.fromBits((event.delta shr 32).toInt()), event.uptime)
                    tracker.yTracker.addDataPoint(Float.fromBits((event.delta and 0xffffffffL).toInt()), event.uptime)
                    // A second event already queued is taken without suspending and merged into
                    // the pending one, so both are applied as a single scroll step; each is still
                    // fed to the velocity tracker on its own.
                    val next = DragController.pollEvent(controller.events)
                    if (next != null) {
                        val nextTracker = controller.velocityTracker
                        nextTracker.xTracker.addDataPoint(Float.fromBits((next.delta shr 32).toInt()), next.uptime)
                        nextTracker.yTracker.addDataPoint(Float.fromBits((next.delta and 0xffffffffL).toInt()), next.uptime)
                        pending.a = (pending.a as DragEvent).merge(next)
                    }
                    // The scroll amount comes from the merged event, after reversal, projected
                    // back onto the controller's single axis.
                    val delta = logic.toFloat(logic.reverseIfNeeded((pending.a as DragEvent).delta))
                    val axisLogic = controller.scrollLogic
                    axisLogic.onScrolled(
                        axisLogic.reverseIfNeeded(
                            scope.scrollBy(1, axisLogic.singleAxisOffset(axisLogic.toOffset(delta))),
                        ),
                    )
                }
                return Unit
            }
            3 -> {
                val inputData = InputDataBuilder()
                // Waits for the home tag ids for the given feed and copies them into an array
                // under the input key; an empty result still writes an empty array.
                val ids = (p0 as HomePrefetchWorker).homeTegIds.fetch(HomeTegIdsRequest(p1 as HomeFeed)) as Collection<String>
                val values = ids.toTypedArray()
                inputData.values.put("param-home-teg-ids", values)
                return inputData
            }
            4 -> {
                val inputData = InputDataBuilder()
                // Same as case 3, but the ids come from the topic source for the topic string in
                // p1 and are written under the topic key.
                val ids = (p0 as TopicPrefetchWorker).topicTegIds.fetch(p1 as String) as Collection<String>
                val values = ids.toTypedArray()
                inputData.values.put("param-topic-teg-ids", values)
                return inputData
            }
            5 -> {
                val scope = receiver as CoroutineScope
                // Builds a MessagingScope from the receiver scope, the messaging value in p3, the
                // outer scope in p0, the block itself and the shared reference in p1, then returns
                // whatever the block returns.
                val block = p2 as suspend (MessagingScope) -> Any?
                val messagingScope = MessagingScope(
                    scope,
                    p3 as com.google.firebase.messaging.l_2,
                    p0 as CoroutineScope,
                    block,
                    p1 as AtomicReference<*>,
                )
                return block(messagingScope)
            }
            6 -> {
                val state = p0 as ArticleUiState
                val viewModel = p3 as EditionArticleViewModel
                val bodyPart = p4 as AdBannerBodyPart
                val loader = viewModel.adLoader
                // The ad request runs on the loader's dispatcher and suspends until it completes;
                // its nullable result is stored on the body part before the UI state is touched.
                bodyPart.ad = withContext(
                    loader.dispatcher,
                    LoadAdBlock(state, loader, viewModel.adPosition, viewModel.adUnitId, p1 as AdTargeting, viewModel.pageUrl(), null),
                ) as Ad?
                val ad = bodyPart.ad
                // Only a non-null ad is recorded in loadedAds, but the UI state copy below
                // receives the ad field either way, so a failed load clears it to null.
                if (ad != null) {
                    viewModel.loadedAds.add(ad)
                }
                viewModel.updateUiState(
                    ArticleUiState.copyWith(state, null, null, null, null, bodyPart.ad, null, null, null, false, -32769),
                )
                return Unit
            }
            7 -> {
                val action = p0 as ArticleAction
                // The action must be an OpenArticle; if its link carries no article id, the case
                // returns without loading or tracking anything.
                val articleId = (action as OpenArticle).link.articleId ?: return Unit
                val viewModel = p1 as EditionArticleViewModel
                // The article is loaded only if the articles source reports it exists, and any
                // exception from the check, the load or the display is reported and swallowed so
                // that tracking still runs.
                try {
                    if (viewModel.dataSources.articles.exists(articleId)) {
                        viewModel.showArticle(viewModel.loadArticle(articleId))
                    }
                } catch (e: Exception) {
                    AppLog.tree.report(e)
                }
                // Tracking uses whatever article is current after the load attempt, so a failed or
                // skipped load still tracks the previously shown article, if any.
                val current = viewModel.currentArticle
                if (current != null) {
                    viewModel.analytics.track(
                        ScreenEvent(viewModel.screenName(current, "article"), viewModel.sectionName(), action.link.url),
                        null,
                    )
                }
                return Unit
            }
            8 -> {
                val viewModel = p0 as EditionArticleViewModel
                val sectionsState = viewModel.sectionsState
                val editionId = p1 as String
                val result = viewModel.dataSources.editions.loadEdition(editionId)
                // A successful result can still carry a null edition, which produces an empty
                // section list.
                if (result.isSuccess) {
                    val edition = result.getOrNull() as Edition?
                    var selectedIndex = 0
                    // selectedIndex ends up as the last section that contains the current article.
                    // For example, if it appears in sections 1 and 3, the index is 3; if it
                    // appears nowhere, it stays 0.
                    val sections = edition?.sections?.mapIndexed { index, section ->
                        val position = section.articles.indexOfFirst { it.reference().id == viewModel.articleRef.id }
                        if (position != -1) {
                            selectedIndex = index
                        }
                        SectionUi(
                            section.title,
                            p.C(section.articles, null, section.title, editionId, FlyTitleDisplay.SHOW_FLY_TITLE, 173),
                        )
                    } ?: emptyList()
                    sectionsState.emit(sectionsState.value.copy(selectedIndex, sections))
                    AppLog.tree.debug("loadEditionArticles() result=[" + sections.size + "]")
                    // Any prefetch job from an earlier load is cancelled before a new one is
                    // started, so at most one prefetch from this case is kept in prefetchJob.
                    viewModel.prefetchJob?.cancel(null)
                    viewModel.prefetchJob = null
                    val teasers = viewModel.sectionsState.value.sections.flatMap { it.items }
                    // Each teaser id has every "/content/" occurrence removed, so "/content/abc"
                    // becomes "abc"; teasers without audio are skipped for the audio id list.
                    val ids = teasers.map { it.id.replace("/content/", "") }
                    val audioIds = teasers.mapNotNull { it.audio?.id }
                    viewModel.prefetchJob = a1.k(viewModel).launch(block = PrefetchArticlesBlock(viewModel, ids, audioIds, null, 1))
                }
                val error = result.exceptionOrNull()
                // On failure the sections are reset to index 0 with an empty list, so the UI does
                // not keep sections from a previous edition.
                if (error != null) {
                    sectionsState.emit(sectionsState.value.copy(0, emptyList()))
                    AppLog.tree.error(error, "loadEditionArticles() failure")
                }
                return Unit
            }
            // Collects the shared flow with a handler built from the navigator, message host,
            // context and callback; this suspends for as long as that flow is collected.
            9 -> (p2 as SharedFlow<Any?>).collect(
                t0_2(p4 as Navigator, p3 as MessageHost, p0 as Context, p1 as Function1<*, *>, 1),
            )
            10 -> {
                val collector = receiver as FlowCollector<Any?>
                // The measurement wraps the block built from the event engine, persisted state and
                // session, together with DeltaCalculator::calculateDelta, and the resulting value
                // is emitted once to the collector.
                val value = (p2 as TrackingEngine).metricTracker.measure(
                    androidx.compose.runtime.composer.gapbuffer.changelist.b_2(
                        11,
                        p3 as EventEngine,
                        p0 as PersistedState,
                        p1 as SessionInfo,
                    ),
                    DeltaCalculator::calculateDelta,
                )
                collector.emit(value)
                return Unit
            }
            11 -> {
                val loader = p2 as AdLoader
                // Requests a single fluid banner for the article source, passing the targeting map
                // in p4, the text accumulated in the StringBuilder in p3, the optional value in p0
                // and the content URL of the UI state in p1.
                return loader.adService.requestAd(
                    AdFormat.BANNER,
                    AdSource.ARTICLE,
                    p4 as LinkedHashMap<*, *>,
                    arrayOf(AdSize.FLUID),
                    (p3 as StringBuilder).toString(),
                    p0 as String?,
                    (p1 as ArticleUiState).contentUrl,
                ) as Ad?
            }
            12 -> {
                // The logger writes and flushes in finally, so whatever the builder holds is
                // logged even when the channel cast or an append throws.
                val logger = p1 as RequestLogger
                val builder = p0 as StringBuilder
                try {
                    val channel = p4 as m
                    val charset = p3 as Charset
                    // An unreadable body is logged as omitted instead of failing the request log.
                    val text = try {
                        m0_2.l(channel).readText(charset)
                    } catch (cause: Throwable) {
                        null
                    }
                    builder.append("BODY START")
                        .append('\n')
                        .append(text ?: "[request body omitted]")
                        .append('\n')
                        .append("BODY END")
                } finally {
                    logger.log(builder.toString())
                    logger.flush()
                }
                return Unit
            }
            // Collects the view model's events with a handler that gets the receiver scope, the
            // navigator, the screen UI and the mutable state; this suspends until that collection
            // ends.
            13 -> (p2 as ScreenViewModel).events.collect(
                t0_2(receiver as CoroutineScope, p3 as Navigator, p0 as ScreenUi, p1 as MutableState<*>, 2),
            )
            14 -> {
                val fragment = p4 as WeeklyFragment
                // With no collection id, FragmentNavigation opens the article directly; otherwise
                // arguments are built with the collection id, section name, section id and
                // position, and the fragment's navigation controller is sent to the article detail
                // destination.
                if (p2 as String? == null) {
                    FragmentNavigation.openArticle(
                        fragment,
                        ContentOrigin.WEEKLY_EDITION_COLLECTION,
                        SymeZaData(p3 as String),
                        null,
                        null,
                        24,
                    )
                } else {
                    val data = SymeZaData(p3 as String)
                    val bundle = ArticleArgs.create(
                        0, 0, null, "weekly", data, p0 as String?,
                        ContentOrigin.WEEKLY_EDITION_COLLECTION, null, null, null, null, "weekly", p2 as String,
                        p1 as String?, false, p5 as Int, null, null, null, 2017159,
                    )
                    p.p(fragment).navigate(R.id.navigationArticleDetail, bundle, null)
                }
                return Unit
            }
            15 -> {
                // Hands the lifecycle (p2) and minimum state (p3) together with a CollectIntoState
                // block that collects the flow in p0 under the context in p1 into the receiving
                // ProduceStateScope.
                a1.l(
                    p2 as androidx.lifecycle.u,
                    p3 as androidx.lifecycle.t,
                    CollectIntoState(p1 as CoroutineContext, p0 as Flow<*>, receiver as ProduceStateScope<*>, null, 22),
                )
                return Unit
            }
            16 -> {
                val scope = receiver as CoroutineScope
                val ids = p3 as ArrayList<String>
                val loadEntry = p0 as Function2<*, *, *>
                // Every id is loaded in its own async child, so all loads run concurrently and
                // awaitAll fails as soon as any one of them fails.
                val entryJobs = ids.map { id -> scope.async(block = EpisodeLoadBlock(2, loadEntry, id, null)) }
                // Null entries are dropped, so the list can be shorter than ids.
                val entries = try {
                    entryJobs.awaitAll().filterNotNull() as List<EpisodeEntry>
                } catch (e: Exception) {
                    // If the surrounding scope was cancelled, ensureActive throws the cancellation
                    // instead; otherwise the original failure is rethrown unchanged.
                    scope.coroutineContext.ensureActive()
                    throw e
                }
                val source = p1 as PodcastSource
                // The second phase starts one path lookup per surviving entry, so the paths list
                // has exactly as many items as entries and zip pairs them by index.
                val pathJobs = entries.map { entry -> scope.async(block = EpisodeLoadBlock(source, entry, null, 1)) }
                val paths = try {
                    pathJobs.awaitAll() as List<String>
                } catch (e: Exception) {
                    scope.coroutineContext.ensureActive()
                    throw e
                }
                // Each entry is copied with its episode copied to carry the resolved path; for
                // example, two entries and paths "a" and "b" yield two entries whose episodes hold
                // "a" and "b" in that order.
                return entries.zip(paths) { entry, path ->
                    EpisodeEntry.copyWith(
                        entry,
                        Episode.copyWith(entry.episode, null, false, false, null, 0L, 0L, path, 8388607),
                    )
                }
            }
            17 -> {
                val request = p2 as ImageRequest
                // The chain starts at interceptor index 0 with the request as both the initial and
                // the current request; the last argument is true only when p1 is non-null.
                return InterceptorChain(
                    request,
                    (p4 as ImageLoaderImpl).interceptors,
                    0,
                    request,
                    p3 as Size,
                    p0 as EventListener,
                    p1 != null,
                ).proceed(request)
            }
            18 -> {
                val fieldState = p2 as FieldState
                try {
                    // Collection lasts until the state flow is cancelled or fails, and finally
                    // ends the input session in every exit path.
                    snapshotFlow(StateRead(p4 as State<*>, 1)).collect(
                        t0_2(fieldState, p3 as InputSession, p0 as SelectionManager, p1 as ImeOptions, 5),
                    )
                } finally {
                    endInputSession(fieldState)
                }
                return Unit
            }
            19 -> {
                val requester = p2 as ViewportRequester
                val value = p4 as FieldValue
                val delegate = (p3 as FieldState).textDelegate
                val layout = (p0 as LayoutHolder).layout
                // The selection end is mapped through the offset map, so the lookup uses the
                // transformed text, not the raw field value.
                val offset = (p1 as OffsetMap).toTransformed(value.selection.end)
                // An offset inside the text uses its own box; an offset at or past the end uses
                // the box of the previous character. For example, with "abc" and the cursor at 3,
                // the box of index 2 is used.
                val bounds = if (offset < layout.input.text.value.length) {
                    layout.boundingBox(offset)
                } else if (offset != 0) {
                    layout.boundingBox(offset - 1)
                } else {
                    // Empty text: a one pixel wide box as tall as the default line.
                    val size = defaultTextSize(delegate.style, delegate.density, delegate.fontResolver)
                    // The height is the low 32 bits of the packed size, read as an integer value
                    // and then converted to a float.
                    Bounds(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                }
                requester.reveal(bounds)
                return Unit
            }
            20 -> return fetchStickyHash()
            21 -> return mergeDeferredLoads(receiver as CoroutineScope)
            22 -> return collectAudioIds(receiver as FlowCollector<Any?>)
            23 -> return runWithCancellationGuard(receiver as Flow<Any?>)
            24 -> return fetchPodcastSingle()
            25 -> return refreshAndMarkLoaded()
            26 -> return queryAudioTracks()
            27 -> return runWithDelays()
            28 -> return collectWithFilter(receiver as FlowCollector<Any?>)
            else -> {
                // Everything after the check depends on this snapshot being collected for the
                // first time; the compareAndSet flips collected to true, and a second collection
                // fails with the given message.
                val snapshot = p1 as PageSnapshot
                val holder = snapshot.stateHolder
                val scope = receiver as PagingProducerScope
                check(snapshot.collected.compareAndSet(false, true)) {
                    "Attempt to collect twice from pageEventFlow, which is an illegal operation. Did you forget to call Flow<PagingData<*>>.cachedIn(coroutineScope)?"
                }
                // Two snapshot jobs and a retry job start before the initial load; the second
                // snapshot job and the retry job share a rendezvous channel, so a send there waits
                // until the other side receives.
                scope.launch(block = SnapshotJob(27, snapshot, scope, null))
                val retryChannel = Channel<Any?>(0)
                scope.launch(block = SnapshotJob(28, snapshot, retryChannel, null))
                scope.launch(block = RetryJob(10, retryChannel, snapshot, null))
                val remoteLink = snapshot.remoteLink
                if (remoteLink != null) {
                    // The previous state is preferred; only when it is absent is a fresh snapshot
                    // taken while the holder's mutex is held.
                    val pagingState = snapshot.previousState
                        ?: holder.mutex.withLock { holder.state.snapshotState(null) }
                    remoteLink.requests.dispatch(RefreshAction(19, remoteLink, pagingState))
                }
                // Hints are consumed only if the refresh state read under the mutex after the
                // initial load is not a failure, so a failed first load does not start hint-driven
                // loading.
                snapshot.loadInitial()
                val refreshState = holder.mutex.withLock { holder.state.loadStates.get(LoadKind.REFRESH) }
                if (refreshState !is LoadFailure) {
                    snapshot.consumeHints(scope)
                }
                return Unit
            }
        }
    }

    /**
     * Evaluates the flag for the device's contact id and channel id and returns that result. When
     * the flag has a sticky hash, the result is also stored under a colon-joined key with the hash
     * expiry; for contact "c1", channel "ch" and hash id "h", the key is "StickyHash:c1:ch:h".
     */
    private suspend fun fetchStickyHash(): Any? {
        val flagInfo = p1 as FeatureFlagInfo
        val evaluator = p0 as FlagEvaluator
        val deviceInfo = p3 as DeviceInfoSource
        val contactId = (deviceInfo.contactInfo() as ContactInfo).contactId
        val channelId = deviceInfo.channelId() as String
        val result = evaluator.evaluate(flagInfo, contactId, channelId) as EvaluationResult
        val stickyHash = flagInfo.stickyHash
        if (stickyHash != null) {
            val key = listOf("StickyHash", contactId, channelId, stickyHash.id).joinToString(":")
            evaluator.store.put(result, key, stickyHash.expiry)
        }
        return result
    }

    /**
     * Starts both loads before awaiting either, so they run concurrently; the combined flow
     * receives the second load's flow first and the first load's flow second, and a failure in
     * either async child fails the whole call.
     */
    private suspend fun mergeDeferredLoads(scope: CoroutineScope): Any? {
        val ids = p1 as List<*>
        val repository = p3 as FeedRepository
        val first = scope.async(block = LoadBlock(repository, ids, null, 0))
        val second = scope.async(block = LoadBlock(repository, ids, null, 1))
        val secondFlow = second.await() as Flow<*>
        val firstFlow = first.await() as Flow<*>
        return CombinedFlow(secondFlow, firstFlow, CombineTransform(3, 2, null), 6)
    }

    /**
     * Loads the entries for the given ids, using an empty list when the result holds no data, then
     * observes download statuses for both the episode ids and the non-null audio ids. Each status
     * emission is passed to an EntryStatusCollector along with the loaded entries and the
     * downstream collector, and the call suspends until that status flow completes.
     */
    private suspend fun collectAudioIds(collector: FlowCollector<Any?>): Any? {
        val library = p0 as EpisodeLibrary
        val entries = (library.episodeSource.load(p1 as List<*>) as DataResult).data() as List<EpisodeEntry>?
            ?: emptyList()
        val ids = entries.map { it.episode.id }
        val audioIds = entries.mapNotNull { it.episode.audio?.id }
        val statuses = library.downloads.observeStatuses(DownloadQuery(ids, audioIds)) as Flow<Any?>
        statuses.collect(EntryStatusCollector(collector, entries, 1))
        return Unit
    }

    /**
     * Runs a predictive back gesture: when more than one entry is on the stack, it resets progress
     * to 0 and prepares the top entry and the one below it for the transition. It then collects
     * back events, passing each to a CollectorBlock along with the stack, the gesture flag and
     * progress. When collection completes normally, it clears the flag and pops the entry captured
     * at the start. On cancellation it clears the flag without popping, and the exception is not
     * rethrown.
     */
    private suspend fun runWithCancellationGuard(backEvents: Flow<Any?>): Any? {
        val progress = p0 as MutableFloatState
        val inPredictiveBack = p1 as MutableState<Boolean>
        val navigator = p2 as BackNavigator
        val backStack = p3 as State<List<BackStackEntry>>
        var currentEntry: BackStackEntry? = null
        if (backStack.value.size > 1) {
            progress.floatValue = 0.0f
            currentEntry = backStack.value.lastOrNull()
            navigator.state().prepareForTransition(currentEntry!!)
            val previousEntry = backStack.value[backStack.value.size - 2]
            navigator.state().prepareForTransition(previousEntry)
        }
        try {
            backEvents.collect(CollectorBlock(18, backStack, inPredictiveBack, progress))
            if (backStack.value.size > 1) {
                inPredictiveBack.value = false
                navigator.popBackStack(currentEntry!!, false)
            }
        } catch (e: CancellationException) {
            if (backStack.value.size > 1) {
                inPredictiveBack.value = false
            }
        }
        return Unit
    }

    /**
     * Queries for one podcast show on the dispatcher in p0, selecting it by id or by slug
     * depending on the parameter kind, and wraps the outcome in a Result. A missing show becomes
     * an IllegalStateException, which falls through to the generic Exception clause. Cancellation
     * is rethrown rather than wrapped. Clauses are tried from top to bottom, so the first matching
     * type decides the failure kind: HTTP errors keep their status code, and network causes map to
     * offline or timeout. An AppFailure is returned as it is.
     */
    private suspend fun fetchPodcastSingle(): Any? {
        val param = p3 as PodcastParam
        return try {
            val byId = if (param is PodcastById) Present(param.id) else Absent.INSTANCE
            val bySlug = if (param is PodcastBySlug) Present(param.slug) else Absent.INSTANCE
            val pageInput = PageInput(null, Present(1), Present(1), Present(PageMode.OFFSET), 15)
            val query = PodcastQuery(byId, bySlug, pageInput, null, null, 56)
            val show = withContext(p0 as CoroutineDispatcher, PodcastQueryBlock(26, p1 as PodcastApi, query, null)) as PodcastShow?
            if (show == null) {
                val message = when (param) {
                    is PodcastById -> "Podcast show with ID " + param.id + " not found from the stream"
                    is PodcastBySlug -> "Podcast show with slug " + param.slug + " not found from the stream"
                }
                throw IllegalStateException(message)
            }
            Result.success(show)
        } catch (e: CancellationException) {
            throw e
        } catch (e: GraphQlHttpException) {
            Result.failure(HttpFailure(e.statusCode(), e, ErrorDetails(121, null, null, null, null, null, null, null)))
        } catch (e: GraphQlNetworkException) {
            val type = if (e.cause is UnknownHostException) {
                ErrorType.NETWORK_OFFLINE
            } else if (e.cause is SocketTimeoutException) {
                ErrorType.NETWORK_TIMEOUT
            } else {
                ErrorType.APOLLO_ERROR
            }
            Result.failure(DataFailure(type, e, ErrorDetails(121, null, null, null, null, null, null, null)))
        } catch (e: GraphQlException) {
            Result.failure(DataFailure(ErrorType.APOLLO_ERROR, e, ErrorDetails(121, null, null, null, null, null, null, null)))
        } catch (e: SocketTimeoutException) {
            Result.failure(NetworkFailure(NetworkErrorType.NETWORK_TIMEOUT, e, ErrorDetails(125, null, null, null, null, null, null, null)))
        } catch (e: UnknownHostException) {
            Result.failure(NetworkFailure(NetworkErrorType.NETWORK_OFFLINE, e, ErrorDetails(125, null, null, null, null, null, null, null)))
        } catch (e: ConnectException) {
            Result.failure(NetworkFailure(NetworkErrorType.NETWORK_OFFLINE, e, ErrorDetails(125, null, null, null, null, null, null, null)))
        } catch (e: HttpException) {
            val url = e.response()?.raw()?.request?.url?.toString()
            Result.failure(
                HttpFailure(e.code(), e, ErrorDetails(116, url, null, null, e.code().toString(), null, null, null)),
            )
        } catch (e: AppFailure) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(DataFailure(ErrorType.GENERIC_ERROR, e, ErrorDetails(121, null, null, null, null, null, null, null)))
        }
    }

    /**
     * Exits quietly when the coordinator finds no sheet. Otherwise it starts playback of the track
     * identified by p3, p0 and p1, then expands the sheet, so playback is requested before the
     * sheet opens.
     */
    private suspend fun refreshAndMarkLoaded(): Any? {
        val coordinator = p4 as SheetCoordinator
        val sheet = coordinator.findSheet() ?: return Unit
        coordinator.tracks.play(p3 as String, p0 as String, p1 as String)
        sheet.setExpanded(true)
        return Unit
    }

    /**
     * When the remote flag is off, builds SQL with one placeholder per track id, plus the audio id
     * list, and keeps one row per audio_id by MAX(updated_at). When the flag is on, it loads every
     * track item and filters them in memory by set membership, and in that path nothing is grouped
     * per audio id.
     */
    private suspend fun queryAudioTracks(): Any? {
        val audioIds = p1 as List<String>
        val trackIds = p0 as List<String>
        val repository = p3 as AudioHistoryRepository
        val dao = repository.dao
        if (!repository.remoteConfig.getBoolean(RemoteConfigKey.ENG_BRIRARIX_HISTORY_SQL_LIMIT_FIX_ENABLED, false)) {
            val builder = StringBuilder()
            builder.append("SELECT *, MAX(updated_at) FROM audio_track_item WHERE (track_id IN (")
            val count = trackIds.size
            SqlPlaceholders.append(builder, count)
            val sql = QueryText.finish(audioIds, builder.append(") OR audio_id IN ("), ")) GROUP BY audio_id", "toString(...)")
            val rows = DbUtil.performSuspending(dao.database, true, false, TrackQuery(sql, trackIds, count, audioIds, 0))
            return ListResults.wrap(rows as List<*>)
        }
        val trackIdSet = trackIds.toSet()
        val audioIdSet = audioIds.toSet()
        val items = DbUtil.performSuspending(dao.database, true, false, AllTrackItemsQuery(26)) as Iterable<AudioTrackItem>
        return ListResults.wrap(items.filter { trackIdSet.contains(it.trackId) || audioIdSet.contains(it.audioId) })
    }

    /**
     * Jumps the scroll to the top and clears two flags at once, clears the third after 100 ms and
     * calls the callback 300 ms later, so the callback runs about 400 ms after the start unless
     * the coroutine is cancelled during either delay.
     */
    private suspend fun runWithDelays(): Any? {
        (p2 as ScrollController).jumpTo(0)
        (p3 as MutableState<Boolean>).value = false
        (p0 as MutableState<Boolean>).value = false
        delay(100L)
        (p1 as MutableState<Boolean>).value = false
        delay(300L)
        (p4 as Function0<*>).invoke()
        return Unit
    }

    /**
     * Collects the flow in p0 with a handler built from the downstream collector, the initial
     * value in p3, the cache entry in p2 and the sink in p1, and suspends until the flow
     * completes.
     */
    private suspend fun collectWithFilter(collector: FlowCollector<Any?>): Any? {
        (p0 as Flow<Any?>).collect(t0_2(collector, p3, p2 as CacheEntry, p1 as ValueSink, 7))
        return Unit
    }
}
