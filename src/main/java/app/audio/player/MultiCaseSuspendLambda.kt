/*
 * One suspend function object runs one of many unrelated coroutine bodies, chosen by an integer
 * case. The cases cover recording playback, fetching entitlements, emitting preference configs,
 * slider callbacks, web page loading and timeouts, building the podcast feed, downloads, settings
 * writes, connectivity and file-change producers, data-store reads and updates, database
 * maintenance and PDF opening. Each instance holds up to three captured values in its slots, and
 * the secondary constructors decide which slots are filled. The invoke argument is whatever the
 * caller supplies, often a CoroutineScope, FlowCollector or ProducerScope. Some cases build
 * further instances, as case 12 builds case 17 to fetch download parts in parallel.
 */
package app.audio.player

import analytics.ExploreEvent
import android.content.Context
import android.net.ConnectivityManager
import android.webkit.WebView
import androidx.compose.runtime.snapshotFlow
import androidx.glance.session.SessionWorker
import articlekeys.ArticleRequest
import articlemodel.ArticleContent
import articles.ArticleItem
import articlescreen.ArticleScreenViewModel
import carousel.CarouselController
import cleanup.UnregisterAction
import collectors.ScopedTask
import collectors.StateCollector
import com.priraro.liskov.core.network.model.entitlements.EntitlementsApiResponse
import com.priraro.liskov.feature.main.MainActivity
import com.google.android.gms.internal.ads.e80_2
import com.urbanairship.UALog
import connectivity.NetworkCallbackAdapter
import content.ContentType
import core.withRetry
import disposables.DisposeAction
import domain.DownloadStatusRequest
import domain.QueueRequest
import downloader.DownloadProcessor
import downloader.SaveDownloadTask
import downloadfiles.FileFetcher
import downloadjobs.DownloadJob
import downloadjobs.DownloadPart
import downloads.DownloadRepositoryImpl
import downloads.DownloadedPathQuery
import downloadstate.DownloadEntry
import downloadstate.DownloadStatus
import edits.SettingUpdate
import entitlements.EntitlementsIapRepositoryImpl
import episodes.Episode
import events.MainEventsViewModel
import explore.ExploreItem
import app.explore.navigation.ExploreViewModel
import explore.FilteredExploreState
import feed.FeedMapper
import feed.sortSections
import filters.StateFilter
import flowops.MappedFlow
import flowops.ScrollCollector
import app.sync.tasks.b1_2
import app.sync.tasks.r0_2
import app.sync.tasks.t0_2
import history.ListeningRecord
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import jobs.JobRunner
import kotlin.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import launchers.EventCollectionTask
import listeners.ListenerHolder
import listutils.mergeDownloads
import loading.ArticleLoader
import app.logging.Logger
import logmessages.LogMessages
import mapping.SectionsFlow
import navigation.NavigationHandler
import network.NetworkMonitor
import pdf.DownloadFailedTask
import pdf.OpenPdfTask
import app.pdfviewer.PdfViewerViewModel
import podcastfeed.FeedSectionsRepository
import podcasts.FeedState
import app.continuelistening.PodcastsFeedViewModel
import preferencemodel.PreferenceCenterConfig
import app.flow2.CaseCollector
import preferences.PreferenceCenterViewModel
import queries.SectionsQuery
import runnables.TaskRunnable
import screens.LoadedScreenState
import screens.ScreenState
import scripting.ScriptEvaluationTask
import scrolling.ListPosition
import sessions.SessionScheduler
import sessions.SessionState
import sessions.SessionStateListener
import sessions.SessionTask
import settingkeys.SettingKey
import settings.SettingsRepository
import sliders.SliderEvents
import app.dispatch5.SliderInfo
import sliders.SliderState
import snapshots.SnapshotReader
import state.FileChangeListener
import state.StateHolder
import sync.OperationTracker
import app.coroutines.CoroutineLambda
import app.coroutines.SuspendTask
import tracking.ScreenSource
import video.OpenArticleEvent
import app.video.ui.VerticalVideoViewModel
import webview.PageLoading
import webview.PageTimedOut
import webview.WebViewController
import app.qna.webstate.WebViewHolder
import webview.WebViewTask
import workers.BackgroundTask

/**
 * Suspend block shared by several call sites: [caseId] selects the block to run and the
 * slots hold the values it captured. The argument is the receiver or value handed in by the caller.
 */
@Suppress("UNCHECKED_CAST")
class MultiCaseSuspendLambda(
    private val slot0: Any?,
    private val slot1: Any?,
    private val slot2: Any?,
    private val caseId: Int,
) : suspend (Any?) -> Any? {

    /**
     * Only case 0 reads from this shape: the view model goes into slot1 and the other slots stay
     * null.
     */
    constructor(viewModel: PlayerViewModel) : this(null, viewModel, null, 0)

    /**
     * The value lands in slot2 and slot0 and slot1 stay null, so any case that reads slot0 or
     * slot1 cannot be built this way.
     */
    constructor(value: Any?, caseId: Int) : this(null, null, value, caseId)

    /**
     * The first value goes to slot1 and the second to slot2, with slot0 null. For example, case 12
     * builds MultiCaseSuspendLambda(parts, fetcher, 17), so parts land in slot1 and the fetcher in
     * slot2, which is exactly what case 17 reads.
     */
    constructor(first: Any?, second: Any?, caseId: Int) : this(null, first, second, caseId)

    /**
     * Every case casts its slots and arg to the types it expects, so a caseId paired with the
     * wrong captured values fails with a ClassCastException. Side-effect cases return Unit, while
     * cases 1, 8, 10, 11, 12, 15, 17 and 20 return a computed result.
     */
    override suspend fun invoke(arg: Any?): Any? {
        when (caseId) {
            0 -> {
                val viewModel = slot1 as PlayerViewModel
                // With no current episode this returns null instead of Unit, and nothing is
                // recorded.
                val episode = viewModel.currentEpisode.latest() as Episode? ?: return null
                // The record carries the episode id and title, and the store's return value is
                // read as a Number and widened to Long before being reported with the episode
                // duration.
                val recordId = viewModel.playbackStore.k(ListeningRecord(episode.id, episode.title))
                viewModel.onPlaybackRecorded((recordId as Number).toLong(), episode.duration)
                return Unit
            }
            1 -> {
                val productIds = slot2 as List<String>
                val repository = slot1 as EntitlementsIapRepositoryImpl
                val retryPolicy = repository.retryPolicy
                // Any Exception from the token fetch, the retried request, the conversion or the
                // store writes becomes a failure Result instead of propagating to the caller.
                val result: Result<Any> = try {
                    val token = repository.tokenProvider.getToken()
                    // The token is fetched once before retries start, and withRetry drives the
                    // request task under the repository's retry policy.
                    val response = withRetry(
                        retryPolicy,
                        androidx.compose.foundation.y1(8, repository, productIds),
                        SuspendTask(repository, productIds, token, null),
                    ) as EntitlementsApiResponse
                    val entitlements = response.toEntitlements()
                    // Entitlements are stored before products, and both writes are keyed by the
                    // same requested product ids.
                    repository.entitlementsStore.update(productIds, entitlements.activeEntitlements)
                    repository.productsStore.save(productIds, entitlements.activeProducts)
                    val tree = Logger.tree
                    tree.tag("EntitlementsIapRepositoryImpl")
                    tree.debug(
                        "getEntitlementsByProductIds success for " + productIds + " activeEntitlements: " +
                            entitlements.activeEntitlements + " activeProducts: " + entitlements.activeProducts,
                    )
                    Result.success(entitlements)
                } catch (e: Exception) {
                    // The raw exception is mapped through toEntitlementsError, and that mapped
                    // error is both logged and wrapped in the failure.
                    val error = repository.toEntitlementsError(e)
                    val tree = Logger.tree
                    tree.tag("EntitlementsIapRepositoryImpl")
                    tree.error(error, "getEntitlementsByProductIds failed after 15 attempts for $productIds")
                    Result.failure(error)
                }
                return result
            }
            2 -> {
                // This case acts as a flow body: arg is the collector, and a missing config ends
                // the flow with an IllegalStateException that names the id.
                val bravoVelId = slot2 as String
                val collector = arg as FlowCollector<PreferenceCenterConfig>
                val config = (slot1 as PreferenceCenterViewModel).bravoVel
                    .getConfig(bravoVelId) as PreferenceCenterConfig?
                    ?: throw IllegalStateException("Null preference center for id: $bravoVelId")
                // Exactly one config is emitted per collection.
                collector.emit(config)
                return Unit
            }
            3 -> {
                // The slider state is read from slot2 at each invocation, so the action always
                // sees the current state, not one captured at construction.
                val info = arg as SliderInfo
                val action = slot1 as suspend (SliderState, SliderInfo) -> Any?
                action((slot2 as e80_2).p as SliderState, info)
                return Unit
            }
            4 -> {
                // The argument arrives as a pair of slider info and value and is split before
                // calling the three-argument action.
                val (info, value) = arg as Pair<SliderInfo, Any?>
                val action = slot1 as suspend (SliderState, SliderInfo, Any?) -> Any?
                action((slot2 as e80_2).p as SliderState, info, value)
                return Unit
            }
            5 -> {
                val scope = arg as CoroutineScope
                val items = ArrayList<Any?>()
                // Carousel positions are collected into a fresh item list, together with the scope
                // and slider events, and this case returns only when that collection ends.
                val positions = (slot1 as CarouselController).positions()
                positions.collect(StateCollector(2, items, scope, slot2 as SliderEvents))
                return Unit
            }
            6 -> {
                // The holder is unwrapped on every call, so the web view currently held is the one
                // that gets updated.
                val webView = (slot2 as WebViewHolder).webView
                val url = slot1 as String
                val controller = slot0 as WebViewController
                // The page is first marked as requested for this url, then the request is
                // announced. A reload happens only if the state map still shows PageLoading for
                // the url after those two calls.
                controller.updatePage(true, url, webView)
                controller.onPageRequested(url)
                if ((controller.pageStates.value as Map<String, Any?>)[url] is PageLoading) {
                    webView.reload()
                }
                return Unit
            }
            7 -> {
                val webView = slot2 as WebView
                val url = slot1 as String
                val controller = slot0 as WebViewController
                // This waits 20000 ms, which is 20 seconds, before checking whether the page is
                // still loading.
                delay(20000L)
                // A page still loading after the timeout is marked as timed out.
                if ((controller.pageStates.value as Map<String, Any?>)[url] is PageLoading) {
                    val states = controller.pageStates as MutableStateFlow<Map<String, Any?>>
                    // This is a compare-and-set loop: the map is copied and the url set to
                    // PageTimedOut, and if another writer changed the map in between, the copy is
                    // rebuilt from the fresh value so that concurrent updates are not lost.
                    do {
                        val current = states.value
                        val updated = current.toMutableMap()
                        updated[url] = PageTimedOut(webView)
                    } while (!states.compareAndSet(current, updated))
                    // The follow-up web view task is launched on the controller's own scope, so it
                    // is not bound to this lambda's lifetime.
                    controller.scope.launch(block = WebViewTask(webView, null, 0))
                }
                return Unit
            }
            8 -> {
                val viewModel = slot2 as PodcastsFeedViewModel
                val repository = viewModel.sectionsUseCase.repository as FeedSectionsRepository
                // The query targets the podcasts_feed_sections table and is built with the feed's
                // showAll parameter.
                val sectionsQuery = uf1.l0.c0(
                    repository.database.roomDatabase,
                    false,
                    arrayOf("podcasts_feed_sections"),
                    SectionsQuery(viewModel.feedParams.showAll, 2),
                )
                val sections = si1.u.w(si1.u.q(SectionsFlow(1, sectionsQuery, repository))) as List<Any?>
                // Sections are built with the selected filter's value at this moment; later filter
                // changes are not seen by this call.
                val feedState = viewModel.buildSections(
                    sections,
                    viewModel.selectedFilter.state.value as String,
                ) as FeedState
                // Sections are sorted by the view model's section order before downloaded items
                // are merged in. The merged list is then mapped together with the current playback
                // progress map.
                val merged = mergeDownloads(
                    sortSections(feedState.sections, viewModel.sectionOrder),
                    viewModel.downloads.items.state.value as List<Any?>,
                )
                return FeedMapper.map(merged, viewModel.playbackProgress.state.value as Map<Any?, Any?>)
            }
            9 -> {
                val tracker = (slot0 as ExploreViewModel).analytics.tracker
                val item = slot1 as ExploreItem
                val title = item.title
                val source = slot2 as ScreenSource
                // Tags are sent only when the item's state is a FilteredExploreState; in any other
                // state the event carries an empty list.
                val tags = (item.state as? FilteredExploreState)?.tags ?: emptyList()
                tracker.track(ExploreEvent(title, source, tags))
                return Unit
            }
            10 -> {
                val worker = slot1 as SessionWorker
                val session = arg as er.b0_2
                val context = worker.applicationContext
                val onSessionStart = er.s(session, worker, null, 0)
                val sessionTask = SuspendTask(session, worker, slot2 as er.h_2, null, 7)
                // The session work runs inside coroutineScope, so this returns only after every
                // child started by the scoped task has finished.
                return coroutineScope(ScopedTask(context, sessionTask, onSessionStart, null, 18))
            }
            11 -> {
                val scope = arg as CoroutineScope
                // The evaluation task may store a job here. Once the scope returns, that job is
                // cancelled if it was set, so it does not outlive the evaluation.
                val jobRef = AtomicReference<Job?>(null)
                val result = coroutineScope(
                    ScriptEvaluationTask(
                        slot1 as Function2<*, *, *>,
                        slot2 as com.amplitude.quickjs.wrapper.a_2,
                        scope,
                        jobRef,
                        null,
                        7,
                    ),
                )
                jobRef.get()?.cancel(null)
                return result
            }
            12 -> {
                val processor = slot0 as DownloadProcessor
                // An unavailable job returns false without fetching anything.
                if (!processor.checkAvailability(slot1 as DownloadJob)) {
                    return false
                }
                val fetcher = processor.fileFetcher
                val parts = (slot1 as DownloadJob).parts
                // The parts are fetched in parallel through case 17 inside a child scope, so one
                // failing part cancels the rest and the error propagates from here.
                val files = coroutineScope(MultiCaseSuspendLambda(parts, fetcher, 17)) as List<Any?>
                val job = slot1 as DownloadJob
                // The manifest is built from the job, the fetched files in part order, and the map
                // held in slot2.
                val manifest = processor.manifestBuilder.build(job, files, slot2 as Map<Any?, Any?>)
                val type = job.content.type
                // Only edition zips and podcast episodes touch the download manager. It is started
                // when the content id has no entry or its entry was canceled, and any other status
                // is left as it is.
                if (type == ContentType.EDITION_ZIP || type == ContentType.PODCAST_EPISODE) {
                    val entry = processor.downloadManager.delegate.jobs[job.content.id] as DownloadEntry?
                    if (entry == null || entry.status == DownloadStatus.CANCELED) {
                        processor.downloadManager.delegate.start(job, false)
                    }
                }
                val repository = processor.downloadStore.delegate
                val contentId = (slot1 as DownloadJob).content.id
                // The manifest's assets and entries are saved on the repository's IO dispatcher,
                // and true is returned only after the save finishes.
                withContext(
                    repository.ioDispatcher,
                    SaveDownloadTask(repository, contentId, manifest.assets, manifest.entries, null),
                )
                return true
            }
            13 -> {
                val viewModel = slot0 as ArticleScreenViewModel
                val content = (viewModel.articleLoader as ArticleLoader).load(slot1 as ArticleRequest) as ArticleContent?
                val screenState = viewModel.screenState as MutableSharedFlow<ScreenState>
                // When the loader returns null, the fallback state comes from the factory in slot2
                // instead of a loaded state.
                val state = if (content != null) LoadedScreenState(content) else (slot2 as () -> ScreenState).invoke()
                screenState.emit(state)
                return Unit
            }
            14 -> {
                val events = (slot0 as VerticalVideoViewModel).events
                // The event carries the article id and the string captured in slot2.
                events.emit(OpenArticleEvent((slot1 as ArticleItem).id, slot2 as String))
                return Unit
            }
            15 -> {
                val dataStore = (slot0 as SettingsRepository).dataStore
                // The update pairs the setting key with a nullable Long, and the data store call's
                // result is returned to the caller.
                val update = SettingUpdate(slot1 as SettingKey, slot2 as Long?, null, 9)
                return dataStore.a(gv.c0_2(update, null, 1))
            }
            16 -> {
                val context = slot1 as Context
                val scope = arg as ProducerScope<Boolean>
                // This producer emits connectivity as Booleans through a network callback bound to
                // the scope.
                val callback = NetworkCallbackAdapter(scope, 8)
                val manager = context.getSystemService("connectivity") as ConnectivityManager
                try {
                    manager.registerDefaultNetworkCallback(callback)
                } catch (e: Exception) {
                    UALog.e(e, LogMessages.networkCallbackFailed)
                    scope.trySend(true)
                }
                // The current connectivity is sent right away, whether or not registration
                // succeeded; trySend does not suspend.
                scope.trySend((slot2 as NetworkMonitor).isConnected(context))
                // The producer stays open until the collector cancels, and then the unregister
                // action runs with the same manager and callback.
                scope.awaitClose(UnregisterAction(23, manager, callback))
                return Unit
            }
            17 -> {
                val scope = arg as CoroutineScope
                val fetcher = slot2 as FileFetcher
                // One async is started per part in the caller's scope. awaitAll returns results in
                // part order, so parts [a, b, c] give [fa, fb, fc] even if c finishes first.
                val deferreds = (slot1 as List<DownloadPart>).map { part ->
                    scope.async(block = BackgroundTask(fetcher, part, null, 22))
                }
                return deferreds.awaitAll()
            }
            18 -> {
                val tracker = slot1 as OperationTracker
                val block = slot2 as suspend () -> Any?
                tracker.enter()
                // The closed flag is read under the tracker's lock, and a closed tracker skips the
                // block entirely.
                val closed = synchronized(tracker.lock) { tracker.isClosed }
                if (closed) {
                    tracker.exit()
                    return Unit
                }
                try {
                    // exit runs in finally, so the tracker is left even when the block throws.
                    block()
                } finally {
                    tracker.exit()
                }
                return Unit
            }
            19 -> {
                val dataStore = slot2 as gq.y
                val collector = arg as FlowCollector<Any?>
                // The start state is read on the data store's context and decides how the flow
                // begins. A d_2 state emits its value first, t0_2 rethrows its error, b1_2 throws
                // IllegalStateException, and i0_2 ends the flow without emitting anything.
                val startState = withContext(dataStore.c.coroutineContext, gq.m(dataStore, null, 2)) as gq.a1
                when (startState) {
                    is gq.d_2 -> collector.emit(startState.b)
                    is b1_2 -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                    )
                    is t0_2 -> throw startState.b
                    is gq.i0_2 -> return Unit
                }
                // Later values come from the state flow and pass through a filter seeded with the
                // start state. They are forwarded with emitAll until the collector stops.
                val states = dataStore.h.b as MutableStateFlow<Any?>
                val pipeline = si1.x_2(
                    MappedFlow(
                        si1.d0_2(
                            si1.d0_2(si1.d0_2(gq.m(dataStore, null, 0), states), CoroutineLambda(2, 3, null), 4),
                            StateFilter(startState, null, 1),
                            3,
                        ),
                        3,
                    ),
                    gq.n_2(dataStore, null),
                )
                collector.emitAll(pipeline)
                return Unit
            }
            20 -> {
                val dataStore = slot1 as gq.y
                val scope = arg as CoroutineScope
                // The consumer completes this deferred, so the caller stays suspended until its
                // transform has been applied.
                val ack = CompletableDeferred<Any?>()
                val currentState = dataStore.h.y()
                val transform = slot2 as Function2<*, *, *>
                val update = gq.k0_2(transform, ack, currentState, scope.coroutineContext)
                val actor = dataStore.l
                // The message is offered without suspending. A closed channel rethrows its cause,
                // or a closed-channel error if there is none, and the other failure result throws
                // "Check failed."
                val sendResult = (actor.c as ri1.n_2).l(update)
                if (sendResult is ri1.o_2) {
                    throw ri1.q_2.a(sendResult) ?: ri1.t("Channel was closed normally")
                }
                if (sendResult is ri1.p) {
                    throw IllegalStateException("Check failed.")
                }
                // The first pending message starts the consumer.
                if ((actor.d as StateHolder).counter.getAndIncrement() == 0) {
                    (actor.a_3 as CoroutineScope).launch(block = BackgroundTask(actor, null, 29))
                }
                // This returns the value the consumer completed the ack with, or throws the error
                // it failed with.
                return ack.await()
            }
            21 -> {
                val scope = arg as ProducerScope<Unit>
                val file = slot2 as File
                // The listener is registered under the parent directory's canonical path, not the
                // file's own path.
                val listener = FileChangeListener(10, file, scope)
                // A file without a parent directory throws here.
                val parentFile = file.parentFile!!
                val path = parentFile.canonicalFile.path
                // One observer per directory is shared across listeners under a global lock.
                // Watching starts only when the first listener makes the set size 1.
                synchronized(gq.s0_2.b) {
                    val observer = gq.s0_2.c.getOrPut(path) { gq.s0_2(path) } as gq.s0_2
                    observer.a.add(listener)
                    if (observer.a.size == 1) {
                        observer.startWatching()
                    }
                }
                // The disposable captures the path and listener so the registration can be undone
                // when the producer closes.
                val disposable = r0_2(0, path, listener)
                // Unit is sent at once so collectors get an initial signal before any file change.
                scope.send(Unit)
                scope.awaitClose(DisposeAction(disposable, 17))
                return Unit
            }
            22 -> {
                val manager = slot1 as gv.a0_2
                val connection = arg as gv.l0
                if (!(connection.c() as Boolean)) {
                    manager.m().b()
                }
                // The transaction runs with the table names from slot2. If the connection reports
                // c() as true afterwards, the maintenance below is skipped.
                connection.a(gv.k0_2.IMMEDIATE, gv.z_2(slot2 as Array<String>, null, 0))
                if (connection.c() as Boolean) {
                    return Unit
                }
                // The write-ahead log is fully checkpointed before VACUUM, which SQLite cannot run
                // inside a transaction.
                gv.e_2.f(connection, "PRAGMA wal_checkpoint(FULL)")
                gv.e_2.f(connection, "VACUUM")
                val tracker = manager.m()
                tracker.b.f(tracker.e, tracker.f)
                return Unit
            }
            23 -> {
                // After waiting the captured Duration, the session task is wrapped as a runnable
                // and handed to the scheduler's dispatcher.
                delay(slot0 as Duration)
                val scheduler = slot1 as SessionScheduler
                scheduler.dispatcher.dispatch(TaskRunnable(slot2 as SessionTask, 29))
                return Unit
            }
            24 -> return runJob(arg as CoroutineScope)
            25 -> return reloadLocked()
            26 -> return openPdf()
            27 -> return observeScroll()
            28 -> return collectEvents()
            else -> {
                // Every caseId outside 0 to 28 lands here and starts event collection tied to the
                // activity.
                val activity = slot0 as MainActivity
                val task = EventCollectionTask(slot1 as MainEventsViewModel, slot2 as NavigationHandler, null, 17)
                androidx.lifecycle.a1.m(activity, task)
                return Unit
            }
        }
    }

    /**
     * A failing job returns early without notifying the listener, so FINISHED is reported only
     * after a successful run, and any listener exception is swallowed.
     */
    private suspend fun runJob(scope: CoroutineScope): Any? {
        try {
            (slot1 as JobRunner).job.run(scope)
        } catch (e: Exception) {
            return Unit
        }
        try {
            ((slot2 as ListenerHolder).listener as SessionStateListener).onStateChanged(SessionState.FINISHED)
        } catch (e: Exception) {
            // Listener failures are ignored.
        }
        return Unit
    }

    private suspend fun reloadLocked(): Any? {
        val viewModel = slot2 as PdfViewerViewModel
        // The mutex serialises reloads, so overlapping calls run one after another.
        viewModel.mutex.withLock {
            viewModel.reload()
        }
        return Unit
    }

    /**
     * An already-downloaded PDF is opened on the main dispatcher. Otherwise a foreground, manual
     * PDF download is queued; a failed enqueue reports the failure on main, and a successful one
     * observes download states for the content id until collection ends.
     */
    private suspend fun openPdf(): Any? {
        val contentId = slot2 as String
        val viewModel = slot1 as PdfViewerViewModel
        val mainDispatcher = viewModel.mainDispatcher
        val repository = viewModel.downloadsUseCase.repository as DownloadRepositoryImpl
        val path = withContext(repository.ioDispatcher, DownloadedPathQuery(repository, contentId, null, 2)) as String?
        if (path != null) {
            Logger.tree.debug("PdfViewerViewModel PDF already downloaded, opening: $path")
            withContext(mainDispatcher, OpenPdfTask(viewModel, path, null, 1))
            return Unit
        }
        val result = viewModel.downloadQueue.enqueue(
            QueueRequest(
                ContentType.EDITION_PDF,
                contentId,
                "foreground",
                "manual",
                networkPolicy = viewModel.networkPolicy,
            ),
        )
        if (result.isFailure) {
            Logger.tree.error(result.exceptionOrNull(), "PdfViewerViewModel Failed to queue PDF download")
            withContext(mainDispatcher, DownloadFailedTask(viewModel, null, 0))
            return Unit
        }
        val opened = kotlin.jvm.internal.s0_2(0)
        val states = viewModel.downloadStates.observe(DownloadStatusRequest(contentId, ContentType.EDITION_PDF, true))
        states.collect(StateCollector(5, opened, viewModel, contentId))
        return Unit
    }

    private suspend fun observeScroll(): Any? {
        val position = slot0 as ListPosition
        // snapshotFlow re-reads the list position whenever the snapshot state it reads changes.
        // Those positions are then handed to the collector along with the item list and callback.
        val positions = si1.u.q(snapshotFlow(SnapshotReader(position, 3)))
        positions.collect(ScrollCollector(14, slot1 as List<Any?>, slot2 as Function2<*, *, *>))
        return Unit
    }

    private suspend fun collectEvents(): Any? {
        // Events are collected with the activity's lifecycle and handled by the navigation
        // handler.
        val events = androidx.lifecycle.a1.e(
            (slot0 as MainEventsViewModel).events,
            (slot1 as MainActivity).activityLifecycle,
        )
        events.collect(CaseCollector(slot2 as NavigationHandler, 1))
        return Unit
    }
}
