/*
 * Wraps many unrelated callbacks and helpers in one class that holds an integer kind and two
 * untyped slots, primary and secondary. Each constructor sets kind and fills the slots with the
 * collaborators one group of methods needs. Those methods cast the slots back to the expected
 * types, so a method works only on an instance built by the matching constructor. The groups are:
 * type-system queries forwarded to ClassicTypeOps, HTTP callbacks that resume a coroutine
 * continuation, story save and delete calls on a dispatcher, transport-stream program table
 * parsing, bottom-sheet window inset handling, a reactive map step, file and database writes, and
 * bitmap compression. kind itself is read only by runScheduledWork and toString.
 */
package app.dispatch12

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.priraro.liskov.core.network.model.stories.StoriesRequestBody
import com.priraro.liskov.core.network.restapi.StoriesApiService
import com.google.android.gms.internal.ads.fs1
import com.google.android.gms.internal.ads.ga_2
import com.google.android.gms.internal.ads.gs1
import com.google.android.gms.internal.ads.gs_2
import com.google.android.gms.internal.ads.nh0_2
import com.google.android.gms.internal.ads.qb_2
import com.google.android.gms.internal.ads.v81_2
import com.google.android.gms.internal.ads.w0
import com.google.android.gms.internal.ads.yr_2
import com.google.android.gms.internal.ads.zq0_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.Serializable
import java.net.SocketTimeoutException
import java.nio.charset.Charset
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import aderrors.AdError
import adlog.AdsLogger
import adservices.AdsLog
import adservices.ServiceLocator
import annotationloading.AnnotationLoader
import annotations.AnnotationArgumentVisitor
import annotations.AnnotationVisitor
import appcontext.ContextHolder
import auth.CheckIsLoggedInUseCase
import cache.LazyValue
import callbacks.ParamCallable
import callbacks.ResultCallback
import cancellation.Cancellations
import captured.CapturedType
import captured.CapturedTypeConstructor
import captureconfig.CaptureConfigurations
import captureconfig.CaptureConfigurationsImpl
import captureerrors.CompressionException
import checker.ClassicTypeSystem
import checker.NewCapturedTypeConstructor
import checker.SupertypesPolicy
import checker.TypeEqualityAxioms
import checker.TypeIntersector
import components.ComponentOptions
import components.ProvidedComponent
import config.ConfigRepository
import configmodel.RemoteConfig
import configparser.RemoteConfigParser
import crashcache.CrashCache
import crashcleanup.CrashCleaner
import crashes.Crash
import app.flow.collect.DataStoreHelper
import app.flow.collect.DataStoreKeys
import dbmanager.DatabaseManager
import descriptors.TypeParameterDescriptor
import engineerrors.WrappedIOException
import equality.Equality
import errortypes.ErrorTypeKind
import errortypes.ErrorUtils
import events.EventRegistration
import eventview.Change
import eventview.ChangeComparator
import eventview.QuerySpec
import extractor.ExtractorOutput
import feed.FeedRepository
import feedusecase.FeedRequest
import app.flow5.FollowRepository
import followtype.FollowType
import future.TaskHandle
import httpclient.Client
import app.http3.RequestBuilder
import httprequest.RequestData
import httpresponse.ClientResponse
import inject.LazyProvider
import inject.Provider
import inject.ProvidedSettings
import insets.InsetsCompat
import xp.InsetsListener
import javatypes.RawTypeImpl
import jobs.HandlerJob
import logging.AppLog
import media.ParsableBytes
import media.TimestampAdjuster
import mediation.MediationAdapter
import mediation.MediationLoadCallback
import names.ClassId
import roomadapters.EntityAdapter
import rxerrors.Exceptions
import screen.ScreenHost
import screenstate.ScreenState
import shows.MidaVexRequest
import snapshot.Index
import snapshot.IndexedNode
import snapshot.NamedNode
import snapshot.PriorityIndex
import sources.SourceElement
import storage.PreferenceDataStore
import strings.StringBuilders
import subscription.GetUserSubscriptionTypeUseCase
import timeouterrors.ConnectTimeoutException
import app.coroutines.worker.TimeoutConfig
import timeouts.Timeouts
import ts.ProgramMapReader
import ts.SectionPayloadReader
import ts.SectionReader
import ts.TransportStreamExtractor
import typeops.ClassicTypeOps
import types.DefinitelyNotNullType
import types.FlexibleType
import types.RawType
import types.SimpleType
import types.TypeConstructor
import types.TypeFactory
import types.TypeProjection
import types.TypeUtils
import types.UnwrappedType
import typesystem.CaptureStatus
import typesystem.CapturedTypeMarker
import typesystem.SimpleTypeMarker
import typesystem.TypeArgumentList
import typesystem.TypeArgumentListMarker
import typesystem.TypeConstructorMarker
import typesystem.TypeMarker
import typesystem.TypeVariance
import viewutils.ViewUtils
import work.WorkScheduler
import workstate.WorkStates
import wrappers.ObjectWrapper

/**
 * Implements every interface at once, but only the members matching the constructor used have
 * valid slot contents; the others fail on their first cast with a ClassCastException, or a
 * NullPointerException when the slot is still null.
 */
class TaggedHandler : ClassicTypeSystem, MediationLoadCallback, zq0_2, Callback, SectionPayloadReader,
        io.talbelia.l_2<Any?>, io.talbelia.i_2, Provider<Any>, ResultCallback, ParamCallable,
        AnnotationVisitor, InsetsListener {

    /**
     * Fixed at construction; runScheduledWork branches on 2 against any other value, and toString
     * gives special output only for 22.
     */
    @JvmField
    val kind: Int
    /**
     * First collaborator slot; its runtime type depends on the constructor, and clear() resets it
     * to null.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second collaborator slot; like primary, its type depends on the constructor, and ensureTask
     * may replace it after construction.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Kind 9 leaves both slots null, so any method that casts a slot to a non-null type fails
     * until a caller assigns primary or secondary directly.
     */
    constructor() {
        kind = 9
    }

    /**
     * Stores both values verbatim; it behaves the same as the Any? overload below and differs only
     * in the declared type of primary.
     */
    constructor(kind: Int, primary: Serializable?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 17: get() later reads the context holder from primary and resolves the lazy provider in
     * secondary; get() builds its own ComponentOptions rather than reading one from a slot.
     */
    constructor(primary: ContextHolder, secondary: LazyProvider<*>, third: ComponentOptions) {
        this.kind = 17
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Only secondary is set here, so primary stays null for whatever kind the caller passes.
     */
    constructor(secondary: Any, kind: Int) {
        this.kind = kind
        this.secondary = secondary
    }

    /**
     * Kind 8 builder: the first Int is the capacity of the primary list and the second that of the
     * secondary list; a zero capacity stores the shared immutable Collections.EMPTY_LIST, so
     * addPrimary or addSecondary on that slot throws UnsupportedOperationException, e.g. (0, 3)
     * gives an immutable primary and a growable secondary.
     */
    constructor(kind: Int, second: Int) {
        this.kind = 8
        val initialCapacity = kind
        primary = if (initialCapacity == 0) Collections.EMPTY_LIST else ArrayList<Any?>(initialCapacity)
        val i = second
        secondary = if (i == 0) Collections.EMPTY_LIST else ArrayList<Any?>(i)
    }

    /**
     * Kind 28: API 30 and newer use WEBP_LOSSY; older releases fall back to the deprecated WEBP
     * constant, and compress() reads the chosen format from secondary.
     */
    constructor(configurations: CaptureConfigurations) {
        kind = 28
        val sdkInt = Build.VERSION.SDK_INT
        val format = if (sdkInt >= 30) {
            Bitmap.CompressFormat.WEBP_LOSSY
        } else {
            @Suppress("DEPRECATION")
            Bitmap.CompressFormat.WEBP
        }
        primary = configurations
        secondary = format
    }

    /**
     * Kind 4: onLoadFailed expects the yr_2 listener in primary and the MediationAdapter in
     * secondary, which is the order stored here.
     */
    constructor(primary: gs_2, secondary: yr_2, third: MediationAdapter) {
        this.kind = 4
        this.primary = secondary
        this.secondary = third
    }

    /**
     * Kind 0 keeps only the events handler; secondary stays null.
     */
    constructor(eventsHandler: EventsHandler) {
        kind = 0
        primary = eventsHandler
    }

    /**
     * Kind 18: loadFeed reads the repository from primary and the subscription use case from
     * secondary.
     */
    constructor(feedRepository: FeedRepository, getUserSubscriptionTypeUseCase: GetUserSubscriptionTypeUseCase) {
        kind = 18
        primary = feedRepository
        secondary = getUserSubscriptionTypeUseCase
    }

    /**
     * Kind 20: midaVex checks login through primary before it calls the follow repository in
     * secondary.
     */
    constructor(checkIsLoggedInUseCase: CheckIsLoggedInUseCase, followRepository: FollowRepository) {
        kind = 20
        primary = checkIsLoggedInUseCase
        secondary = followRepository
    }

    /**
     * Kind 25: this is the instance the non-2 branch of runScheduledWork expects, with config in
     * primary and the data store helper in secondary.
     */
    constructor(configRepository: ConfigRepository, dataStoreHelper: DataStoreHelper) {
        kind = 25
        primary = configRepository
        secondary = dataStoreHelper
    }

    /**
     * Kind 1: areEqualTypeConstructors uses the optional substitution map and the equality axioms
     * as fallbacks after the direct comparison.
     */
    constructor(primary: HashMap<*, *>?, secondary: TypeEqualityAxioms) {
        kind = 1
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 2: runScheduledWork runs awaitPrefetchWorkers on this dispatcher, and that method polls
     * the scheduler in secondary.
     */
    constructor(ioDispatcher: CoroutineDispatcher, workManager: WorkScheduler) {
        kind = 2
        primary = ioDispatcher
        secondary = workManager
    }

    /**
     * Kind 24: the screen state is wrapped in a Compose MutableState, so currentState() reads it
     * as observable snapshot state instead of a plain field.
     */
    constructor(primary: ScreenHost, secondary: ScreenState) {
        this.kind = 24
        val initialValue = secondary
        this.primary = primary
        val mutableState = mutableStateOf(initialValue)
        this.secondary = mutableState
    }

    /**
     * Kind 22: the builder in primary is a template that executeStatement copies for each call,
     * and toString prints its url.
     */
    constructor(builder: RequestBuilder, client: Client) {
        kind = 22
        primary = builder
        secondary = client
    }

    /**
     * Kind 10: bridges an OkHttp Callback to a coroutine; onResponse and onFailure complete the
     * continuation held in secondary.
     */
    constructor(requestData: RequestData, continuation: CancellableContinuation<Response>) {
        kind = 10
        primary = requestData
        secondary = continuation
    }

    /**
     * Kind 27: keeps the query spec in primary and caches its index in secondary;
     * generateEventsForType needs both.
     */
    constructor(primary: QuerySpec) {
        this.kind = 27
        val query = primary
        this.primary = primary
        val index = query.params.index
        this.secondary = index
    }

    constructor(ioDispatcher: CoroutineDispatcher, apiService: StoriesApiService) {
        kind = 14
        primary = ioDispatcher
        secondary = apiService
    }

    constructor(insertionAdapter: EntityAdapter, updateAdapter: EntityAdapter) {
        kind = 13
        primary = insertionAdapter
        secondary = updateAdapter
    }

    /**
     * Kind 11: the copy-on-write list allows iteration while other threads add or remove entries,
     * and the LazyValue around the data store lets remoteConfig parse at most once.
     */
    constructor(dataStore: PreferenceDataStore) {
        this.kind = 11
        val listeners = CopyOnWriteArrayList<Any?>()
        primary = listeners
        val second = LazyValue(dataStore)
        secondary = second
    }

    /**
     * Kind 12: the 4-byte buffer matches the size of one program-association entry, which consume
     * reads one at a time through the bit reader.
     */
    constructor(extractor: TransportStreamExtractor) {
        kind = 12
        secondary = extractor
        primary = v81_2(ByteArray(4), 4)
    }

    companion object {
        @JvmStatic
        fun rethrowUnlessUniqueViolation(e1: SQLiteConstraintException) {
            val message = e1.message ?: throw e1
            if (!message.contains("unique", ignoreCase = true) &&
                !message.contains("2067", ignoreCase = false) &&
                !message.contains("1555", ignoreCase = false)) {
                throw e1
            }
        }

        @JvmStatic
        suspend fun updateStory(handler: TaggedHandler, save: Boolean, id: String, type: String) {
            val apiService = handler.secondary as StoriesApiService
            val storyId = id.replace("gobbet/", "gobbet_")
            // failures are swallowed on purpose
            runCatching {
                if (save) {
                    val body = StoriesRequestBody(id = storyId, type = type)
                    apiService.createStory(body)
                } else {
                    apiService.deleteStory(c4_2.L(storyId))
                }
            }
        }

        @JvmStatic
        suspend fun awaitPrefetchWorkers(handler: TaggedHandler) {
            var waited = 0
            delay(1000L)
            // waits up to five seconds while any prefetch worker is still running
            while (true) {
                // Trace: the first check runs after 1 s with waited at 1000, and later checks
                // follow at 2, 3 and 4 s; when waited reaches 5000 it returns without checking, so
                // the total is about five seconds at most.
                waited += 1000
                if (waited >= 5000) {
                    return
                }
                // Casts on every pass, so the handler must be the kind-2 instance whose secondary
                // is the WorkScheduler.
                val workManager = handler.secondary as WorkScheduler
                // Returns early once none of the three named workers is running.
                if (!(WorkStates.isRunning(workManager, "home-prefetch-collection-worker") ||
                        WorkStates.isRunning(workManager, "podcast-shows-prefetch-worker") ||
                        WorkStates.isRunning(workManager, "p1-prefetch-worker"))) {
                    return
                }
                delay(1000L)
            }
        }
    }

    /**
     * The type-system overrides mostly forward to ClassicTypeOps; those that pass
     * this@TaggedHandler hand this object to the helper as the type-system context for nested
     * queries.
     */
    override fun SimpleTypeMarker.substitutionSupertypePolicy(): SupertypesPolicy {
        return ClassicTypeOps.substitutionSupertypePolicy(this@TaggedHandler, this)
    }

    /**
     * Runs on the dispatcher stored in primary (kind 14). Because updateStory swallows API errors,
     * the Result is a failure only for errors such as a failed cast.
     */
    suspend fun saveStory(id: String, type: String): Result<Unit> {
        return withContext(primary as CoroutineDispatcher) {
            runCatching { updateStory(this@TaggedHandler, true, id, type) }
        }
    }

    /**
     * True only when the marker is a simple type with a definitely-not-null form; a flexible type
     * has no simple form and gives false.
     */
    override fun TypeMarker.isDefinitelyNotNullType(): Boolean {
        val simpleType = ClassicTypeOps.asSimpleType(this)
        return (if (simpleType != null) ClassicTypeOps.asDefinitelyNotNullType(simpleType) else null) != null
    }

    /**
     * Ids are saved one after another in list order. A non-String element throws
     * ClassCastException inside runCatching, which stops the loop, so for ["a", 7, "b"] only "a"
     * is sent and the Result holds the exception.
     */
    suspend fun saveStories(type: String, ids: List<*>): Result<Unit> {
        return withContext(primary as CoroutineDispatcher) {
            runCatching {
                for (id in ids) {
                    updateStory(this@TaggedHandler, true, id as String, type)
                }
            }
        }
    }

    override fun SimpleTypeMarker.withNullability(nullable: Boolean): SimpleType {
        return ClassicTypeOps.withNullability(this, nullable)
    }

    override fun TypeConstructorMarker.parametersCount(): Int {
        return ClassicTypeOps.parametersCount(this)
    }

    /**
     * The response context must hold a CompletableJob, or the !! and cast fail. complete() lets
     * the job finish once its children end, the body is then handed to the ktor helper with any
     * error from it ignored, and join() suspends until the job has fully completed.
     */
    suspend fun releaseResponse(response: ClientResponse) {
        val element = response.coroutineContext[Job]
        val job = element!! as CompletableJob
        job.complete()
        try {
            io.ktor.utils.io.m0_2.b(response.content())
        } catch (e1: Throwable) {
        }
        job.join()
    }

    override fun TypeConstructorMarker.isIntersection(): Boolean {
        return ClassicTypeOps.isIntersection(this)
    }

    /**
     * After this every method that casts a slot to a non-null type fails, so call it only when the
     * instance is no longer used.
     */
    fun clear() {
        primary = null
        secondary = null
    }

    override fun TypeConstructorMarker.isNothingConstructor(): Boolean {
        return ClassicTypeOps.isNothingConstructor(this)
    }

    /**
     * Unlike updateStory, a failing deleteStory is caught by this runCatching, so the Result does
     * report API errors. The same "gobbet/" to "gobbet_" rewrite applies.
     */
    suspend fun removeStory(id: String): Result<Unit> {
        return withContext(primary as CoroutineDispatcher) {
            runCatching {
                (secondary as StoriesApiService).deleteStory(c4_2.L(id.replace("gobbet/", "gobbet_")))
                Unit
            }
        }
    }

    /**
     * Checks the constructor of the simple type instead of the type itself.
     */
    override fun SimpleTypeMarker.isIntegerLiteralType(): Boolean {
        return ClassicTypeOps.isIntegerLiteralTypeConstructor(ClassicTypeOps.simpleTypeConstructor(this))
    }

    /**
     * Copies the stored builder into a fresh RequestBuilder so the template in primary is never
     * changed by a call. The returned response comes from the object K builds around the call,
     * while releaseResponse gets call.response() directly. A CancellationException is unwrapped
     * before it is rethrown.
     */
    suspend fun executeStatement(): ClientResponse {
        try {
            val builder = RequestBuilder()
            builder.takeFrom(primary as RequestBuilder)
            val client = secondary as Client
            val call = client.execute(builder)
            val savedCall = android.support.v4.media.session.b_2.K(call)
            val response = savedCall.response()
            releaseResponse(call.response())
            return response
        } catch (e1: CancellationException) {
            throw Cancellations.unwrap(e1)
        }
    }

    override fun CapturedTypeMarker.captureStatus(): CaptureStatus {
        return ClassicTypeOps.captureStatus(this)
    }

    /**
     * Requires the kind-27 instance. Changes of eventType are kept and sorted with
     * ChangeComparator. Then each registration that responds to the type gets one event per
     * change, in sorted order. For change codes other than 5 and 1, the change is rebuilt with the
     * name of its predecessor child in eventCache.
     */
    fun generateEventsForType(
        events: ArrayList<Any?>,
        eventType: Int,
        changes: ArrayList<*>,
        registrations: List<*>,
        eventCache: IndexedNode
    ) {
        val filtered = ArrayList<Change>()
        for (item in changes) {
            val change = item as Change
            if (ai.belmetor.bug.s_2.a(change.eventType, eventType)) {
                filtered.add(change)
            }
        }
        // The comparator gets this object, so it shares the query and index held in the slots.
        Collections.sort(filtered, ChangeComparator(this))
        for (change in filtered) {
            for (item in registrations) {
                val registration = item as EventRegistration
                if (registration.respondsTo(eventType)) {
                    val changeType = change.eventType
                    val indexedNode = change.indexedNode
                    val childKey = change.childKey
                    val sameChangeType = change.eventType
                    val withPrevName: Change
                    if (!ai.belmetor.bug.s_2.a(changeType, 5) && !ai.belmetor.bug.s_2.a(sameChangeType, 1)) {
                        val node = indexedNode.node
                        val index = secondary as Index
                        val cacheIndex = eventCache.index
                        // The predecessor lookup is valid only under the priority index or the
                        // query's own index; any other cache index throws.
                        if (cacheIndex != PriorityIndex.INSTANCE && cacheIndex != index) {
                            throw IllegalArgumentException("Index not available in IndexedNode!")
                        }
                        // Must run before eventCache.indexed is read, so the indexed map exists
                        // for the lookup below.
                        eventCache.ensureIndexed()
                        // The FALLBACK form has no separate index, so the node itself gives the
                        // predecessor; otherwise the indexed map is searched with the child key
                        // and node, and the first child yields a null name.
                        val prevName = if (Equality.areEqual(eventCache.indexed, IndexedNode.FALLBACK)) {
                            eventCache.node.predecessorChildKey(childKey)
                        } else {
                            val indexed = eventCache.indexed
                            indexed.map.predecessorKey(NamedNode(childKey, node))?.name
                        }
                        withPrevName = Change(sameChangeType, indexedNode, childKey, prevName)
                    } else {
                        withPrevName = change
                    }
                    // Each event is built from the query spec in primary, so all events from one
                    // call share that spec.
                    events.add(registration.createEvent(withPrevName, primary as QuerySpec))
                }
            }
        }
    }

    /**
     * Accepts a simple type, whose count is its number of type arguments, or an explicit
     * TypeArgumentList; any other marker throws IllegalStateException.
     */
    override fun TypeArgumentListMarker.size(): Int {
        if (this is SimpleTypeMarker) {
            return ClassicTypeOps.argumentsCount(this as TypeMarker)
        }
        if (this !is TypeArgumentList) {
            throw IllegalStateException("unknown type argument list type: $this, ${this::class}")
        }
        return this.size
    }

    /**
     * Combines saveStory and removal by flag; with saved false it deletes through updateStory, so
     * API errors are swallowed here, unlike removeStory.
     */
    suspend fun setStorySaved(id: String, type: String, saved: Boolean): Result<Unit> {
        return withContext(primary as CoroutineDispatcher) {
            runCatching { updateStory(this@TaggedHandler, saved, id, type) }
        }
    }

    override fun SimpleTypeMarker.captureFromArguments(): SimpleType? {
        return ClassicTypeOps.captureFromArguments(this)
    }

    /**
     * Reads the kind-24 MutableState value; inside composition this read is tracked and causes
     * recomposition when the state changes.
     */
    fun currentState(): ScreenState {
        return (secondary as MutableState<ScreenState>).value
    }

    override fun CapturedTypeMarker.lowerType(): UnwrappedType? {
        return ClassicTypeOps.lowerType(this)
    }

    /**
     * Holds cache.lock for the whole check and parse, so concurrent callers parse at most once.
     * Later calls return the cached RemoteConfig, and changes to the stored JSON are not read
     * again by this instance.
     */
    fun remoteConfig(): RemoteConfig {
        val cache = secondary as LazyValue
        synchronized(cache.lock) {
            var config = cache.value as RemoteConfig?
            if (config == null) {
                val json = (cache.source as PreferenceDataStore).getJsonValue("com.urbanairship.config.REMOTE_CONFIG_KEY")
                val map = json.optMap()
                config = RemoteConfigParser.parse(map)
                cache.value = config
            }
            return config
        }
    }

    override fun TypeConstructorMarker.isAnyConstructor(): Boolean {
        return ClassicTypeOps.isAnyConstructor(this)
    }

    /**
     * The subscription use case runs in the caller's context first; only the fetch switches to the
     * repository's ioDispatcher, with forceRefresh taken from the request.
     */
    suspend fun loadFeed(request: FeedRequest): Any? {
        val feedRepository = primary as FeedRepository
        val forceRefresh = request.forceRefresh
        val subscriptionType = (secondary as GetUserSubscriptionTypeUseCase).invoke()
        return withContext(feedRepository.ioDispatcher) {
            feedRepository.fetchFeed(forceRefresh, subscriptionType)
        }
    }

    /**
     * Sets uuid to the primary string on session_table rows whose uuid equals the secondary
     * string, inside a transaction. If update throws, endTransaction rolls back because the
     * transaction was never marked successful. The exception then leaves this method and
     * emitter.a() is not reached.
     */
    override fun M(emitter: io.talbelia.internal.operators.completable.a_2) {
        val database = DatabaseManager.getInstance().openDatabase()
        val contentValues = ContentValues()
        contentValues.put("uuid", primary as String)
        val whereArgs = arrayOf(secondary as String)
        try {
            database.beginTransaction()
            database.update("session_table", contentValues, "uuid = ? ", whereArgs)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            synchronized(database) {}
        }
        emitter.a()
    }

    /**
     * Returns an empty set both when the user is logged out and when the follow call fails, so
     * callers cannot tell these cases from a successful call that returned no ids.
     */
    suspend fun midaVex(request: MidaVexRequest): Set<*> {
        if (!(primary as CheckIsLoggedInUseCase).invoke()) {
            return emptySet<Any?>()
        }
        val followRepository = secondary as FollowRepository
        val result = followRepository.follow(request.showIds, FollowType.SHOW, request.enabled)
        if (result.isSuccess) {
            return result.getOrDefault(emptySet())
        }
        AppLog.Forest.debug("Error in follow shows = ${result.exceptionOrNull()}")
        return emptySet<Any?>()
    }

    override fun SimpleTypeMarker.asCapturedType(): CapturedTypeMarker? {
        return ClassicTypeOps.asCapturedType(this@TaggedHandler, this)
    }

    /**
     * Kind 2 waits for the prefetch workers on its dispatcher; every other kind is treated as the
     * kind-25 config instance.
     */
    suspend fun runScheduledWork() {
        when (kind) {
            2 -> {
                withContext(primary as CoroutineDispatcher) {
                    awaitPrefetchWorkers(this@TaggedHandler)
                }
            }
            else -> {
                val dataStoreHelper = secondary as DataStoreHelper
                // When config is disabled nothing is written, not even the last-checked time.
                if (!(primary as ConfigRepository).currentConfig().isEnabled) {
                    return
                }
                val now = System.currentTimeMillis()
                val pending = dataStoreHelper.read(DataStoreKeys.UPDATE_PENDING, false).first() as Boolean
                if (pending) {
                    dataStoreHelper.write(DataStoreKeys.UPDATE_APPLIED_AT, now)
                }
                dataStoreHelper.write(DataStoreKeys.UPDATE_PENDING, false)
                dataStoreHelper.write(DataStoreKeys.LAST_CHECKED_AT, now)
            }
        }
    }

    /**
     * A flexible type gives its upper bound; any other marker must have a simple form, or the !!
     * throws.
     */
    override fun TypeMarker.upperBoundIfFlexible(): SimpleType {
        val flexibleType = ClassicTypeOps.asFlexibleType(this)
        if (flexibleType != null) {
            val upper = ClassicTypeOps.upperBound(flexibleType)
            if (upper != null) {
                return upper
            }
        }
        return ClassicTypeOps.asSimpleType(this)!!
    }

    /**
     * Synchronizing on this lets concurrent callers submit at most one HandlerJob; later calls
     * keep the existing handle in secondary.
     */
    fun ensureTask() {
        synchronized(this) {
            val current = secondary as TaskHandle?
            secondary = current ?: TaskRunner.DEFAULT.submit(HandlerJob(this, 1))
        }
    }

    override fun TypeConstructorMarker.supertypes(): Collection<*> {
        return ClassicTypeOps.supertypes(this)
    }

    /**
     * Kind 8 only: appends to the primary list, which fails if the constructor stored the
     * immutable empty list.
     */
    fun addPrimary(fs: fs1) {
        (primary as MutableList<fs1>).add(fs)
    }

    override fun SimpleTypeMarker.checkSimpleType() {
        ClassicTypeOps.checkSimpleType(this)
    }

    fun addSecondary(fs: fs1) {
        (secondary as MutableList<fs1>).add(fs)
    }

    override fun TypeConstructorMarker.isDenotable(): Boolean {
        return ClassicTypeOps.isDenotable(this)
    }

    /**
     * Passes the current primary and secondary lists to gs1 in that order.
     */
    fun build(): gs1 {
        return gs1(primary as List<fs1>, secondary as List<fs1>)
    }

    /**
     * Expects a Crash in primary and a Context in secondary. Files are deleted first, and the
     * cache entry is removed only when the crash has an id; a null id still appears in the log
     * text as "null".
     */
    override fun onSuccess(result: Comparable<*>) {
        val crash = primary as Crash
        android.support.v4.media.session.b_2.O("BELMETOR-CR", "deleting crash:" + crash.id)
        CrashCleaner.deleteCrashFiles(crash, secondary as Context)
        val crashId = crash.id
        if (crashId != null) {
            CrashCache.remove(crashId)
        }
    }

    /**
     * Only the concrete RawTypeImpl counts; other raw representations return false.
     */
    override fun TypeMarker.isRawType(): Boolean {
        return this is RawTypeImpl
    }

    override fun TypeParameterDescriptor.typeParameterVariance(): TypeVariance {
        return ClassicTypeOps.typeParameterVariance(this)
    }

    override fun SimpleTypeMarker.isMarkedNullable(): Boolean {
        return ClassicTypeOps.isMarkedNullable(this)
    }

    override fun TypeMarker.asFlexibleType(): FlexibleType? {
        return ClassicTypeOps.asFlexibleType(this)
    }

    override fun TypeConstructorMarker.isFinalClassConstructor(): Boolean {
        return ClassicTypeOps.isFinalClassConstructor(this)
    }

    override fun TypeMarker.getArgument(index: Int): TypeProjection {
        return ClassicTypeOps.getArgument(this, index)
    }

    override fun identicalArguments(a: SimpleTypeMarker, b: SimpleTypeMarker): Boolean {
        return ClassicTypeOps.identicalArguments(a, b)
    }

    /**
     * Does nothing; consume relies only on the extractor and buffer given to the constructor.
     */
    override fun init(timestampAdjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: ga_2) {
    }

    override fun SimpleTypeMarker.checkArguments() {
        ClassicTypeOps.checkArguments(this)
    }

    /**
     * Each call builds a new ProvidedComponent and resolves the lazy provider again, casting its
     * value to ProvidedSettings.
     */
    override fun get(): Any {
        val context = (primary as ContextHolder).context
        val settings = (secondary as LazyProvider<*>).get() as ProvidedSettings
        val options = ComponentOptions(4)
        return ProvidedComponent(context, settings, options)
    }

    /**
     * True when the bounds differ in nullability, as for a platform type String! with lower bound
     * String and upper bound String?.
     */
    override fun UnwrappedType.hasFlexibleNullability(): Boolean {
        return ClassicTypeOps.isMarkedNullable(lowerBoundIfFlexible()) !=
            ClassicTypeOps.isMarkedNullable(upperBoundIfFlexible())
    }

    /**
     * Subscription forwarding: the downstream observer in primary receives the disposable
     * unchanged.
     */
    override fun c(disposable: io.talbelia.disposables.b_2) {
        (primary as io.talbelia.l_2<Any?>).c(disposable)
    }

    override fun FlexibleType.lowerBound(): SimpleType {
        return ClassicTypeOps.lowerBound(this)
    }

    /**
     * Map step: the mapper in secondary transforms each item, and the result is checked with a
     * null-value message. A thrown error skips the downstream item, goes through throwIfFatal
     * (which rethrows fatal errors), and is then sent to onError. Only successful values reach
     * primary's d.
     */
    override fun d(o: Any?) {
        val value: Any?
        try {
            value = (secondary as io.talbelia.functions.b_2<Any?, Any?>).apply_2(o)
            io.talbelia.internal.functions.e_2.b(value, "The mapper function returned a null value.")
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            onError(e)
            return
        }
        (primary as io.talbelia.l_2<Any?>).d(value)
    }

    override fun TypeMarker.makeDefinitelyNotNullOrNotNull(): UnwrappedType {
        return ClassicTypeOps.makeDefinitelyNotNullOrNotNull(this)
    }

    override fun SimpleTypeMarker.isCapturedType(): Boolean {
        val simpleType = ClassicTypeOps.asSimpleType(this)
        return (if (simpleType != null) ClassicTypeOps.asCapturedType(this@TaggedHandler, simpleType) else null) != null
    }

    /**
     * The list in secondary is passed to every load, so all visited annotations go to the same
     * collection.
     */
    override fun visitAnnotation(classId: ClassId, source: SourceElement): AnnotationArgumentVisitor? {
        return (primary as AnnotationLoader).loadAnnotation(classId, source, secondary as ArrayList<*>)
    }

    /**
     * After the two checked header bytes, 6 more bytes are skipped to reach the 4-byte entries;
     * e.g. 12 remaining bytes give three entries. Each entry is a 16-bit program number, 3 skipped
     * bits and a 13-bit PID.
     */
    override fun consume(data: ParsableBytes) {
        val extractor = secondary as TransportStreamExtractor
        val readers = extractor.payloadReaders
        val bits = primary as v81_2
        // program association table: table id 0 with the section syntax indicator set
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() and 0x80) != 0) {
            data.skipBytes(6)
            val programCount = data.bytesLeft() / 4
            for (i in 0 until programCount) {
                data.readBytes(0, 4, bits.b)
                bits.m(0)
                val programNumber = bits.g(16)
                bits.o(3)
                // Program number 0 carries no program map, so its 13-bit field is skipped without
                // registering a reader.
                if (programNumber == 0) {
                    bits.o(13)
                } else {
                    val pid = bits.g(13)
                    // A PID gets at most one reader, and pendingProgramMaps counts only readers
                    // newly added here, so repeated tables do not inflate the count.
                    if (readers.get(pid) == null) {
                        readers.put(pid, SectionReader(ProgramMapReader(extractor, pid)))
                        extractor.pendingProgramMaps++
                    }
                }
            }
            // Outside mode 2 the reader for PID 0 is dropped, so later association tables are not
            // parsed again.
            if (extractor.mode != 2) {
                readers.remove(0)
            }
        }
    }

    override fun SimpleTypeMarker.asDefinitelyNotNullType(): DefinitelyNotNullType? {
        return ClassicTypeOps.asDefinitelyNotNullType(this)
    }

    override fun TypeConstructorMarker.isClassTypeConstructor(): Boolean {
        return ClassicTypeOps.isClassTypeConstructor(this)
    }

    override fun TypeMarker.asSimpleType(): SimpleType? {
        return ClassicTypeOps.asSimpleType(this)
    }

    /**
     * Only the non-nullable Nothing matches; Nothing? has the same constructor but returns false.
     */
    override fun SimpleTypeMarker.isNothing(): Boolean {
        return ClassicTypeOps.isNothingConstructor(typeConstructor()) && !ClassicTypeOps.isNullableType(this)
    }

    override fun TypeMarker.argumentsCount(): Int {
        return ClassicTypeOps.argumentsCount(this)
    }

    /**
     * Same dispatch as size(): a simple type reads its own arguments, an explicit list is indexed
     * directly, and anything else throws.
     */
    override fun TypeArgumentListMarker.argumentAt(index: Int): TypeProjection {
        if (this is SimpleTypeMarker) {
            return ClassicTypeOps.getArgument(this as TypeMarker, index)
        }
        if (this !is TypeArgumentList) {
            throw IllegalStateException("unknown type argument list type: $this, ${this::class}")
        }
        return get(index) as TypeProjection
    }

    /**
     * Primary holds a callback whose c field is the bottom sheet behavior and whose b flag enables
     * mandatory insets; secondary holds the initial padding as start (b), end (c) and bottom (d).
     * The behavior's flags pick which padding and margin edges follow the insets.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat {
        val callback = primary as com.android.billingclient.api.m0_2
        val initialPadding = secondary as w0
        val start = initialPadding.b
        val end = initialPadding.c
        val bottom = initialPadding.d
        val impl = insets.impl
        val systemInsets = impl.getInsets(519)
        val mandatoryInsets = impl.getInsets(32)
        val behavior = callback.c as BottomSheetBehavior<*>
        val top = systemInsets.top
        val right = systemInsets.right
        val left = systemInsets.left
        // The top inset is always stored on the behavior, even when no flag applies it.
        behavior.w = top
        val isRtl = ViewUtils.isLayoutRtl(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        val applyBottom = behavior.o
        if (applyBottom) {
            behavior.v = insets.systemWindowInsetBottom()
            // Bottom padding is the system window bottom inset plus the initial bottom padding,
            // e.g. 48 plus 16 gives 64.
            paddingBottom = behavior.v + bottom
        }
        if (behavior.p_2) {
            // Start and end swap in RTL: with start 16, end 8 and a left inset of 24, LTR gives 40
            // and RTL gives 32.
            paddingLeft = (if (isRtl) end else start) + left
        }
        if (behavior.q) {
            paddingRight = (if (!isRtl) end else start) + right
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var marginsChanged = false
        if (behavior.s && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left
            marginsChanged = true
        }
        if (behavior.t && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right
            marginsChanged = true
        }
        if (behavior.u && layoutParams.topMargin != systemInsets.top) {
            layoutParams.topMargin = systemInsets.top
            marginsChanged = true
        }
        // The layout params are reassigned only when a margin really changed, because
        // setLayoutParams requests a new layout pass.
        if (marginsChanged) {
            view.layoutParams = layoutParams
        }
        // Top padding is kept as it is; only left, right and bottom can change here.
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val fitMandatory = callback.b
        if (fitMandatory) {
            behavior.m = mandatoryInsets.bottom
        }
        // The behavior's O() runs only when bottom or mandatory insets changed its values. The
        // insets are returned unconsumed either way, so child views still receive them.
        if (!applyBottom && !fitMandatory) {
            return insets
        }
        behavior.O()
        return insets
    }

    override fun TypeMarker.asRawType(): RawType? {
        return ClassicTypeOps.asRawType(this)
    }

    /**
     * Unwraps a definitely-not-null type to its original when one exists; any other type is
     * returned unchanged.
     */
    override fun SimpleTypeMarker.originalIfDefinitelyNotNullable(): SimpleTypeMarker {
        val definitelyNotNull = ClassicTypeOps.asDefinitelyNotNullType(this)
        if (definitelyNotNull != null) {
            val original = ClassicTypeOps.original(definitelyNotNull)
            if (original != null) {
                return original
            }
        }
        return this
    }

    override fun CapturedTypeMarker.capturedTypeConstructor(): NewCapturedTypeConstructor {
        return ClassicTypeOps.capturedTypeConstructor(this)
    }

    override fun SimpleTypeMarker.asArgumentList(): TypeArgumentListMarker {
        return ClassicTypeOps.asArgumentList(this)
    }

    /**
     * Intentionally performs no checks.
     */
    override fun SimpleTypeMarker.verifyConstructor(constructor: TypeConstructorMarker) {
    }

    /**
     * Range-checked: a type with two arguments returns null for index 2 or -1 instead of throwing.
     */
    override fun SimpleTypeMarker.getArgumentOrNull(index: Int): TypeProjection? {
        if (index >= 0 && index < ClassicTypeOps.argumentsCount(this)) {
            return ClassicTypeOps.getArgument(this, index)
        }
        return null
    }

    @Throws(IOException::class)
    override fun call(input: Any?): Any? {
        synchronized(this) {
            val file = secondary as File
            val parentFile = file.parentFile
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs()
            }
            if (!file.createNewFile()) {
                android.support.v4.media.session.b_2.O(
                    "BELMETOR-Core",
                    "State file: " + file.absolutePath + "already exists"
                )
            }
            var writer: OutputStreamWriter? = null
            try {
                val stream = FileOutputStream(file, false)
                writer = OutputStreamWriter(stream, Charset.forName("UTF8"))
                writer.write(primary as String)
            } catch (e1: Throwable) {
                writer?.close()
                throw e1
            }
            writer.close()
            return Uri.fromFile(file)
        }
    }

    override fun CapturedTypeMarker.isOldCapturedType(): Boolean {
        return this is CapturedType
    }

    override fun DefinitelyNotNullType.original(): SimpleType {
        return ClassicTypeOps.original(this)
    }

    override fun CapturedTypeMarker.isProjectionNotNull(): Boolean {
        return ClassicTypeOps.isProjectionNotNull(this)
    }

    /**
     * Stores one buffered ping row, with event_state taken as the ping's b minus one (b of 1 is
     * stored as 0). It then asks the offline ping service to schedule sending. A RemoteException
     * from scheduling is logged, not thrown, and the row stays stored.
     */
    override fun o_3(o: Any?): Any? {
        val pingStore = primary as nh0_2
        val ping = secondary as qb_2
        val database = o as SQLiteDatabase?
        val contentValues = ContentValues()
        contentValues.put("timestamp", ping.a)
        contentValues.put("gws_query_id", ping.c as String)
        contentValues.put("url", ping.d as String)
        contentValues.put("event_state", ping.b - 1)
        if (database == null) {
            database!!.insert("offline_buffered_pings", null, contentValues)
        } else {
            // A non-null database goes through the instrumented insert wrapper rather than calling
            // insert on it directly.
            SQLiteInstrumentation.insert(database, "offline_buffered_pings", null, contentValues)
        }
        val context = pingStore.a
        val service = ServiceLocator.offlinePingService(context)
        if (service != null) {
            try {
                service.scheduleOfflinePings(ObjectWrapper(context))
            } catch (e1: RemoteException) {
                AdsLog.warn("Failed to schedule offline ping sender.", e1)
            }
        }
        return null
    }

    override fun createFlexibleType(lowerBound: SimpleTypeMarker, upperBound: SimpleTypeMarker): UnwrappedType {
        return ClassicTypeOps.createFlexibleType(this, lowerBound, upperBound)
    }

    /**
     * Errors are forwarded unchanged to the downstream observer in primary, which is also where
     * d() sends mapper failures.
     */
    override fun onError(e: Throwable) {
        (primary as io.talbelia.l_2<Any?>).onError(e)
    }

    /**
     * Failure only logs; the crash files and cache entry that onSuccess would clear stay in place.
     */
    override fun onFailure(t: Throwable) {
        android.support.v4.media.session.b_2.s(
            "BELMETOR-CR",
            "Error " + t.message + " while deleting crash state file"
        )
    }

    /**
     * Once the call is canceled the response is not delivered, and the continuation is left to its
     * own cancellation.
     */
    override fun onResponse(call: Call, response: Response) {
        if (!call.isCanceled()) {
            val continuation = secondary as CancellableContinuation<Response>
            continuation.resume(response)
        }
    }

    /**
     * A flexible type uses the constructor of its lower bound.
     */
    override fun TypeMarker.typeConstructor(): TypeConstructor {
        val simpleType = ClassicTypeOps.asSimpleType(this)
        return ClassicTypeOps.simpleTypeConstructor(simpleType ?: lowerBoundIfFlexible())
    }

    /**
     * The StringBuilder is sized to the text: 41, 17 and 16 are the lengths of the three literal
     * parts, and each value is measured through toString, so a null name adds 4 for "null",
     * matching what append writes.
     */
    override fun onLoadFailed(error: AdError) {
        val code = error.code
        try {
            val canonicalName = (secondary as MediationAdapter).javaClass.canonicalName
            val message = error.message as String?
            val domain = error.domain as String?
            val capacity = canonicalName.toString().length + 41 + code.toString().length + 17 +
                message.toString().length + 16 + domain.toString().length
            AdsLogger.info(
                StringBuilder(capacity).append(canonicalName).append("failed to load mediation ad: ErrorCode = ")
                    .append(code).append(". ErrorMessage = ").append(message).append(". ErrorDomain = ")
                    .append(domain).toString()
            )
            // The listener is notified three ways in order; a RemoteException from any call skips
            // the rest and is logged.
            val listener = primary as yr_2
            listener.r5(error.toErrorParcel())
            listener.P5(code, message)
            listener.J(code)
        } catch (e1: RemoteException) {
            AdsLogger.error("", e1)
        }
    }

    override fun TypeMarker.makeNullable(): TypeMarker {
        return ClassicTypeOps.makeNullable(this@TaggedHandler, this)
    }

    /**
     * Mirror of upperBoundIfFlexible: a flexible type gives its lower bound, and any other marker
     * must have a simple form, or the !! throws.
     */
    override fun TypeMarker.lowerBoundIfFlexible(): SimpleType {
        val flexibleType = ClassicTypeOps.asFlexibleType(this)
        if (flexibleType != null) {
            val lower = ClassicTypeOps.lowerBound(flexibleType)
            if (lower != null) {
                return lower
            }
        }
        return ClassicTypeOps.asSimpleType(this)!!
    }

    override fun TypeProjection.isStarProjection(): Boolean {
        return ClassicTypeOps.isStarProjection(this)
    }

    override fun TypeConstructorMarker.isIntegerLiteralTypeConstructor(): Boolean {
        return ClassicTypeOps.isIntegerLiteralTypeConstructor(this)
    }

    /**
     * Only calls asDynamicType and discards the result; nothing is returned or thrown here.
     */
    override fun TypeMarker.checkDynamic() {
        val flexibleType = ClassicTypeOps.asFlexibleType(this)
        if (flexibleType != null) {
            ClassicTypeOps.asDynamicType(flexibleType)
        }
    }

    override fun SimpleTypeMarker.fastCorrespondingSupertypes(): Collection<*> {
        return ClassicTypeOps.fastCorrespondingSupertypes(this@TaggedHandler, this)
    }

    /**
     * An empty list throws and a single type is returned unchanged. Any error type makes the
     * result an error type. All-simple inputs intersect directly, and if any input is flexible the
     * result is flexible. For example, [String!, Comparable<String>] intersects {String,
     * Comparable<String>} as the lower bound and {String?, Comparable<String>} as the upper bound.
     */
    override fun intersectTypes(types: ArrayList<*>): UnwrappedType {
        val size = types.size
        if (size == 0) {
            throw IllegalStateException("Expected some types")
        }
        if (size != 1) {
            val lowerBounds = ArrayList<SimpleType>(types.size)
            var hasErrorType = false
            var hasFlexibleType = false
            for (item in types) {
                val type = item as UnwrappedType
                hasErrorType = hasErrorType || TypeUtils.isError(type)
                val simpleType: SimpleType = when (type) {
                    is SimpleType -> type
                    is FlexibleType -> {
                        hasFlexibleType = true
                        type.lowerBound
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                lowerBounds.add(simpleType)
            }
            if (hasErrorType) {
                return ErrorUtils.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, types.toString())
            }
            val intersector = TypeIntersector
            if (!hasFlexibleType) {
                return intersector.intersect(lowerBounds)
            }
            val upperBounds = ArrayList<SimpleType>(types.size)
            for (item in types) {
                upperBounds.add(TypeUtils.upperIfFlexible(item as UnwrappedType))
            }
            return TypeFactory.flexibleType(intersector.intersect(lowerBounds), intersector.intersect(upperBounds))
        }
        return types.single() as UnwrappedType
    }

    override fun TypeParameterDescriptor.hasRecursiveBounds(selfConstructor: TypeConstructorMarker): Boolean {
        return ClassicTypeOps.hasRecursiveBounds(this, selfConstructor)
    }

    /**
     * Only kind 22 prints its request url; every other kind uses the default Object text.
     */
    override fun toString(): String {
        return when (kind) {
            22 -> "HttpStatement[" + (primary as RequestBuilder).url + "]"
            else -> super.toString()
        }
    }

    /**
     * Both arguments must be TypeConstructor, or require throws IllegalArgumentException.
     * Constructors count as equal when ClassicTypeOps says so, or the axioms do, or the
     * substitution map sends one to the other; with map {A to B}, both (A, B) and (B, A) are true.
     */
    override fun areEqualTypeConstructors(c1: TypeConstructorMarker, c2: TypeConstructorMarker): Boolean {
        require(c1 is TypeConstructor)
        require(c2 is TypeConstructor)
        if (!ClassicTypeOps.isEqualConstructor(c1, c2)) {
            val substitutions = primary as Map<*, *>?
            if (!(secondary as TypeEqualityAxioms).areEqual(c1, c2)) {
                if (substitutions != null) {
                    val mapped1 = substitutions[c1] as TypeConstructor?
                    val mapped2 = substitutions[c2] as TypeConstructor?
                    if (mapped1 != null && mapped1 == c2 || mapped2 != null && mapped2 == c1) {
                        return true
                    }
                }
                return false
            }
        }
        return true
    }

    override fun FlexibleType.upperBound(): SimpleType {
        return ClassicTypeOps.upperBound(this)
    }

    override fun SimpleTypeMarker.isClassType(): Boolean {
        return ClassicTypeOps.isClassTypeConstructor(ClassicTypeOps.simpleTypeConstructor(this))
    }

    override fun SimpleTypeMarker.simpleTypeConstructor(): TypeConstructor {
        return ClassicTypeOps.simpleTypeConstructor(this)
    }

    override fun TypeProjection.projectedType(): UnwrappedType {
        return ClassicTypeOps.projectedType(this)
    }

    override fun TypeConstructorMarker.parameterAt(index: Int): TypeParameterDescriptor {
        return ClassicTypeOps.parameterAt(this, index)
    }

    override fun TypeProjection.projectionVariance(): TypeVariance {
        return ClassicTypeOps.projectionVariance(this)
    }

    /**
     * Needs the kind-28 instance with a CaptureConfigurationsImpl. Quality is the scaled setting,
     * rounded and clamped; e.g. 0.856 becomes 86 and 1.3 becomes 100.
     */
    @Throws(CompressionException::class)
    fun compress(bitmap: Bitmap, outStream: BufferedOutputStream) {
        val configurations = primary as CaptureConfigurations
        val settings = configurations as CaptureConfigurationsImpl
        val quality = (settings.compressionQuality * 100).roundToInt().coerceIn(0..100)
        val format = secondary as Bitmap.CompressFormat
        val result = runCatching {
            !bitmap.isRecycled && bitmap.compress(format, quality, outStream)
        }
        val error = result.exceptionOrNull()
        // An exception from compress is wrapped as the cause.
        if (error != null) {
            throw CompressionException(error)
        }
        // A recycled bitmap or a false return from compress produces a CompressionException with
        // no cause.
        if (result.getOrThrow().takeIf { it } == null) {
            throw CompressionException(null)
        }
    }

    override fun SimpleTypeMarker.isStubType(): Boolean {
        return ClassicTypeOps.isStubType(this)
    }

    override fun CapturedTypeConstructor.capturedProjection(): TypeProjection {
        return ClassicTypeOps.capturedProjection(this)
    }

    /**
     * Ignored once the continuation is cancelled. A wrapped IO error is replaced by its cause when
     * it has one. A socket timeout whose message mentions "connect" becomes
     * ConnectTimeoutException, e.g. "Connect timeout has expired [url=..., connect_timeout=unknown
     * ms]" when no timeout config is set. Other socket timeouts go through the Timeouts helper,
     * and any other IOException is passed on unchanged.
     */
    override fun onFailure(call: Call, e: IOException) {
        var cause: Throwable = e
        val continuation = secondary as CancellableContinuation<Response>
        if (continuation.isCancelled) {
            return
        }
        val requestData = primary as RequestData
        if (e is WrappedIOException) {
            val wrapped = e.cause
            if (wrapped != null) {
                cause = wrapped
            }
        } else if (e is SocketTimeoutException) {
            val message = e.message
            if (message != null && message.contains("connect", ignoreCase = true)) {
                val builder = StringBuilder("Connect timeout has expired [url=").append(requestData.url)
                    .append(", connect_timeout=")
                val timeoutConfig = requestData.timeoutConfig() as TimeoutConfig?
                val timeout: Any = timeoutConfig?.connectTimeoutMillis ?: "unknown"
                cause = ConnectTimeoutException(StringBuilders.appendAll(builder, timeout, " ms]"), e)
            } else {
                cause = Timeouts.socketTimeoutException(requestData, e)
            }
        }
        continuation.resumeWithException(cause)
    }
}
