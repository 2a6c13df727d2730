/*
 * Packs many unrelated suspend jobs into one callable object: caseIndex picks a branch of execute,
 * and three untyped slots (machineOwner, firstArg, secondArg) carry that branch's inputs, which
 * the branch casts back to the types it expects. invoke starts execute as a coroutine on the
 * caller's thread with the receiver it is given, and some branches use that receiver as a flow
 * collector, producer or coroutine scope. The branches cover feed and alert storage, podcast
 * screen actions, bridging flows to other APIs, activity results, background work and event
 * routing. Two of the larger branches live in their own private methods. Most mismatches between
 * the index and its arguments show up only at run time, as a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines6

import access.AccessChecker
import activityresults.ActivityResultAwaiter
import aggregation.DefaultEventAggregator
import aggregation.EventAggregator
import aggregation.EventSets
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.foundation.r2
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.a1
import app.coroutines.SuspendLambdaContinuation
import app.coroutines.SuspendTask
import callbacks.IndexedCallback
import com.google.android.gms.internal.measurement.k4_2
import combining.CombineBlock
import app.error.ContentType
import dialogs.DefaultDialogPresenter
import dispatches.GenericDispatch
import downloads.DownloadRequest
import episodequeries.EpisodeQueryBlock
import errorhandling.UndeliverableErrors
import errormapping.ErrorMapper
import app.error.ErrorCategory
import app.error.ErrorInfo
import errors.ErrorSource
import app.error.NetworkErrorKind
import exceptions.ApiException
import sdk.error.ErrorCodeException
import sdk.error.HttpFailure
import sdk.error.TypedException
import failures.FailureResults
import feedblocks.FeedListBlock
import feeds.FeedItem
import feeds.FeedSection
import feedstore.FeedLocalStore
import flows.IndexedBlock
import flows.IndexedCollector
import flows.IndexedFlow
import foreground.ForegroundNotifier
import forwarding.ForwardingLambda
import foryou.ForYouLocalDataSource
import foryou.ForYouRemoteDataSource
import futures.FutureCompleter
import graphql.GraphqlException
import graphql.GraphqlHttpException
import graphql.GraphqlNetworkException
import app.content2.MultiTaskHandler
import intentresults.IntentResultAwaiter
import io.reactivex.internal.operators.observable.y0_2
import items.CollectionItemLambda
import jsonsupport.JsonMaps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import listeners.ChannelListener
import mapping.MappingCollector
import networkfailures.NetworkFailureResults
import androidx.media3.database.DatabaseProvider
import persistence.DispatchDao
import persistence.Expiry
import persistence.JsonCodec
import persistence.PersistentItem
import persistence.SerializationType
import persistence.TimedExpiry
import playback.PlayableEpisode
import players.MediaRequest
import players.PlayerController
import app.podcast3.PodcastEpisodeRepositoryImpl
import podcastrepo.WrappingCollector
import podcasts.EpisodeDownloadAction
import podcasts.HomeAccessDenied
import app.navigation4.OpenPodcastDetail2
import app.navigation4.PlayAudio2
import app.navigation4.PlayAudioAction
import app.navigation4.PodcastShowViewModel
import app.navigation4.PodcastsHomeViewModel
import podcasts.ShowAccessDenied
import podcasts.ShowEventCollector
import app.navigation4.UiEventBase
import podcastusecases.EpisodeCountUseCase
import pools.BufferPool
import realtime.RealtimeSource
import requests.SyncRequest
import results.ErrorResult
import retrofit2.HttpException
import app.coroutine.FlowRunner
import sending.SendBlock
import sorting.IndexedComparator
import sources.FlowSourceHolder
import stateflows.StateCollector
import stateupdates.StateUpdater
import syncing.RemoteSyncer
import syncing.SyncFailureHandler
import syncing.SyncSuccessHandler
import tealiumcore.CoreContext
import tealiumcore.CoreLogger
import tealiumrouting.DispatchRouter
import tealiumrouting.RouterEventBlock
import time.Clock
import transactions.DatabaseTransactions
import widgets.BlockquoteBodyItemContent
import widgets.ComposeStateSource
import widgets.FloatAnimator
import widgets.ReadChangeCallback
import work.BackgroundWorker
import work.WorkLogger
import workexec.WorkRunner
import workexec.WorkRunnerSupport
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

/**
 * Holds one job as a case number plus up to three inputs, and is invoked like a suspend lambda
 * with a receiver. Each branch reads only the slots it needs, and any slot it does not use may be
 * null. The secondary constructors fill the unused leading slots with null. Some of them also fix
 * caseIndex, so the argument order of a constructor must match what its branch reads.
 */
class SuspendBranchLambda(
    private val machineOwner: Any?,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val caseIndex: Int,
) : Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * Leaves machineOwner null, so it suits only branches that read firstArg, secondArg or the
     * receiver.
     */
    constructor(firstArg: Any?, secondArg: Any?, caseIndex: Int) : this(null, firstArg, secondArg, caseIndex)

    /**
     * Leaves both machineOwner and firstArg null, so it suits only branches that need secondArg
     * alone, such as 12, 16 and 18.
     */
    constructor(secondArg: Any?, caseIndex: Int) : this(null, null, secondArg, caseIndex)

    /**
     * Selects branch 26. That branch calls block with value and emits the result into the
     * receiving FlowCollector.
     */
    constructor(block: Function2<*, *, *>, value: Any?) : this(null, block, value, 26)

    /**
     * Selects branch 8. The block becomes firstArg and runs in the receiver scope, and its outcome
     * settles the completer.
     */
    constructor(block: Function2<*, *, *>, completer: FutureCompleter) : this(null, block, completer, 8)

    /**
     * Selects branch 11. The parameters are swapped on purpose: the emitter goes into firstArg and
     * the source flow into secondArg, because branch 11 reads them in that order.
     */
    constructor(source: Flow<*>, emitter: y0_2<*>) : this(null, emitter, source, 11)

    // Runs the selected branch as a coroutine with the given receiver
    override fun invoke(receiver: Any?, completion: Continuation<Any?>): Any? {
        // Wraps execute so that the receiver passed to invoke becomes this inside the coroutine.
        // That is how branches get their FlowCollector, ProducerScope or CoroutineScope.
        val body: suspend Any?.() -> Any? = { execute(this) }
        // Runs the body at once on the current thread, with no dispatcher hop. It returns either
        // the body's result or the COROUTINE_SUSPENDED marker, and in the second case completion
        // is resumed later with the final value.
        return body.startCoroutineUninterceptedOrReturn(receiver, completion)
    }

    /**
     * Fetches the alerts configuration and turns every failure into a result value instead of
     * throwing, except cancellation. The first matching catch clause wins, so the order of these
     * clauses decides which failure shape each exception becomes. Anything unmatched falls to the
     * final Exception clause as a generic typed failure.
     */
    private suspend fun mapAlertsConfigurationError(): Any? {
        val remote = secondArg as ForYouRemoteDataSource
        try {
            val response = remote.apiService.getAlertsConfiguration()
            return MultiTaskHandler.fromResponse(response)
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: GraphqlHttpException) {
            val info = ErrorInfo(121, null, null, null, null, null, null, null)
            val failure = HttpFailure(cause.statusCode, cause, info)
            return FailureResults.httpFailure(failure, "exception", failure)
        } catch (cause: GraphqlNetworkException) {
            // The wrapped cause picks the category. An UnknownHostException maps to offline and a
            // SocketTimeoutException maps to timeout. Any other cause, or no cause at all, maps to
            // the GraphQL error category.
            val category = when (cause.cause) {
                is UnknownHostException -> ErrorCategory.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorCategory.NETWORK_TIMEOUT
                else -> ErrorCategory.APOLLO_ERROR
            }
            val info = ErrorInfo(121, null, null, null, null, null, null, null)
            val failure = TypedException(category, cause, info)
            return FailureResults.typedFailure(failure, "exception", failure)
        } catch (cause: GraphqlException) {
            val info = ErrorInfo(121, null, null, null, null, null, null, null)
            val failure = TypedException(ErrorCategory.APOLLO_ERROR, cause, info)
            return FailureResults.typedFailure(failure, "exception", failure)
        } catch (cause: SocketTimeoutException) {
            // Raw socket errors get ErrorCodeException network failures rather than typed
            // failures. A timeout maps to NETWORK_TIMEOUT, and an unknown host or a refused
            // connection both map to NETWORK_OFFLINE.
            val info = ErrorInfo(125, null, null, null, null, null, null, null)
            val failure = ErrorCodeException(NetworkErrorKind.NETWORK_TIMEOUT, cause, info)
            return NetworkFailureResults.networkFailure(failure, "exception", failure)
        } catch (cause: UnknownHostException) {
            val info = ErrorInfo(125, null, null, null, null, null, null, null)
            val failure = ErrorCodeException(NetworkErrorKind.NETWORK_OFFLINE, cause, info)
            return NetworkFailureResults.networkFailure(failure, "exception", failure)
        } catch (cause: ConnectException) {
            val info = ErrorInfo(125, null, null, null, null, null, null, null)
            val failure = ErrorCodeException(NetworkErrorKind.NETWORK_OFFLINE, cause, info)
            return NetworkFailureResults.networkFailure(failure, "exception", failure)
        } catch (cause: HttpException) {
            val code = cause.code()
            // The URL is null whenever the retrofit exception has no response or any link in the
            // chain is missing, and ErrorInfo then records no URL. The status code goes into
            // ErrorInfo twice: once as a number and once as text.
            val url = cause.response()?.raw()?.request?.url?.toString()
            val info = ErrorInfo(116, url, null, null, cause.code().toString(), null, null, null)
            val failure = HttpFailure(code, cause, info)
            return FailureResults.httpFailure(failure, "exception", failure)
        } catch (cause: ApiException) {
            // An ApiException is passed through unchanged inside ErrorResult, with no ErrorInfo
            // built.
            return ErrorResult(cause)
        } catch (cause: Exception) {
            val info = ErrorInfo(121, null, null, null, null, null, null, null)
            val failure = TypedException(ErrorCategory.GENERIC_ERROR, cause, info)
            return FailureResults.typedFailure(failure, "exception", failure)
        }
    }

    /**
     * Hands the request to FlowRunner with a success handler and a failure handler. Both handlers
     * share the same syncer and callback, so either outcome reports through that callback. The
     * method always returns Unit, whatever the outcome.
     */
    private suspend fun syncWithRemote(): Any? {
        val syncer = machineOwner as RemoteSyncer
        val request = firstArg as SyncRequest
        val callback = secondArg as IndexedCallback
        FlowRunner.run(request, SyncSuccessHandler(syncer, callback), SyncFailureHandler(syncer, callback))
        return Unit
    }

    /**
     * Dispatches on caseIndex. Every index from 0 to 28 has its own branch, and any other value,
     * including a negative one, falls to the else branch. Each branch returns Unit unless it
     * produces a value itself (9, 19, 22, 24), so the caller must not rely on a result from the
     * other branches.
     */
    private suspend fun execute(receiver: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val collector = receiver as FlowCollector<Any?>
                // Running the block inside coroutineScope means this branch returns only after
                // every child the block starts has finished, and a failure in a child cancels the
                // whole scope.
                coroutineScope(
                    r2(firstArg as androidx.lifecycle.c0_2, collector, secondArg as Flow<Any?>, null, 3)
                        as suspend CoroutineScope.() -> Any?
                )
                return Unit
            }
            1 -> {
                val welredor = machineOwner as com.welredor.android.a_2
                // The collection below happens only when the value read through the observer is
                // the Boolean true. Otherwise the branch ends at once with Unit.
                val ready = welredor.i
                val observer = io.reactivex.internal.observers.e_2<Any?>(1)
                ready.f(observer)
                if (observer.a() as Boolean) {
                    val aggregator = secondArg as EventAggregator
                    val events = (aggregator as DefaultEventAggregator).eventFlow
                    val emptySets = EventSets(emptySet(), emptySet(), emptySet(), emptySet())
                    // The combined flow starts from four empty sets and is collected until the
                    // event flow ends, so this branch can stay suspended for as long as events
                    // keep arriving.
                    val flow = IndexedFlow(7, emptySets, events, CombineBlock(3, 15, null))
                    flow.collect(WrappingCollector(ForwardingLambda(welredor, 12), 19))
                }
                return Unit
            }
            2 -> {
                val store = machineOwner as FeedLocalStore
                val database = store.database
                // Passes the store, item and key to the store's database through
                // DatabaseTransactions.runInTransaction, and waits for it. Branches 3 to 5 follow
                // the same pattern with different arguments and block types.
                DatabaseTransactions.runInTransaction(
                    database,
                    SuspendLambdaContinuation(store, firstArg as FeedItem, secondArg as String, null),
                )
                return Unit
            }
            3 -> {
                val store = machineOwner as FeedLocalStore
                val database = store.database
                DatabaseTransactions.runInTransaction(
                    database,
                    SuspendTask(store, firstArg as FeedSection, secondArg as List<*>, null, 18),
                )
                return Unit
            }
            4 -> {
                val store = machineOwner as FeedLocalStore
                val database = store.database
                DatabaseTransactions.runInTransaction(
                    database,
                    SuspendTask(store, firstArg as String, secondArg as List<*>, null, 20),
                )
                return Unit
            }
            5 -> {
                val store = machineOwner as FeedLocalStore
                val database = store.database
                DatabaseTransactions.runInTransaction(
                    database,
                    FeedListBlock(store, firstArg as List<*>, secondArg as List<*>, null, 7),
                )
                return Unit
            }
            6 -> {
                val source = firstArg as ComposeStateSource
                val scope = receiver as ProduceStateScope<Any?>
                // snapshotFlow emits whenever the state read inside the lambda changes. Collecting
                // it keeps this produceState branch suspended until the produce scope is
                // cancelled.
                val snapshots = snapshotFlow(CollectionItemLambda(source, 6))
                snapshots.collect(IndexedCollector(24, scope, source, secondArg as State<*>))
                return Unit
            }
            7 -> {
                val collector = receiver as FlowCollector<Any?>
                // The flow is obtained from the holder's provider before the active check. So a
                // cancellation that happens while load runs stops the branch before collection
                // begins.
                val flow = (secondArg as FlowSourceHolder).provider.load()
                collector.ensureActive()
                flow.collect(MappingCollector(collector, 10))
                return Unit
            }
            8 -> {
                val completer = secondArg as FutureCompleter
                val scope = receiver as CoroutineScope
                try {
                    // The caught CancellationException is the java.util.concurrent type, and on
                    // the JVM coroutine cancellation uses the same type. So a cancelled block
                    // takes the cancel path below rather than setException.
                    val value = (firstArg as suspend CoroutineScope.() -> Any?).invoke(scope)
                    completer.set(value)
                } catch (cause: CancellationException) {
                    // Marks the completer as cancelled and releases its references once the future is cancelled
                    completer.attemptedSetting = true
                    val future = completer.future
                    // The references are cleared only when the cancel call on the future's
                    // delegate returns true. If that call fails, the fields stay set while
                    // attemptedSetting is still true.
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                } catch (cause: Throwable) {
                    // Any other failure, including errors, settles the completer with that
                    // throwable.
                    completer.setException(cause)
                }
                return Unit
            }
            9 -> {
                val awaiter = machineOwner as ActivityResultAwaiter
                val context = firstArg as Context
                val intent = secondArg as Intent
                // The continuation is stored on the awaiter before the activity starts, so a
                // result that comes back quickly already has a continuation to resume. The branch
                // returns whatever value that continuation is later resumed with.
                return suspendCancellableCoroutine<Any?> { continuation ->
                    awaiter.continuation = continuation
                    context.startActivity(intent)
                }
            }
            10 -> {
                val animator = machineOwner as FloatAnimator
                // Animates to the negation of the float state. For example, a state of 0.3 gives a
                // target of -0.3. The callback in firstArg runs only after animateTo returns.
                val target = -(secondArg as MutableFloatState).floatValue
                animator.animateTo(target)
                (firstArg as Function0<*>).invoke()
                return Unit
            }
            11 -> {
                // Mirrors the flow into the Rx emitter, completing or failing it when collection ends
                val emitter = firstArg as y0_2<*>
                val downstream = emitter.a
                val scope = receiver as CoroutineScope
                try {
                    (secondArg as Flow<Any?>).collect(ForwardingLambda(emitter, 18))
                    // The completion signal is skipped when the emitter check is true, and the
                    // emitter is passed to the disposal helper in the finally block even if
                    // onComplete throws.
                    if (!emitter.a()) {
                        try {
                            downstream.onComplete()
                        } finally {
                            io.reactivex.internal.disposables.b_2.a(emitter)
                        }
                    }
                } catch (cause: Throwable) {
                    // Cancellation ends the mirror the same way as normal completion. Any other
                    // throwable is handed to the emitter, and if it refuses the error, the
                    // throwable goes to UndeliverableErrors with the scope's context.
                    if (cause !is CancellationException) {
                        if (!emitter.d(cause)) {
                            UndeliverableErrors.handle(scope.coroutineContext, cause)
                        }
                    } else if (!emitter.a()) {
                        try {
                            downstream.onComplete()
                        } finally {
                            io.reactivex.internal.disposables.b_2.a(emitter)
                        }
                    }
                }
                return Unit
            }
            12 -> {
                val content = secondArg as BlockquoteBodyItemContent
                // The read observation starts before the lock is taken and is skipped when
                // stateObserver is null.
                content.stateObserver?.observeReads(content, ReadChangeCallback, content.readBlock)
                // The value is recorded and handed over under the mutex. pendingContinuation is
                // cleared right after it is resumed, so a waiting caller is resumed once only,
                // since resuming the same continuation twice throws.
                content.mutex.withLock {
                    content.lastValue = content.source.value
                    content.pendingContinuation?.resume(content.source.value)
                    content.pendingContinuation = null
                }
                return Unit
            }
            13 -> {
                val channel = secondArg as ReceiveChannel<Any?>
                val scope = receiver as CoroutineScope
                try {
                    (firstArg as suspend (CoroutineScope, ReceiveChannel<Any?>) -> Any?).invoke(scope, channel)
                } finally {
                    // The channel is cancelled after the block returns or throws, but only while
                    // the scope is still active.
                    if (scope.isActive) {
                        channel.cancel(null)
                    }
                }
                return Unit
            }
            14 -> {
                val viewModel = machineOwner as PodcastShowViewModel
                val episodeUseCase = viewModel.useCases.episodeUseCase
                val podcastId = firstArg as String
                val count = secondArg as Int?
                val repository = episodeUseCase.repository as PodcastEpisodeRepositoryImpl
                // The query block runs on the repository's ioContext with the count and podcast
                // id. The flow it returns is collected after withContext returns, in the calling
                // coroutine's context, and each item goes to the show event collector.
                val flow = withContext(
                    repository.ioContext,
                    EpisodeQueryBlock(count, repository, podcastId, null, 24) as suspend CoroutineScope.() -> Flow<Any?>,
                )
                flow.collect(ShowEventCollector(viewModel, 1))
                return Unit
            }
            15 -> {
                val episodeId = secondArg as String
                val viewModel = firstArg as PodcastShowViewModel
                val useCases = viewModel.useCases
                // The branch stops at the first gate it fails. An unknown episode id, an access
                // denial, or a download policy that requires confirmation each end it before any
                // download starts. The confirmation dialog gets two download actions for the same
                // episode id, built with cases 2 and 3.
                val episode = viewModel.episodeLookup.find(episodeId) ?: return Unit
                val denial = useCases.accessChecker.check(episode)
                if (denial != null) {
                    viewModel.sendEvent(ShowAccessDenied(denial))
                    return Unit
                }
                if (useCases.downloadPolicy.needsConfirmation()) {
                    val dialog = viewModel.dialogFactory.downloadConfirmation(
                        null,
                        EpisodeDownloadAction(viewModel, episodeId, 2),
                        EpisodeDownloadAction(viewModel, episodeId, 3),
                    )
                    (viewModel.dialogPresenter as DefaultDialogPresenter).show(dialog)
                    return Unit
                }
                val downloads = useCases.downloads
                // The video flag is true only when mediaType is exactly "VIDEO", compared with
                // case sensitivity, and any other value or null counts as not video.
                val request = DownloadRequest(
                    ContentType.PODCAST_EPISODE,
                    episodeId,
                    "foreground",
                    "manual",
                    "podcast_show_page",
                    PodcastShowViewModel.downloadMetadata(viewModel, episodeId),
                    0,
                    null,
                    episode.mediaType == "VIDEO",
                    192,
                )
                val result = downloads.download(request)
                // Only a failed result that carries an exception is reported, and it is mapped to
                // an app error tagged with the DOWNLOAD source.
                if (result.isFailure) {
                    val error = result.exceptionOrNull()
                    if (error != null) {
                        val appError = ErrorMapper.from(error).withSource(ErrorSource.DOWNLOAD)
                        viewModel.onDownloadFailed(episodeId, true, appError)
                    }
                }
                return Unit
            }
            16 -> {
                val viewModel = secondArg as PodcastsHomeViewModel
                // Any missing piece of the featured entry (the entry itself, its show or its
                // episode) ends the branch silently. Playback starts at position 0 with a list
                // that holds only the featured episode.
                val featured = viewModel.featured ?: return Unit
                val show = featured.show ?: return Unit
                val episode = featured.episode ?: return Unit
                val accessChecker = viewModel.useCases.accessChecker as AccessChecker
                val denial = accessChecker.check(episode)
                if (denial != null) {
                    viewModel.sendEvent(HomeAccessDenied(denial))
                } else {
                    val playable = PlayableEpisode(episode, show)
                    viewModel.sendEvent(PlayAudio2(0, "featured_podcasts", listOf(episode), playable))
                }
                return Unit
            }
            17 -> {
                val action = secondArg as UiEventBase
                val viewModel = firstArg as PodcastsHomeViewModel
                val episodes = viewModel.episodes ?: return Unit
                // Plays the first episode whose show id equals the action's podcastId, and if none
                // matches, nothing is sent.
                val playable = episodes.firstOrNull { it.show.id == (action as PlayAudioAction).podcastId }
                    ?: return Unit
                val accessChecker = viewModel.useCases.accessChecker as AccessChecker
                val denial = accessChecker.check(playable)
                if (denial != null) {
                    viewModel.sendEvent(HomeAccessDenied(denial))
                } else {
                    val play = action as PlayAudioAction
                    val source = play.source
                    // The queue sent with the play event is the view model's current episodes
                    // list, read again here, with an empty list when it is null.
                    val list = viewModel.episodes ?: emptyList()
                    viewModel.sendEvent(PlayAudio2(play.position, source, list, playable))
                }
                return Unit
            }
            18 -> {
                val viewModel = secondArg as PodcastsHomeViewModel
                val featured = viewModel.featured ?: return Unit
                val show = featured.show ?: return Unit
                val podcastId = show.id
                val countUseCase = viewModel.useCases.episodeCountUseCase as EpisodeCountUseCase
                // The count is fetched for the featured show's id and sent together with the show,
                // so the detail event carries both.
                val count = (countUseCase.repository as PodcastEpisodeRepositoryImpl).episodeCount(podcastId)
                viewModel.sendEvent(OpenPodcastDetail2(show, count))
                return Unit
            }
            19 -> {
                val worker = firstArg as BackgroundWorker
                val runner = machineOwner as WorkRunner
                val workSpec = runner.workSpec
                val appContext = runner.appContext
                val foregroundNotifier = secondArg as ForegroundNotifier
                val taskExecutor = runner.taskExecutor
                // Only expedited work on SDK levels below 31 runs this block first, on the task
                // executor's main thread dispatcher. The block must finish before startWork is
                // called.
                if (workSpec.expedited && Build.VERSION.SDK_INT < 31) {
                    val mainThreadExecutor = taskExecutor.mainThreadExecutor
                    withContext(
                        mainThreadExecutor.asCoroutineDispatcher(),
                        IndexedBlock(worker, workSpec, foregroundNotifier, appContext, null, 27)
                            as suspend CoroutineScope.() -> Any?,
                    )
                }
                WorkLogger.get().debug(WorkRunnerSupport.TAG, "Starting work for " + workSpec.workerClassName)
                val future = worker.startWork()
                // Returns the value produced by awaiting the worker's started future, so this
                // branch yields a result instead of Unit.
                return WorkRunnerSupport.awaitWork(future, worker)
            }
            20 -> {
                val router = secondArg as DispatchRouter
                val scope = router.scope
                val dispatch = firstArg as GenericDispatch
                // Collected data is added and the transform is applied before validation, so
                // validators see the enriched dispatch.
                dispatch.addAll(router.collectData())
                router.transform(dispatch)
                val validators = router.validators.filter { it.isEnabled() }
                // Asks the enabled validators in turn until one of them drops the dispatch
                var dropped = false
                for (validator in validators) {
                    if (!dropped) {
                        val shouldDrop = validator.shouldDrop(dispatch)
                        if (shouldDrop) {
                            CoreLogger.dev("Tealium-1.5.5", "Dropping dispatch requested by: " + validator.name)
                        }
                        if (!shouldDrop) {
                            continue
                        }
                    }
                    dropped = true
                }
                // A dropped dispatch gets only the case 0 router event and goes no further: it is
                // not queued and not sent.
                if (dropped) {
                    scope.launch(
                        CoreContext.backgroundContext,
                        block = RouterEventBlock(router, dispatch, null, 0) as suspend CoroutineScope.() -> Unit,
                    )
                    return Unit
                }
                val context = CoreContext.backgroundContext
                scope.launch(
                    context,
                    block = RouterEventBlock(router, dispatch, null, 1) as suspend CoroutineScope.() -> Unit,
                )
                // A dispatch that should be queued is marked was_queued, stored as a JSON object
                // and followed by the case 2 event. The send block is skipped for it.
                if (router.shouldQueue(dispatch, null)) {
                    dispatch.addAll(mapOf("was_queued" to true))
                    val queue = router.queue
                    val storage = queue.storage
                    val payload = (dispatch.payload as Map<String, Any?>).toMap()
                    val item = PersistentItem(
                        dispatch.id,
                        JsonCodec.getInstance().converter.serialize(JsonMaps.toJsonObject(payload)),
                        null,
                        dispatch.timestamp,
                        SerializationType.JSON_OBJECT,
                    )
                    val dao = storage.dao as DispatchDao
                    var overflow = 0
                    // A maxQueueSize of -1 means no limit. Otherwise room is made for the new item
                    // first. For example, with a maximum of 100 and 100 stored rows, the overflow
                    // is 100 + 1 - 100 = 1, so one of the oldest rows is purged. If there are
                    // fewer stored rows than the maximum, the overflow is 0 or less and nothing is
                    // purged.
                    if (storage.maxQueueSize != -1) {
                        overflow = dao.count() + 1 - storage.maxQueueSize
                    }
                    if (overflow > 0) {
                        storage.purgeOldest(overflow)
                    }
                    var expiry = item.expiry
                    if (expiry == null) {
                        val days = storage.expiryDays
                        // A negative expiryDays means the item never expires. Otherwise the
                        // lifetime is converted from days to seconds and counted from now. For
                        // example, 7 days gives 604800 seconds.
                        expiry = if (days < 0) {
                            Expiry.NEVER
                        } else {
                            val unit = TimeUnit.DAYS
                            val now = Clock.now()
                            TimedExpiry(unit.toSeconds(days.toLong()), now)
                        }
                    }
                    item.expiry = expiry
                    item.timestamp = item.timestamp ?: Clock.now()
                    dao.upsert(item)
                    // Keeps the dispatch in memory when it cannot be written to the database
                    val database = (storage.databaseProvider as DatabaseProvider).database()
                    // Checked after the upsert. A missing or read-only database also keeps the
                    // dispatch in the queue's pendingDispatches list.
                    if (database == null || database.isReadOnly) {
                        queue.pendingDispatches.add(dispatch)
                    }
                    scope.launch(
                        context,
                        block = RouterEventBlock(router, dispatch, null, 2) as suspend CoroutineScope.() -> Unit,
                    )
                    return Unit
                }
                // Dispatches that are neither dropped nor queued are prepared, sorted with the
                // comparator, and sent by one background launch. None of these launches is
                // awaited, so this branch returns before any of them finishes.
                val dispatches = router.prepareDispatches(dispatch).sortedWith(IndexedComparator(20))
                scope.launch(
                    context,
                    block = SendBlock(dispatches, router, null, 8) as suspend CoroutineScope.() -> Unit,
                )
                return Unit
            }
            21 -> {
                val alertsStore = (machineOwner as ForYouLocalDataSource).alertsStore
                val firstList = firstArg as ArrayList<*>
                val secondList = secondArg as ArrayList<*>
                // Passes the alerts store's database and a task built from both lists.
                k4_2.F(alertsStore.database, SuspendTask(alertsStore, firstList, secondList, null, 8))
                return Unit
            }
            22 -> return mapAlertsConfigurationError()
            23 -> {
                val producer = receiver as ProducerScope<Any?>
                // The reference is activated before the listener is attached, and the listener
                // forwards updates into the producer channel.
                val query = (firstArg as RealtimeSource).client.reference(secondArg as String).apply { activate() }
                val listener = ChannelListener(producer)
                query.addListener(listener)
                // awaitClose keeps the producer open until the channel is closed or the collector
                // cancels. Only then does it run the callback built from the query and listener.
                producer.awaitClose(IndexedCallback(14, query, listener))
                return Unit
            }
            24 -> {
                val awaiter = machineOwner as IntentResultAwaiter
                val context = firstArg as Context
                val intent = secondArg as Intent
                return suspendCancellableCoroutine<Any?> { continuation ->
                    awaiter.continuation = continuation
                    context.startActivity(intent)
                }
            }
            25 -> {
                val writer = receiver as io.ktor.utils.io.v0
                val pool = firstArg as BufferPool
                val input = secondArg as io.ktor.utils.io.s0_2
                val channel = writer.a
                io.ktor.utils.io.q_2(input, pool, channel, 8193L).d(true)
                (writer.a as io.ktor.utils.io.m).d()
                return Unit
            }
            26 -> {
                val collector = receiver as FlowCollector<Any?>
                // The block maps the single stored value, and the result is emitted exactly once,
                // so the flow produced by this branch has one item.
                val value = (firstArg as suspend (Any?) -> Any?).invoke(secondArg)
                collector.emit(value)
                return Unit
            }
            27 -> return syncWithRemote()
            28 -> {
                val controller = machineOwner as PlayerController
                val request = firstArg as MediaRequest
                val state = secondArg as MutableState<Any?>
                // Results reach the caller's MutableState through the StateUpdater wrapper, not
                // through a return value.
                controller.play(request, StateUpdater(state, 3))
                return Unit
            }
            else -> {
                // Covers every index not listed above. It builds a flow from the view model's
                // events and the value in firstArg, then writes each item into the State from
                // secondArg until collection ends.
                val flow = a1.e((machineOwner as PodcastsHomeViewModel).events, firstArg as androidx.lifecycle.u)
                flow.collect(StateCollector(secondArg as State<*>, 2))
                return Unit
            }
        }
    }
}
