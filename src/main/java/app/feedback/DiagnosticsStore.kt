/*
 * Packs many unrelated helpers into one class that keeps its state in three untyped slots,
 * primary, secondary and tertiary, whose meaning is set by the constructor that built the instance
 * and by the kind number it passes on. Each method casts the slots to the types it expects, so a
 * method works only on an instance built by the matching constructor; on any other it fails with a
 * ClassCastException or acts on the wrong data. The kind-0 instance from getInstance opens a
 * diagnostics SQLite database and runs queries and deletes on a serial executor. Other kinds build
 * DRM license managers and media downloaders, send an HTTPS GET, run paywall, episode,
 * topic-follow and history-cleanup use cases, queue subscription-list changes, build HMAC keys,
 * encode objects, report action results, match rules, read image headers and swap in a media-route
 * button.
 */
package app.feedback

import actionresult.ActionOutcome
import app.media4.ActionValue
import actions.ResultListener
import ai.belmetor.bug.j_2
import analytics4.AnalyticsRepository
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import app.queue.AudioTrackRepository
import audioext.SilenceSkipper
import audioproc.AudioStage
import audioproc.PitchShifter
import audioproc.StreamFormat
import audioservice.AudioServiceController
import billing.IapBillingRepository
import bridge.JsCallback
import cache.CacheSourceFactory
import catalog.FetchAllTopicsUseCase
import checks.Assertions
import clocks.DateFormats
import clocks.TimeSource
import collections.ImmutableListView
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.n_2
import com.bumptech.glide.load.ImageHeaderParser
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.gms.internal.ads.r90_2
import com.google.android.gms.internal.ads.uh0_2
import com.google.android.gms.internal.measurement.a4_2
import com.urbanairship.UALog
import combining.CombinedStream
import commonutils.OfferMapper
import commonutils.RuntimeChecks
import concurrency.TaskExecutor
import app.playerconfig.PlayerConfig
import connectivity.NetworkChecker
import continuelist.ContinueListRequest
import continuelist.EpisodeMerger
import continuelist.GetContinueWatchingEpisodeListUseCase
import core.RuntimeLocator
import database.DatabaseOpenHelper
import dbops.DatabaseCall
import dispatch.Coroutines
import app.system.TaskDispatcher
import download.DownloadSpec
import download.DownloaderProvider
import download.MediaDownloader
import download.ProgressiveMediaDownloader
import drm.HttpLicenseCallback
import drmsession.DefaultLicenseManager
import drmsession.LicenseManager
import encoding.EncodeFailure
import encoding.ObjectTypeEncoder
import events.TopicsFollowedEvent
import executors.ExecutorProvider
import executors.SerialExecutor
import features.ErrorFallback
import features.FlagRequest
import features.GetFeatureFlagUseCase
import app.flow5.FollowRepository
import futures.BackgroundExecutor
import futures.ResultCallback
import helpers.DrmSettingsBuilder
import helpers.ImageHeaderUtils
import app.network.fetch.BrirarixHistoryRepository
import http.HttpSourceFactory
import imageio.Checks
import imageio.SourceStream
import imaging.ImageSourceReader
import imaging.RecyclableStream
import keybytes.ByteSequence
import keybytes.KeyMaterial
import lazyinit.ContextValueFactory
import limits.LimitedEpisodes
import mac.HmacPrefixVariant
import mac.HmacSecretKey
import mac.HmacSettings
import mediaroute.RouteButtonBinder
import mediautil.MediaUtils
import naming.NameResolver
import offers.ProductOffer
import offline.DownloadManager
import operations.MergedOperation
import app.entitlement.ui.Failure
import outcome.Outcome
import app.entitlement.ui.Success
import paywall.PaywallRequest
import paywalls.PaywallRepository
import playback.ControllerBlock
import player.ClippingBuilder
import player.ClippingSettings
import player.DrmSettings
import player.EntryMetadata
import player.LiveBuilder
import player.LiveSettings
import player.LocalConfig
import player.MediaEntry
import player.MediaEntryBuilder
import player.RequestMetadata
import playerconfig.GetPlayerConfigUseCase
import playerimpl.DeviceIdListener
import playerimpl.HandlerExecutor
import playerimpl.PlayerEngine
import priorities.DeliveryPriority
import privacy.Feature
import privacy.PreferenceStore
import protowire.ProtoOutputContext
import resolution.DeserializationResolver
import ruleast.Expression
import ruleast.ListNode
import ruleast.LongValue
import ruleast.Selector
import ruleast.ValueNode
import rulecall.Invocation
import rules.EvalContext
import rules.RuleHandler
import ruleutils.ExpressionUtils
import segments.PlaylistDownloader
import segments.PlaylistDownloaderFactory
import storage.DatabaseManager
import storage.DbCursor
import streams.CatchingStream
import streams.DataStream
import streams.StreamOps
import strings.StringChecks
import subscriptions.ListMutation
import subscriptions.LogMessages
import subscriptions.SubscriptionChannel
import support.ActionReporter
import support.IntArrays
import tasks.ResultTask
import threadcheck.ThreadAsserts
import timeunits.DurationUnitKind
import timeunits.Durations
import topics.FollowTopicsRequest
import transport.SendContext
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URL
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

/**
 * The kind number picks the branch in the kind-only constructor, execute and clone; the flag
 * parameter is accepted and ignored, and the secondary constructors forward it or pass false.
 */
class DiagnosticsStore(val kind: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) :
    ResultListener, ResultTask<Any?>, ResultCallback<Any?>, ImageSourceReader, RuleHandler
{
    // The three shared slots; read the constructor for a given kind to learn what each holds
    // before changing any method that casts them.
    var primary     : Any? = null
    var secondary   : Any? = null
    var tertiary    : Any? = null

    // Assigns the slots in their natural order and forwards no flag.
    constructor(kind: Int, primary: Any?, secondary: Any?, tertiary: Any?) : this(kind, false)
    {
        this.primary    = primary
        this.secondary  = secondary
        this.tertiary   = tertiary
    }

    // Takes the slots in the order tertiary, primary, secondary, unlike the four-argument
    // constructor above, so callers must pass values in that order.
    constructor(kind: Int, tertiary: Any?, primary: Any?, secondary: Any?, flag: Boolean) : this(kind, flag)
    {
        this.tertiary   = tertiary
        this.primary    = primary
        this.secondary  = secondary
    }

    // Kind 3 starts with two fresh objects and an empty list, kind 12 with a lock object, and kind
    // 19 with the three empty parallel lists that insertSorted fills. Any other kind, including
    // the 0 that getInstance uses, gets a serial executor in secondary, which query and delete
    // block on; primary stays null until isDatabaseUsable fills it.
    constructor(kind: Int) : this(kind, false)
    {
        when (kind) {
            3 -> {
                primary = com.google.android.gms.internal.measurement.b_2("", 0L, null)
                secondary = com.google.android.gms.internal.measurement.b_2("", 0L, null)
                tertiary = ArrayList<Any>()
            }
            12 -> primary = Any()
            19 -> {
                primary = ArrayList<Any>()
                secondary = ArrayList<Any>()
                tertiary = ArrayList<Any>()
            }
            else -> secondary = ExecutorProvider.createSerialExecutor("BELMETOR-diagnostics-db-executor")
        }
    }

    // Kind 17; both lazies are built with this instance and a factory index, and each computes its
    // value only when it is first read.
    constructor(context: Context) : this(17, false)
    {
        this.primary = context
        this.secondary = lazy(ContextValueFactory(this, 1))
        this.tertiary = lazy(ContextValueFactory(this, 0))
    }

    // Kind 3, the only kind clone accepts; tertiary starts empty and clone fills the copy's list
    // item by item.
    constructor(event: com.google.android.gms.internal.measurement.b_2) : this(3, false)
    {
        primary = event
        secondary = event.clone()
        tertiary = ArrayList<Any>()
    }

    // Kind 26, which execute handles in its default branch by deleting history and tracks older
    // than the retention cutoff.
    constructor(
        brirarixHistoryRepository: BrirarixHistoryRepository,
        audioTrackRepository: AudioTrackRepository,
        getPlayerConfigUseCase: GetPlayerConfigUseCase
    ) : this(26, false)
    {
        primary = brirarixHistoryRepository
        secondary = audioTrackRepository
        tertiary = getPlayerConfigUseCase
    }

    // Kind 10; secondary is a fresh plain object.
    constructor(preferences: PreferenceStore) : this(10, false)
    {
        primary = preferences
        secondary = Any()
    }

    // Kind 29, the state followTopics expects.
    constructor(
        followRepository: FollowRepository,
        analyticsRepository: AnalyticsRepository,
        fetchAllTopicsUseCase: FetchAllTopicsUseCase
    ) : this(29, false)
    {
        primary = followRepository
        secondary = analyticsRepository
        tertiary = fetchAllTopicsUseCase
    }

    // Kind 21; execute uses the feature flag in secondary to decide whether to start the download
    // worker in tertiary.
    constructor(
        networkUseCases: r90_2,
        getFeatureFlagUseCase: GetFeatureFlagUseCase,
        downloadManager: DownloadManager
    ) : this(21, false)
    {
        primary = networkUseCases
        secondary = getFeatureFlagUseCase
        tertiary = downloadManager
    }

    // Kind 11, the state loadPaywall expects: repository, billing repository and the use case it
    // runs first.
    constructor(
        paywallRepository: PaywallRepository,
        iapBillingRepository: IapBillingRepository,
        ensurePaywallConfigsLoadedUseCase: r90_2
    ) : this(11, false)
    {
        primary = paywallRepository
        secondary = iapBillingRepository
        tertiary = ensurePaywallConfigsLoadedUseCase
    }

    // Kind 5; tertiary starts as an empty concurrent map.
    constructor(resolver: DeserializationResolver, kotlinClassFinder: RuntimeLocator) : this(5, false)
    {
        primary = resolver
        secondary = kotlinClassFinder
        tertiary = ConcurrentHashMap<Any, Any>()
    }

    // Kind 22, the state observeEpisodes expects, with the dispatcher in primary that the
    // resulting stream is moved onto.
    constructor(
        ioDispatcher: TaskDispatcher,
        getContinueListeningEpisodeListUseCase: MergedOperation,
        getContinueWatchingEpisodeListUseCase: GetContinueWatchingEpisodeListUseCase
    ) : this(22, false)
    {
        primary = ioDispatcher
        secondary = getContinueListeningEpisodeListUseCase
        tertiary = getContinueWatchingEpisodeListUseCase
    }

    // Kind 7; primary collects the pending list mutations, and the clock in secondary stamps each
    // one when subscribe or unsubscribe records it.
    constructor(channel: SubscriptionChannel, clock: TimeSource) : this(7, false)
    {
        tertiary = channel
        primary = ArrayList<Any>()
        secondary = clock
    }

    // Kind 2; the no-argument Handler binds to the calling thread's looper, so this constructor
    // must run on a thread that has one, and postDispatch posts to that thread.
    constructor(provider: androidx.lifecycle.f0_2) : this(2, false)
    {
        primary = androidx.lifecycle.e0_2(provider)
        secondary = Handler()
    }

    // Kind 16, the state execute uses to run a controller block on the dispatcher and then refresh
    // tracks.
    constructor(
        immediateDispatcher: TaskDispatcher,
        audioServiceController: AudioServiceController,
        audioTrackRepository: AudioTrackRepository
    ) : this(16, false)
    {
        primary = immediateDispatcher
        secondary = audioServiceController
        tertiary = audioTrackRepository
    }

    // Kind 13, the state fetchResponse expects; tertiary starts as an empty header map that
    // putHeader fills before the request is sent.
    constructor(url: String?, queryParams: HashMap<String, String?>?) : this(13, false)
    {
        primary = url
        secondary = queryParams
        tertiary = HashMap<String, String>()
    }

    // Kind 27; the sparse array caches one downloader factory per content type so createDownloader
    // creates each at most once unless createDownloaderFactory is called again.
    constructor(cacheFactory: CacheSourceFactory, executor: TaskExecutor) : this(27, false)
    {
        primary = cacheFactory
        secondary = executor
        tertiary = SparseArray<DownloaderProvider>()
    }

    // Kind 18 from raw bytes; secondary is null because no URI is given.
    constructor(data: ByteArray?, executor: BackgroundExecutor) : this(18, false)
    {
        primary = data
        secondary = null
        tertiary = executor
    }

    // Kind 18 from a URI; primary is null because no bytes are given.
    constructor(uri: Uri?, executor: BackgroundExecutor) : this(18, false)
    {
        primary = null
        secondary = uri
        tertiary = executor
    }

    // Kind 18 from metadata, which may supply bytes, a URI, both or neither.
    constructor(metadata: EntryMetadata, executor: BackgroundExecutor) : this(18, false)
    {
        primary = metadata.artworkData
        secondary = metadata.artworkUri
        tertiary = executor
    }

    // Kind 8. The pitch shifter is reset to unity speed and pitch, unset formats, empty buffers
    // and an output sample rate of -1 before it joins the chain. With two caller stages the array
    // has four slots: indices 0 and 1 copy the caller's stages, index 2 holds the silence skipper
    // and index 3 the pitch shifter.
    constructor(stages: Array<AudioStage>) : this(8, false)
    {
        val silenceSkipper = SilenceSkipper()
        val pitchShifter = PitchShifter()
        pitchShifter.speed = 1.0f
        pitchShifter.pitch = 1.0f
        val notSet = StreamFormat.NOT_SET
        pitchShifter.pendingInputFormat = notSet
        pitchShifter.pendingOutputFormat = notSet
        pitchShifter.inputFormat = notSet
        pitchShifter.outputFormat = notSet
        pitchShifter.buffer = AudioStage.EMPTY_BUFFER
        pitchShifter.outputBuffer = pitchShifter.buffer
        pitchShifter.pendingOutputSampleRate = -1
        // the caller's stages, followed by the silence skipper and the pitch shifter
        val allStages = arrayOfNulls<AudioStage>(stages.size + 2)
        primary = allStages
        System.arraycopy(stages, 0, allStages, 0, stages.size)
        secondary = silenceSkipper
        tertiary = pitchShifter
        allStages[stages.size] = silenceSkipper
        allStages[stages.size + 1] = pitchShifter
    }

    // Kind 24; the array pool and parser list are checked for null before they are stored, and
    // primary wraps the source with the pool so the image-reading methods can rewind it.
    constructor(source: SourceStream, parsers: ArrayList<*>, arrayPool: uh0_2) : this(24, false)
    {
        Checks.checkNotNull(arrayPool, "Argument must not be null")
        secondary = arrayPool
        Checks.checkNotNull(parsers, "Argument must not be null")
        tertiary = parsers
        primary = com.bumptech.glide.load.data.i_2(source, arrayPool)
    }

    // Kind 14; the reporter argument is not stored, since onResult reports through a static call.
    @Suppress("UNUSED_PARAMETER")
    constructor(reporter: ActionReporter?, actionName: String?, callback: JsCallback?, value: String?) : this(14, false)
    {
        primary = actionName
        secondary = callback
        tertiary = value
    }

    // Kind 4; the context is held weakly so this object does not keep it alive. The listener is
    // registered with an executor over a handler on the player's application looper, so device-ID
    // changes arrive on that looper.
    constructor(player: PlayerEngine, context: Context) : this(4, false)
    {
        tertiary = player
        primary = WeakReference(context)
        val listener = DeviceIdListener(this)
        secondary = listener
        val handler = player.clock.createHandler(player.applicationLooper, null)
        context.registerDeviceIdChangeListener(HandlerExecutor(handler, 0), listener)
    }

    companion object
    {
        // region Singleton

        @JvmField
        var instance: DiagnosticsStore? = null

        @JvmField
        var sqliteOpenHelper: DatabaseOpenHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): DiagnosticsStore
        {
            if (instance == null) {
                if (RuntimeLocator.currentContext() == null) {
                    throw IllegalStateException("BELMETOR-Core is not initialized, call init(..) method first.")
                }
                val helper = DatabaseOpenHelper(
                    RuntimeLocator.currentContext(), "ibg_diagnostics.db", null, 3, 1
                )
                synchronized(DiagnosticsStore::class.java) {
                    if (instance == null) {
                        instance = DiagnosticsStore(0)
                        sqliteOpenHelper = helper
                    }
                }
            }
            return instance!!
        }

        // endregion

        // ================================================================
        // DRM / downloads
        // ================================================================

        @JvmStatic
        fun createLicenseManager(drm: DrmSettings): DefaultLicenseManager
        {
            val sourceFactory = HttpSourceFactory()
            sourceFactory.userAgent = null
            val licenseUri = drm.licenseUri
            val callback = HttpLicenseCallback(licenseUri?.toString(), drm.forceDefaultLicenseUri, sourceFactory)
            val headers = drm.licenseHeaders
            var entries = headers.cachedEntrySet
            if (entries == null) {
                entries = headers.createEntrySet()
                headers.cachedEntrySet = entries
            }
            val iterator = entries!!.entryIterator()
            while (iterator.hasNext()) {
                val entry = iterator.next() as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as String
                @Suppress("UNCHECKED_CAST")
                val properties = callback.requestProperties as HashMap<String, String>
                synchronized(properties) {
                    properties[key] = value
                }
            }
            val keyRequestParameters = HashMap<String, String>()
            val loadErrorPolicy = j_2(-1, 22)
            val scheme = drm.scheme
            val multiSession = drm.multiSession
            val playClearWithoutKey = drm.playClearWithoutKey
            val trackTypes = IntArrays.toIntArray(drm.forcedTrackTypes)
            for (trackType in trackTypes) {
                Assertions.checkArgument(trackType == 2 || trackType == 1)
            }
            val trackTypesCopy = trackTypes.clone()
            val manager = DefaultLicenseManager(
                scheme, callback, keyRequestParameters, multiSession, trackTypesCopy, playClearWithoutKey, loadErrorPolicy
            )
            val keySetId = drm.keySetId
            val keySetIdCopy = if (keySetId != null) keySetId.copyOf(keySetId.size) else null
            Assertions.checkState(manager.sessions.isEmpty())
            manager.offlineKeySetId = keySetIdCopy
            return manager
        }

        @JvmStatic
        fun newDownloaderFactory(
            factoryClass: Class<out DownloaderProvider>,
            cacheFactory: CacheSourceFactory
        ): DownloaderProvider
        {
            try {
                return factoryClass.getConstructor(CacheSourceFactory::class.java).newInstance(cacheFactory)
            } catch (e: Exception) {
                throw IllegalStateException("Downloader factory missing", e)
            }
        }

        // ================================================================
        // HTTP
        // ================================================================

        /**
         * Appends query parameters to a URL. If the URL already contains a '?',
         * parameters are appended with '&'; otherwise a '?' is added.
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildHeaderString(url: String, params: HashMap<String, String?>): String
        {
            val builder = StringBuilder()
            val iter = params.entries.iterator()
            if (!iter.hasNext()) {
                return url
            }
            val entry = iter.next()
            builder.append(entry.key).append("=").append(
                if (entry.value != null) URLEncoder.encode(entry.value, "UTF-8") else ""
            )

            while (iter.hasNext()) {
                val next = iter.next()
                builder.append("&").append(next.key).append("=").append(
                    if (next.value != null) URLEncoder.encode(next.value, "UTF-8") else ""
                )
            }

            val paramString = builder.toString()
            if (paramString.isEmpty()) {
                return url
            }

            // A URL that already ends with "&" gets the parameters appended directly so no empty
            // pair appears.
            return if (url.contains("?")) {
                if (!url.endsWith("&")) url + "&" + paramString else url + paramString
            } else {
                "$url?$paramString"
            }
        }
    }

    fun putHeader(key: String, value: String)
    {
        @Suppress("UNCHECKED_CAST")
        (tertiary as HashMap<String, String>)[key] = value
    }

    @Throws(IOException::class)
    fun fetchResponse(): com.android.billingclient.api.h_2
    {
        ThreadAsserts.assertBackgroundThread()
        var httpsURLConnection: javax.net.ssl.HttpsURLConnection? = null
        var inputStream: java.io.InputStream? = null
        var body: String? = null
        var responseCode = -1
        try {
            @Suppress("UNCHECKED_CAST")
            val headerWithParams = buildHeaderString(primary as String, secondary as HashMap<String, String?>)
            val template = "GET Request URL: $headerWithParams"
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", template, null)
            }

            httpsURLConnection =
                URL(headerWithParams).openConnection() as javax.net.ssl.HttpsURLConnection
            httpsURLConnection.readTimeout = 10000
            httpsURLConnection.connectTimeout = 10000
            httpsURLConnection.requestMethod = "GET"

            @Suppress("UNCHECKED_CAST")
            for ((key, value) in (tertiary as HashMap<String, String>)) {
                httpsURLConnection.addRequestProperty(key, value)
            }

            httpsURLConnection.connect()
            responseCode = httpsURLConnection.responseCode
            inputStream = httpsURLConnection.inputStream
            // The body is read in 8192-character chunks until end of stream; it stays null when no
            // stream is returned.
            if (inputStream != null) {
                val bufferedReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                val buffer = CharArray(8192)
                val sb = StringBuilder()
                while (true) {
                    val read = bufferedReader.read(buffer)
                    if (read == -1) break
                    sb.append(buffer, 0, read)
                }
                body = sb.toString()
            }
        } catch (e: Throwable) {
            inputStream?.close()
            httpsURLConnection?.disconnect()
            throw e
        }
        inputStream?.close()
        httpsURLConnection!!.disconnect()

        // The returned object carries the status code and the body text.
        val httpResponse = com.android.billingclient.api.h_2()
        httpResponse.a = responseCode
        httpResponse.b = body
        return httpResponse
    }

    // ================================================================
    // Use cases
    // ================================================================

    suspend fun loadPaywall(request: PaywallRequest): Any
    {
        val billingRepository = secondary as IapBillingRepository
        try {
            (tertiary as r90_2).m()
            var offer: ProductOffer? = null
            val purchase = billingRepository.getActivePurchase() as Purchase?
            val productId = purchase?.a()?.firstOrNull() as String? ?: ""
            if (productId.isNotEmpty()) {
                val productDetails = billingRepository.queryProductDetails().getOrNull() as List<*>?
                val match = productDetails?.firstOrNull { (it as n_2).c == productId } as n_2?
                offer = if (match != null) OfferMapper.toProductOffer(match) else null
            }
            val selectedOffer = request.selectedOffer
            if (selectedOffer != null) {
                offer = selectedOffer
            }
            return (primary as PaywallRepository).loadPaywall(
                request.placement, request.source, request.trigger, offer
            ) as Outcome<*>
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Failure(e)
        }
    }

    // With videos the limit is fixed at 8, otherwise it comes from the listening use case. Each
    // source is wrapped so its errors are replaced by a fallback and is passed through distinct
    // before the two are combined. The merged stream is capped at the limit and moved onto the
    // dispatcher in primary.
    suspend fun observeEpisodes(request: ContinueListRequest): DataStream<*>
    {
        val listeningUseCase = secondary as MergedOperation
        val limit = if (request.includeVideos) 8 else listeningUseCase.episodeLimit()
        val listening = listeningUseCase.episodes(limit)
        var episodes: DataStream<*> = StreamOps.distinct(CatchingStream(ErrorFallback(2, 3, null), listening))
        if (request.includeVideos) {
            val watching = (tertiary as GetContinueWatchingEpisodeListUseCase).invoke()
            val safeWatching = StreamOps.distinct(CatchingStream(ErrorFallback(2, 4, null), watching))
            episodes = CombinedStream(episodes, safeWatching, EpisodeMerger(3, 1, null), 6)
        }
        return StreamOps.onDispatcher(LimitedEpisodes(episodes, limit, 1), primary as TaskDispatcher)
    }

    // Tracking and the topic refresh happen only when following succeeds; the outcome is returned
    // either way so callers can still see a failure.
    suspend fun followTopics(request: FollowTopicsRequest): Any
    {
        val outcome = (primary as FollowRepository).follow(request.topicIds)
        if (outcome is Success<*>) {
            val analyticsRepository = secondary as AnalyticsRepository
            analyticsRepository.track(TopicsFollowedEvent(request.eventSource, request.eventContext), null)
            (tertiary as FetchAllTopicsUseCase).invoke()
        }
        return outcome
    }

    // Kind 16 runs a controller block on the dispatcher and then refreshes tracks. Kind 21 does
    // nothing when the background-check flag is on and otherwise starts the worker only while
    // connected. Every other kind applies history retention.
    suspend fun execute()
    {
        when (kind) {
            16 -> {
                Coroutines.runOn(primary as TaskDispatcher, ControllerBlock(this, null, 3))
                (tertiary as AudioTrackRepository).refresh()
            }
            21 -> {
                if ((secondary as GetFeatureFlagUseCase).isEnabled(
                        FlagRequest(RemoteConfigKey.ENG_DOWNLOAD_WORKER_BG_CHECK_ENABLED, false, 6)
                    )
                ) {
                    return
                }
                val networkChecker = (primary as r90_2).b as NetworkChecker
                if (networkChecker.isConnected() as Boolean) {
                    (tertiary as DownloadManager).startDownloadWorker()
                }
            }
            else -> {
                // A missing config or a non-positive retention value falls back to 30 days.
                // Example: 7 days gives 604,800,000 ms, so history and tracks stamped before now
                // minus that are deleted.
                val config = (tertiary as GetPlayerConfigUseCase).invoke() as PlayerConfig?
                // fall back to 30 days when no positive retention is configured
                val retentionDays: Int = if (config != null) {
                    val days: Long? = config.settings.historyRetentionDays.takeIf { it > 0L }
                    if (days != null) days.toInt() else 30
                } else {
                    30
                }
                if (retentionDays <= 0) {
                    return
                }
                val retentionMillis = Durations.toMillis(a4_2.j0(retentionDays, DurationUnitKind.DAYS))
                val cutoff = System.currentTimeMillis() - retentionMillis
                (primary as BrirarixHistoryRepository).deleteHistoryBefore(cutoff)
                (secondary as AudioTrackRepository).deleteTracksBefore(cutoff)
            }
        }
    }

    // ================================================================
    // Downloads
    // ================================================================

    @Throws(ClassNotFoundException::class)
    fun createDownloaderFactory(type: Int, cacheFactory: CacheSourceFactory): DownloaderProvider
    {
        val factory = when (type) {
            0 -> newDownloaderFactory(
                Class.forName("androidx.media3.exoplayer.dash.offline.DashDownloader\$Factory")
                    .asSubclass(DownloaderProvider::class.java),
                cacheFactory
            )
            1 -> newDownloaderFactory(
                Class.forName("androidx.media3.exoplayer.smoothstreaming.offline.SsDownloader\$Factory")
                    .asSubclass(DownloaderProvider::class.java),
                cacheFactory
            )
            2 -> newDownloaderFactory(
                PlaylistDownloaderFactory::class.java.asSubclass(DownloaderProvider::class.java),
                cacheFactory
            )
            else -> throw IllegalArgumentException("Unsupported type: $type")
        }
        @Suppress("UNCHECKED_CAST")
        (tertiary as SparseArray<DownloaderProvider>).put(type, factory)
        return factory
    }

    // Content types 0, 1 and 2 go through a cached or newly created factory, type 4 gets a
    // progressive downloader, and any other type throws IllegalArgumentException.
    fun createDownloader(request: DownloadSpec): MediaDownloader
    {
        val executor = secondary as TaskExecutor
        val cacheFactory = primary as CacheSourceFactory
        val uri = request.uri
        val contentType = MediaUtils.inferContentType(uri, request.mimeType)
        if (contentType != 0 && contentType != 1 && contentType != 2) {
            if (contentType != 4) {
                throw IllegalArgumentException("Unsupported type: $contentType")
            }
            // The entry for a progressive download has an empty ID and the request's cache key. It
            // carries no DRM, because the fresh builder has no scheme, and no local config when
            // the URI is null. Without a byte range it starts at offset 0 with length -1.
            val byteRange = request.byteRange
            val clipping = ClippingBuilder()
            val drmBuilder = DrmSettingsBuilder()
            val streamKeys = Collections.emptyList<Any>()
            val subtitles = ImmutableListView.EMPTY
            val live = LiveBuilder()
            val requestMetadata = RequestMetadata.EMPTY
            val customCacheKey = request.customCacheKey
            Assertions.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null)
            val localConfig = if (uri != null) {
                LocalConfig(
                    uri, null, if (drmBuilder.scheme != null) DrmSettings(drmBuilder) else null, null,
                    streamKeys, customCacheKey, subtitles, -9223372036854775807L
                )
            } else {
                null
            }
            val entry = MediaEntry(
                "", ClippingSettings(clipping), localConfig, LiveSettings(live), EntryMetadata.EMPTY, requestMetadata
            )
            val offset = if (byteRange != null) byteRange.offset else 0L
            val length = if (byteRange != null) byteRange.length else -1L
            return ProgressiveMediaDownloader(entry, cacheFactory, executor, offset, length)
        }
        @Suppress("UNCHECKED_CAST")
        val factories = tertiary as SparseArray<DownloaderProvider>
        // A missing downloader module is reported as IllegalStateException naming the content
        // type. The cached or created factory must be a PlaylistDownloaderFactory, or the cast
        // below throws.
        val factory: DownloaderProvider = if (MediaUtils.containsKey(factories, contentType)) {
            factories.get(contentType)
        } else {
            try {
                createDownloaderFactory(contentType, cacheFactory)
            } catch (e: ClassNotFoundException) {
                throw IllegalStateException("Module missing for content type $contentType", e)
            }
        }
        val builder = MediaEntryBuilder()
        builder.uri = uri
        builder.setStreamKeys(request.streamKeys)
        builder.customCacheKey = request.customCacheKey
        val entry = builder.build()
        val timeRange = request.timeRange
        val playlistFactory = factory as PlaylistDownloaderFactory
        playlistFactory.executor = executor
        // The time range applies to this download only and is not written onto the cached
        // factory.
        var startPositionUs = playlistFactory.startPositionUs
        var durationUs = playlistFactory.durationUs
        if (timeRange != null) {
            startPositionUs = timeRange.startPositionUs
            durationUs = timeRange.durationUs
        }
        return PlaylistDownloader(
            entry,
            playlistFactory.manifestParser,
            playlistFactory.cacheFactory,
            executor,
            playlistFactory.maxSegmentTimeDiffMs,
            startPositionUs,
            durationUs
        )
    }

    // Requires a local config on the entry; an entry without DRM settings gets the unsupported
    // manager. Under the lock held in primary, a new manager is built only when the settings
    // differ by equals from the last ones seen. Two entries with equal settings therefore share
    // one manager.
    fun getLicenseManager(entry: MediaEntry): LicenseManager
    {
        val drm = entry.localConfig!!.drmSettings ?: return LicenseManager.UNSUPPORTED
        return synchronized(primary!!) {
            if (drm != secondary as DrmSettings?) {
                secondary = drm
                tertiary = createLicenseManager(drm)
            }
            tertiary as DefaultLicenseManager
        }
    }

    // ================================================================
    // Lifecycle / builders / subscriptions
    // ================================================================

    fun postDispatch(event: androidx.lifecycle.s_2)
    {
        (tertiary as androidx.lifecycle.f1_2?)?.run()
        val runnable = androidx.lifecycle.f1_2(primary as androidx.lifecycle.e0_2, event)
        tertiary = runnable
        (secondary as Handler).postAtFrontOfQueue(runnable)
    }

    // Rejects null with the same exception type as a generated builder's setter would throw.
    fun setBackendName(backendName: String?)
    {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        primary = backendName
    }

    // Reports every missing required property at once. Example: with both unset the message is
    // "Missing required properties: backendName priority". The byte array in secondary is optional
    // and may be null.
    fun buildContext(): SendContext
    {
        var missing = if (primary as String? == null) " backendName" else ""
        if (tertiary as DeliveryPriority? == null) {
            missing = missing + " priority"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return SendContext(primary as String, secondary as ByteArray?, tertiary as DeliveryPriority)
    }

    // The ID is trimmed first, so a blank ID is rejected with an error log instead of being
    // recorded. The change is only queued here and is sent by apply.
    fun subscribe(listId: String)
    {
        val trimmed = listId.trim()
        if (StringChecks.isEmpty(trimmed)) {
            UALog.e("The subscription list ID must not be null or empty.")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val mutations = primary as ArrayList<ListMutation>
        val now = (secondary as TimeSource).currentTimeMillis()
        mutations.add(ListMutation("subscribe", trimmed, DateFormats.toIsoDate(now)))
    }

    // Same rules as subscribe, recording an unsubscribe mutation with the current time.
    fun unsubscribe(listId: String)
    {
        val trimmed = listId.trim()
        if (StringChecks.isEmpty(trimmed)) {
            UALog.e("The subscription list ID must not be null or empty.")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val mutations = primary as ArrayList<ListMutation>
        val now = (secondary as TimeSource).currentTimeMillis()
        mutations.add(ListMutation("unsubscribe", trimmed, DateFormats.toIsoDate(now)))
    }

    // Collapses the queued mutations before checking the privacy setting. When subscriptions are
    // disabled it logs and stops without storing anything; otherwise a non-empty result is written
    // through the channel's mutation store and an update is dispatched.
    fun apply()
    {
        @Suppress("UNCHECKED_CAST")
        val collapsed = ListMutation.collapse(primary as ArrayList<ListMutation>)
        val channel = tertiary as SubscriptionChannel
        if (!channel.privacyManager.isEnabled(Feature.SUBSCRIPTIONS)) {
            UALog.w(null, LogMessages.FEATURE_DISABLED)
            return
        }
        if (collapsed.isNotEmpty()) {
            com.google.firebase.messaging.r_2.w(channel.mutationStore, null, null, collapsed, null, 11)
            channel.dispatchUpdate(2)
        }
    }

    // Keeps three parallel lists sorted ascending by primary key, then secondary key. A new item
    // goes before the first existing item it is strictly less than, so equal keys keep insertion
    // order. Example: with (1,5),(2,0) stored, inserting (1,3) lands at index 0 and inserting
    // (1,5) at index 1.
    fun insertSorted(label: String, primaryKey: Double, secondaryKey: Double)
    {
        @Suppress("UNCHECKED_CAST")
        val secondaryKeys = secondary as ArrayList<Double>
        @Suppress("UNCHECKED_CAST")
        val primaryKeys = tertiary as ArrayList<Double>
        @Suppress("UNCHECKED_CAST")
        val labels = primary as ArrayList<String>
        var index = 0
        while (index < labels.size) {
            val existingPrimary = primaryKeys[index]
            val existingSecondary = secondaryKeys[index]
            if (primaryKey < existingPrimary || existingPrimary == primaryKey && secondaryKey < existingSecondary) {
                break
            }
            index++
        }
        labels.add(index, label)
        primaryKeys.add(index, primaryKey)
        secondaryKeys.add(index, secondaryKey)
    }

    // ================================================================
    // Database access
    // ================================================================

    fun query(table: String, columns: Array<String>?, selection: String?, selectionArgs: List<*>?): DbCursor
    {
        return (secondary as SerialExecutor).executeAndWait(
            MergedOperation(5, this, table, columns, selection, selectionArgs, false)
        ) as DbCursor
    }

    // Blocks on the serial executor like query; the deleted-row count is read and not used.
    fun delete(table: String, whereClause: String?, whereArgs: List<*>?)
    {
        @Suppress("UNUSED_VARIABLE")
        val deletedRows = (secondary as SerialExecutor).executeAndWait(
            DatabaseCall(4, this, table, whereClause, whereArgs)
        ) as Int?
    }

    // Inserts with conflict code 5, SQLiteDatabase's replace strategy, so a row with a clashing
    // key is replaced. Returns the new row ID, or -1 when the manager is not open or the insert
    // throws. Exceptions and out-of-memory errors are logged and swallowed rather than rethrown.
    override fun run(): Any?
    {
        val defaultResult: Long = -1L
        val manager = tertiary as DatabaseManager
        manager.openIfNeeded()
        try {
            if (manager.isOpen()) {
                val database = manager.database as SQLiteDatabase?
                val table = primary as String
                val values = (secondary as com.android.billingclient.api.m0_2).L()
                return database!!.insertWithOnConflict(table, null, values, 5)
            }
            manager.logFailure("DB insertion with on conflict replace failed")
            return defaultResult
        } catch (e: Exception) {
            com.bumptech.glide.c_2.g("DB insertion with on conflict replace failed: " + e.message, 0, e)
            manager.logFailure(
                "DB insertion with on conflict replace failed due to: " + e.message + Arrays.toString(e.stackTrace)
            )
        } catch (e: OutOfMemoryError) {
            com.bumptech.glide.c_2.g("DB insertion with on conflict replace failed: " + e.message, 0, e)
            manager.logFailure(
                "DB insertion with on conflict replace failed due to: " + e.message + Arrays.toString(e.stackTrace)
            )
        }
        return defaultResult
    }

    // Opens the database first and begins a transaction only when it is both open and usable;
    // failures are logged instead of thrown, so callers cannot tell a transaction was not started.
    @Synchronized
    fun beginTransaction()
    {
        openDatabase()
        try {
            if (!isDatabaseOpen()) {
                logError("DB transaction failed")
            } else if (isDatabaseUsable()) {
                (tertiary as SQLiteDatabase).beginTransaction()
            }
        } catch (e: Exception) {
            com.bumptech.glide.c_2.g("DB transaction failed: " + e.message, 0, e)
            logError("DB transaction failed due to:${e.message}")
        } catch (e: OutOfMemoryError) {
            com.bumptech.glide.c_2.g("DB transaction failed: " + e.message, 0, e)
            logError("DB transaction failed due to: ${e.message}")
        }
    }

    // Unlike beginTransaction it does not reopen the database first; it ends the transaction only
    // when the database is open and usable.
    @Synchronized
    fun endTransaction()
    {
        try {
            if (!isDatabaseOpen()) {
                logError("DB end transaction not successful")
            } else if (isDatabaseUsable()) {
                (tertiary as SQLiteDatabase).endTransaction()
            }
        } catch (e: Exception) {
            com.bumptech.glide.c_2.g("DB end transaction not successful due to: " + e.message, 0, e)
            logError("DB end transaction not successful due to: ${e.message}")
        } catch (e: OutOfMemoryError) {
            com.bumptech.glide.c_2.g("DB end transaction not successful due to: " + e.message, 0, e)
            logError("DB end transaction not successful due to: ${e.message}")
        }
    }

    // Computes the flag once, the first time a context is available, and caches it in primary.
    // While there is no context it returns false and tries again on the next call.
    fun isDatabaseUsable(): Boolean
    {
        synchronized(this) {
            if (primary == null && RuntimeLocator.currentContext() != null) {
                primary = !RuntimeChecks.isDatabaseAccessBlocked()
            }
            return (primary as Boolean?) ?: false
        }
    }

    fun isDatabaseOpen(): Boolean
    {
        synchronized(this) {
            val sqliteDatabase = tertiary as SQLiteDatabase?
            return sqliteDatabase != null && sqliteDatabase.isOpen
        }
    }

    // Reuses an open database and otherwise fetches a writable one from the shared helper, which
    // getInstance must already have set.
    @Synchronized
    fun openDatabase()
    {
        val sqliteDatabase = tertiary as SQLiteDatabase?
        if (sqliteDatabase != null && sqliteDatabase.isOpen) {
            // already open
        } else {
            tertiary = sqliteOpenHelper!!.writableDatabase
        }
    }

    // ================================================================
    // Error handlers
    // ================================================================

    @Synchronized
    fun logError(message: String)
    {
        val sqliteDatabase = tertiary as SQLiteDatabase?
        if (sqliteDatabase == null) {
            android.support.v4.media.session.b_2.H(
                "BELMETOR-Core", "Attempted to do operation on an uninitialized database. Falling back silently"
            )
        } else if (!sqliteDatabase.isOpen) {
            android.support.v4.media.session.b_2.H(
                "BELMETOR-Core", "Attempted to do operation on a closed database. Falling back silently"
            )
        } else {
            android.support.v4.media.session.b_2.H("BELMETOR-Core", message)
        }
    }

    // ================================================================
    // Keys / encoders / action results
    // ================================================================

    @Throws(GeneralSecurityException::class)
    fun buildKey(): HmacSecretKey
    {
        val params = primary as HmacSettings?
        if (params != null) {
            val material = secondary as KeyMaterial?
            if (material != null) {
                if (params.keySizeBytes != (material.value as ByteSequence).data.size) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val variant = params.variant
                val noPrefix = HmacPrefixVariant.NO_PREFIX
                if (variant != noPrefix && tertiary as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == noPrefix && tertiary as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                // output prefix: none, or a one-byte marker followed by the key id
                val outputPrefix: ByteSequence = if (variant == noPrefix) {
                    ByteSequence.copyOf(ByteArray(0))
                } else if (variant != HmacPrefixVariant.CRUNCHY && variant != HmacPrefixVariant.LEGACY) {
                    if (variant != HmacPrefixVariant.TINK) {
                        throw IllegalStateException("Unknown HmacParameters.Variant: " + (primary as HmacSettings).variant)
                    }
                    ByteSequence.copyOf(ByteBuffer.allocate(5).put(1.toByte()).putInt(tertiary as Int).array())
                } else {
                    ByteSequence.copyOf(ByteBuffer.allocate(5).put(0.toByte()).putInt(tertiary as Int).array())
                }
                return HmacSecretKey(primary as HmacSettings, outputPrefix)
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    // The encoder is looked up by the object's exact runtime class, so a subclass with no entry of
    // its own fails with EncodeFailure. The context receives both encoder maps and the fallback
    // encoder for nested values.
    @Throws(IOException::class)
    fun writeTo(obj: Any, output: ByteArrayOutputStream)
    {
        @Suppress("UNCHECKED_CAST")
        val encoders = primary as HashMap<Class<*>, ObjectTypeEncoder<*>>
        @Suppress("UNCHECKED_CAST")
        val context = ProtoOutputContext(
            output, encoders, secondary as HashMap<Class<*>, Any>, tertiary as ObjectTypeEncoder<Any>?
        )
        @Suppress("UNCHECKED_CAST")
        val objectEncoder = encoders[obj.javaClass] as ObjectTypeEncoder<Any>?
            ?: throw EncodeFailure("No encoder for " + obj.javaClass.toString())
        objectEncoder.encode(obj, context)
    }

    // Statuses 2, 3 and 4 map to rejected arguments, not found and failure; status 4 prefers the
    // exception's message when there is one. Any other status reports no error, and the result
    // value is passed on either way.
    override fun onResult(request: ActionOutcome, result: ActionOutcome)
    {
        val errorMessage: String? = when (result.status) {
            2 -> "Action " + (primary as String?) + " rejected its arguments"
            3 -> "Action " + (primary as String?) + " not found"
            4 -> {
                val exception = result.exception as Exception?
                if (exception != null) {
                    exception.message
                } else {
                    "Action " + (primary as String?) + " failed with unspecified error"
                }
            }
            else -> null
        }
        ActionReporter.report(secondary as JsCallback?, errorMessage, result.value as ActionValue?, tertiary as String?)
        synchronized(this) {
        }
    }

    // ================================================================
    // Rules
    // ================================================================

    override fun evaluate(expression: Expression?, context: EvalContext?): Any
    {
        val literal = if (expression != null) ExpressionUtils.findNumber(expression) else null
        val longValue = if (literal != null) literal.value().toLong() else 0L
        return longValue
    }

    // Matches only when the invocation's resolved name equals the name in secondary and the
    // predicate in tertiary returns true; a match yields an expression holding the single value 1,
    // otherwise null.
    override fun match(invocation: Invocation, context: EvalContext?): Expression?
    {
        val resolver = primary as NameResolver
        @Suppress("UNCHECKED_CAST")
        val predicate = tertiary as (Any?) -> Any?
        if (resolver.nameOf(invocation.resolveArguments(resolver.names as List<*>)) == secondary as String? &&
            predicate(invocation) as Boolean
        ) {
            val selector = Selector(1, null, 2)
            return Expression(listOf(selector), ListNode(listOf(ValueNode(LongValue(1L)))))
        }
        return null
    }

    // ================================================================
    // Image reading
    // ================================================================

    override fun readImageType(): ImageHeaderParser.ImageType
    {
        @Suppress("UNCHECKED_CAST")
        val parsers = tertiary as List<ImageHeaderParser>
        val stream = (primary as com.bumptech.glide.load.data.i_2).b as RecyclableStream
        stream.reset()
        return ImageHeaderUtils.getType(parsers, stream, secondary as uh0_2)
    }

    // Rewinds first so decoding starts at the image's first byte.
    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap?
    {
        val stream = (primary as com.bumptech.glide.load.data.i_2).b as RecyclableStream
        stream.reset()
        return BitmapFactory.decodeStream(stream, null, options)
    }

    // Rewinds first, like readImageType, before the parsers read the orientation.
    override fun readOrientation(): Int
    {
        @Suppress("UNCHECKED_CAST")
        val parsers = tertiary as List<ImageHeaderParser>
        val stream = (primary as com.bumptech.glide.load.data.i_2).b as RecyclableStream
        stream.reset()
        return ImageHeaderUtils.getOrientation(parsers, stream, secondary as uh0_2)
    }

    // Under the stream's lock, pins the mark limit to the current buffer size so later reads do
    // not enlarge the buffer.
    override fun stopBufferGrowth()
    {
        val stream = (primary as com.bumptech.glide.load.data.i_2).b as RecyclableStream
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    // ================================================================
    // Media-route button
    // ================================================================

    override fun onSuccess(result: Any?)
    {
        val routeButton = result as View
        val viewGroup   = secondary as ViewGroup
        val placeholder = primary as View

        val layoutParams = placeholder.layoutParams
            ?: throw IllegalStateException("The media route button placeholder missing layout params.")

        routeButton.id           = R.id.exo_media_route_button_placeholder
        routeButton.layoutParams = layoutParams

        val indexOfChild = viewGroup.indexOfChild(placeholder)
        viewGroup.removeView(placeholder)
        viewGroup.addView(routeButton, indexOfChild)
        routeButton.visibility = View.VISIBLE
        (tertiary as RouteButtonBinder).controller.attach(routeButton, true)
    }

    // Hides the placeholder when the route button cannot be created.
    override fun onFailure(t: Throwable)
    {
        (primary as View).visibility = View.GONE
    }

    // ================================================================
    // Copying
    // ================================================================

    @Throws(CloneNotSupportedException::class)
    fun clone(): Any
    {
        if (kind == 3) {
            val event = primary as com.google.android.gms.internal.measurement.b_2
            val clonedClass = event.clone() as com.google.android.gms.internal.measurement.b_2
            val copy = DiagnosticsStore(clonedClass)
            @Suppress("UNCHECKED_CAST")
            val iterator = (tertiary as ArrayList<com.google.android.gms.internal.measurement.b_2>).iterator()
            while (iterator.hasNext()) {
                val clonedItem: com.google.android.gms.internal.measurement.b_2 = iterator.next().clone() as com.google.android.gms.internal.measurement.b_2
                @Suppress("UNCHECKED_CAST")
                (copy.tertiary as ArrayList<com.google.android.gms.internal.measurement.b_2>).add(clonedItem)
            }
            return copy
        }
        // only the event-container kind can be copied
        throw CloneNotSupportedException()
    }
}
