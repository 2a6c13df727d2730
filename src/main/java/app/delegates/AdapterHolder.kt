/*
 * Holds one untyped target object and casts it to a different type in each method, so the
 * constructor chosen decides which of the implemented interfaces an instance can actually serve.
 * The integer constructor builds a logger, an asynchronous main-thread handler or a SQL driver.
 * The other constructors store a supplied object or build a fling calculator from screen density.
 * Loader callbacks run a manifest refresh cycle on an AlertDialogBuilder target, the fling methods
 * compute decay curves on a FlingCalculator, and the remaining methods forward to a cache owner,
 * sync tree, bit set, playback session or account provider. Calling a method whose cast does not
 * match the stored target throws.
 */
package app.delegates

import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.account.AccountInfo
import app.browse.BrowseEditionsMapper
import androidx.compose.ui.unit.Density
import app.cache.CacheOwner
import app.cache.handle.EntryHandle
import app.cache.store.EntryStore
import app.cache.store.StoreKey
import app.concurrent.SerialExecutor
import app.config.UserTerminationConfig
import app.core.DispatchTask
import app.dbcallback.DriverCallback
import app.dbdriver.SqliteDriver
import app.dbmigration.MigrationCallback
import app.di7.AppDependencies
import app.dispatch.AlertDialogBuilder
import app.dispatch.ItemBuilder
import app.draw.LoggerRegistry
import app.draw.ValidationListener
import app.draw.support.CallerContextManager
import app.draw.support.Reporter
import app.draw.support.StackUtil
import app.entitlement3.EventRefreshParams
import app.fling.FlingConstants
import app.fling.FlingDefaults
import app.fling.FlingSpline
import app.handlers2.ContentSourceFormatter as ContentFormatter
import app.holder.AccountProvider
import app.http.logging.HttpLogger
import app.lazy.ArticleLambda
import app.lazy.EventRepository
import app.lazy.PlayAction
import androidx.media3.exoplayer.source.LoadEventInfo
import app.loader.LoaderCallback
import app.loader.ManifestLoader
import app.media.http.InvalidResponseException
import androidx.media3.common.util.HandlerWrapper
import datahub.Logger2
import androidx.media3.common.util.UriUtil
import app.network.LoggedComponent
import app.notifications2.PreferenceRepository
import app.player.Releasable
import app.player.session.PlaybackSession
import app.podcast2.SessionParams
import app.prefs.DownloadSettingsRepository
import app.profile.UrlParams
import app.pullrefresh.FlingDecaySpec
import app.scroll.FlingCalculator
import app.sqlite.OpenHelperFactory
import app.sqlite.config.OpenHelperConfig
import app.steering.Manifest
import app.steering.RefreshTask
import app.sync.QueryNode
import app.sync.SyncTree
import app.sync.TreePath
import app.trace.task.ListenerTask
import app.tree.TreeVisitor
import app.webview.WebViewTraceRecorder
import com.apollographql.apollo.cache.normalized.sql.ApolloInitializer
import com.google.android.gms.internal.ads.c0_2
import java.io.IOException
import java.util.BitSet

class AdapterHolder : HttpLogger, LoaderCallback<LoadEventInfo>, TreeVisitor<QueryNode, Void>, FlingDecaySpec, Releasable {
    /**
     * Picks the target by code: 4 gives a named logger, 21 gives an asynchronous handler on the
     * main looper, and every other value opens a SQL driver over the fixed database file name.
     */
    constructor(i: Int) {
        when (i) {
            4 -> {
                val name = LoggedComponent::class.java.name
                val logger = LoggerRegistry.provider().loggerFactory().getLogger(name)
                // The caller check runs only when the registry's mismatch flag is set; otherwise
                // the logger is stored without it.
                if (LoggerRegistry.detectNameMismatch) {
                    var contextManager: CallerContextManager? = StackUtil.contextManager
                    if (contextManager == null) {
                        // The context helper is created at most once per process, because the
                        // created flag is set even when construction throws SecurityException;
                        // after such a failure contextManager stays null and the check silently
                        // finds no caller.
                        if (!StackUtil.contextManagerCreated) {
                            try {
                                contextManager = CallerContextManager()
                            }
                            catch (_: SecurityException) {
                                // the class context stays unavailable
                            }
                            StackUtil.contextManager = contextManager
                            StackUtil.contextManagerCreated = true
                        }
                    }
                    var callerClass: Class<*>? = null
                    if (contextManager != null) {
                        val classContext = contextManager.classContext
                        val utilName = StackUtil::class.java.name
                        var index = 0
                        // Scans for the first frame belonging to the stack helper; index ends
                        // equal to the array size when no such frame exists.
                        while (index < classContext.size && utilName != classContext[index].name) {
                            index++
                        }
                        // the caller sits two frames above the stack helper
                        if (index < classContext.size && index + 2 < classContext.size) {
                            callerClass = classContext[index + 2]
                        }
                        else {
                            // Reached when the helper frame is missing or has fewer than two
                            // frames above it.
                            throw IllegalStateException("Failed to find org.slf4j.helpers.Util or its caller in the stack; this should not happen")
                        }
                    }
                    // isAssignableFrom is called on the caller class, so a report is made only
                    // when the caller is neither LoggedComponent nor one of its supertypes.
                    if (callerClass != null && !callerClass.isAssignableFrom(LoggedComponent::class.java)) {
                        Reporter.report(
                            "Detected logger name mismatch. Given name: \"" + logger.name +
                                "\"; computed name: \"" + callerClass.name + "\"."
                        )
                        Reporter.report("See https://www.slf4j.org/codes.html#loggerNameMismatch for an explanation")
                    }
                }
                target = logger
            }
            21 -> {
                // createAsync returns a handler whose messages are not held back by
                // synchronization barriers on the main looper.
                target = Handler.createAsync(Looper.getMainLooper())
            }
            else -> {
                val context = ApolloInitializer.context
                val factory = OpenHelperFactory(28)
                val migrationCallbacks = arrayOf<MigrationCallback>()
                val callback = DriverCallback(migrationCallbacks)
                // The open helper is built around this fixed file name and the callback with an
                // empty migration array, then wrapped by the driver that becomes the target.
                val openHelper = factory.create(OpenHelperConfig(context, "mobile-liskov-apollo.db", callback, false, false))
                val driver = SqliteDriver(openHelper, null, 20)
                target = driver
            }
        }
    }

    /**
     * Leaves target null, so every method that casts target fails until something assigns the
     * public field.
     */
    constructor()

    constructor(configProvider: UserTerminationConfig) {
        target = configProvider
    }

    /**
     * The physical coefficient grows linearly with density: a density of 2 yields twice the
     * coefficient of density 1. Friction is copied from the shared defaults once, at construction.
     */
    constructor(deserializationCallback: Density) {
        val friction = FlingDefaults.friction
        val calculator = FlingCalculator()
        calculator.friction = friction
        val density = deserializationCallback.density
        calculator.physicalCoefficient = density * 386.0878f * 160.0f * 0.84f
        target = calculator
    }

    /**
     * Accepts any object; Kotlin overload resolution still picks the more specific constructors
     * for the typed arguments.
     */
    constructor(value: Any?) {
        target = value
    }

    constructor(settingsRepository: DownloadSettingsRepository) {
        this.target = settingsRepository
    }

    constructor(repository: PreferenceRepository) {
        this.target = repository
    }

    /**
     * Exposed as a plain Java field so other classes can read or replace the delegate directly;
     * its runtime type decides which methods work.
     */
    @JvmField
    var target: Any? = null

    /**
     * Sends the trace data to both optional sinks, then, only when the wrapper carries a listener
     * and a dispatcher exists, queues a ListenerTask on the dispatcher's executor, which must be a
     * SerialExecutor or the cast throws.
     */
    fun handleWrapper(wrapper: WebViewTraceRecorder.Wrapper) {
        val traceId = wrapper.traceData
        val appDependenciesK = AppDependencies.traceSink()
        appDependenciesK?.accept(traceId)
        val appDependenciesProvider = AppDependencies.secondaryTraceSink()
        appDependenciesProvider?.accept(traceId)
        val activity = wrapper.listener
        if (activity != null) {
            val audioClickHandlerK = AppDependencies.listenerDispatcher()
            if (audioClickHandlerK != null) {
                (audioClickHandlerK.executor as SerialExecutor).execute(ListenerTask(audioClickHandlerK, activity, 0))
            }
        }
    }

    override fun log(message: String) {
        (target as ValidationListener).info(message)
    }

    override fun release() {
        (target as PlaybackSession).release()
    }

    /**
     * Sets the bit at the character's code, so 'A' sets bit 65; anything above 0x7F is rejected,
     * so the set never holds bits past index 127.
     */
    fun add(c: Char) {
        if (c > '\u007f') {
            throw IllegalArgumentException("Can only match ASCII characters")
        }
        (target as BitSet).set(c.code)
    }

    /**
     * The range is inclusive: 'a'..'c' sets bits 97, 98 and 99. When start is after end nothing is
     * set, and a non-ASCII character inside the range throws only after the earlier characters
     * have already been added.
     */
    fun addRange(start: Char, end: Char) {
        for (c in start..end) {
            add(c)
        }
    }

    /**
     * Prepares the owner and looks up its key under one lock on the store, so both steps see the
     * same store state. Returns null when the key has no entry, otherwise a new handle around the
     * entry.
     */
    fun snapshot(): EntryHandle? {
        val owner = target as CacheOwner
        val store = owner.store as EntryStore
        val entry = synchronized(store) {
            owner.prepare(true)
            store.find((owner.cacheKey as StoreKey).key)
        }
        if (entry != null) {
            return EntryHandle(entry, 1)
        }
        return null
    }

    /**
     * Stops listening for the queries stored at one node. A non-root node with a complete view
     * releases only that view's query, while the root or a node without one releases every query
     * view it holds. Each query is untracked before its listening form goes to the provider.
     * Returns null because the visitor carries no accumulator.
     */
    override fun visit(path: TreePath, value: QueryNode, accumulator: Void?): Void? {
        val syncTree = target as SyncTree
        val listenProvider = syncTree.listenProvider
        if (!path.isEmpty() && value.hasCompleteView()) {
            val query = value.completeView().query
            val listenQuery = SyncTree.queryForListening(query)
            syncTree.untrack(query)
            listenProvider.stopListening(listenQuery)
        }
        else {
            for (view in value.queryViews()) {
                val query = view.query
                val listenQuery = SyncTree.queryForListening(query)
                syncTree.untrack(query)
                listenProvider.stopListening(listenQuery)
            }
        }
        return null
    }

    /**
     * Does nothing once the builder is inactive. Otherwise it stores the manifest, posts it to the
     * callback handler, resolves the next manifest URI, schedules the next refresh and then
     * reports the completed load.
     */
    override fun onLoadCompleted(loadEventInfo: LoadEventInfo, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val target = this.target as AlertDialogBuilder
        if (!target.active) {
            return
        }

        val manifest = loadEventInfo.result as Manifest
        target.manifest = manifest
        (target.callbackHandler as HandlerWrapper).post(ArticleLambda(12, this, manifest))

        val uri0 = target.manifestUri as Uri
        val centerCoverImageUri = manifest.reloadUri
        // When the first index from uriIndices is not -1 the reload URI replaces the current one
        // as is; otherwise it is resolved against the current manifest URI. With no reload URI the
        // current URI is kept.
        val component1 = if (centerCoverImageUri != null) {
            val component0 = centerCoverImageUri.toString()
            if (UriUtil.uriIndices(component0)[0] != -1) {
                centerCoverImageUri
            }
            else {
                UriUtil.resolveToUri(uri0.toString(), centerCoverImageUri.toString())
            }
        }
        else {
            uri0
        }
        target.manifestUri = component1
        val j = manifest.reloadIntervalMs
        // The sentinel means no interval was given, and the refresh then waits 300000 ms, which is
        // five minutes.
        val refreshDelayMs = if (j == -9223372036854775807L) {
            300000L
        }
        else {
            j
        }
        (target.refreshHandler as HandlerWrapper).handler.postDelayed(RefreshTask(target, 0), refreshDelayMs)
        val i = AlertDialogBuilder.createLoadEvent(loadEventInfo, elapsedRealtimeMs, loadDurationMs)
        (target.eventDispatcher as ItemBuilder).loadCompleted(
            i, 8, -1, null, 0,
            null, -9223372036854775807L, -9223372036854775807L
        )
    }

    /**
     * Decides when the next refresh runs after a failed load and always returns the no-retry
     * action, so the loader never retries by itself; any retry comes from a refresh posted on the
     * refresh handler.
     */
    override fun onLoadError(
        loadEventInfo: LoadEventInfo,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        iOException: IOException,
        i: Int
    ): c0_2 {
        val target = this.target as AlertDialogBuilder
        val loadErrorHandlingPolicy = target.active
        val articleTeaserData = ManifestLoader.noRetryAction
        if (!loadErrorHandlingPolicy) {
            return articleTeaserData
        }

        // Failures without an HTTP response map to Int.MAX_VALUE, which matches neither status
        // branch and so falls through to the manifest interval or the default.
        val d: Int = if (iOException is InvalidResponseException) {
            iOException.responseCode
        }
        else {
            Int.MAX_VALUE
        }
        var blockListener: Long
        var e = false
        // HTTP 410 ends the cycle: the loader is released, pending refreshes are cleared, and the
        // delay becomes the unset sentinel so nothing is rescheduled.
        if (d == 410) {
            (target.loader as ManifestLoader).release(null)
            (target.refreshHandler as HandlerWrapper).clear()
            blockListener = -9223372036854775807L
        }
        else {
            blockListener = 300000L
            // HTTP 429 reads the first Retry-After value as seconds, so "30" gives 30000 ms; a
            // missing header or a non-numeric value keeps the 300000 ms default.
            if (d == 429) {
                val headers = loadEventInfo.dataSource.responseHeaders["Retry-After"] as List<*>?
                if (headers != null) {
                    try {
                        blockListener = java.lang.Long.parseLong(headers[0] as String) * 1000L
                    }
                    catch (_: NumberFormatException) {
                        Logger2.warn("SteeringManifestTracker", "Retry-After header string doesn't contain a parsable long")
                    }
                }
            }
            else {
                // Any other error reuses the last stored manifest's reload interval when both
                // exist, else the 300000 ms default stays.
                val fallbackRetryAfterMs = target.manifest as Manifest?
                if (fallbackRetryAfterMs != null) {
                    val j = fallbackRetryAfterMs.reloadIntervalMs
                    if (j != -9223372036854775807L) {
                        blockListener = j
                    }
                }
            }
        }
        // Only a finite delay schedules a refresh; the sentinel instead marks the error as final
        // through e, which both the callback task and the event dispatcher receive.
        if (blockListener != -9223372036854775807L) {
            (target.refreshHandler as HandlerWrapper).handler.postDelayed(RefreshTask(target, 1), blockListener)
        }
        if (blockListener == -9223372036854775807L) {
            e = true
        }

        (target.callbackHandler as HandlerWrapper).post(DispatchTask(this, iOException, e))

        val whenIc = AlertDialogBuilder.createLoadEvent(loadEventInfo, elapsedRealtimeMs, loadDurationMs)
        (target.eventDispatcher as ItemBuilder).loadError(whenIc, 8, iOException, e)
        return articleTeaserData
    }

    /**
     * Like completion, progress is dropped once the builder is inactive and otherwise forwarded
     * with the retry count.
     */
    override fun onLoadProgress(loadEventInfo: LoadEventInfo, elapsedRealtimeMs: Long, loadDurationMs: Long, retryCount: Int) {
        val target = this.target as AlertDialogBuilder
        if (!target.active) {
            return
        }
        val whenIc = AlertDialogBuilder.createLoadEvent(loadEventInfo, elapsedRealtimeMs, loadDurationMs)
        (target.eventDispatcher as ItemBuilder).loadProgress(whenIc, 8, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, retryCount)
    }

    /**
     * Cancellation follows the same rule: ignored when inactive, otherwise reported as a load
     * event.
     */
    override fun onLoadCanceled(loadEventInfo: LoadEventInfo, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        val target = this.target as AlertDialogBuilder
        if (!target.active) {
            return
        }
        val whenIc = AlertDialogBuilder.createLoadEvent(loadEventInfo, elapsedRealtimeMs, loadDurationMs)
        (target.eventDispatcher as ItemBuilder).loadCanceled(whenIc, 8, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L)
    }

    /**
     * Returns a fling position: the third argument divided by 1000000 becomes a fraction of the
     * fling duration for the velocity in the second argument, and a zero duration gives ratio 1.0,
     * the curve's end. The spline's distance coefficient scales the total distance, signed by the
     * initial velocity, and the first argument is added as the start offset.
     */
    override fun getAdjustedBitrate(bitrateEstimate: Float, startTimeSec: Float, maxAllowedVolume: Long): Float {
        val timeUs = maxAllowedVolume / 1000000L
        val curveParams = (target as FlingCalculator).flingInfo(startTimeSec)
        val totalDurationUs = curveParams.duration
        val normalizedTimeRatio = if (totalDurationUs > 0L) {
            timeUs.toFloat() / totalDurationUs
        }
        else {
            1.0f
        }
        val component2 = curveParams.distance
        val direction = Math.signum(curveParams.initialVelocity)
        return direction * component2 * FlingSpline.flingPosition(normalizedTimeRatio).distanceCoefficient + bitrateEstimate
    }

    /**
     * Uses the same time scaling but returns a velocity: the spline velocity coefficient times
     * distance over duration, times 1000, signed by the initial velocity.
     */
    override fun getDurationForBitrate(bitrateEstimate: Float, startTimeSec: Long): Float {
        val timeUs = startTimeSec / 1000000L
        val curveParams = (target as FlingCalculator).flingInfo(bitrateEstimate)
        val totalDurationUs = curveParams.duration
        val normalizedTimeRatio = if (totalDurationUs > 0L) {
            timeUs.toFloat() / totalDurationUs
        }
        else {
            1.0f
        }
        val baseCurvedOffsetValue = FlingSpline.flingPosition(normalizedTimeRatio).velocityCoefficient
        val component2 = curveParams.distance
        val direction = Math.signum(curveParams.initialVelocity)
        val adjustmentBaseSec = 1000.0f
        return direction * baseCurvedOffsetValue * component2 / totalDurationUs * adjustmentBaseSec
    }

    /**
     * Final resting offset: the spline deceleration for the speed goes through exp(rate / (rate -
     * 1) * value), is scaled by friction times the physical coefficient, is signed by the speed
     * and is added to f. A speed of zero has signum 0 and returns f unchanged.
     */
    override fun getCurrentOffset(f: Float, speed: Float): Float {
        val curveAccessor = target as FlingCalculator
        val durationUs = curveAccessor.splineDeceleration(speed)
        val rate = FlingConstants.decelerationRate.toDouble()
        val totalAmplitude = (curveAccessor.friction * curveAccessor.physicalCoefficient).toDouble()
        val normalizedBitrate = (Math.exp(rate / (rate - 1.0) * durationUs) * totalAmplitude).toFloat()
        val speedDirection = Math.signum(speed)
        val offsetValue = speedDirection * normalizedBitrate
        return f + offsetValue
    }

    override fun getMinimumValue(): Float {
        return 0.0f
    }

    /**
     * Computes exp(deceleration / (rate - 1)) * 1000 and truncates it to Long before multiplying
     * by 1000000, so the fraction of the first product is lost; 2.7 becomes 2000000.
     */
    override fun getDurationUs(f: Float): Long {
        val curveAccessor = target as FlingCalculator
        val speed = curveAccessor.splineDeceleration(f)
        val baseline = FlingConstants.decelerationRate
        val divisor = baseline - 1.0
        val ratio = speed / divisor
        val expOutput = Math.exp(ratio)
        val durationSeconds = expOutput * 1000.0
        val rounded = durationSeconds.toLong()
        return rounded * 1000000L
    }

    /**
     * Runs the SessionParams.Holder target's execute and returns its result unchanged.
     */
    suspend operator fun invoke(): Any? {
        val holders = (target as SessionParams.Holder)
        return holders.execute()
    }

    /**
     * A null or blank id throws IllegalArgumentException before the repository is touched;
     * otherwise the event loads through the target cast to PlayAction, with a null second argument
     * and true.
     */
    suspend fun fetchEvent(params: EventRefreshParams): Result<Any?> {
        val eventId = params.eventId
        if (eventId == null || eventId.isBlank()) {
            throw IllegalArgumentException("Either event id or slug must be provided")
        }
        require(!eventId.isBlank()) { "Event id cannot be empty" }
        val top = target as EventRepository
        return (top as PlayAction).loadEvent(eventId, null, true)
    }

    /**
     * The account info is fetched first, even when the URL turns out unusable. A null or blank
     * base URL returns an empty string. Otherwise the non-null pairs are appended after & when the
     * URL already contains ?, and after ? when it does not.
     */
    suspend fun buildUrlWithParams(params: UrlParams): String {
        val accountInfo = (target as AccountProvider).getAccountInfo() as AccountInfo?

        var baseUrl = params.baseUrl
        if (baseUrl != null) {
            if (baseUrl.isBlank()) {
                baseUrl = null
            }
            if (baseUrl != null) {
                val urlParams: List<Pair<String, String?>> = listOf(
                    "theme" to "dark",
                    "first_name" to accountInfo?.firstName,
                    "last_name" to accountInfo?.lastName,
                    "email" to accountInfo?.email
                )

                // Pairs with a null value, such as names from a missing account, are dropped;
                // theme always stays because its value is fixed.
                val validParams = urlParams.filter { it.second != null }

                if (validParams.isNotEmpty()) {
                    val queryString = validParams.joinToString(separator = "&", transform = BrowseEditionsMapper(10))
                    baseUrl = if (baseUrl.contains("?")) {
                        ContentFormatter.concat(baseUrl, "&", queryString)
                    }
                    else {
                        ContentFormatter.concat(baseUrl, "?", queryString)
                    }
                }
                return baseUrl
            }
        }
        return ""
    }
}
