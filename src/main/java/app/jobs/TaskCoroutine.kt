/*
 * Runs one of many suspend bodies, chosen by caseIndex, against an untyped receiver, so that one
 * class can act as the coroutine block for many unrelated owners. Each branch casts receiver to
 * the type it expects, so a receiver paired with the wrong index fails with a ClassCastException
 * when the block runs. Most branches collect a flow and pass each item to a method on the
 * receiver, so they stay suspended until that flow ends or the launching scope is cancelled. The
 * two worker branches return a ListenableWorker.Result, and every other branch returns Unit.
 */
package app.jobs

import androidx.lifecycle.flowWithLifecycle
import androidx.work.ListenableWorker
import app.subscription.SubscriptionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import app.logging4.SubscriberRegistry
import app.media2.MediaUtils
import app.tags.TagPagingSource
import app.batch.TorlaLiaManager
import app.purchases.AcknowledgingBillingService
import app.articledetail.ArticleDetailViewModel
import remoteconfig.RemoteConfigViewModel
import app.coroutines9.FormElement
import app.coroutines9.ValueCollector
import app.coroutines9.StateEmitter
import app.coroutines9.StateHandler
import app.coroutines9.BaseFormView
import app.download6.DownloadManager2
import app.download6.EditionDownloadProvider
import app.analytics.AnalyticsForwarder
import app.analytics.PlayerStateForwarder
import app.analytics.PlayerStateReporter
import app.misc.InvocationManager
import app.glance.session.BackgroundAction
import app.dispatch27.PlayerListener
import app.config.types.BooleanType
import app.device.AppStateMonitor
import com.priraro.liskov.core.download.worker.DownloadQueueWorker
import com.priraro.liskov.core.download.worker.DownloadRemovalWorker
import com.priraro.liskov.feature.settings.displaysetting.DisplaySettingFragment
import com.google.android.gms.internal.ads.pl_2
import io.ktor.client.engine.okhttp.OkHttpEngine

/**
 * Both constructor values are fixed, so one instance runs the same branch each time it is invoked.
 */
class TaskCoroutine(
    private val receiver: Any?,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Selects the branch with a when on caseIndex. The only early returns are the two worker
     * branches. Every other path falls through to the final Unit.
     */
    private suspend fun invokeSuspend(): Any? {
        when (caseIndex) {
            0 -> {
                val viewModel = receiver as PdfViewerViewModel
                val pageCount = viewModel.pageCount.await()
                // A null count sets pageState false and pageCountMissing true. A count of 0 also
                // sets pageState false but leaves pageCountMissing false.
                viewModel.pageState.value = pageCount != null && pageCount > 0
                viewModel.pageCountMissing = pageCount == null
            }
            1 -> {
                val viewModel = receiver as RemoteConfigViewModel
                // Keeps only boolean configs and sorts their keys in natural order, so keys "b",
                // "a" become "a", "b". It drops ids that findRemoteConfigKeyById cannot resolve,
                // then replaces each value with the locally stored one.
                val configs =
                    viewModel.remoteConfigService
                        .getAll()
                        .filterIsInstance<BooleanType>()
                        .map { it.key }
                        .sortedWith(compareBy { it })
                        .mapNotNull { id -> MediaUtils.findRemoteConfigKeyById(id) }
                        .map { key -> BooleanType(key.id, viewModel.localConfigService.read(key)) }
                // copy replaces only configs and keeps the other state fields as they were.
                viewModel.setState { copy(configs = configs) }
            }
            2 -> {
                val forwarder = receiver as PlayerStateForwarder
                // Logging the thread name shows which thread the observer started on.
                SubscriberRegistry.log("Start event observer...[${Thread.currentThread().name}]")
                val notifier = forwarder.playerStateNotifier
                // flowOn moves only the upstream work onto the notifier's dispatcher, and
                // handleEvent runs in the collector's context. Collecting a SharedFlow never
                // completes normally, so this branch runs until it is cancelled.
                notifier.eventFlow.asSharedFlow().flowOn(notifier.dispatcher).collect { event ->
                    forwarder.handleEvent(event)
                }
            }
            3 -> {
                val reporter = receiver as PlayerStateReporter
                SubscriberRegistry.log("Start event observer...[${Thread.currentThread().name}]")
                val tracker = reporter.playerStateTracker
                // Same pattern as the forwarder branch above, but it reads the tracker's flow and
                // dispatcher.
                tracker.eventFlow.asSharedFlow().flowOn(tracker.dispatcher).collect { event ->
                    reporter.handleEvent(event)
                }
            }
            4 -> {
                val forwarder = receiver as AnalyticsForwarder
                // Each emitted config state is passed to detachPlayer, in the order it arrives.
                forwarder.configService.flow.collect { state -> forwarder.detachPlayer(state) }
            }
            5 -> {
                val worker = receiver as DownloadQueueWorker
                val logger = worker.logger
                // The outcome of run() maps onto a WorkManager result: completion gives success,
                // cancellation gives failure, and other exceptions give retry or failure depending
                // on the attempt count.
                return try {
                    worker.downloadManager.run()
                    logger.info(null, "worker completed")
                    ListenableWorker.Result.success()
                } catch (cancellation: CancellationException) {
                    logger.error(cancellation, "worker cancelled")
                    ListenableWorker.Result.failure()
                } catch (exception: Exception) {
                    // runAttemptCount starts at 0. Attempts 0, 1 and 2 ask for a retry, and the
                    // fourth attempt (count 3) gives up with failure.
                    if (worker.runAttemptCount < 3) {
                        logger.error(exception, "worker error, flagged for retry.")
                        ListenableWorker.Result.retry()
                    } else {
                        logger.error(exception, "worker error")
                        ListenableWorker.Result.failure()
                    }
                }
            }
            6 -> {
                val worker = receiver as DownloadRemovalWorker
                val manager = worker.removalManager
                // Errors from observing statuses are logged and swallowed, so the pending-removal
                // check below still runs.
                try {
                    worker.downloadManager.observeStatuses()
                } catch (cancellation: CancellationException) {
                    SubscriberRegistry.logException(cancellation)
                } catch (exception: Exception) {
                    SubscriberRegistry.error(exception, "Download status observer worker error")
                }
                // The removal check runs on the manager's own dispatcher, and this branch suspends
                // until it returns.
                val hasRemovals = withContext(manager.dispatcher) { manager.hasPendingRemovals() }
                if (hasRemovals) {
                    DownloadManager2.cleanup(manager)
                }
                // Success is returned even when the status observer above threw.
                return ListenableWorker.Result.success()
            }
            7 -> {
                val host = receiver as OkHttpEngine
                val clients = host.clientCache
                // Release the cached clients once the request job ends, however it ends.
                try {
                    // Looks up the Job element of requestsJob and waits for it. The !! throws if
                    // that context holds no Job, and the finally block still runs in that case.
                    host.requestsJob[Job]!!.join()
                } finally {
                    // For each cached client, pooled connections are evicted and the executor is
                    // shut down, so no further calls are dispatched on it.
                    clients.forEach { (_, client) ->
                        client.connectionPool.evictAll()
                        client.dispatcher.executorService.shutdown()
                    }
                }
            }
            8 -> {
                val provider = receiver as EditionDownloadProvider
                provider.load()
            }
            9 -> {
                val background = receiver as BackgroundAction
                background.invoke()
            }
            10 -> {
                val viewModel = receiver as SubscriptionViewModel
                viewModel.observeAccount()
            }
            11 -> {
                val invocationManager = receiver as InvocationManager
                val notifier = invocationManager.playerState
                notifier.eventFlow.asSharedFlow().flowOn(notifier.dispatcher).collect { event ->
                    invocationManager.forwardEvent(event)
                }
            }
            12 -> {
                val service = receiver as AcknowledgingBillingService
                service.purchasesService.purchaseEvents.collect { purchase -> service.acknowledge(purchase) }
            }
            13 -> {
                val loader = receiver as ArticleDetailViewModel
                loader.loadArticles()
                // The weekly-ad result replaces the table of contents and pager ids only when it
                // is non-null. Otherwise the values set by loadArticles stay.
                loader.loadWeeklyAdArticles()?.let { (toc, pager) ->
                    loader.tableOfContents = toc
                    loader.pagerSessionArticleIds = pager
                }
                val tableOfContents = loader.tableOfContents
                val articleIds = loader.pagerSessionArticleIds
                val initialArticle = loader.initialArticle
                val articles =
                    if (tableOfContents.isEmpty()) {
                        loader.currentArticleIndex = 0
                        listOf(initialArticle)
                    } else {
                        // Example: if selectedIndex is 2 but entry 2 has a different id, and the
                        // selected article sits at position 4, the index becomes 4. With no
                        // selected article, pendingIndex is used if it is set.
                        val selectedId = loader.selectedArticle?.id
                        // Saved index while it still points at the selected article, then the selected
                        // article's position, then the pending index, then the initial article's position.
                        loader.currentArticleIndex =
                            loader.selectedIndex
                                ?.takeIf { selectedId != null && tableOfContents.getOrNull(it)?.id == selectedId }
                                ?: tableOfContents.indexOfFirst { it.id == selectedId }.takeIf { it != -1 }
                                ?: loader.pendingIndex
                                ?: tableOfContents.indexOfFirst { it.id == initialArticle.id }.takeIf { it != -1 }
                                ?: 0
                        tableOfContents
                    }
                // articleIds is read after the possible weekly-ad override, so it matches the
                // table of contents chosen above.
                loader.setState { copy(articles = articles, articleIds = articleIds) }
            }
            14 -> {
                // Waits 500 ms and then runs the same action as the plain background branch.
                delay(500)
                val background = receiver as BackgroundAction
                background.invoke()
            }
            15 -> {
                val manager = receiver as TorlaLiaManager
                // Syncs only when canSync allows it. The nested coroutineScope returns only after
                // every coroutine started inside it has finished.
                if (manager.canSync()) {
                    coroutineScope { manager.syncPreferences() }
                }
            }
            16 -> {
                val source = receiver as TagPagingSource
                val count = source.database.count(source.tagId)
                // Notifies the observer only when the stored count has grown past knownCount. For
                // example, a known count of 10 and a stored count of 12 triggers it, while an
                // equal or smaller count does not.
                if (count > source.knownCount) {
                    source.observer()
                }
            }
            17 -> {
                val element = receiver as FormElement
                element.validFlow.collect { index -> element.onBind(index) }
            }
            18 -> {
                val collector = receiver as ValueCollector
                collector.fieldState.readOnlyFlow.collect { state -> collector.update(state) }
            }
            19 -> {
                val emitter = receiver as StateEmitter
                // Nothing is collected when the emitter is disabled, has no owner, or the owner
                // exposes no flow.
                if (emitter.isEnabled) {
                    val owner = emitter.owner
                    if (owner != null) {
                        // The equality comparator drops consecutive equal states, so emitState
                        // runs only when the state changes.
                        owner.readOnlyFlow
                            ?.distinctUntilChanged { old, new -> old == new }
                            ?.collect { state -> emitter.emitState(state) }
                    }
                }
            }
            20 -> {
                val holder = receiver as pl_2
                holder.c.collect { }
            }
            21 -> {
                val view = receiver as BaseFormView
                // Does nothing when validState or its flow is null. Otherwise every emitted value
                // is forwarded unchanged.
                view.model.validState?.let { wrapper ->
                    wrapper.readOnlyFlow?.collect { valid -> view.onValid(valid) }
                }
            }
            22 -> {
                val collector = receiver as ValueCollector
                collector.fieldState.readOnlyFlow.collect { state -> collector.handle(state) }
            }
            23 -> {
                val view = receiver as BaseFormView
                view.submitState.state.collect { state -> view.handle(state) }
            }
            24 -> {
                val view = receiver as BaseFormView
                // Unlike the earlier validity branch, states are first reduced to a boolean by
                // isValid and repeats are dropped. States yielding true, true, false reach onValid
                // as true, false.
                view.model.validState?.let { wrapper ->
                    wrapper.readOnlyFlow?.let { flow ->
                        flow.map { state -> view.isValid(state) }
                            .distinctUntilChanged()
                            .collect { valid -> view.onValid(valid) }
                    }
                }
            }
            25 -> {
                val handler = receiver as StateHandler
                handler.stateHolder.state.collect { state -> handler.handle(state) }
            }
            26 -> {
                val collector = receiver as ValueCollector
                collector.playState.state.collect { value -> collector.emit(value) }
            }
            27 -> {
                val listener = receiver as PlayerListener
                val player = listener.player
                // The name is read once before collecting, so titles are compared against that
                // snapshot, and later name changes are not seen.
                val name = player.helper.getName()
                player.titleFlow
                    .filter { title -> title == name }
                    .collect { title -> listener.emitTitle(title) }
            }
            28 -> {
                val fragment = receiver as DisplaySettingFragment
                // flowWithLifecycle collects only while the lifecycle is at least STARTED and
                // restarts collection when it returns there. Each value is discarded.
                fragment.viewModel.state.flowWithLifecycle(fragment.lifecycle).collect { }
            }
            else -> {
                // Every index outside 0 to 28, including negative ones, ends up here.
                val monitor = receiver as AppStateMonitor
                monitor.refresh()
            }
        }
        // Returned by every branch except the two worker branches, which return their own results.
        return Unit
    }

    /**
     * The supplied scope is ignored, and the work simply runs in the caller's coroutine.
     */
    override suspend fun invoke(p1: CoroutineScope): Any? = invokeSuspend()
}
