/*
 * Bundles many unrelated callback and helper roles behind two untyped slots, primary and
 * secondary, whose contents are chosen by the constructor or caller. Every method casts those
 * slots to the type it needs, so a method only works on an instance built with matching contents
 * and otherwise fails with ClassCastException. Feature fetching runs through getInstance or the
 * mode constructor: buildFeaturesRequest makes the request, and fetchFeatures sends it through the
 * NetworkManager held in secondary. The layout queries all read a TrackLayout from primary through
 * getLayoutInfo. The data-fetcher callbacks match the LoadData in primary against the
 * SourceGenerator in secondary, and buildKeyPair checks a private scalar against its public point
 * before pairing them.
 */
package app.dispatch11

import ai.belmetor.library.networkv2.NetworkManager
import ai.belmetor.library.util.TaskDebouncer
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.view.animation.Animation
import app.ads.AdModelFactory
import app.ads2.AdModel
import ads2.AdParam
import ads2.AdParamHolder
import app.adservice.AdErrorParcel
import app.adservice.AdServiceLogger
import app.articles.ArticleQueryBlock
import network.query.ApolloQueryExecutor
import app.bugs2.Density
import app.cache.FeaturesCacheManager
import app.chips.ChipComposables
import app.content.cache.PodcastArticleEntity
import app.context.ApiResponse
import app.core.AppContextHolder
import app.core.ResponseCallback
import handlers.ResponseHandler
import app.crash.CrashlyticsController
import app.crash.persistence.FileStore
import app.crash.persistence.ReportPersistence
import app.diagnostics.BelmetorDiagnosticsDatabase
import app.engine.SourceGenerator
import app.events.KeyedValue
import app.exit.ExitInfoMapper
import app.features.FeaturesResponse
import app.filters.ExitTimeFilter
import app.flow4.CheckIsNetworkAvailableUseCase
import app.graphql2.Component2
import app.graphql2.PageQuery
import app.graphql2.PageQueryData
import app.http.cache.FetchPolicy
import app.layout.ItemLayoutInfo
import app.loading.LoadResultBlock
import app.logging.BelmetorLogger
import app.media.RemoteUserInfo
import app.metrics.LayoutMetrics
import app.model.LoadData
import app.network.ConfigurationListener
import app.network.Request
import app.network.RequestBuilder
import app.network.RequestParameter
import app.audio.track.ArticleStore
import app.podcast.AuthDebugIapsScreenKt
import app.podcast.BadgedBoxScope
import app.podcast.PrefetchScheduler
import app.podcast.Segment
import app.podcast.TrackLayout
import app.podcast3.FetchSuspendLambda
import app.podcastdata.PodcastArticle
import app.pool.BitmapPool
import app.registry.ServiceRegistry
import app.remoteconfig3.ConfigService
import app.remoteconfig3.FeatureFlagsImpl
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.reporting.Observer
import app.requests.RequestConfig
import app.runtime.DecodeCallbacks
import app.runtime.ProcessExitSource
import app.runtime.RecyclableBufferedInputStream
import androidx.datastore.preferences.core.PreferencesFactory
import app.streams.ExceptionPassthroughInputStream
import app.support.PrefixHolder
import app.support.QueryStrings
import app.lordelor.LordeLor
import app.task.SuspendTask
import app.tasks.NotificationEventHandler
import app.tasks.TaskSource
import app.text.ErrorMessages
import com.bumptech.glide.load.data.d_2
import com.google.android.gms.internal.ads.an1
import com.google.android.gms.internal.ads.cy1
import com.google.android.gms.internal.ads.dj1_2
import com.google.android.gms.internal.ads.fj1_2
import com.google.android.gms.internal.ads.iu_2
import com.google.android.gms.internal.ads.jh_2
import com.google.android.gms.internal.ads.lh_2
import com.google.android.gms.internal.ads.n81_2
import com.google.android.gms.internal.ads.ou_2
import com.google.android.gms.internal.ads.pc1_2
import com.google.android.gms.internal.ads.qb0_2
import com.google.android.gms.internal.ads.sp0_2
import com.google.android.gms.internal.ads.t20_2
import com.google.android.gms.internal.ads.wn0_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import io.ktor.utils.io.j0_2
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.spec.ECPoint
import java.text.ParseException
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import org.json.JSONException

// Holds two collaborators whose meaning depends on the constructor that was used.
class FeatureCoordinator : n81_2, d_2, Observer, NotificationEventHandler, ItemLayoutInfo,
    io.reactivex.functions.o_2, DecodeCallbacks, AdModelFactory, io.talbelia.functions.a_2 {

    /**
     * First slot; its type depends on the caller, for example a CoroutineDispatcher, a
     * TrackLayout, a Context, SharedPreferences or a Task.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot, read by other methods as a NetworkManager, a ConfigService, a SourceGenerator,
     * a CoroutineDispatcher, a handler list or an exit-reason cache.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Stores both values unchanged, so the caller must pass the types that the later-called method
     * will cast to.
     */
    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    constructor(secondary: Any?, primary: Any?, swapped: Boolean) {
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Mode 8 leaves both slots empty; every other value builds the pair that fetchFeatures relies
     * on.
     */
    constructor(mode: Int) {
        when (mode) {
            8 -> {
                primary = null
                secondary = null
            }
            else -> {
                // fetchFeatures casts secondary to NetworkManager, so this branch is what makes
                // that method usable.
                secondary = NetworkManager()
                // TimeUnit.SECONDS.toMillis(2L) gives a 2000 ms debounce window.
                primary = TaskDebouncer(TimeUnit.SECONDS.toMillis(2L))
            }
        }
    }

    /**
     * Sets up the slot types that isForcedSwipeEnabled reads.
     */
    constructor(checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase, configService: ConfigService) {
        primary = checkIsNetworkAvailableUseCase
        secondary = configService
    }

    constructor(animatableValue: Animation) {
        primary = animatableValue
        secondary = null
    }

    /**
     * Leaves both slots null; getInstance fills them in after construction.
     */
    constructor()

    companion object {
        @Volatile
        @JvmField
        var sharedInstance: FeatureCoordinator? = null

        // Written only by getInstance, after which getInstance always returns this same object.
        @JvmField
        var cachedInstance: FeatureCoordinator? = null

        // Runs LoadResultBlock on the dispatcher held in the coordinator's primary slot and
        // returns its Result; primary must therefore be a CoroutineDispatcher.
        @JvmStatic
        suspend fun loadResult(coordinator: FeatureCoordinator): Result<Any?> {
            @Suppress("UNCHECKED_CAST")
            return withContext(
                coordinator.primary as CoroutineDispatcher,
                LoadResultBlock(coordinator, null, 16) as suspend CoroutineScope.() -> Result<Any?>
            )
        }

        // Builds a GET request to /features, which fetchFeatures sends. When a cached features
        // response exists, it is used to make the request conditional.
        @JvmStatic
        @Throws(JSONException::class)
        fun buildFeaturesRequest(): Request {
            val builder = RequestBuilder()
            builder.endpoint = "/features"
            builder.config = RequestConfig(21)
            builder.method = "GET"

            // The cached features response is only read when the cache manager is registered
            val manager = ServiceRegistry.getFeaturesCacheManager()
            var cachedFeatures: FeaturesResponse? = null
            if (manager != null) {
                val cacheManager = FeaturesCacheManager.getInstance()
                cachedFeatures = FeaturesResponse()
                // The preferences may be null, in which case fromJson receives null rather than a
                // cached string.
                val preferences = cacheManager.preferences as SharedPreferences?
                cachedFeatures.fromJson(preferences?.getString("ib_features_cache", null))
            }

            // Conditional request on the cached hash
            if (cachedFeatures != null) {
                val cachedHash = cachedFeatures.hash
                if (cachedHash != null) {
                    // The header is added only when the cached response carries a hash. A first
                    // run, or a cache without a hash, sends a plain unconditional GET.
                    builder.addHeader(RequestParameter("If-Match", cachedHash))
                }
            }

            return builder.build()
        }

        // Lazily creates the shared instance once an application context exists. Before then it
        // returns null, and it retries on each call until a context appears.
        @JvmStatic
        fun getInstance(): FeatureCoordinator? {
            if (cachedInstance == null && AppContextHolder.getApplicationContext() != null) {
                val appContext = AppContextHolder.getApplicationContext()
                val coordinator = FeatureCoordinator()
                val preferences = PreferencesFactory.create(appContext, "instabug_feature_requests")
                coordinator.primary = preferences
                // With null preferences, secondary stays null, so anything that later reads the
                // editor from this instance must handle null.
                if (preferences != null) {
                    coordinator.secondary = preferences.edit()
                }
                cachedInstance = coordinator
            }
            return cachedInstance
        }
    }

    // Exit reasons are cached per key
    @Suppress("UNCHECKED_CAST")
    fun getExitReasons(since: Long): List<Any?> {
        // The cache map in secondary is keyed by the since timestamp, so each distinct value
        // triggers at most one system query.
        val cache = secondary as HashMap<Long, Any?>
        var reasons = cache[since]
        // An empty result is stored as an empty list, not null, so even a query that found nothing
        // is not repeated for the same key.
        if (reasons == null) {
            val source = primary as ProcessExitSource
            val exitInfos = LordeLor.getHistoricalExitReasons(source.activityManager as ActivityManager) as List<Any?>
            reasons = exitInfos.asSequence()
                .filter(ExitTimeFilter(since, 12) as (Any?) -> Boolean)
                .map(ExitInfoMapper(source) as (Any?) -> Any?)
                .toList()
            // Later calls with the same since get the same list object back, even if new exits
            // have happened since.
            cache[since] = reasons
        }
        return reasons as List<Any?>
    }

    /**
     * Runs FetchSuspendLambda on the dispatcher in primary. Unlike scheduleRequests, which uses
     * secondary, this method expects the dispatcher in the first slot.
     */
    suspend fun fetchNetworkResult(): Result<Any?> {
        val dispatcher = primary as CoroutineDispatcher
        @Suppress("UNCHECKED_CAST")
        return withContext(dispatcher, FetchSuspendLambda(this, null, 1) as suspend CoroutineScope.() -> Result<Any?>)
    }

    /**
     * Acts as a lateinit getter: null in primary throws UninitializedPropertyAccessException,
     * which every layout query below inherits.
     */
    fun getLayoutInfo(): TrackLayout {
        val layoutInfo = primary as TrackLayout?
        if (layoutInfo != null) {
            return layoutInfo
        }
        throw UninitializedPropertyAccessException("lateinit property layoutInfo has not been initialized")
    }

    /**
     * Loads podcast articles whose article_id is in ids and keeps only each row's id and content.
     */
    suspend fun queryArticlesByIds(ids: ArrayList<*>): Serializable {
        val store = primary as ArticleStore
        val builder = StringBuilder()
        builder.append("SELECT * FROM podcast_article WHERE article_id IN (")
        // The placeholder count comes from ids.size, so the bound ids and the IN list line up one
        // to one.
        QueryStrings.appendPlaceholders(builder, ids.size)
        val sql = builder.append(")").toString()
        // Suspends until the database call completes and delivers the rows through the
        // continuation.
        val rows = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            k4_2.G(continuation, store.database, true, false, ArticleQueryBlock(sql, ids, 15))
        }
        // Rows become PodcastArticle values in the order the query returns them, which need not
        // match the order of ids.
        @Suppress("UNCHECKED_CAST")
        return (rows as Iterable<PodcastArticleEntity>).mapTo(ArrayList()) {
            PodcastArticle(it.articleId, it.content)
        }
    }

    /**
     * Pushes the context's current configuration to the listener first, then applies config
     * through select; swapping the two would select before the configuration refresh.
     */
    suspend fun updateConfiguration(config: Int) {
        val configListener = secondary as ConfigurationListener
        // Reads the live configuration from the listener's own context resources rather than
        // taking it as a parameter.
        val configuration = configListener.context.resources.configuration
        configListener.onConfigurationChanged(configuration)
        val restartManager = primary as AuthDebugIapsScreenKt
        restartManager.select(config)
    }

    // Forced swipe is on when the remote flag is set, otherwise it follows network availability
    suspend fun isForcedSwipeEnabled(): Boolean {
        return try {
            val networkChecker = primary as CheckIsNetworkAvailableUseCase
            // The availability check always runs, even when the flag alone would decide the
            // answer.
            val isNetworkAvail = networkChecker.isAvailable()
            val featureFlags = secondary as ConfigService
            // A missing flag counts as true, so by default the result is true whatever the network
            // state; network availability decides only when the flag is explicitly off.
            if ((featureFlags as FeatureFlagsImpl).isEnabledOrDefault(RemoteConfigKey.ADS_WEEKLY_FORCED_SWIPE_CONFIG, true)) {
                true
            } else {
                isNetworkAvail
            }
        } catch (_: ParseException) {
            false
        }
    }

    /**
     * Checks whether the caller described by callback holds permission. A result of 0 counts as
     * granted.
     */
    fun hasPermission(callback: RemoteUserInfo, permission: String): Boolean {
        val context = primary as Context
        // A negative pid means no process to check, so the check falls back to the package name;
        // otherwise it checks by pid and uid.
        return if (callback.pid < 0) {
            context.packageManager.checkPermission(permission, callback.packageName) == 0
        } else {
            context.checkPermission(permission, callback.pid, callback.uid) == 0
        }
    }

    /**
     * Always asks the network, never a cache, and returns the featured podcast of the page's first
     * component.
     */
    suspend fun fetchFeaturedPodcast(): Any? {
        val query = PageQuery()
        val executor = secondary as ApolloQueryExecutor
        val response = executor.execute(query, FetchPolicy.NetworkOnly) as ApiResponse
        val data = response.data as PageQueryData?
        if (data != null) {
            val page = data.page
            if (page != null) {
                // A null page, an empty component list or a null first component all give null
                // instead of an exception.
                val component = (page.components as List<*>).firstOrNull() as Component2?
                if (component != null) {
                    return component.featuredPodcast
                }
            }
        }
        return null
    }

    /**
     * Runs SuspendTask over requests on the dispatcher in secondary and returns once it finishes.
     */
    suspend fun scheduleRequests(requests: List<*>) {
        val dispatcher = secondary as CoroutineDispatcher
        @Suppress("UNCHECKED_CAST")
        withContext(dispatcher, SuspendTask(requests, this, null, 17) as suspend CoroutineScope.() -> Any?)
    }

    /**
     * Verifies that the private scalar in secondary matches the public point in primary by
     * recomputing the point, and only then returns the pair.
     */
    @Throws(GeneralSecurityException::class)
    fun buildKeyPair(): dj1_2 {
        val provider = primary as fj1_2?
            ?: throw GeneralSecurityException("Cannot build without a ecdsa public key")
        val pair = secondary as wn0_2?
            ?: throw GeneralSecurityException("Cannot build without a private value")
        // The scalar must lie in 1..n-1. For example, with order n = 7, values 0 and 7 are
        // rejected and 1 through 6 pass on to the curve checks.
        val s = pair.b as BigInteger
        val publicPoint = provider.c
        val parameters = provider.b.b
        val n = parameters.b.order
        if (s.signum() <= 0 || s >= n) {
            throw GeneralSecurityException("Invalid private value")
        }
        val spec = parameters.b
        // Only the three named NIST curves are accepted; any other domain parameters are rejected
        // before any point arithmetic.
        if (!pc1_2.b(spec, pc1_2.a) && !pc1_2.b(spec, pc1_2.b) && !pc1_2.b(spec, pc1_2.c)) {
            throw GeneralSecurityException("spec must be NIST P256, P384 or P521")
        }
        if (s.signum() != 1) {
            throw GeneralSecurityException("k must be positive")
        }
        if (s >= spec.order) {
            throw GeneralSecurityException("k must be smaller than the order of the generator")
        }
        val ecCurve = spec.curve
        val generator = spec.generator
        // The generator is passed through the same pc1_2.a call as the result point below, before
        // the ladder uses it.
        pc1_2.a(generator, ecCurve)
        val curveA = spec.curve.a
        // All ladder arithmetic is done modulo this value, which comes from the curve.
        val modulus = pc1_2.c(ecCurve)
        // Montgomery ladder: the public point is s * G
        var ladderLow = pc1_2.d(ECPoint.POINT_INFINITY, modulus)
        // Both registers start in a converted form. ladderLow starts from the point at infinity
        // and ladderHigh from the generator.
        var ladderHigh = pc1_2.d(generator, modulus)
        // The loop starts at bitLength, one position above the top set bit, which is always zero,
        // so the first pass takes the else branch. Every bit makes one call each to f and e, and
        // only which register gets which result depends on the bit.
        for (bit in s.bitLength() downTo 0) {
            // For s = 5 (binary 101), bits 3 to 0 read 0, 1, 0, 1, which gives the branches else,
            // if, else, if.
            if (s.testBit(bit)) {
                ladderLow = pc1_2.f(ladderLow, ladderHigh, curveA, modulus)
                ladderHigh = pc1_2.e(ladderHigh, curveA, modulus)
            } else {
                ladderHigh = pc1_2.f(ladderLow, ladderHigh, curveA, modulus)
                ladderLow = pc1_2.e(ladderLow, curveA, modulus)
            }
        }
        // Back from projective to affine coordinates
        val res3: ECPoint
        // A zero third coordinate marks the point at infinity, which has no affine form.
        if (ladderLow.c.equals(BigInteger.ZERO)) {
            res3 = ECPoint.POINT_INFINITY
        } else {
            // With z = ladderLow.c, x is a·z⁻² and y is b·z⁻³ modulo the modulus. inverse2 holds
            // z⁻¹ and fixSide4 holds z⁻².
            val inverse2 = ladderLow.c.modInverse(modulus)
            val fixSide4 = inverse2.multiply(inverse2).mod(modulus)
            val fixPart4 = ladderLow.a
            res3 = ECPoint(
                fixPart4.multiply(fixSide4).mod(modulus),
                ladderLow.b.multiply(fixSide4).mod(modulus).multiply(inverse2).mod(modulus)
            )
        }
        // The recomputed point goes through the same pc1_2.a call as the generator before it is
        // compared.
        pc1_2.a(res3, ecCurve)
        // A scalar that does not produce the stored public point fails with the same message as an
        // out-of-range one.
        if (!res3.equals(publicPoint)) {
            throw GeneralSecurityException("Invalid private value")
        }
        // Both slots are known non-null here, because the null checks above threw otherwise.
        return dj1_2(primary as fj1_2, secondary as wn0_2)
    }

    /**
     * Delivers param to every registered listener on its handler's thread. Iterating a
     * CopyOnWriteArrayList walks a snapshot, so handlers added or removed during dispatch do not
     * affect this round.
     */
    @Suppress("UNCHECKED_CAST")
    fun dispatchToHandlers(param: qb0_2) {
        val handlers = secondary as CopyOnWriteArrayList<cy1>
        for (item in handlers) {
            val listener = item.b
            val handler = item.a
            val runnable = t20_2(28, param, listener)
            val tag = sp0_2.a
            val looper = handler.looper
            // Handlers whose looper thread has died are skipped, because posting to them would
            // never run.
            if (!looper.thread.isAlive) {
                continue
            }
            // On the handler's own looper the runnable runs synchronously, before the next handler
            // is visited.
            if (looper == Looper.myLooper()) {
                runnable.run()
                continue
            }
            // Any other thread gets the runnable queued, so its delivery is asynchronous and
            // unordered relative to the inline ones.
            handler.post(runnable)
        }
    }

    /**
     * Reports a failed load to the generator's callback, but only for the load it is still waiting
     * on.
     */
    override fun a(cause: Exception?) {
        val adGroup = secondary as SourceGenerator
        val factory = primary as LoadData
        val listened = adGroup.loadDataToListenFor
        // Reference equality filters out callbacks from a load that has since been replaced, so a
        // stale failure is ignored.
        if (listened != null && listened === factory) {
            val fetcher = factory.fetcher
            adGroup.callback.onDataFetcherFailed(adGroup.originalKey, cause, fetcher, fetcher.d())
        }
    }

    /**
     * Copies the event value into the prefix holder when the event key matches primary, ignoring
     * case.
     */
    override fun accept(notification: Any?) {
        val event = notification as KeyedValue
        if ((primary as String).equals(event.key, ignoreCase = true)) {
            (secondary as PrefixHolder).prefix = event.value
        }
    }

    /**
     * Calls the two-argument function in primary with secondary fixed as its first argument.
     */
    override fun apply(i: Any?): Any? {
        return (primary as io.reactivex.functions.c_2).apply(secondary, i)
    }

    override fun hasVisibleItems(): Boolean {
        return !getLayoutInfo().visibleSegments.isEmpty()
    }

    /**
     * A null secondary is reported like an unset lateinit property. The single scheduled prefetch
     * is returned as a one-element list.
     */
    override fun schedulePrefetch(row: Int, onPremeasured: Function2<Any?, Any?, Any?>): List<Any?> {
        val scope = secondary as BadgedBoxScope?
            ?: throw UninitializedPropertyAccessException("lateinit property prefetchScope has not been initialized")
        return listOf((scope as PrefetchScheduler).schedule(row, ChipComposables(onPremeasured, 1)))
    }

    override fun firstVisibleIndex(): Int {
        val firstVisible = getLayoutInfo().visibleSegments.first() as Segment
        return firstVisible.index
    }

    /**
     * Builds a cold flow, so each collector runs the j0_2 body again for its own collection.
     */
    override fun observeAd(podcastPage: AdModel): Flow<Any?> {
        @Suppress("UNCHECKED_CAST")
        val action = j0_2(podcastPage, this, null, 24) as suspend FlowCollector<Any?>.() -> Unit
        // flowOn moves only the upstream body onto the dispatcher in secondary; collectors still
        // receive values in their own context.
        return flow(action).flowOn(secondary as CoroutineDispatcher)
    }

    override fun onObtainBounds() {
        val stream = primary as RecyclableBufferedInputStream
        // Locks the stream so the mark limit is not changed while another thread reads or resets
        // the buffer.
        synchronized(stream) {
            stream.markLimit = stream.buf.size
        }
    }

    override fun visibleItemIndex(index: Int): Int {
        val segment = getLayoutInfo().visibleSegments[index] as Segment
        return segment.index
    }

    override fun getDensity(): Density? {
        val layoutInfo = getLayoutInfo()
        return if (layoutInfo is TrackLayout) layoutInfo.density else null
    }

    /**
     * Rethrows any exception the wrapped stream captured during decoding.
     */
    @Throws(IOException::class)
    override fun onDecodeComplete(parameter: Bitmap?, param: BitmapPool) {
        val exception = (secondary as ExceptionPassthroughInputStream).exception
        if (exception != null) {
            // Before throwing, a decoded bitmap is handed back to the pool so it can be reused; a
            // null bitmap is skipped.
            if (parameter != null) {
                param.put(parameter)
            }
            throw exception
        }
    }

    override fun visibleItemsCount(): Int {
        return getLayoutInfo().visibleSegments.size
    }

    /**
     * Indexes map to themselves; no reordering is applied.
     */
    override fun mapIndex(index: Int): Int {
        return index
    }

    override fun lastVisibleIndex(): Int {
        val segment = getLayoutInfo().visibleSegments.last() as Segment
        return segment.index
    }

    /**
     * Handles successful fetcher data for the load the generator is still waiting on; stale loads
     * are ignored through the same identity check as a.
     */
    override fun l(ad: Any?) {
        val adWrapper = secondary as SourceGenerator
        val loadData = primary as LoadData
        val listened = adWrapper.loadDataToListenFor
        if (listened != null && listened === loadData) {
            val diskCacheStrategy = adWrapper.helper.diskCacheStrategy
            // Non-null data of a cacheable kind is parked in dataToCache and the work is
            // rescheduled instead of being delivered now.
            if (ad != null && diskCacheStrategy.isDataCacheable(loadData.fetcher.d())) {
                adWrapper.dataToCache = ad
                adWrapper.callback.reschedule(2)
                return
            }
            val fetcher = loadData.fetcher
            // Null data, or data the strategy will not cache, goes straight to the callback with
            // both the source key and the original key.
            adWrapper.callback.onDataFetcherReady(loadData.sourceKey, ad, fetcher, fetcher.d(), adWrapper.originalKey)
        }
    }

    override fun createAdModel(configItem: AdParam): AdModel {
        return AdParamHolder(configItem)
    }

    /**
     * Gives how far the first visible item starts before the viewport start. For example, offset
     * 10 with viewportStartOffset 30 gives -20, returned as 20, while offset 40 gives +10, which
     * is clamped to 0.
     */
    override fun startOverflow(): Int {
        val firstVisibleOffset = (getLayoutInfo().visibleSegments.first() as Segment).offset + -getLayoutInfo().viewportStartOffset
        return Math.abs(if (firstVisibleOffset > 0) 0 else firstVisibleOffset)
    }

    override fun visibleItemSize(index: Int): Int {
        return (getLayoutInfo().visibleSegments[index] as Segment).size
    }

    override fun averageItemSize(): Int {
        return LayoutMetrics.averageItemSize(getLayoutInfo())
    }

    // Inserts a non-fatal occurrence, -1 when it could not be stored
    override fun run(): Any? {
        // -1 stands for "not stored" and is returned for both the uninitialized and the failed
        // case.
        val failedId = -1L
        val dbAccess = secondary as BelmetorDiagnosticsDatabase
        dbAccess.open()
        try {
            // Inserts only when the database reports itself initialized; otherwise it logs and
            // returns -1 without an insert.
            if (dbAccess.isInitialized()) {
                val database = dbAccess.database as SQLiteDatabase?
                val values = (primary as com.android.billingclient.api.k0_2).L()
                return database!!.insertWithOnConflict("non_fatal_occurrence", null, values, 4)
            }
            dbAccess.logError("DB insertion with on conflict failed database is not initialized")
            return failedId
        } catch (e: Exception) {
            dbAccess.logError(
                ErrorMessages.appendException(
                    e, StringBuilder("DB insertion with on conflict failed: "), e, 0,
                    "DB insertion with on conflict failed due to: "
                ).append(e.message).append(Arrays.toString(e.stackTrace)).toString()
            )
        } catch (e: OutOfMemoryError) {
            // OutOfMemoryError is caught and logged too, so even that failure ends in -1 rather
            // than propagating.
            dbAccess.logError(
                ErrorMessages.appendError(
                    e, StringBuilder("DB insertion with on conflict failed: "), e, 0,
                    "DB insertion with on conflict failed due to: "
                ).append(e.message).append(Arrays.toString(e.stackTrace)).toString()
            )
        }
        return failedId
    }

    /**
     * Sends the string and the response to the client through a parcel with transaction code 1; a
     * RemoteException is logged, not thrown.
     */
    override fun s(action: Any?) {
        val value = action as String?
        try {
            val adLoaderCallback: jh_2 = secondary as ou_2
            val response = primary as iu_2
            val parcel = adLoaderCallback.i1()
            // Writing the string before the response sets the order the receiving side must read
            // them in.
            parcel.writeString(value)
            lh_2.c(parcel, response)
            adLoaderCallback.Z2(parcel, 1)
        } catch (e: RemoteException) {
            AdServiceLogger.warn("Service can't call client", e)
        }
    }

    /**
     * Distance between the end of the last visible item plus spacing and the viewport end. For
     * example, offset 100, size 50 and spacing 8 give 158, and 158 - 140 = 18. abs also makes a
     * gap before the end positive: 138 gives 2.
     */
    override fun endOverflow(): Int {
        val lastSegment = getLayoutInfo().visibleSegments.last() as Segment
        val endEdge = lastSegment.offset + lastSegment.size + getLayoutInfo().mainAxisItemSpacing
        return Math.abs(endEdge - getLayoutInfo().viewportEndOffset)
    }

    override fun totalItemsCount(): Int {
        return getLayoutInfo().totalItemsCount
    }

    /**
     * An empty list gives -1, and 5 items give 4.
     */
    override fun lastItemIndex(): Int {
        if (totalItemsCount() == 0) {
            return -1
        }
        return totalItemsCount() - 1
    }

    override fun visibleItemKey(index: Int): Any? {
        val segment = getLayoutInfo().visibleSegments[index] as Segment
        return segment.key
    }

    /**
     * Requests the enabled features of this application.
     *
     * @param syncExecution true runs the request on the calling thread
     */
    fun fetchFeatures(singleCompletion: ResponseCallback?, syncExecution: Boolean) {
        // Requires an instance whose secondary is a NetworkManager, such as one built by the mode
        // constructor.
        val networkExecutor = secondary as NetworkManager
        try {
            BelmetorLogger.debug("BELMETOR-Core", "Getting enabled features for this application")
            val request = buildFeaturesRequest()
            val taskHandler = ResponseHandler(23, this, singleCompletion)
            // The synchronous path runs the request on the calling thread and returns; otherwise
            // the request is queued under the CORE tag.
            if (syncExecution) {
                networkExecutor.doRequestOnSameThread(1, request, taskHandler)
                return
            }
            networkExecutor.doRequest("CORE", 1, request, taskHandler)
        } catch (e: JSONException) {
            singleCompletion!!.onFailure(e)
        }
    }

    /**
     * Handles the decision on cached crash reports. false deletes them all and completes at once.
     * true releases the arbiter and continues the Task in primary on the background executor.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(enabled: Any?): Task<*> {
        val sendReports = enabled as Boolean
        val dataCollector = secondary as CrashlyticsController
        if (!sendReports) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val fileStore = dataCollector.fileStore
            val filter = CrashlyticsController.SESSION_FILE_FILTER
            // Only session files that pass the controller's filter are deleted from the sessions
            // directory.
            val files = FileStore.safeArrayToList((fileStore.sessionsDir as File).listFiles(filter)) as List<File>
            for (file in files) {
                file.delete()
            }
            val dirs = (dataCollector.reportingCoordinator.persistence as ReportPersistence).fileStore
            // The three report directories are emptied in full, with no filter.
            ReportPersistence.deleteFiles(FileStore.safeArrayToList((dirs.reportsDir as File).listFiles()))
            ReportPersistence.deleteFiles(FileStore.safeArrayToList((dirs.priorityReportsDir as File).listFiles()))
            ReportPersistence.deleteFiles(FileStore.safeArrayToList((dirs.nativeReportsDir as File).listFiles()))
            // The unsent-reports task is completed before returning, so anything awaiting it
            // continues after the deletion.
            dataCollector.unsentReportsHandled.setResult(null)
            return Tasks.d(null)
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
        }
        val booleanValue = sendReports
        val arbiter = dataCollector.dataCollectionArbiter
        if (!booleanValue) {
            throw IllegalStateException("An invalid data collection token was used.")
        }
        (arbiter.f as TaskSource).setResult(null)
        // The continuation runs on the background worker's executor, not on the thread that calls
        // then.
        return (primary as Task<*>).k(dataCollector.backgroundWorker.executor, AuthTokenExchangeEntryPoint(this, 13))
    }

    /**
     * Reports the throwable to the client as an AdErrorParcel with transaction code 2; a
     * RemoteException is only logged.
     */
    override fun z(notification: Throwable) {
        try {
            val adLoader: jh_2 = secondary as ou_2
            val errorInfo = an1.k(notification)
            // The message comes from errorInfo when the an1.n check holds for the throwable's own
            // message, and otherwise the throwable's message is kept.
            val message = if (an1.n(notification.message)) errorInfo.message else notification.message
            val errorParcel = AdErrorParcel(message, errorInfo.code)
            val parcel = adLoader.i1()
            lh_2.c(parcel, errorParcel)
            adLoader.Z2(parcel, 2)
        } catch (e: RemoteException) {
            AdServiceLogger.warn("Service can't call client", e)
        }
    }
}
