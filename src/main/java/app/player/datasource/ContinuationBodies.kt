/*
 * Standalone suspend helpers, each the body of one case of the merged continuation that the
 * decompiler named TwibContinuation: bridge sessions, flow and view collection, contact-sync
 * batching, paging counts, ad requests and UI actions. The sync helpers share the manager's
 * pending-operation list and lock, and call refreshState after each change to that list.
 */
package app.player.datasource

import adcallbacks.RequestCallback
import adformats.AdFormat
import adstate.AdStateAction
import adstate.AdStateStore
import android.net.Uri
import android.view.View
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.snapshotFlow
import articledata.DefaultArticleDataUtil
import articles.Article
import articles.ArticleBody
import articles.ArticleMeta
import audio.PlaybackLauncher
import audio.TwibAudioMapper
import bridge.BridgeController
import bridge.BridgeSession
import bridge.EventRelay
import bridge.FrameCollector
import bridge.FrameRenderer
import bridge.MessageCollector
import bridge.MessageDispatcher
import bridge.ProgressCollector
import bridge.ProgressIndicator
import bridge.ValidityState
import bridge.ViewEventCollector
import bridge.ViewStateCollector
import bridge.ViewStateListener
import bridgecollectors.BridgeEventCollector
import bridgecore.BridgeMessage
import bridgeflow.EventSource
import bridgeflow.FrameSource
import bridgeflow.MessageSource
import bridgeview.BridgeView
import calendar.CalendarEvent
import carousel.CarouselState
import com.bumptech.glide.d_2
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.ArticleImage
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.core.model.Overrides
import com.priraro.liskov.core.model.TwibCollection
import com.priraro.liskov.feature.home.tabs.HomeTabFragment
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.k4_2
import contenttypes.ContentType
import deeplink.DeepLinkRouter
import forwarding.ValueForwarder
import frontdoor.FrontdoorEvent
import frontdoor.FrontdoorUrlLoaded
import frontdoor.FrontdoorViewModel
import frontdoor.OpenFrontdoor
import frontdoorstate.StateUpdate
import app.config3.HomeCollectionRepository
import homefeed.FeedItem
import hometabactions.CalendarPromptAction
import hometabactions.HomeTabAction
import interscroller.InterscrollerController
import interscrollerstate.RequestFailed
import interscrollerstate.RequestReady
import interscrollerui.FailureCallback
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layoutactions.SizeChangeAction
import layouts.ArticleLayout
import layouts.FeedContentType
import layouttracking.LayoutTracker
import lists.LazyListTarget
import loading.LoadingModel
import messaging.MessageSink
import pageloading.PageLoader
import paging.CountingPagingSource
import pagingparams.LoadRequest
import playback.PlaybackItem
import predicates.ResultPredicate
import producers.StateProducerCollector
import querycontext.QueryContext
import querytasks.CountTask
import refresh.RefreshTask
import remoteconfig.RemoteConfigManager
import scrollactions.ScrollActions
import scrolling.ScrollRequest
import sessionhandlers.SessionStateCollector
import sheets.SheetVisibility
import sheets.SheetVisibilityImpl
import sheetstate.SheetState
import sqlquery.BoundQuery
import statereaders.StateReader
import sync.ContactSyncManager
import sync.IdentifyOperation
import sync.ListMerger
import sync.OperationBatch
import sync.PendingOperation
import sync.RefreshTokenOperation
import sync.ResetOperation
import sync.SyncWorker
import sync.UpdateOperation
import syncerrors.SyncException
import syncmerge.AttributeMerger
import syncmerge.TagMerger
import timber.log.Timber
import twibmappers.TwibMappers
import twibqueries.WorldInBrief2Data
import twibqueries.WorldInBrief2Query
import twibqueries.WorldInBriefData
import twibqueries.WorldInBriefQuery
import twibtypes.DateInterval
import app.content2.DateRange
import twibtypes.Language
import twibtypes.Platform
import twibtypes.TwibItemType
import uievents.EventViewModel
import uievents.UiEvent
import validation.InvalidResult
import validation.PendingResult
import validation.ValidResult
import validation.Validator
import viewflows.ViewFlows

/**
 * Returns null without routing when the opener has no linkPath. Otherwise the router's resolver
 * decides the result from the navigation host and the path.
 */
suspend fun openUri(opener: UriOpener, uri: Uri): Any? {
    val linkPath = opener.linkPath ?: return null
    val router = opener.linkComponent.router as DeepLinkRouter
    val navigationHost = opener.navigationHost
    uri.toString()
    return router.resolver.resolve(navigationHost, router, linkPath)
}

/**
 * Suspends for as long as the session's state flow is collected. The receiver scope is handed to
 * the collector so it can start work tied to this collection.
 */
suspend fun CoroutineScope.observeSession(session: BridgeSession) {
    session.store.stateFlow.collect(SessionStateCollector(27, session, this))
}

/**
 * The message goes onto the channel of the host's sink, which is cast to MessageSink.
 */
suspend fun sendMessage(controller: BridgeController, message: BridgeMessage) {
    val sink = controller.host.messageSink as MessageSink
    sink.channel.send(message)
}

/**
 * With no connection or no event flow, onResult(true) is called at once and nothing is collected.
 * Otherwise the collector receives the handled counter, the controller and onResult, and this call
 * suspends until the event flow ends.
 */
suspend fun awaitConnection(controller: BridgeController, onResult: suspend (Boolean) -> Unit) {
    val handled = kotlin.jvm.internal.s0_2(0)
    val events = controller.session.connection?.events
    if (events == null) {
        onResult(true)
        return
    }
    events.collect(BridgeEventCollector(handled, controller, onResult))
}

/**
 * seen starts empty on every call and is shared only with this collector, so anything it records
 * lasts for this collection alone.
 */
suspend fun collectIncoming(controller: BridgeController, handlers: List<*>) {
    val seen = LinkedHashSet<Any?>()
    controller.session.incoming.collect(BridgeEventCollector(10, handlers, seen, controller))
}

/**
 * Suspends until the view's event flow ends, feeding each event to the controller through the
 * collector.
 */
suspend fun observeViewEvents(view: View, controller: BridgeController) {
    ViewFlows.events(view).collect(ViewEventCollector(controller, 1))
}

/**
 * The view must be a BridgeView; its state flow is collected into the listener until the flow
 * ends.
 */
suspend fun observeViewState(view: View, listener: ViewStateListener) {
    (view as BridgeView).stateFlow().collect(ViewStateCollector(0, listener, view))
}

/**
 * Collects frames one at a time, so a slow renderer delays the next frame.
 */
suspend fun renderFrames(source: FrameSource, renderer: FrameRenderer) {
    source.frames().collect(FrameCollector(renderer, 0))
}

suspend fun observeProgress(model: LoadingModel, indicator: ProgressIndicator) {
    model.progress.collect(ProgressCollector(indicator, 4))
}

/**
 * Picks one result from the validator's results using the predicate. A pending result leaves
 * validity untouched, while an invalid or valid result overwrites it.
 */
suspend fun updateValidity(validator: Validator, validity: MutableStateFlow<ValidityState>) {
    when (si1.u.x(validator.state.results, ResultPredicate(2, 14, null))) {
        is PendingResult -> Unit
        is InvalidResult -> validity.update { ValidityState.INVALID }
        is ValidResult -> validity.update { ValidityState.VALID }
    }
}

suspend fun dispatchMessages(source: MessageSource, dispatcher: MessageDispatcher) {
    si1.u.G(source.messages).collect(MessageCollector(dispatcher, 1))
}

suspend fun relayEvents(source: EventSource, relay: EventRelay) {
    source.events().collect(ValueForwarder(relay, 13))
}

/**
 * Iterating the channel receives each event until the channel is closed, so this call suspends
 * until that happens.
 */
suspend fun drainQueue(worker: SyncWorker) {
    for (event in worker.queue.channel) {
        // Received events are only consumed.
    }
}

/**
 * Fast path: when the cached contact matches contactId and a token is already held, that token is
 * returned without a refresh.
 */
suspend fun refreshContactToken(manager: ContactSyncManager, contactId: String): Result<String> {
    val token = manager.currentToken()
    val contact = manager.currentContact()
    if (contactId == contact?.id && token != null) {
        return Result.success(token)
    }
    // State is refreshed after the operation, so the checks below see the contact and token that
    // the refresh produced.
    manager.perform(RefreshTokenOperation)
    manager.refreshState()
    val refreshedContact = manager.currentContact()
    // When the contact after refresh differs from the one asked for, the call fails as stale even
    // if a token now exists. Otherwise the call succeeds only when a token is present.
    return if (contactId != refreshedContact?.id) {
        Result.failure(SyncException("Stale contact Id"))
    } else {
        val refreshedToken = manager.currentToken()
        if (refreshedToken != null) {
            Result.success(refreshedToken)
        } else {
            Result.failure(SyncException("Failed to refresh token"))
        }
    }
}

/**
 * Sends at most one batch per call. true means nothing needed sending or the batch succeeded, and
 * false means the token refresh or the batch failed, so the caller has to call again to drain the
 * queue. Sync being disabled counts as success.
 */
suspend fun processPendingOperations(manager: ContactSyncManager): Boolean {
    if (!manager.isSyncEnabled) {
        return true
    }
    if (manager.pendingOperations().isEmpty()) {
        return true
    }
    // A missing token is refreshed first, and if that refresh reports failure nothing is sent.
    if (manager.currentToken() == null) {
        val refreshed = manager.perform(RefreshTokenOperation)
        manager.refreshState()
        if (!refreshed) {
            return false
        }
    }
    // Obsolete operations are removed while the lock is held, so this filtering cannot interleave
    // with other writers of the pending list that take the same lock.
    manager.lock.withLock {
        manager.setPendingOperations(manager.pendingOperations().filter { !manager.isObsolete(it.operation) })
    }
    manager.refreshState()

    // Works on a copy of the list, so removing the first entry here does not alter the manager's
    // stored operations.
    val operations = manager.pendingOperations().toMutableList()
    var batch: OperationBatch? = null
    if (operations.isNotEmpty()) {
        val first = operations.removeAt(0)
        val operation = first.operation
        // A leading run of updates is merged into one request. For example, with the queue
        // Update(a), Update(b), Identify, Update(c), the batch holds the first two entries and
        // sends one update built from their combined attributes, tags and lists; Identify and
        // Update(c) stay queued.
        batch = if (operation is UpdateOperation) {
            // Consecutive updates are merged into a single request.
            val entries = mutableListOf(first)
            val attributes = ArrayList<Any?>()
            val tags = ArrayList<Any?>()
            val lists = ArrayList<Any?>()
            operation.attributes?.let { attributes.addAll(it) }
            operation.tags?.let { tags.addAll(it) }
            operation.lists?.let { lists.addAll(it) }
            for (next in operations) {
                val nextOperation = next.operation
                if (nextOperation !is UpdateOperation) {
                    break
                }
                nextOperation.attributes?.let { attributes.addAll(it) }
                nextOperation.tags?.let { tags.addAll(it) }
                nextOperation.lists?.let { lists.addAll(it) }
                entries.add(next)
            }
            OperationBatch(
                entries,
                UpdateOperation(AttributeMerger.merge(attributes), TagMerger.merge(tags), ListMerger.merge(lists))
            )
        } else if (operation is IdentifyOperation || operation is ResetOperation) {
            // Unless batching is paused, a run of consecutive identify and reset operations is
            // collected but only the last one is sent. For example, Identify(x), Reset,
            // Identify(y) sends Identify(y) and, on success, removes all three.
            if (!manager.isBatchingPaused()) {
                val entries = mutableListOf(first)
                for (next in operations) {
                    val nextOperation = next.operation
                    if (nextOperation !is IdentifyOperation && nextOperation !is ResetOperation) {
                        break
                    }
                    entries.add(next)
                }
                OperationBatch(entries, entries.last().operation)
            } else {
                OperationBatch(listOf(first), operation)
            }
        } else {
            // Any other operation is sent alone.
            OperationBatch(listOf(first), operation)
        }
    }
    // batch is null only when every pending operation was obsolete, which counts as success.
    if (batch == null) {
        return true
    }
    // On failure the entries stay queued and false is returned, so the same batch is retried on
    // the next call.
    val succeeded = manager.perform(batch.operation)
    val result = if (succeeded) {
        // Entries are removed by id under the lock, so operations queued while the batch was in
        // flight are kept.
        manager.lock.withLock {
            val ids = batch.entries.map { it.id }
            manager.setPendingOperations(manager.pendingOperations().filter { it.id !in ids })
            if (manager.pendingOperations().isNotEmpty()) {
                manager.setRetryCount(0)
            }
        }
        true
    } else {
        false
    }
    manager.refreshState()
    return result
}

suspend fun scrollTo(target: LazyListTarget, request: ScrollRequest) {
    ScrollActions.perform(target, request)
}

/**
 * Expands with PreventUserInput when the sheet should show. shouldShow is read a second time for
 * the dismiss check, so both checks can act in one call if that value changes in between.
 */
suspend fun syncSheetVisibility(visibility: SheetVisibility, sheetState: SheetState) {
    if ((visibility as SheetVisibilityImpl).shouldShow()) {
        sheetState.expand(MutatePriority.PreventUserInput)
    }
    if (sheetState.isVisible() && !visibility.shouldShow()) {
        sheetState.dismiss()
    }
}

/**
 * Counts the rows of the source query before loading, so the loader knows the total. For example,
 * "SELECT * FROM t WHERE x = ?" becomes "SELECT COUNT(*) FROM ( SELECT * FROM t WHERE x = ? )",
 * and passing sourceQuery to BoundQuery supplies the source query along with the SQL.
 */
suspend fun loadFirstPage(source: CountingPagingSource, request: LoadRequest): Any? {
    val sourceQuery = source.sourceQuery
    val database = source.database
    val countSql = "SELECT COUNT(*) FROM ( ${sourceQuery.sql} )"
    val countQuery = BoundQuery(countSql, sourceQuery, false, null, 22)
    // The count runs on the database's query-context dispatcher, off the caller's thread.
    val count: Int = withContext(
        (database.queryContext() as QueryContext).dispatcher,
        CountTask(database, countQuery, null)
    )
    // The count is stored before the page loads, so itemCount already holds the total when
    // PageLoader builds the result.
    source.itemCount.set(count)
    return PageLoader.load(request, source.sourceQuery, count, source.rowMapper)
}

/**
 * Any exception while building the request is logged with the slot id, the state is set to
 * RequestFailed and onFailure is called once. On success the state holds the built request.
 */
suspend fun buildInterscrollerRequest(controller: InterscrollerController, onFailure: FailureCallback) {
    val requestState = controller.requestState
    val slot = controller.slot
    try {
        val requestFactory = controller.requestFactory
        val request = requestFactory.builder.build(
            AdFormat.INTERSCROLLER,
            slot.keyValues,
            slot.adUnitId,
            slot.contentUrl,
            slot.position,
            RequestCallback(18, controller, onFailure)
        )
        Timber.tag("InterscrollerController").i("Request built for slot: ${slot.id}")
        requestState.value = RequestReady(request)
    } catch (e: Exception) {
        Timber.tag("InterscrollerController").e(e, "Error building request for slot: ${slot.id}")
        requestState.value = RequestFailed
        onFailure()
    }
}

/**
 * snapshotFlow re-runs the reader whenever the Compose state it reads changes. Each new value goes
 * to the size-change action for the tracker.
 */
suspend fun observeLayout(state: MutableState<*>, tracker: LayoutTracker) {
    si1.u.l(snapshotFlow(StateReader(state, 5)), SizeChangeAction(tracker, null, 29))
}

/**
 * Each value from flow goes to the collector that wraps the produce-state scope; collection ends
 * when the flow completes or the scope is cancelled.
 */
suspend fun produceFrom(flow: Flow<Any?>, scope: ProduceStateScope<Any?>) {
    flow.collect(StateProducerCollector(scope, 1))
}

suspend fun emitEvent(viewModel: EventViewModel, event: UiEvent) {
    viewModel.events.emit(event)
}

suspend fun startPlayback(launcher: PlaybackLauncher, item: PlaybackItem): Any? {
    return launcher.start(item)
}

/**
 * Nothing is requested unless the view model asks for a prompt. The two CalendarPromptAction
 * callbacks carry the same event and differ only in their 0 and 1 argument.
 */
suspend fun promptCalendarPermission(fragment: HomeTabFragment, event: CalendarEvent) {
    if (fragment.viewModel.shouldPromptCalendar()) {
        fragment.calendarPermissionRequester.request(
            CalendarPromptAction(fragment, event, 0),
            HomeTabAction(fragment, 6),
            CalendarPromptAction(fragment, event, 1)
        )
    }
}

/**
 * onDone runs only after scrollToPage returns, and it is skipped if the scroll throws or is
 * cancelled.
 */
suspend fun resetCarousel(carousel: CarouselState, onDone: () -> Unit) {
    carousel.scrollToPage(0)
    onDone()
}

suspend fun dispatchAdAction(store: AdStateStore, action: AdStateAction) {
    store.dispatch(action)
}

/**
 * The event is cast to OpenFrontdoor inside the try, so a wrong event type, like any fetch
 * failure, ends in the StateUpdate(29) branch.
 */
suspend fun loadFrontdoorUrl(viewModel: FrontdoorViewModel, event: FrontdoorEvent) {
    try {
        val url = viewModel.fetchFrontdoorUrl((event as OpenFrontdoor).path)
        // The access time is recorded only after a successful fetch, before urlLoaded and the
        // loaded state are set.
        viewModel.preferences.store(System.currentTimeMillis(), "last_frontdoor_url_access_time")
        viewModel.urlLoaded.set(true)
        viewModel.setState(FrontdoorUrlLoaded(url))
    } catch (e: Throwable) {
        viewModel.updateState(StateUpdate(29))
    }
}

/**
 * Launches the refresh as a child of the receiver scope and joins it, so this call returns
 * only after the refresh finishes and is cancelled with that scope.
 */
suspend fun CoroutineScope.refreshInBackground(homeCollectionRepository: HomeCollectionRepository) {
    launch(block = RefreshTask(homeCollectionRepository, null, 12)).join()
}
