/*
 * Bundles many unrelated jobs into one class: `kind` picks the job, and three untyped slots
 * (`delegateB`, `delegateC`, `delegateD`) hold that job's collaborators, which each member casts
 * back to the types it expects. Each secondary constructor fixes a kind number and fills the slots
 * in a set order, so a member used with an instance of a different kind fails with a
 * ClassCastException. The jobs are: FCX token refresh, queue analytics, paging load states, object
 * pooling, fixed-delay scheduling, neighbour lookup, drawable transcoding, event latching, history
 * queries and download reconciliation. The companion functions parse or decrypt a Tink keyset and
 * build a kind-18 instance whose `getPrimitive` validates the keys and wraps them.
 */
package app.tasks6

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import androidx.work.ExistingWorkPolicy
import androidx.work.workDataOf
import apmconfig.ApmConfigurationProvider
import apmlogging.ApmLogger
import adconfig.ConfigService
import adsgen2.AdEngineGen2
import aeads.Aead
import airshipanalytics.Analytics
import airshipdispatch.AirshipDispatchers
import airshipevents.CustomEvent
import airshipevents.EventEnvelope
import analytics4.AnalyticsRepository
import applogging.AppLogger
import app.article2.ArticleType
import app.articles2.ArticleRepository
import app.queue.AudioTrackRepository
import audiotracks.AudioTrack
import auth.AuthRepository
import authlogging.AuthLog
import automation.ActionsScheduleData
import automation.MessageScheduleData
import automation.PreparedScheduleItem
import automation.ScheduleExecuteResult
import automation.ScheduleFailureMessage
import bitmappools.BitmapPool
import bitmapresources.BitmapResource
import bitmaptranscoding.BitmapBytesTranscoder
import builders.KeyedSource
import builders.PrimitiveSetBuilder
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.data.audio.TtsAudioReconciler
import com.priraro.liskov.sync.worker.DownloadReconcileWorker
import com.google.android.gms.internal.ads.du_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.crypto.tink.internal.l_2
import com.google.crypto.tink.internal.s_2
import com.google.crypto.tink.shaded.protobuf.b0_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.urbanairship.UALog
import config.ConfigRepository
import contracts.AnalyticsEvent
import contracts.RangeProvider
import corequeue.CoreLogger
import crashanalytics.AnalyticsEventLogger
import crashanalytics.AnalyticsEventReceiver
import crashlogging.CrashlyticsLogger
import downloads.DownloadManager
import editionremoval.RemoveEditionsBlock
import editions.GetEditionDownloadStatusesUseCase
import elements.Element
import elements.ElementComparator
import elements.ElementRange
import engines.AdEngineGen1
import engines.MeteredUsage
import errors.InternalException
import eventmessages.EventTrackingFailureMessage
import executors.SerialExecutor
import fcxblocks.RefreshFcxTokenBlock
import fcxrequests.BuildFcxUserTokenRequest
import fcxresults.FcxRefreshResult
import featureflags.FeatureFlagRequest
import featureflags.GetFeatureFlagUseCase
import foryou.ForYouTopicsRepository
import fragmenthandlers.FragmentSpansHandlerProvider
import fragmentspans.FragmentLifecycleListeners
import fragmentspans.FragmentsLifecycleListener
import futures.ScheduledFutureTask
import gifs.GifDrawable
import histories.PuwiloHistoryDao
import historyflows.MatchingHistoriesFlow
import historyqueries.HistoriesQuery
import injection.LazyProvider
import java.io.ByteArrayInputStream
import java.io.IOException
import java.lang.reflect.Method
import java.security.GeneralSecurityException
import java.time.Clock
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import keysethandles.KeysetEntry
import keysethandles.KeysetReader
import keysethandles.KeysetUtil
import keysethandles.PrimitiveWrapper
import keysethandles.Registry
import keysets.EncryptedKeyset
import keysets.KeyMaterialType
import keysets.KeyStatusType
import keysets.Keyset
import keysets.OutputPrefixType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import latesthistory.LatestHistoriesFlow
import loadstates.LoadState
import login.CheckIsLoggedInUseCase
import app.tasks5.Lookup
import lookups.LookupKey
import lookups.LookupScope
import messaging.MessageExecutor
import monitoring.MonitoringAnnotations
import neighbors.NeighborLookup
import options.Options
import originevents.OriginEventLogger
import paging.IdleLoadState
import paging.LoadStates
import app.collections3.LoadType
import pdfpositions.DeleteAllEditionPdfPagePositionsUseCase
import podcasts.PodcastRepository
import poolables.Factory
import poolables.Poolable
import poolables.Resetter
import pools.Pool
import pools.SimplePool
import primitivesets.PrimitiveSet
import queueanalytics.QueueAddEndEvent
import queueanalytics.QueueAddNextEvent
import queueanalytics.QueueClearedEvent
import queueevents.QueueEvent
import remotedata.RemoteDataAccess
import resources.Resource
import scheduling.ScheduledTask
import scheduling.ScheduledTasks
import scheduling.TaskScheduler
import app.navigation.state.ScreenManager
import toggles.FeatureToggle
import trackingparams.ContentInfo
import trackingparams.ContentParams
import trackingparams.ListInfo
import trackingparams.ScreenInfo
import transport.RequestTracker
import transport.ResponseListener
import ttsstate.TtsReconcileState
import weekly.WeeklyRepository
import workrepo.WorkManagerRepository

// Holds up to three collaborators; which ones, and which members apply, depends on kind.
class AppTaskHandler(val kind: Int, var delegateB: Any?, var delegateC: Any?, var delegateD: Any?) :
    Transcoder, TaskScheduler, NeighborLookup, ResponseListener, Pool, AnalyticsEventLogger, AnalyticsEventReceiver {

    // Same as the primary constructor, with the collaborators passed in d, b, c order.
    constructor(kind: Int, delegateD: Any?, delegateB: Any?, delegateC: Any?, reordered: Boolean) :
        this(kind, delegateB, delegateC, delegateD)

    /**
     * Kind 5: B holds the configuration provider, C the fragments lifecycle listener that
     * `unregister` clears, and D the serial executor.
     */
    constructor(
        apmConfigurationProvider: ApmConfigurationProvider,
        fragmentsLifecycleListener: FragmentsLifecycleListener,
        fragmentSpansHandlerProvider: FragmentSpansHandlerProvider,
        executor: SerialExecutor,
        logger: ApmLogger,
    ) : this(5, apmConfigurationProvider, fragmentsLifecycleListener, executor)

    /**
     * Kind 1: B is the pool that runs tasks, C the logger and D the shutdown flag, all read by
     * `scheduleWithFixedDelay`.
     */
    constructor(scheduledExecutor: ScheduledThreadPoolExecutor, logger: CoreLogger, isShutdown: AtomicBoolean) :
        this(1, scheduledExecutor, logger, isShutdown)

    /**
     * Kind 6: collaborators for the topics refresh in `run`, with B the repository, C the login
     * check and D the feature-flag use case.
     */
    constructor(
        forYouTopicsRepository: ForYouTopicsRepository,
        checkIsLoggedInUseCase: CheckIsLoggedInUseCase,
        featureFlagUseCase: GetFeatureFlagUseCase,
    ) : this(6, forYouTopicsRepository, checkIsLoggedInUseCase, featureFlagUseCase)

    /**
     * Kind 2: B supplies the edition download statuses that `clearAll` reads, C holds the removal
     * use case, and D the PDF page-position cleanup.
     */
    constructor(
        getEditionDownloadStatusesUseCase: GetEditionDownloadStatusesUseCase,
        removeDownloadedContentUseCase: du_2,
        deleteAllEditionPdfPagePositionsUseCase: DeleteAllEditionPdfPagePositionsUseCase,
    ) : this(2, getEditionDownloadStatusesUseCase, removeDownloadedContentUseCase, deleteAllEditionPdfPagePositionsUseCase)

    /**
     * Kind 9: B is the context and C a fresh empty mutable list owned by this instance; D starts
     * null.
     */
    constructor(context: Context) : this(9, context, ArrayList<Any?>(), null)

    /**
     * Kind 14: collaborators for the TTS reconciliation branch of `run`, with the article
     * repository in B, the reconciler in C and the track repository in D.
     */
    constructor(
        articleRepository: ArticleRepository,
        ttsAudioReconciler: TtsAudioReconciler,
        audioTrackRepository: AudioTrackRepository,
    ) : this(14, articleRepository, ttsAudioReconciler, audioTrackRepository)

    /**
     * Kind 15 puts one shared immutable empty list in both B and C and leaves D null. Any other
     * kind seeds all three slots with the idle INITIAL state, ready for the load-state `get`,
     * `set` and `snapshot` members.
     */
    constructor(kind: Int) : this(kind, null, null, null) {
        if (kind == 15) {
            delegateB = Collections.EMPTY_LIST
            delegateC = delegateB
        } else {
            val initial = IdleLoadState.INITIAL
            delegateB = initial
            delegateC = initial
            delegateD = initial
        }
    }

    /**
     * Kind 23: D is a lazy provider, so the download manager is resolved only when
     * `isReconcileTriggerEnabled` gets past its feature flag.
     */
    constructor(
        workManagerRepository: WorkManagerRepository,
        getFeatureFlagUseCase: GetFeatureFlagUseCase,
        downloadManager: LazyProvider<*>,
    ) : this(23, workManagerRepository, getFeatureFlagUseCase, downloadManager)

    /**
     * Kind 19: B is the dispatcher that history reads run on, C the history DAO and D the config
     * that picks the query strategy in `observeHistories`.
     */
    constructor(
        ioDispatcher: CoroutineDispatcher,
        brirarixHistoryDao: PuwiloHistoryDao,
        configRepository: ConfigRepository,
    ) : this(19, ioDispatcher, brirarixHistoryDao, configRepository)

    /**
     * Kind 7: each instance gets its own request builder in D, which `exchangeFcxToken` uses to
     * turn an ID token into an exchange request.
     */
    constructor(authRepository: AuthRepository, isFcxTokenLogicUpdateEnabled: FeatureToggle) :
        this(7, authRepository, isFcxTokenLogicUpdateEnabled, BuildFcxUserTokenRequest())

    /**
     * Kind 4: B supplies the current screen, C receives tracked events and D looks up audio
     * tracks.
     */
    constructor(
        screenManager: ScreenManager,
        analyticsRepository: AnalyticsRepository,
        audioTrackRepository: AudioTrackRepository,
    ) : this(4, screenManager, analyticsRepository, audioTrackRepository)

    /**
     * Kind 13: D is a new scope on a serial dispatcher, and its SupervisorJob keeps one failing
     * child from cancelling the others.
     */
    constructor(analytics: Analytics, meteredUsage: MeteredUsage) :
        this(13, analytics, meteredUsage, CoroutineScope(AirshipDispatchers.newSerialDispatcher() + SupervisorJob()))

    /**
     * Kind 21: C is a private lock object for `logEvent`; D stays null except while a `logEvent`
     * call is waiting on its latch.
     */
    constructor(logger: OriginEventLogger) : this(21, logger, Any(), null)

    /**
     * Kind 11: `execute` sends action schedules to B and message schedules to C; D holds the
     * remote data access.
     */
    constructor(
        actionExecutor: io.talbelia.internal.functions.a_2,
        messageExecutor: MessageExecutor,
        remoteDataAccess: RemoteDataAccess,
    ) : this(11, actionExecutor, messageExecutor, remoteDataAccess)

    /**
     * Kind 3: B and C hold the two ad engines and D the config service.
     */
    constructor(adEngineGen1: AdEngineGen1, adEngineGen2: AdEngineGen2, configService: ConfigService) :
        this(3, adEngineGen1, adEngineGen2, configService)

    /**
     * Kind 8: B is the argument range, C the per-parameter unbox lists, which may contain nulls,
     * and D the method, which may be null.
     */
    constructor(argumentRange: IntRange, unboxParameters: Array<List<*>?>, method: Method?) :
        this(8, argumentRange, unboxParameters, method)

    /**
     * Kind 22: B, C and D hold the weekly, article and podcast repositories.
     */
    constructor(
        weeklyRepository: WeeklyRepository,
        articleRepository: ArticleRepository,
        podcastRepository: PodcastRepository,
    ) : this(22, weeklyRepository, articleRepository, podcastRepository)

    /**
     * Kind 18: C must be index-aligned with the keyset's key list, as `fromKeyset` builds it. D
     * starts as the empty annotations that `getPrimitive` installs on the builder.
     */
    constructor(keyset: Keyset, entries: List<*>) : this(18, keyset, entries, MonitoringAnnotations.EMPTY)

    // kind 7: FCX token exchange for the given ID token.
    suspend fun exchangeFcxToken(idToken: String, retryCount: Int): FcxRefreshResult {
        // The ID token passes through the builder in D, so the repository only ever sees the
        // finished request.
        val request = (delegateD as BuildFcxUserTokenRequest).invoke(idToken)
        val result = (delegateB as AuthRepository).exchangeFcxToken(request)
        // The branches follow the result's enum ordinal, so reordering that enum changes which
        // outcome each branch reports.
        return when (result.ordinal) {
            0 -> {
                AuthLog.log("FCX token exchange failed.", "RefreshFcxTokenUseCaseImpl")
                FcxRefreshResult.ERROR
            }
            1 -> {
                AuthLog.log("FCX token exchange failed due to network issue.", "RefreshFcxTokenUseCaseImpl")
                FcxRefreshResult.NO_ACTION_NETWORK_ERROR
            }
            // An authorization-type failure goes to the retry flow with the caller's count
            // unchanged; that flow returns Any?, hence the cast.
            2 -> retryAfterAuthorizationError(retryCount) as FcxRefreshResult
            3 -> {
                AuthLog.log("FCX token exchange succeeded.", "RefreshFcxTokenUseCaseImpl")
                FcxRefreshResult.REFRESHED
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // kind 7: refreshes the ID token ahead of the exchange when it is expired or about to expire.
    // Returns null when the exchange may go on.
    suspend fun preflightRefresh(expiresAtEpochSeconds: Long): FcxRefreshResult? {
        // When the toggle is off the expiry is not checked at all, and null lets the exchange go
        // ahead as before.
        if (!(delegateC as FeatureToggle).invoke()) {
            AuthLog.log("Preflight ID token refresh disabled by feature flag.", "RefreshFcxTokenUseCaseImpl")
            return null
        }
        val now = Clock.systemUTC().instant()
        // The token counts as valid only if it expires more than 60 seconds from now. With now =
        // 1000, expiry 1061 skips the refresh, while expiry 1060 triggers it.
        if (expiresAtEpochSeconds > now.epochSecond + 60L) {
            AuthLog.log("ID token is still valid. Skipping preflight refresh.", "RefreshFcxTokenUseCaseImpl")
            return null
        }
        AuthLog.log("ID token is expired or near expiry. Attempting preflight refresh.", "RefreshFcxTokenUseCaseImpl")
        val result = (delegateB as AuthRepository).refreshIdToken()
        // Ordinals 0 and 2 both report the user as logged out, and 1 reports a network error. Only
        // ordinal 3, a successful refresh, returns null, so the exchange goes on.
        return when (result.ordinal) {
            0 -> {
                AuthLog.log("No refresh token available during preflight refresh.", "RefreshFcxTokenUseCaseImpl")
                FcxRefreshResult.NO_ACTION_LOGGED_OUT
            }
            1 -> {
                AuthLog.log("Preflight ID token refresh failed due to network/server issue.", "RefreshFcxTokenUseCaseImpl")
                FcxRefreshResult.NO_ACTION_NETWORK_ERROR
            }
            2 -> {
                AuthLog.log("Preflight ID token refresh reported expired session.", "RefreshFcxTokenUseCaseImpl")
                FcxRefreshResult.NO_ACTION_LOGGED_OUT
            }
            3 -> {
                AuthLog.log("ID token refreshed before FCX exchange", "RefreshFcxTokenUseCaseImpl")
                null
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // kind 4
    fun buildContentParams(
        track: AudioTrack? = null,
        position: Int,
        source: String?,
        duration: Long = -1L,
        progress: Double = -1.0,
    ): ContentParams {
        // Types 0 and 2 are always "podcast", while types 1, 3 and 4 are "article" only for TTS
        // tracks. A null track or any other type gives an empty string.
        val contentType = when (track?.type) {
            0, 2 -> "podcast"
            1, 3, 4 -> if (track?.isTts == true) "article" else "podcast"
            else -> ""
        }
        val isTts = track?.isTts ?: false
        return ContentParams(contentType, position, source, duration, progress, -1.0F, isTts)
    }

    // kind 7
    suspend fun refresh(): Any? = withContext(Dispatchers.IO, RefreshFcxTokenBlock(this, 0))

    // kind 23: schedules download reconciliation for the given articles.
    suspend fun requestReconcile(articleIds: ArrayList<*>) {
        // A non-String ID makes the cast throw; the generic handler below logs it and nothing is
        // enqueued.
        try {
            val filtered = ArrayList<Any?>()
            for (articleId in articleIds) {
                if (!(articleId as String).isBlank()) {
                    filtered.add(articleId)
                }
            }
            // `distinct` keeps the first occurrence of each ID in its original order. An empty
            // result returns before the feature flag is read.
            val ids = filtered.distinct()
            if (ids.isEmpty()) return
            if (isReconcileTriggerEnabled()) {
                // Work is split into chunks of 100 IDs, so 250 IDs give three requests of 100, 100
                // and 50. All share one unique work name, and APPEND_OR_REPLACE queues them behind
                // existing work under that name, each with a 30-second initial delay.
                for (chunk in ids.chunked(100)) {
                    (delegateB as WorkManagerRepository).enqueueUniqueWork(
                        DownloadReconcileWorker::class.java,
                        "download-reconcile-articles-worker",
                        existingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE,
                        initialDelayMillis = 30000L,
                        inputData = workDataOf("article_ids" to chunk.map { it as String }.toTypedArray()),
                    )
                }
                val logger = AppLogger.tree
                logger.tag("dl-reconcile")
                logger.d("Reconcile requested for updated articles: $ids")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.tree.e(e, "Failed to request download reconcile for updated articles")
        }
    }

    /**
     * Slots are refresh in B, prepend in C and append in D, the same layout that `get`, the
     * single-type `set` and `snapshot` use.
     */
    fun set(states: LoadStates) {
        delegateB = states.refresh
        delegateD = states.append
        delegateC = states.prepend
    }

    /**
     * LoadType ordinal 0 maps to B, 1 to C and 2 to D.
     */
    fun set(type: LoadType, state: LoadState) {
        when (type.ordinal) {
            0 -> delegateB = state
            1 -> delegateC = state
            2 -> delegateD = state
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Rebuilds the states positionally from B, C and D, that is refresh, prepend and append as the
     * setters store them.
     */
    fun snapshot(): LoadStates = LoadStates(delegateB as LoadState, delegateC as LoadState, delegateD as LoadState)

    /**
     * The released flag is set before the resetter runs and before the instance goes back to the
     * pool in D. The return value is whatever that pool reports.
     */
    override fun release(instance: Any?): Boolean {
        if (instance is Poolable) {
            instance.verifier.isReleased = true
        }
        (delegateC as Resetter).reset(instance)
        return (delegateD as SimplePool).release(instance)
    }

    /**
     * An instance is reused from the pool in D when one is available; otherwise the factory in B
     * makes a new one, which is logged only when verbose logging is on for the "FactoryPools" tag.
     */
    override fun acquire(): Any? {
        var instance = (delegateD as SimplePool).acquire()
        if (instance == null) {
            instance = (delegateB as Factory).create()
            if (Log.isLoggable("FactoryPools", 2)) {
                LogInstrumentation.v("FactoryPools", "Created new " + instance!!.javaClass)
            }
        }
        // Every Poolable handed out, new or reused, has its released flag cleared.
        if (instance is Poolable) {
            instance.verifier.isReleased = false
        }
        return instance
    }

    // kind 1
    override fun scheduleWithFixedDelay(initialDelay: Long, delay: Long, runnable: Runnable): ScheduledTask {
        // Delays are in milliseconds. The shutdown flag is checked first, so no task reaches a
        // pool that is known to be shutting down.
        val logger = delegateC as CoreLogger
        val none = ScheduledTasks.NONE
        if ((delegateD as AtomicBoolean).get()) {
            logger.log("LCQ-Core", "Scheduler is shut down, task not scheduled"); return none
        }
        val scheduled: ScheduledFuture<*>? = try {
            (delegateB as ScheduledThreadPoolExecutor).scheduleWithFixedDelay(ScheduledTasks.wrap(runnable, logger), initialDelay, delay, TimeUnit.MILLISECONDS)
        } catch (e: RejectedExecutionException) {
            // A race with shutdown can still reject the task; that is logged, and the method then
            // returns the shared no-op task instead of throwing.
            logger.log("LCQ-Core", "Scheduled pool rejected task during shutdown — task dropped"); null
        }
        return scheduled?.let { ScheduledFutureTask(it) } ?: none
    }

    /**
     * An explicit range in D wins; otherwise the provider in C gives a default, which may be null.
     */
    override fun findNeighbor(comparator: ElementComparator, element: Element, forward: Boolean): Element? {
        val range = delegateD as ElementRange? ?: (delegateC as RangeProvider).defaultRange()
        val keyedSource = delegateB as KeyedSource
        val scope = keyedSource.source as LookupScope
        val key = keyedSource.key as LookupKey
        val lookup = (scope.lookup as Lookup).scoped(key)
        // The unrestricted lookup is tried first. The range is used only when that lookup returns
        // null, and with no range either the result is null.
        var candidates = lookup.candidates(LookupKey.ALL)
        var result: Element? = null
        if (candidates == null) {
            if (range == null) return result
            candidates = lookup.within(range)
        }
        // Going forward keeps candidates ranked below the element and picks the highest; going
        // back keeps those ranked above and picks the lowest. With integers, element 5 and
        // candidates 2, 4 and 7, forward gives 4 and back gives 7. Equal-ranked candidates are
        // skipped, and on ties the first one found is kept.
        for (candidate in candidates) {
            val cmp = if (forward) comparator.compare(element, candidate) else comparator.compare(candidate, element)
            if (cmp > 0 && (result == null || (if (forward) comparator.compare(result, candidate) else comparator.compare(candidate, result)) < 0)) { result = candidate }
        }
        return result
    }

    /**
     * Completes the tracker in D as a finished request, passing on the response details together
     * with the string in B and the list in C.
     */
    override fun onResponse(url: String?, statusCode: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        (delegateD as RequestTracker).complete(true, statusCode, error, body, delegateB as String, delegateC as ArrayList<*>)
    }

    /**
     * A resource that does not hold a Drawable gives null. A bitmap is wrapped with the pool in B,
     * and a null bitmap passes null to the byte transcoder in C.
     */
    override fun transcode(resource: Resource, options: Options): Resource? {
        val drawable = resource.get() as? Drawable ?: return null
        return when (drawable) {
            is BitmapDrawable -> {
                (delegateC as BitmapBytesTranscoder).transcode(drawable.bitmap?.let { BitmapResource(it, delegateB as BitmapPool) }, options)
            }
            is GifDrawable -> (delegateD as AnimatedDrawableTranscoder).transcode(resource, options)
            else -> null
        }
    }

    // kind 21: releases the waiting logEvent call once the "_ae" event comes back.
    override fun onEvent(name: String?, params: Bundle?) {
        // D is non-null only while `logEvent` waits. Events other than "_ae", and events with no
        // waiter, have no effect.
        val latch = delegateD as CountDownLatch?
        if (latch != null && "_ae" == name) latch.countDown()
    }

    // kind 5
    fun unregister() {
        // Spans are cleared while holding the listener's own monitor, and only then is the
        // listener removed from the shared registry.
        val listener = delegateC as FragmentsLifecycleListener
        synchronized(listener) {
            listener.activeSpans.clear()
        }
        FragmentLifecycleListeners.registered.remove(delegateC as FragmentsLifecycleListener)
    }

    // kind 11
    suspend fun execute(item: PreparedScheduleItem): ScheduleExecuteResult {
        // Any exception from either executor is logged and turned into a RETRY result instead of
        // being thrown.
        return try {
            when (val data = item.data) {
                is ActionsScheduleData -> (delegateB as io.talbelia.internal.functions.a_2).d(data.actions, item.info)
                is MessageScheduleData -> (delegateC as MessageExecutor).execute(item.info, data.message)
                else -> throw NoWhenBranchMatchedException()
            }
        } catch (e: Exception) {
            UALog.e(e, ScheduleFailureMessage(item))
            ScheduleExecuteResult.RETRY
        }
    }

    /**
     * Reads the same slot layout the setters write; a slot may be null.
     */
    fun get(loadType: LoadType): LoadState? = when (loadType.ordinal) {
        0 -> delegateB as LoadState?
        1 -> delegateC as LoadState?
        2 -> delegateD as LoadState?
        else -> throw NoWhenBranchMatchedException()
    }

    // kind 19
    suspend fun getHistory(id: String, audioId: String?): Any? {
        // A null audio ID becomes an empty list instead of a list holding null. The query runs on
        // the dispatcher in B, and the first history, or null when there is none, is returned.
        val audioIds = audioId?.let { listOf(it) } ?: emptyList()
        val ids = listOf(id)
        val histories = withContext(delegateB as CoroutineDispatcher, HistoriesQuery(this, ids, audioIds))
        return (histories as List<*>).firstOrNull()
    }

    // kind 18
    @Throws(GeneralSecurityException::class)
    fun getPrimitive(primitiveClass: Class<*>): Any? {
        // The wrapper registered for the requested class supplies the input primitive class that
        // every key in the set is turned into.
        var inputPrimitiveClass: Class<*>? = null
        try {
            val wrappers = (l_2.b.a.get() as com.google.crypto.tink.internal.r_2).b
            if (!wrappers.containsKey(primitiveClass)) {
                throw GeneralSecurityException("No input primitive class for " + primitiveClass + " available")
            }
            inputPrimitiveClass = (wrappers[primitiveClass] as PrimitiveWrapper).inputPrimitiveClass()
        } catch (e: GeneralSecurityException) {
        }
        if (inputPrimitiveClass == null) throw GeneralSecurityException("No wrapper found for " + primitiveClass.name)
        val entries = delegateC as List<*>
        val keyset = delegateB as Keyset
        val primaryKeyId = keyset.primaryKeyId
        var enabledCount = 0
        var hasPrimary = false
        var allPublic = true
        // Only ENABLED keys are checked or used. Each must have key data and a known prefix, and
        // the primary key ID may appear only once among them.
        for (key in keyset.keyList) {
            if (key.status != KeyStatusType.ENABLED) continue
            if (!key.hasKeyData()) {
                throw GeneralSecurityException(String.format("key %d has no key data", key.keyId))
            }
            if (key.outputPrefixType == OutputPrefixType.UNKNOWN_PREFIX) {
                throw GeneralSecurityException(String.format("key %d has unknown prefix", key.keyId))
            }
            if (key.status == KeyStatusType.UNKNOWN_STATUS) {
                throw GeneralSecurityException(String.format("key %d has unknown status", key.keyId))
            }
            if (key.keyId == primaryKeyId) {
                if (hasPrimary) throw GeneralSecurityException("keyset contains multiple primary keys")
                hasPrimary = true
            }
            if (key.keyData.keyMaterialType != KeyMaterialType.ASYMMETRIC_PUBLIC) allPublic = false
            enabledCount++
        }
        // A keyset with no primary is still accepted when every enabled key is ASYMMETRIC_PUBLIC
        // material, such as a public-key set.
        if (enabledCount == 0) throw GeneralSecurityException("keyset must contain at least one ENABLED key")
        if (!hasPrimary && !allPublic) throw GeneralSecurityException("keyset doesn't contain a valid primary key")
        // The builder starts with empty entries and annotations, which are then replaced by the
        // annotations in D. A non-null entries map marks the builder as not yet built.
        val builder = PrimitiveSetBuilder()
        builder.entries = ConcurrentHashMap<Any, Any>()
        builder.primitiveClass = inputPrimitiveClass
        builder.annotations = MonitoringAnnotations.EMPTY
        val annotations = delegateD as MonitoringAnnotations
        if (builder.entries == null) throw IllegalStateException("setAnnotations cannot be called after build")
        builder.annotations = annotations
        // Index i selects both the key and its parsed entry in C, so C must follow the key list
        // order.
        for (i in 0 until keyset.keyCount) {
            val key = keyset.getKey(i)
            if (key.status == KeyStatusType.ENABLED) {
                var legacyPrimitive: Any?
                try {
                    val keyData = key.keyData
                    legacyPrimitive = Registry.getPrimitive(keyData.typeUrl, keyData.value, inputPrimitiveClass)
                } catch (e: GeneralSecurityException) {
                    // A missing or unsupported key manager gives no legacy primitive; any other
                    // failure is rethrown.
                    if (!e.message!!.contains("No key manager found for key type ") && !e.message!!.contains(" not supported by key manager of type ")) throw e
                    legacyPrimitive = null
                }
                // A null parsed entry, or a failure to build from it, leaves the full primitive
                // null, so only the legacy primitive is added.
                val fullPrimitive: Any? = if (entries[i] != null) {
                    val parsedKey = (entries[i] as KeysetEntry).key
                    try {
                        Registry.getFullPrimitive(parsedKey, inputPrimitiveClass)
                    } catch (e: GeneralSecurityException) {
                        null
                    }
                } else {
                    null
                }
                // The key whose ID matches the keyset's primary ID is added as the set's primary.
                if (key.keyId == keyset.primaryKeyId) {
                    builder.addPrimitive(fullPrimitive, legacyPrimitive, key, true)
                } else {
                    builder.addPrimitive(fullPrimitive, legacyPrimitive, key, false)
                }
            }
        }
        // Clearing entries after building makes a second build fail with the IllegalStateException
        // above.
        val builtEntries = builder.entries ?: throw IllegalStateException("build cannot be called twice")
        val setPrimitiveClass = builder.primitiveClass as Class<*>
        val primitiveSet = PrimitiveSet(builtEntries, builder.primary, builder.annotations as MonitoringAnnotations, setPrimitiveClass)
        builder.entries = null
        // The wrapper is looked up again and must accept the same input class the set was built
        // for before it wraps the set.
        val wrappers = (l_2.b.a.get() as com.google.crypto.tink.internal.r_2).b
        if (!wrappers.containsKey(primitiveClass)) throw GeneralSecurityException("No wrapper found for " + primitiveClass)
        val wrapper = wrappers[primitiveClass] as PrimitiveWrapper
        if (setPrimitiveClass != wrapper.inputPrimitiveClass() || wrapper.inputPrimitiveClass() != setPrimitiveClass) {
            throw GeneralSecurityException("Input primitive type of the wrapper doesn't match the type of primitives in the provided PrimitiveSet")
        }
        return wrapper.wrap(primitiveSet)
    }

    // kind 21: logs the event and waits briefly for the analytics listener to echo it back.
    override fun logEvent(params: Bundle) {
        // Locking on the object in C lets only one call at a time own the latch in D.
        synchronized(delegateC!!) {
            val logger = CrashlyticsLogger.DEFAULT
            logger.debug("Logging event _ae to Firebase Analytics with params $params")
            // The latch is installed before the event is logged, so an "_ae" echo that arrives
            // during the call still counts it down.
            delegateD = CountDownLatch(1)
            (delegateB as OriginEventLogger).logEvent(params)
            logger.debug("Awaiting app exception callback from Analytics...")
            try {
                // Waits at most 500 milliseconds. A timeout or an interrupt is only logged, and
                // the call then returns normally.
                if ((delegateD as CountDownLatch).await(500, TimeUnit.MILLISECONDS)) {
                    logger.debug("App exception callback received from Analytics listener.")
                } else {
                    logger.warning(null, "Timeout exceeded while awaiting app exception callback from Analytics listener.")
                }
            } catch (e: InterruptedException) {
                LogInstrumentation.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null)
            }
            // Clearing D makes later "_ae" events with no waiting call do nothing.
            delegateD = null
        }
    }

    // kind 4
    suspend fun trackQueueEvent(event: QueueEvent) {
        val analyticsRepository = delegateC as AnalyticsRepository
        val screenManager = delegateB as ScreenManager
        // "queue_edit" events return here, before any track lookup.
        if (event.action == "queue_edit") {
            val screenInfo = ScreenInfo("")
            val params = buildContentParams(position = event.position, source = event.source, duration = -1L, progress = 0.0)
            // The origin screen is recorded only for events from the current screen, and never
            // while the splash screen is showing.
            val origin = if (screenManager.currentScreen != "splash" && event.fromCurrentScreen) screenManager.currentScreen else ""
            val listInfo = ListInfo("", origin)
            val clearedEvent = if ("" == "clear_all") QueueClearedEvent(screenInfo, params, listInfo) else null
            if (clearedEvent != null) {
                analyticsRepository.track(clearedEvent, null)
            }
            return
        }
        // An unknown article ID produces no event.
        val track = (delegateD as AudioTrackRepository).getTrack(event.articleId) ?: return
        val position = track.position
        val section = track.section
        val leadMediaType = track.leadMediaType
        val component = track.component
        val leadMedia = when (leadMediaType) {
            "interactive" -> "interactive-led"
            "video" -> "video-led"
            "podcast" -> "podcast-led"
            else -> "none"
        }
        val type = track.type
        // Track type takes precedence over lead media, so type 3 with a video lead is a GOBBET
        // article; lead media decides only for other types.
        val articleType = when {
            type == 3 -> ArticleType.GOBBET_ARTICLE
            type == 1 -> ArticleType.CHUNK_ARTICLE
            type == 4 -> ArticleType.QUOTE_ARTICLE
            leadMediaType == "interactive" -> ArticleType.INTERACTIVE_ARTICLE
            leadMediaType == "video" -> ArticleType.VIDEO_ARTICLE
            leadMediaType == "podcast" -> ArticleType.PODCAST_ARTICLE
            else -> ArticleType.STANDARD_ARTICLE
        }
        // Carousel items report "featured" as their list section and use the track's section as
        // the list title.
        val isCarousel = component == "PodcastCarousel" || component == "MixedEpisodeCarousel"
        val listSection = if (isCarousel) "featured" else section
        val isContinueListening = listSection == "continue_listening"
        // Only non-carousel items in "continue_listening" get the "Continue listening" title;
        // others get null.
        val listTitle = if (isCarousel) section else if (isContinueListening) "Continue listening" else null
        val carouselTitle = if (isCarousel) track.carouselTitle else null
        val contentInfo = ContentInfo(
            track.id, track.title, track.subtitle, track.flyTitle, track.imageUrl, leadMedia,
            carouselTitle = carouselTitle,
            articleType = articleType.trackingName,
            publishedAt = track.publishedAt,
            updatedAt = track.updatedAt,
            section = listSection,
            sectionTitle = listTitle,
        )
        val fromCurrentScreen = event.fromCurrentScreen
        val params = buildContentParams(track, event.position, event.source)
        val inContinueListening = section == "continue_listening"
        val inDownloads = section == "for_you_downloads_podcasts"
        val itemIndex = track.itemIndex
        // Positions are 1-based. Items in continue-listening or downloads use their item index
        // when present (index 0 becomes 1); others use the queue position (4 becomes 5). The test
        // uses the raw track section, not the carousel-adjusted one.
        val positionInList = if ((inContinueListening || inDownloads) && itemIndex != null) itemIndex + 1 else position + 1
        // The list ID is sent only for events from the current screen, and is empty when the track
        // has none.
        val listId = if (fromCurrentScreen) track.listId ?: "" else ""
        val origin = if (screenManager.currentScreen != "splash" && fromCurrentScreen) screenManager.currentScreen else ""
        val listInfo = ListInfo(listId, origin, track.listIndex + 1, positionInList)
        // Only the two add actions produce an event; any other action is dropped silently.
        val analyticsEvent: AnalyticsEvent? = when (event.action) {
            "queue_audio_add_end" -> QueueAddEndEvent(contentInfo, params, listInfo)
            "queue_audio_add_next" -> QueueAddNextEvent(contentInfo, params, listInfo)
            else -> null
        }
        if (analyticsEvent != null) {
            analyticsRepository.track(analyticsEvent, null)
        }
    }

    // kind 6 refreshes the For You topics; kind 14 reconciles the active TTS track with its article.
    suspend fun run() {
        // Kind 6 refreshes topics; every other kind takes the TTS branch.
        when (kind) {
            6 -> {
                // Both the user must be logged in and the flag must be on. The flag is not checked
                // for a logged-out user.
                if ((delegateC as CheckIsLoggedInUseCase).isLoggedIn() &&
                    (delegateD as GetFeatureFlagUseCase).isEnabled(FeatureFlagRequest(RemoteConfigKey.FOR_YOU_MANAGE_TOPICS_ENABLED))
                ) {
                    (delegateB as ForYouTopicsRepository).refreshTopics()
                }
            }
            else -> {
                val reconciler = delegateC as TtsAudioReconciler
                // This return comes before the try, so pending reconcile state is left as it is in
                // this case.
                if (!reconciler.isActivePlaybackRequiredToReconcile()) return
                try {
                    val track = (delegateD as AudioTrackRepository).getActiveTrack() ?: return
                    if (!track.isTts) return
                    val articleDetails = (delegateB as ArticleRepository).getArticle(track.id) ?: return
                    val audio = articleDetails.article.audio
                    // An article with no audio URL removes the track and makes the next one
                    // active.
                    if (audio?.url == null) {
                        reconciler.removeTrackAndSetNextTrackAsActive(track.id)
                        return
                    }
                    // Reconciliation runs only when the article's audio URL differs from the
                    // track's and a reference can be built from the article details.
                    if (audio.url != track.audioUrl) {
                        val reference = c4_2.C(articleDetails)
                        if (reference != null) {
                            reconciler.reconcileTtsAudio(listOf(reference))
                        }
                    }
                } finally {
                    // Pending state is cleared on every exit from the try block, including early
                    // returns and exceptions.
                    TtsReconcileState.pending.clear()
                }
            }
        }
    }

    // kind 2
    suspend fun clearAll(option: Boolean) {
        // Only the first emission of the statuses flow is used.
        val statuses = (delegateB as GetEditionDownloadStatusesUseCase).invoke().first()
        // The coroutine scope waits for all removal work to finish before PDF positions are
        // deleted; if removal throws, that deletion is skipped.
        coroutineScope(RemoveEditionsBlock(statuses, this, option))
        (delegateD as DeleteAllEditionPdfPagePositionsUseCase).deleteAll()
    }

    /**
     * For kind 18 the text is the keyset's info summary from KeysetUtil rather than the keyset
     * itself.
     */
    override fun toString(): String = when (kind) {
        18 -> KeysetUtil.getKeysetInfo(delegateB as Keyset).toString()
        else -> super.toString()
    }

    // kind 23
    suspend fun isReconcileTriggerEnabled(): Boolean {
        // The download manager is resolved only when the flag is on; reconciling is then requested
        // only if some article is downloaded.
        if ((delegateC as GetFeatureFlagUseCase).isEnabled(FeatureFlagRequest(RemoteConfigKey.ENG_TTS_DOWNLOAD_RECONCILE_TRIGGER_ENABLED))) {
            val downloadManager = (delegateD as LazyProvider<*>).get() as DownloadManager
            return downloadManager.hasDownloadedArticles()
        }
        return false
    }

    // kind 19
    fun observeHistories(ids: List<String>, audioIds: List<String>): Flow<*> {
        // Both branches move upstream work onto the dispatcher in B via flowOn.
        val ioDispatcher = delegateB as CoroutineDispatcher
        val brirarixHistoryDao = delegateC as PuwiloHistoryDao
        // With the flag on, all histories are observed and then filtered by the ID sets. Otherwise
        // the DAO's latest-history query gets the ID lists directly. A missing key reads as false.
        if ((delegateD as ConfigRepository).getBoolean(RemoteConfigKey.ENG_BRIRARIX_HISTORY_SQL_LIMIT_FIX_ENABLED, false)) {
            val idSet = ids.toSet()
            val audioIdSet = audioIds.toSet()
            return MatchingHistoriesFlow(brirarixHistoryDao.observeAll(), idSet, audioIdSet).flowOn(ioDispatcher)
        }
        return LatestHistoriesFlow(brirarixHistoryDao.observeLatest(ids, audioIds)).flowOn(ioDispatcher)
    }

    // kind 13
    fun track(event: CustomEvent) {
        // A failure to add the event is logged, not thrown to the caller.
        try {
            (delegateB as Analytics).addEvent(EventEnvelope(event))
        } catch (e: Exception) {
            UALog.e(e, EventTrackingFailureMessage(event))
        }
    }

    // kind 7: after an authorization error, refreshes the ID token and retries the exchange a limited number of times.
    suspend fun retryAfterAuthorizationError(retryCount: Int): Any? {
        // Counts 0 and 1 refresh the token and retry, while 2 or more stop. Starting from
        // `refresh` at 0, a third authorization failure returns ID_TOKEN_NEEDS_REFRESH.
        AuthLog.log("FCX exchange failed with authorization error. Attempting retry flow.", "RefreshFcxTokenUseCaseImpl")
        if (retryCount >= 2) {
            AuthLog.log("Retry flow limit reached at retryCount=$retryCount", "RefreshFcxTokenUseCaseImpl")
            AuthLog.log("Refresh id token failed", "RefreshFcxTokenUseCaseImpl")
            return FcxRefreshResult.ID_TOKEN_NEEDS_REFRESH
        }
        val result = (delegateB as AuthRepository).refreshIdToken()
        AuthLog.log("Retry flow refreshToken result: $result at retryCount=$retryCount", "RefreshFcxTokenUseCaseImpl")
        // Ordinals 0 and 2 fall through to the logged-out result and 1 asks for an ID token
        // refresh. Only 3 reruns the exchange block with the count raised by one.
        when (result.ordinal) {
            0, 2 -> {}
            1 -> {
                AuthLog.log("Refresh id token failed", "RefreshFcxTokenUseCaseImpl")
                return FcxRefreshResult.ID_TOKEN_NEEDS_REFRESH
            }
            3 -> return withContext(Dispatchers.IO, RefreshFcxTokenBlock(this, retryCount + 1))
            else -> throw NoWhenBranchMatchedException()
        }
        AuthLog.log("Refresh token unavailable/expired; user is logged out.", "RefreshFcxTokenUseCaseImpl")
        return FcxRefreshResult.NO_ACTION_LOGGED_OUT
    }

    companion object {
        @JvmStatic
        fun fromKeyset(keyset: Keyset): AppTaskHandler {
            if (keyset.keyCount <= 0) {
                throw GeneralSecurityException("empty keyset")
            }
            val entries = ArrayList<KeysetEntry?>(keyset.keyCount)
            for (key in keyset.keyList) {
                val keyId = key.keyId
                // RAW keys carry no ID requirement; other prefix types require the key's own ID.
                val idRequirement: Int? = if (key.outputPrefixType == OutputPrefixType.RAW) null else keyId
                val serialization = try {
                    s_2.f(key.keyData.typeUrl, key.keyData.value, key.keyData.keyMaterialType, key.outputPrefixType, idRequirement)
                } catch (e: GeneralSecurityException) {
                    // A serialization failure aborts the whole call, unlike parse failures, which
                    // are tolerated below.
                    throw InternalException("Creating a protokey serialization failed", 8, e)
                }
                try {
                    val parsedKey = com.google.crypto.tink.internal.m.b.a(serialization)
                    // Only status ordinals 1, 2 and 3 are accepted.
                    val ordinal = key.status.ordinal
                    if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                        throw GeneralSecurityException("Unknown key status")
                    }
                    entries.add(KeysetEntry(parsedKey))
                } catch (e: GeneralSecurityException) {
                    // A key that fails to parse, or has another status, adds a null entry, so
                    // entries stay index-aligned with the key list that `getPrimitive` walks.
                    entries.add(null)
                }
            }
            return AppTaskHandler(keyset, Collections.unmodifiableList(entries))
        }

        @JvmStatic
        @Throws(IOException::class, GeneralSecurityException::class)
        fun readEncrypted(reader: KeysetReader, aead: Aead): AppTaskHandler {
            // Decryption uses empty associated data. The reader's stream must be a
            // ByteArrayInputStream, or the cast throws.
            val associatedData = ByteArray(0)
            val stream = reader.stream as ByteArrayInputStream
            val encryptedKeyset: EncryptedKeyset
            try {
                encryptedKeyset = EncryptedKeyset.parseFrom(stream, com.google.crypto.tink.shaded.protobuf.n_2.a())
            } finally {
                // The stream is closed even when parsing fails.
                stream.close()
            }
            // An empty ciphertext is rejected before decryption is tried.
            if (encryptedKeyset.encryptedKeyset.size() == 0) {
                throw GeneralSecurityException("empty keyset")
            }
            val keyset: Keyset
            try {
                // Decryption failures propagate unchanged. Only b0_2 exceptions raised while
                // decrypting or parsing are rethrown as corrupted key material.
                keyset = Keyset.parseFrom(aead.decrypt(encryptedKeyset.encryptedKeyset.o(), associatedData), com.google.crypto.tink.shaded.protobuf.n_2.a())
                if (keyset.keyCount <= 0) {
                    throw GeneralSecurityException("empty keyset")
                }
            } catch (e: b0_2) {
                throw GeneralSecurityException("invalid keyset, corrupted key material")
            }
            // The decrypted keyset goes through the same parsing and validation as a plain one.
            return fromKeyset(keyset)
        }
    }
}
