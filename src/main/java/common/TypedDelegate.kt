/*
 * Wraps one object per instance in target and exposes it through many unrelated callback, factory
 * and store interfaces, with an integer kind tag recorded by every constructor. Most instance
 * methods cast target to the one type they need, so each method works only on an instance built
 * with the matching constructor; any other target makes the cast throw ClassCastException. The
 * companion object keeps process-wide state, a lazily created shared instance and an optional
 * application context, used by the locale, theme, build-state and feature checks. It also opens
 * URL connections with optional monitoring wrappers and parses SVG path strings into path node
 * lists, reusing a caller's instance as a growable float buffer.
 */
package common

import actions.Action
import adapterimpl.WrappedAdapter
import adapters.Adapter
import adapters.AdapterFactory
import adaptersource.SourceFactory
import airship.AirshipRepository
import airship.PermissionResultCallback
import allowance.FreeArticleAllowanceLimitService
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.os.Message
import android.os.Parcel
import android.view.View
import app.articles2.ArticleRepository
import assetloading.AssetFetcherFactory
import assetloading.AssetModelLoader
import assetloading.Loader
import assetloading.LoaderFactory
import assetloading.LoaderRegistry
import classlookup.ClassLookupResult
import com.priraro.liskov.core.network.restapi.StoriesApiService
import com.google.android.gms.internal.ads.kh_2
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import config.ConfigRepository
import connwrap.HttpConnectionWrapper
import connwrap.HttpsConnectionWrapper
import cryptoengine.EngineProvider
import cryptoengine.EngineSource
import downloads.DownloadManager
import downloads.DownloadManagerImpl
import errors.ErrorMessages
import features.FeatureRegistry
import insetlayout.InsetAwareLayout
import insets.InsetValues
import xp.InsetsListener
import interception.DefaultInterceptionSettings
import io.reactivex.functions.Consumer
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import javax.crypto.NoSuchPaddingException
import javax.net.ssl.HttpsURLConnection
import jobs.BackgroundJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import mediafactory.MediaSourceFactory
import mediasource.LoaderCallback
import mediasource.SequenceableSource
import mediasource.TrackGroupSet
import monitoring.MonitorLocator
import monitoringimpl.NetworkMonitorImpl
import netconfig.NetworkConfigs
import org.json.JSONArray
import parcelutil.ParcelMarkers
import paywall.AllowanceRequest
import paywall.AllowanceState
import zg0.BillingPeriod
import paywall.UnchangedState
import playback.StreamPeriod
import podcastlinks.PodcastLinkRequest
import podcastlinks.PodcastLinkResult
import podcasts.PodcastRepository
import prefs.Preference
import prefs.PreferenceEntry
import pushsdk.PermissionType
import pushsdk.PromptFallback
import reflectclass.KotlinClassReader
import reflectload.ClassLoading
import reflectmeta.MetadataVersion
import reflectnames.ClassIdentifier
import remote.ClientRequest
import remote.RemoteClient
import remotecall.RemoteInvocation
import remoteimpl.ServiceClient
import remoteimpl.ServiceProxy
import safety.SafeCall
import session.SessionContextProvider
import shared.Holder
import app.flow.collect.SharedPrefsHelper
import store.DataStore
import store.FetcherFactory
import store.StoreRequest
import storebuilder.StoreBuilderImpl
import storeimpl.CachingStore
import storiescache.StoriesCacheReader
import storiescache.StoriesCacheWriter
import storiesfetch.StoriesFetchBlock
import tasks.PendingTask
import tasks.TaskCompletion
import threading.Workers
import trackmodel.TrackGroupItem
import urlmonitor.UrlMonitoring
import validation.ValidationRule
import validatoradapter.ValidatorAdapter
import values.ValueSource
import vectorpath.ArcToNode
import vectorpath.CloseNode
import vectorpath.CurveToNode
import vectorpath.FloatParser
import vectorpath.HorizontalToNode
import vectorpath.LineToNode
import vectorpath.MoveToNode
import vectorpath.QuadToNode
import vectorpath.ReflectiveCurveToNode
import vectorpath.ReflectiveQuadToNode
import vectorpath.RelativeArcToNode
import vectorpath.RelativeCurveToNode
import vectorpath.RelativeHorizontalToNode
import vectorpath.RelativeLineToNode
import vectorpath.RelativeMoveToNode
import vectorpath.RelativeQuadToNode
import vectorpath.RelativeReflectiveCurveToNode
import vectorpath.RelativeReflectiveQuadToNode
import vectorpath.RelativeVerticalToNode
import vectorpath.VerticalToNode

/**
 * An instance is defined by the pair kind and target; the interface methods below assume target
 * was set by the constructor meant for them and ignore kind, except execute.
 */
class TypedDelegate : ValueSource, BackgroundJob, InsetsListener, RemoteInvocation, LoaderCallback, AdapterFactory,
    LoaderFactory, AssetFetcherFactory, io.reactivex.functions.o_2<Any?, Any?>,
    io.reactivex.functions.c_2<Any?, Any?, Any?>, DataStore, EngineSource {

    /**
     * Set once by every constructor; only execute reads it, where 15 selects the permission
     * request and every other value the download message.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable because parseSvgPath swaps in a larger FloatArray when its number buffer fills, and
     * the larger buffer then stays for later calls on the same instance.
     */
    @JvmField
    var target: Any? = null

    /**
     * Kind 29 gets an empty insertion-ordered LinkedHashMap, kind 11 a HashMap, and every other
     * kind a fresh PendingTask as its target.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                target = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            29 -> target = LinkedHashMap<Any?, Any?>()
            else -> target = PendingTask()
        }
    }

    /**
     * Leaves target null, so methods that cast to a nullable type (createPreferences, getValue,
     * build) receive null, while those casting to a non-null type throw.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    /**
     * General form for any target with no dedicated constructor; the companion's shared instance
     * is built this way with kind 0.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        target = value
    }

    constructor(sharedPreferences: SharedPreferences) {
        kind = 13
        target = sharedPreferences
    }

    constructor(sessionContextProvider: SessionContextProvider) {
        kind = 7
        target = sessionContextProvider
    }

    constructor(value: JSONArray) {
        kind = 5
        target = value
    }

    constructor(downloadManager: DownloadManager) {
        kind = 26
        target = downloadManager
    }

    constructor(airshipRepository: AirshipRepository) {
        kind = 15
        target = airshipRepository
    }

    constructor(configRepository: ConfigRepository) {
        kind = 3
        target = configRepository
    }

    /**
     * Assembles the caching store later served by stream: a fetcher over the stories API, a reader
     * and writer over the shared preferences helper combined as the source of truth, and a
     * validator; only the built store is kept as target.
     */
    constructor(sharedPrefsHelper: SharedPrefsHelper, storiesApiService: StoriesApiService) {
        kind = 25
        val fetcher = FetcherFactory.of(StoriesFetchBlock(storiesApiService, null, 13))
        val reader = StoriesCacheReader(sharedPrefsHelper, 0)
        val writer = StoriesCacheWriter(sharedPrefsHelper, null, 0)
        val sourceOfTruth = com.google.firebase.messaging.r_2(reader, writer, null, null)
        val builder = StoreBuilderImpl(fetcher, sourceOfTruth)
        val validator = ValidationRule(2, 12, null)
        builder.validator = ValidatorAdapter(validator)
        target = builder.build()
    }

    /**
     * Only the podcast repository is stored; findPodcastLink is the method that uses it.
     */
    constructor(articleRepository: ArticleRepository, podcastRepository: PodcastRepository) {
        kind = 28
        target = podcastRepository
    }

    constructor(solviRenAllowanceLimitService: FreeArticleAllowanceLimitService) {
        kind = 21
        target = solviRenAllowanceLimitService
    }

    constructor(mediaSourceFactory: MediaSourceFactory) {
        kind = 4
        target = mediaSourceFactory
    }

    constructor(classLoader: ClassLoader) {
        kind = 10
        target = classLoader
    }

    /**
     * The preference entry reads and writes through the SharedPreferences target under the given
     * key, with defValue as its default; a null target is passed through as null.
     */
    fun createPreferences(defValue: Any?, key: String): Preference {
        return PreferenceEntry(target as SharedPreferences?, key, defValue)
    }

    /**
     * Sends the ClientRequest target to the remote service as a Binder transaction and then
     * resolves the task completion with null.
     */
    override fun accept(client: Any?, completion: Any?) {
        val remoteClient: RemoteClient = client as ServiceClient
        val taskCompletion = completion as TaskCompletion
        val service: kh_2 = remoteClient.getService() as ServiceProxy
        val request = target as ClientRequest?
        val parcel = Parcel.obtain()
        // The parcel has to begin with the interface token, which the receiving Binder side checks
        // before reading the payload.
        parcel.writeInterfaceToken(service.c)
        ParcelMarkers.marker
        // A leading 0 or 1 tells the receiver whether a request body follows, so a null target is
        // still sent as an explicit empty request.
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        try {
            // Code 1 with flag 1, which is IBinder.FLAG_ONEWAY on Android, passes no reply parcel
            // and does not wait for the remote side; if transact throws, the exception skips
            // setResult.
            service.b.transact(1, parcel, null, 1)
        } finally {
            // Recycling in finally returns the pooled parcel even when transact throws.
            parcel.recycle()
        }
        taskCompletion.setResult(null)
    }

    /**
     * Hands the second argument to the Consumer target for its side effect and passes the first
     * argument through unchanged, so the function leaves values untouched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any?, item: Any?): Any? {
        val event = item as io.reactivex.f_2
        (target as Consumer<Any?>).accept(event)
        return value
    }

    /**
     * Delegates to the store built by the stories constructor; on any other instance the cast
     * fails.
     */
    override fun stream(request: StoreRequest): Flow<Any?> {
        return (target as CachingStore).stream(request)
    }

    /**
     * The StreamPeriod target reports itself to its callback rather than the child source that
     * asked, so the callback always sees the whole period.
     */
    override fun onContinueLoadingRequested(source: SequenceableSource) {
        val period = target as StreamPeriod
        period.callback.onContinueLoadingRequested(period)
    }

    /**
     * Adds a WrappedAdapter layer around whatever adapter the SourceFactory target creates for the
     * input.
     */
    override fun create(input: AdapterInput): Adapter {
        return WrappedAdapter((target as SourceFactory).create(input))
    }

    /**
     * Builds the JVM binary name from the class identifier, loads it through the ClassLoader
     * target, and returns null when the class cannot be loaded or the reader returns nothing for
     * it.
     */
    fun g(classId: ClassIdentifier, jvmMetadataVersion: MetadataVersion): ClassLookupResult? {
        // Nested classes are separated by '$' in JVM names, so relative name Outer.Inner becomes
        // Outer$Inner.
        val relativeName = classId.relativeClassName().asString().replace('.', '$')
        // For a non-root package the package name's string form and a dot are put in front, giving
        // for example a.b.Outer$Inner; classes in the root package use the bare relative name.
        val className = if (!classId.packageName().isRoot()) "${classId.packageName()}.$relativeName" else relativeName
        val loadedClass = ClassLoading.tryLoadClass(target as ClassLoader?, className)
        if (loadedClass != null) {
            val kotlinClass = KotlinClassReader.read(loadedClass)
            if (kotlinClass != null) {
                return ClassLookupResult(kotlinClass)
            }
        }
        return null
    }

    /**
     * Returns the JSONArray target, or null for an instance built without one.
     */
    override fun getValue(): Any? {
        return target as JSONArray?
    }

    /**
     * Copies only the left, top and right insets onto the layout target before asking it to
     * update, and returns the same insets object so later listeners get the original values.
     */
    override fun onApplyInsets(view: View, insets: InsetValues): InsetValues {
        val layout = target as InsetAwareLayout
        layout.insetLeft = insets.left()
        layout.insetTop = insets.top()
        layout.insetRight = insets.right()
        layout.updateInsets()
        return insets
    }

    /**
     * Any action that is not an AllowanceRequest yields UnchangedState without touching the
     * service; otherwise the remaining count is fetched with true as the argument and wrapped in
     * an AllowanceState.
     */
    suspend fun loadAllowance(action: Action): Any {
        if (action !is AllowanceRequest) {
            return UnchangedState
        }
        val count = (target as FreeArticleAllowanceLimitService).fetchRemaining(true)
        BillingPeriod.MONTHLY
        return AllowanceState(count)
    }

    /**
     * Same flow as loadAllowance except that fetchRemaining is called with false.
     */
    suspend fun peekAllowance(action: Action): Any {
        if (action !is AllowanceRequest) {
            return UnchangedState
        }
        val count = (target as FreeArticleAllowanceLimitService).fetchRemaining(false)
        BillingPeriod.MONTHLY
        return AllowanceState(count)
    }

    /**
     * Does not use target; the fetcher is created from the asset manager and path passed in.
     */
    override fun buildFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.k_2(manager, path, 0)
    }

    /**
     * A null request throws NoWhenBranchMatchedException; otherwise the episode id is resolved
     * through the repository target, and an unresolved link gives null rather than a result
     * object.
     */
    suspend fun findPodcastLink(request: PodcastLinkRequest?): Any? {
        if (request == null) {
            throw NoWhenBranchMatchedException()
        }
        val link = (target as PodcastRepository).resolveLink(request.episodeId)
        if (link != null) {
            return PodcastLinkResult(link)
        }
        return null
    }

    /**
     * Passes the algorithm to the EngineProvider target with null as the second argument; the
     * declared NoSuchAlgorithmException and NoSuchPaddingException come from that call.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun createEngine(algorithm: String): Any? {
        return (target as EngineProvider).createEngine(algorithm, null)
    }

    // Kind 15 asks for the notification permission, every other kind sends message 3 to the download handler.
    suspend fun execute(): Any? {
        when (kind) {
            15 -> {
                val repository = target as AirshipRepository
                // The coroutine stays suspended until the PermissionResultCallback resumes the
                // continuation it was given; suspendCancellableCoroutine lets the caller be
                // cancelled while waiting.
                return suspendCancellableCoroutine<Any?> { continuation ->
                    val permissionsManager = repository.airship.permissionsManager
                    val callback = PermissionResultCallback(continuation, 1)
                    val fallback = PromptFallback.DEFAULT
                    permissionsManager.requestPermission(PermissionType.DISPLAY_NOTIFICATIONS, false, fallback, callback)
                }
            }
            else -> {
                // The handler is only reachable on DownloadManagerImpl, so a different
                // DownloadManager implementation makes this cast throw.
                val manager = (target as DownloadManager) as DownloadManagerImpl
                // The pooled message is queued on the manager's handler with what set to 3 and
                // handled later on that handler's thread; this method returns Unit at once without
                // waiting.
                val message = Message.obtain()
                message.target = manager.handler
                message.what = 3
                message.sendToTarget()
                return Unit
            }
        }
    }

    /**
     * Work is not done on the calling thread; a DelegateRunnable wrapping this instance with 4 is
     * handed to the background workers.
     */
    override fun run() {
        Workers.runInBackground(DelegateRunnable(this, 4))
    }

    /**
     * Called once per prepared child stream of the StreamPeriod target; only the call that brings
     * pendingPrepareCount down to zero or less goes on to gather the track groups.
     */
    fun onPrepared() {
        val period = target as StreamPeriod
        if (--period.pendingPrepareCount > 0) {
            return
        }
        // The first pass only sums group counts to size the array; with two streams of 2 and 3
        // groups the array holds 5 slots.
        var totalGroups = 0
        for (stream in period.sampleStreams) {
            stream.assertPrepared()
            totalGroups += stream.trackGroups.length
        }
        val groups = arrayOfNulls<TrackGroupItem>(totalGroups)
        var index = 0
        // The second pass copies groups in stream order, so in that example slots 0 to 1 come from
        // the first stream and slots 2 to 4 from the second.
        for (stream in period.sampleStreams) {
            stream.assertPrepared()
            val count = stream.trackGroups.length
            var groupIndex = 0
            while (groupIndex < count) {
                stream.assertPrepared()
                groups[index] = stream.trackGroups.get(groupIndex)
                groupIndex++
                index++
            }
        }
        // trackGroups must be set before the callback runs so the callback can read the combined
        // set.
        period.trackGroups = TrackGroupSet(groups)
        period.callback.onPrepared(period)
    }

    /**
     * Builds an asset model loader over the AssetManager target and passes this instance itself as
     * the third argument; the registry is not used.
     */
    override fun build(registry: LoaderRegistry): Loader {
        return AssetModelLoader(0, target as AssetManager?, this)
    }

    /**
     * Class.cast throws ClassCastException when the value is not an instance of the Class target
     * and returns null unchanged.
     */
    override fun apply_2(value: Any?): Any? {
        return (target as Class<*>).cast(value)
    }

    companion object {

        /**
         * Volatile so a shared instance written by one thread is seen by instance and isSdkBuilt
         * on other threads.
         */
        @Volatile
        @JvmField
        var sharedInstance: TypedDelegate? = null

        /**
         * When set, getAppContext returns it ahead of the application found through Holder.
         */
        @JvmField
        var appContext: Context? = null

        /**
         * Stays null until Holder.current is available; the first access after that builds the
         * shared instance from the application's SdkCore with kind 0 and later accesses return it.
         */
        @JvmStatic
        val instance: TypedDelegate?
            get() {
                val holder = Holder.current
                if (sharedInstance == null && holder != null) {
                    val core = SdkCore.from(holder.value as Application)
                    sharedInstance = TypedDelegate(core, 0)
                }
                return sharedInstance
            }

        /**
         * Prefers the explicitly set appContext, then the application held by Holder.current, and
         * returns null when neither exists.
         */
        @JvmStatic
        fun getAppContext(): Context? {
            val context = appContext
            if (context != null) {
                return context
            }
            val holder = Holder.current
            if (holder != null) {
                return holder.value as Application
            }
            return null
        }

        /**
         * Runs a LocaleProvider for the context through SafeCall under a label, with the device
         * default locale passed as the fallback value.
         */
        @JvmStatic
        fun getCurrentLocale(context: Context?): Locale? {
            return SafeCall.returnOrDefault("Belmetor.getLocale", LocaleProvider(context), Locale.getDefault()) as Locale?
        }

        /**
         * Same pattern as getCurrentLocale, with the light color theme as the fallback value.
         */
        @JvmStatic
        fun getTheme(): ColorTheme? {
            return SafeCall.returnOrDefault("Belmetor.getTheme", SdkCall(4), ColorTheme.BelmetorColorThemeLight) as ColorTheme?
        }

        /**
         * Requires the shared instance to exist and the build state to be neither NOT_BUILT nor
         * BUILDING; a null state therefore counts as built.
         */
        @JvmStatic
        fun isSdkBuilt(): Boolean {
            return sharedInstance != null &&
                    SdkStateHolder.getInstance().state as BuildState? != BuildState.NOT_BUILT &&
                    SdkStateHolder.getInstance().state as BuildState? != BuildState.BUILDING
        }

        /**
         * True only when the SDK is built and the feature registry both contains the feature key
         * and reports it as ENABLED.
         */
        @JvmStatic
        val isBelmetorEnabled: Boolean
            get() {
                return isSdkBuilt() && FeatureRegistry.getInstance().contains("BELMETOR") &&
                        FeatureRegistry.getInstance().getState("BELMETOR") == FeatureState.ENABLED
            }

        /**
         * Returns null for a null URL; otherwise opens the connection through the instrumentation
         * layer and may wrap it twice, first for interception and then for URL monitoring.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun openMonitoredConnection(url: URL?): URLConnection? {
            if (url == null) return null

            var connection: URLConnection = URLConnectionInstrumentation.openConnection(url.openConnection())

            // Interception wrapping applies only to http and https URLs, and only when settings
            // exist, the feature flag is on, the kill switch is off and the monitor is active in
            // its current mode.
            val protocol = url.protocol
            if ((protocol != null) && (protocol.equals("http", ignoreCase = true)
                        || protocol.equals("https", ignoreCase = true))
            ) {
                val settings = NetworkConfigs.getInterceptionSettings()
                if (settings != null) {
                    val defaults = settings as DefaultInterceptionSettings
                    if (defaults.featureFlag.isEnabled() && !(defaults.killSwitch.get() as Boolean)) {
                        val monitor = MonitorLocator.get() as NetworkMonitorImpl
                        if (monitor.isActive(monitor.currentMode())) {
                            // HttpsURLConnection is tested first because it extends
                            // HttpURLConnection; in the other order an https connection would get
                            // the plain http wrapper.
                            if (connection is HttpsURLConnection) {
                                connection = HttpsConnectionWrapper(connection)
                            } else if (connection is HttpURLConnection) {
                                connection = HttpConnectionWrapper(connection)
                            }
                        }
                    }
                }
            }

            // An excluded URL keeps the connection as is; any other URL goes through
            // UrlMonitoring.monitor, and an exception from either step is caught instead of
            // propagating.
            val monitored = runCatching {
                (if (UrlMonitoring.isExcluded(url)) connection else null) ?: UrlMonitoring.monitor(connection, url)
            }
            val error = monitored.exceptionOrNull()
            // On failure the error's description is passed to two reporting calls, the second with
            // the BELMETOR-Core tag, and the method still returns a connection.
            if (error != null) {
                val message = ErrorMessages.describe(null, error)
                com.bumptech.glide.c_2.g(message, 0, error)
                android.support.v4.media.session.b_2.t("BELMETOR-Core", message, error)
            }
            // If monitoring failed or returned null, the connection from the earlier steps is
            // returned.
            return (monitored.getOrNull() as URLConnection?) ?: connection
        }

        /**
         * Parses SVG path data into path nodes, collecting the numbers of each command in the
         * parser's float array.
         */
        @JvmStatic
        fun parseSvgPath(parser: TypedDelegate, svgPath: String): ArrayList<Any> {
            val path = ArrayList<Any>()
            var end = svgPath.length
            var index = 0
            // Characters with code 0x20 or lower, spaces and every control character, are trimmed
            // from both ends so trailing whitespace cannot start an empty command.
            while (index < end && svgPath[index].code <= 0x20) index++
            while (end > index && svgPath[end - 1].code <= 0x20) end--
            var count = 0
            while (index < end) {
                var next: Int
                var command: Char
                // find the next command letter; 'e' belongs to a number's exponent
                while (true) {
                    next = index + 1
                    command = svgPath[index]
                    val lower = command.code or 0x20
                    // OR-ing with 0x20 lowercases ASCII letters, and the product is zero or
                    // negative only when lower lies between a and z; for M, 0x4D becomes 0x6D and
                    // passes, while digit 1 stays 0x31 and gives a positive product.
                    if ((lower - 'z'.code) * (lower - 'a'.code) <= 0 && lower != 'e'.code) {
                        break
                    }
                    // When no command letter remains before the end, the zero sentinel makes the
                    // loop below just move index past the end.
                    if (next >= end) {
                        command = '\u0000'
                        break
                    }
                    index = next
                }
                if (command != '\u0000') {
                    val lower = command.code or 0x20
                    // Close commands take no numbers, so for z and Z no numbers are parsed and
                    // next stays one past the letter.
                    if (lower != 'z'.code) {
                        while (next < end && svgPath[next].code <= 0x20) next++
                        val isArc = lower == 'a'.code
                        // The count restarts for each command, so numbers left in the buffer from
                        // earlier commands are overwritten and never read.
                        count = 0
                        var value: Float
                        do {
                            // arc flags are single digits that may follow each other without separators;
                            // the result packs the next position in the high and the float bits in the low half
                            val packed = if (isArc && count in 3..4) {
                                // With the one-character limit on the large-arc and sweep flags,
                                // a11 arc data such as a5,5 0 11 20,20 reads the flags as 1 and 1
                                // followed by the point 20,20.
                                FloatParser.nextFloat(next, Math.min(next + 1, end), svgPath)
                            } else {
                                FloatParser.nextFloat(next, end, svgPath)
                            }
                            next = (packed ushr 32).toInt()
                            value = java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt())
                            // A NaN result is not stored and ends the number loop, so the command
                            // receives only the numbers read before it.
                            if (!value.isNaN()) {
                                val data = parser.target as FloatArray
                                val grownCount = count + 1
                                data[count] = value
                                // The value is written first and the array doubled once count+1
                                // reaches its size, keeping a free slot for the next write; a
                                // 4-slot buffer after writing index 3 becomes 8 slots with all 4
                                // values copied.
                                if (grownCount >= data.size) {
                                    val grown = FloatArray(grownCount * 2)
                                    parser.target = grown
                                    data.copyInto(grown, endIndex = data.size)
                                }
                                count = grownCount
                            }
                            // Whitespace and commas between numbers are skipped, so 1,2 and 1 2
                            // parse alike.
                            while (next < end && (svgPath[next].code <= 0x20 || svgPath[next] == ',')) next++
                        } while (next < end && !value.isNaN())
                    }
                    // Read again because the buffer may have been replaced while growing.
                    val current = parser.target as FloatArray
                    when (command) {
                        'A' -> { // absolute arcTo
                            // Each full group of seven numbers becomes one node; with count 14 idx
                            // takes 0 and 7, and a trailing partial group, or a count below 7,
                            // adds nothing.
                            for (idx in 0..count - 7 step 7)
                                path.add(
                                    ArcToNode(
                                        current[idx], current[idx + 1],  // rx, ry
                                        current[idx + 2],  // theta
                                        current[idx + 3].compareTo(0.0f) != 0, current[idx + 4].compareTo(0.0f) != 0,  // large, sweep
                                        current[idx + 5], current[idx + 6]   // p(x,y)
                                    )
                                )
                        }

                        'C' -> { // absolute cubicTo
                            // Six numbers per cubic segment; leftover numbers after the last full
                            // group are ignored.
                            for (idx in 0..count - 6 step 6)
                                path.add(
                                    CurveToNode(
                                        current[idx], current[idx + 1],  // cp1
                                        current[idx + 2], current[idx + 3],  // cp2
                                        current[idx + 4], current[idx + 5]   // p2(x,y)
                                    )
                                )
                        }

                        'H' -> { // absolute horizontalLineTo
                            // Each number gives its own horizontal line node.
                            for (idx in 0..count - 1)
                                path.add(HorizontalToNode(current[idx]))
                        }

                        'L' -> { // absolute lineTo
                            for (idx in 0..count - 2 step 2)
                                path.add(LineToNode(current[idx], current[idx + 1]))
                        }

                        'M' -> { // absolute moveTo
                            // The first pair becomes the move and every further pair an implicit
                            // line; M1 2 3 4 gives MoveTo(1,2) then LineTo(3,4), and fewer than
                            // two numbers adds nothing.
                            if (count - 2 >= 0) {
                                path.add(MoveToNode(current[0], current[1]))

                                // alternate points by lineTo
                                for (idx in 2..count - 2 step 2)
                                    path.add(LineToNode(current[idx], current[idx + 1]))
                            }
                        }

                        'Q' -> { // absolute quadraticCurveTo
                            for (idx in 0..count - 4 step 4)
                                path.add(
                                    QuadToNode(
                                        current[idx], current[idx + 1],  // cp
                                        current[idx + 2], current[idx + 3]   // p2(x,y)
                                    )
                                )
                        }

                        'S' -> { // absolute shorthand cubicTo
                            for (idx in 0..count - 4 step 4)
                                path.add(
                                    ReflectiveCurveToNode(
                                        current[idx], current[idx + 1],  // cp2
                                        current[idx + 2], current[idx + 3]   // p2(x,y)
                                    )
                                )
                        }

                        'T' -> { // absolute shorthand quadraticCurveTo
                            for (idx in 0..count - 2 step 2)
                                path.add(ReflectiveQuadToNode(current[idx], current[idx + 1]))
                        }

                        'V' -> { // absolute verticalLineTo
                            for (idx in 0..count - 1)
                                path.add(VerticalToNode(current[idx]))
                        }

                        'Z', 'z' -> {
                            path.add(CloseNode)
                        }

                        'a' -> { // relative arcTo
                            for (idx in 0..count - 7 step 7)
                                path.add(
                                    RelativeArcToNode(
                                        current[idx], current[idx + 1],  // rx, ry
                                        current[idx + 2],  // theta
                                        current[idx + 3].compareTo(0.0f) != 0, current[idx + 4].compareTo(0.0f) != 0,  // large, sweep
                                        current[idx + 5], current[idx + 6]   // p(x,y)
                                    )
                                )
                        }

                        'c' -> { // relative cubicTo
                            for (idx in 0..count - 6 step 6)
                                path.add(
                                    RelativeCurveToNode(
                                        current[idx], current[idx + 1],  // cp1
                                        current[idx + 2], current[idx + 3],  // cp2
                                        current[idx + 4], current[idx + 5]   // p2(x,y)
                                    )
                                )
                        }

                        'h' -> { // relative horizontalLineTo
                            for (idx in 0..count - 1)
                                path.add(RelativeHorizontalToNode(current[idx]))
                        }

                        'l' -> { // relative lineTo
                            for (idx in 0..count - 2 step 2)
                                path.add(RelativeLineToNode(current[idx], current[idx + 1]))
                        }

                        'm' -> { // relative moveTo
                            // Same move-then-lines handling as M, using the relative node types.
                            if (count - 2 >= 0) {
                                path.add(RelativeMoveToNode(current[0], current[1]))

                                // alternate points by lineTo
                                for (idx in 2..count - 2 step 2)
                                    path.add(RelativeLineToNode(current[idx], current[idx + 1]))
                            }
                        }

                        'q' -> { // relative quadraticCurveTo
                            for (idx in 0..count - 4 step 4)
                                path.add(
                                    RelativeQuadToNode(
                                        current[idx], current[idx + 1],  // cp
                                        current[idx + 2], current[idx + 3]   // p2(x,y)
                                    )
                                )
                        }

                        's' -> { // relative shorthand cubicTo
                            for (idx in 0..count - 4 step 4)
                                path.add(
                                    RelativeReflectiveCurveToNode(
                                        current[idx], current[idx + 1],  // cp2
                                        current[idx + 2], current[idx + 3]   // p2(x,y)
                                    )
                                )
                        }

                        't' -> { // relative shorthand quadraticCurveTo
                            for (idx in 0..count - 2 step 2)
                                path.add(RelativeReflectiveQuadToNode(current[idx], current[idx + 1]))
                        }

                        'v' -> { // relative verticalLineTo
                            for (idx in 0..count - 1)
                                path.add(RelativeVerticalToNode(current[idx]))
                        }

                        else -> throw IllegalArgumentException("Unknown command for: $command")
                    }
                    // Parsing resumes just after the numbers this command consumed.
                    index = next
                } else {
                    index = next
                }
            }
            return path
        }

        /**
         * Runs SdkCall(2) through SafeCall under its label and returns nothing.
         */
        @JvmStatic
        fun pauseSdk() {
            SafeCall.execute("Belmetor.pauseSdk", SdkCall(2))
        }
    }
}
