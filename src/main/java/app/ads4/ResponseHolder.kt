/*
 * A holder of two untyped slots, first and second, whose contents depend on which constructor ran;
 * each method casts those slots to the types its matching constructor stored. A method called on
 * an instance built by a different constructor fails with a cast or null error, or reads the wrong
 * data. The method groups cover cached ad loading, an app label lookup, a work-tag query, image
 * loads piped through one result transform, JSON event dispatch to a bridge, remote settings and
 * config fetches, proto extension writing in field-number order, and video impression tracking.
 * Only l_4 and loadWithCache lock on the instance.
 */
package app.ads4

import account.AccountRepository
import adapters.ResponseParser
import adapters.ResultTransform
import adload.AdLoadRequest
import adlog.AdLogger
import analytics.AnalyticsRepository
import analytics.AnalyticsRepositoryImpl
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import androidx.datastore.preferences.protobuf.g1
import androidx.work.impl.WorkDatabase_Impl
import audio.AudioTrackRepository
import auth.RequestAuth
import bridge.BridgeHost
import cache.CacheDataSourceFactory
import callbacks.LoadCallback
import client.RequestExecutor
import codec.ProtoOutput
import com.google.android.gms.internal.ads.ae1_2
import com.google.android.gms.internal.ads.fb_2
import com.google.android.gms.internal.ads.gb_2
import com.google.android.gms.internal.ads.j21_2
import com.google.android.gms.internal.ads.n00_2
import com.google.android.gms.internal.ads.oo0_2
import com.google.android.gms.internal.ads.po0_2
import com.google.android.gms.internal.ads.qu_2
import com.google.android.gms.internal.ads.s61_2
import com.google.android.gms.internal.ads.uz_2
import com.google.android.gms.internal.ads.wn0_2
import com.google.android.gms.internal.ads.y50_2
import com.google.android.gms.internal.ads.za0_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.gms.internal.measurement.k4_2
import config.ConfigFetchResult
import config.ConfigFetchStatus
import config.FetchedConfig
import config.StoredConfig
import corelog.CoreLog
import diagnostics.Logs
import events.TrackedEvent
import eventtype.EventType
import futures.PendingResult
import futures.SameThreadExecutor
import host.HostContext
import http.HttpMethod
import http.HttpRequest
import http.RequestOptions
import imaging.CachingImageLoader
import impressions.VideoImpressionEvent
import java.util.Arrays
import java.util.Locale
import loading.ImageLoader
import logging.CoreLogger
import mapping.TrackingMappers
import media.MediaInfo
import metrics.AnalyticsManager
import model.ScreenContext
import model.VideoFeatureItem
import network.HttpClient
import org.json.JSONException
import org.json.JSONObject
import payloads.EventPayload
import persistence.Database
import persistence.SqlStatement
import playback.ObservePlaybackChapterUseCase
import podcast.GetPodcastEpisodeDownloadStatusesUseCase
import proto.ExtendableProto
import proto.ExtensionField
import proto.FieldEncoding
import proto.ProtoMessage
import proto.WireFieldType
import requests.Request
import runtime.RuntimeConfigProvider
import app.navigation.ScreenManager
import screens.ScreenManagerImpl
import session.SessionManager
import settings.AnalyticsSettings
import settings.SettingsPayload
import startup.StartupMonitor
import storage.PreferenceStore
import time.Clock
import tracking.TrackingPayload
import video.VideoImpression

open class ResponseHolder : TrackedEvent, n00_2, po0_2, ImageLoader, fb_2 {

    // Slots whose meaning depends on the constructor that was used.
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    constructor(loader: wn0_2) {
        this.first = loader
    }

    /**
     * Reads second under the same instance lock that loadWithCache holds while writing it, so it
     * returns the state most recently passed to a completed load.
     */
    override fun l_4(): Any? {
        return synchronized(this) {
            second as y50_2?
        }
    }

    /**
     * Serves the load from the stored state's code bundle when both the state and the request's
     * adConfig are present; otherwise it delegates to the wn0_2 held in first, passing the state
     * along.
     */
    @Synchronized
    fun loadWithCache(
        loadRequest: AdLoadRequest,
        extras: oo0_2,
        storedState: y50_2?,
    ): PendingResult {
        // The slot is written before any branch, so even a delegated load or a null state (as
        // passed by g) replaces what l_4 reports.
        this.second = storedState
        if (storedState != null) {
            val adConfig = loadRequest.adConfig as qu_2?
            if (adConfig != null) {
                val codeBundle = storedState.a()
                val inputStream = codeBundle.a(s61_2.c(adConfig))
                return codeBundle.c(inputStream)
            }
        }
        return (first as wn0_2).d(loadRequest, extras, storedState)
    }

    /**
     * first becomes the PackageManager. second becomes the ApplicationInfo with metadata, or stays
     * null when the package lookup fails; that failure is only logged.
     */
    constructor(context: Context) {
        val packageManager = context.packageManager
        first = packageManager
        val packageName: String = context.packageName
        try {
            second = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        } catch (ignored: PackageManager.NameNotFoundException) {
            ignored.message
            CoreLog.error("BELMETOR-Core", "Error while getting application info", ignored)
        }
    }

    /**
     * Returns "(unknown)" when the constructor could not fetch the application info.
     */
    fun getAppLabel(): String {
        val info = second as ApplicationInfo?
        return if (info != null) {
            (first as PackageManager).getApplicationLabel(info) as String
        } else "(unknown)"
    }

    /**
     * Returns each distinct tag of the given work spec once, in cursor order, or an empty list
     * when no rows match. first must hold the WorkDatabase_Impl.
     */
    fun getTagsForWorkSpec(workSpecId: String?): ArrayList<String> {
        val _statement = SqlStatement.acquire(
            1,
            "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?"
        )
        var _argIndex = 1
        _statement.bindString(_argIndex, workSpecId)
        val db: Database = first as WorkDatabase_Impl
        // Checks the database's transaction state on this thread before the blocking query runs.
        db.assertNotSuspendingTransaction()
        val _cursor: Cursor = k4_2.H(db, _statement, false)
        try {
            // The list is presized from the cursor's row count; column 0 is the only selected
            // column, tag.
            val _result = ArrayList<String>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: String
                _item = _cursor.getString(0)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Delegates to the CachingImageLoader in first and chains its result through the same
     * ResultTransform used by getCachedResponse and decodeBytes. The same-thread executor runs the
     * transform on whichever thread completes the inner result.
     */
    override fun loadUri(uri: Uri): PendingResult {
        return d4_2.R(
            (first as CachingImageLoader).loadUri(uri),
            ResultTransform(this, 7),
            SameThreadExecutor.INSTANCE
        )
    }

    /**
     * Passing null as the stored state also clears what l_4 returns.
     */
    override fun g(dataSpec: AdLoadRequest, extras: oo0_2): PendingResult {
        return loadWithCache(dataSpec, extras, null)
    }

    /**
     * A cache miss returns null directly without applying the transform.
     */
    override fun getCachedResponse(dataSpec: MediaInfo): PendingResult? {
        val content = (first as CachingImageLoader).getCachedResponse(dataSpec) ?: return null
        return d4_2.R(
            content,
            ResultTransform(this, 7),
            SameThreadExecutor.INSTANCE
        )
    }

    override fun decodeBytes(timeline: ByteArray): PendingResult {
        return d4_2.R((first as CachingImageLoader).decodeBytes(timeline),
            ResultTransform(this, 7),
            SameThreadExecutor.INSTANCE)
    }

    /**
     * Pairs with getEventType: first holds the payload and second the event type.
     */
    override fun getData(): EventPayload {
        return first as TrackingPayload
    }

    /** Dispatches the state change event.  */
    fun dispatchStateChanged(state: String?) {
        try {
            // org.json drops a key when it is put with a null value, so a null state sends an
            // empty object.
            val eventObject = JSONObject().put("state", state)
            (first as uz_2).b("onStateChanged", eventObject)
        } catch (e: JSONException) {
            AdLogger.error("Error occurred while dispatching state change.", e)
        }
    }

    /** Dispatches an error event together with the stored action.  */
    fun dispatchError(message: String?) {
        try {
            val eventObject = JSONObject()
                .put("message", message)
                .put("action", second as String?)
            (first as uz_2?)?.b("onError", eventObject)
        } catch (e: JSONException) {
            AdLogger.error("Error occurred while dispatching error event.", e)
        }
    }

    /** Dispatches the screen size information.  */
    fun dispatchScreenInfo(
        width: Int,
        height: Int,
        maxWidth: Int,
        maxHeight: Int,
        density: Float,
        rotation: Int,
    ) {
        try {
            // density is widened to Double for JSONObject.put, which throws JSONException for NaN
            // or infinite values; the catch then logs the error instead of dispatching.
            val eventObject = JSONObject()
                .put("width", width)
                .put("height", height)
                .put("maxSizeWidth", maxWidth)
                .put("maxSizeHeight", maxHeight)
                .put("density", density.toDouble())
                .put("rotation", rotation)
            (first as uz_2).b("onScreenInfoChanged", eventObject)
        } catch (e: JSONException) {
            AdLogger.error("Error occurred while obtaining screen information.", e)
        }
    }

    /** Dispatches the size change event.  */
    fun dispatchSizeChanged(
        x: Int,
        y: Int,
        width: Int,
        height: Int,
    ) {
        try {
            val eventObject = JSONObject()
                .put("x", x)
                .put("y", y)
                .put("width", width)
                .put("height", height)
            (first as uz_2).b("onSizeChanged", eventObject)
        } catch (e: JSONException) {
            AdLogger.error("Error occurred while dispatching size change.", e)
        }
    }

    /**
     * Logs the URL held in first together with the error, then completes the LoadCallback in
     * second with null, so waiters are released without a result.
     */
    override fun t(error: gb_2) {
        val url = first as String?
        val errorMessage = "Failed to load URL: " + url + "\n" + error.toString()
        AdLogger.warning(errorMessage)
        (second as LoadCallback).complete(null)
    }

    /**
     * Ignores all parameters. It forwards an "htmlLoaded" message carrying the "id" from the map
     * in second; a missing id is sent as a null value.
     */
    override fun G(str: String?, i: Int, str2: String?, flag: Boolean) {
        val huuid = second as Map<*, *>
        val params = HashMap<String, String?>()
        params["messageType"] = "htmlLoaded"
        params["id"] = huuid["id"] as String?
        (first as za0_2).b.d(params)
    }

    /**
     * Copies from j21_2.p. The long array is copied to exactly 10 elements, padding with zeros or
     * truncating, so changes to second never touch the shared array.
     */
    constructor() {
        val key = j21_2.p
        first = ae1_2(key.first as ae1_2)
        second = Arrays.copyOf(key.second as LongArray, 10)
    }

    /**
     * Builds analytics settings from the SettingsPayload in first, stamps them with the current
     * time and applies them. It then disables the session manager if one exists and disables and
     * refreshes the startup monitor.
     */
    fun applyRemoteSettings() {
        AnalyticsManager.getInstance()
        val payload = first as SettingsPayload
        val analyticsConfig = AnalyticsSettings()
        analyticsConfig.enabled = payload.enabled
        analyticsConfig.mode = payload.mode
        analyticsConfig.updatedAt = Clock.now()
        AnalyticsManager.applySettings(analyticsConfig)

        if (SessionManager.getInstance() != null) {
            SessionManager.getInstance()!!.setEnabled(false)
        }

        StartupMonitor.getInstance().enabled = false
        StartupMonitor.getInstance().refresh()
    }

    /** Requests [uri] with the app key header and, if given, an If-Modified-Since header. */
    suspend fun fetchRemoteData(
        uri: Uri,
        auth: RequestAuth?,
        ifModifiedSince: String?,
        parser: Function1<Any?, Any?>,
    ): Any? {
        // The app key comes from the runtime config at call time, so it follows config changes.
        // The request is a GET with no body, and a ResponseParser wrapping the parser and this
        // holder handles the response.
        val headers = mutableMapOf("X-UA-Appkey" to (first as RuntimeConfigProvider).getConfig().appKey)
        if (ifModifiedSince != null) {
            headers["If-Modified-Since"] = ifModifiedSince
        }
        val request = Request(uri, "GET", auth, null, headers)
        return (second as RequestExecutor).execute(request, ResponseParser(parser, this))
    }

    /**
     * True only when the stored flag is set and the account repository reports no account. A
     * missing flag reads as false, and then hasAccount is never called.
     */
    suspend fun checkSolvetiaOffer(): Boolean {
        val required = (first as PreferenceStore).preferences.getBoolean(
            "SolvetiaOfferRequired", false
        )
        return if (!required) {
            false
        } else !(second as AccountRepository).hasAccount()
    }

    /** Fetches the feature configuration, sending the stored ETag as If-Match. */
    fun fetchConfig(current: StoredConfig?): ConfigFetchResult {
        val logger = second as CoreLogger
        return runCatching<ConfigFetchResult> {
            val requestConditions = LinkedHashMap<String, String>()
            val headers = LinkedHashMap<String, String>()
            headers["application_token"] = "YOUR_APPLICATION_TOKEN"
            // CR and LF are stripped so a stored etag cannot break the condition value into extra
            // header lines.
            current?.etag?.let { etagConfig ->
                requestConditions["If-Match"] = etagConfig.replace("\r", "").replace("\n", "")
            }
            val response = (first as HttpClient).execute(
                HttpRequest(
                    HttpMethod.GET, "/api/sdk/v4/features",
                    requestConditions.toMap(), headers.toMap(), null
                ), null, RequestOptions.DEFAULT
            )
            val status = response.statusCode
            if (status == 304) {
                Logs.info(logger, "LCQ-Core", "config", "config 304 — not modified")
                ConfigFetchStatus.NOT_MODIFIED
            } else {
                if (status in 200..299) {
                    Logs.info(logger, "LCQ-Core", "config", "config 200 — changed")
                    FetchedConfig(
                        response.body ?: ByteArray(0),
                        response.headers["If-Match".lowercase(Locale.ROOT)]
                    )
                } else {
                    Logs.warn(logger, "LCQ-Core", "config", "config fetch HTTP $status")
                    ConfigFetchStatus.FAILED
                }
            }
        }.onFailure { Logs.warn(logger, "LCQ-Core", "config", "config fetch failed: ${it.javaClass.simpleName}") }
            .getOrDefault(ConfigFetchStatus.FAILED)
    }

    /**
     * second holds the action that dispatchError reports, and first holds the host.
     */
    constructor(action: String?, host: BridgeHost, hostContext: HostContext) {
        second = action
        first = host
    }

    /**
     * Primes second with the first extension entry, or leaves it null when there are none;
     * writeFields relies on this one-entry lookahead.
     */
    constructor(message: ExtendableProto) {
        val iterator = (message.extensions.fields.entries as g1).iterator()
        first = iterator
        if (iterator.hasNext()) {
            second = iterator.next() as Map.Entry<*, *>
        }
    }

    constructor(context: Context, cacheDataSourceFactory: CacheDataSourceFactory) {
        first = context
        second = cacheDataSourceFactory
    }

    constructor(
        getPodcastEpisodeDownloadStatusesUseCase: GetPodcastEpisodeDownloadStatusesUseCase,
        initiatePodcastEpisodeDownloadUseCase: InitiatePodcastEpisodeDownloadUseCase,
    ) {
        this.first = getPodcastEpisodeDownloadStatusesUseCase
        this.second = initiatePodcastEpisodeDownloadUseCase
    }

    /**
     * trackVideoImpression casts these slots to ScreenManagerImpl and AnalyticsRepositoryImpl, so
     * the arguments must be those implementations.
     */
    constructor(screenManager: ScreenManager, analyticsRepository: AnalyticsRepository) {
        this.first = screenManager
        this.second = analyticsRepository
    }

    constructor(
        observePlaybackChapterUseCase: ObservePlaybackChapterUseCase,
        audioTrackRepository: AudioTrackRepository,
    ) {
        this.first = observePlaybackChapterUseCase
        this.second = audioTrackRepository
    }

    constructor(marker: Int)

    /** Writes the pending extension fields whose number is below [fromNumber]. */
    fun writeFields(fromNumber: Int, output: ProtoOutput) {
        val iterator = first as Iterator<*>
        while (true) {
            val entry = second as Map.Entry<*, *>?
            if (entry == null || (entry.key as ExtensionField).number >= fromNumber) {
                return
            }
            val descriptor = (second as Map.Entry<*, *>).key as ExtensionField
            val value = (second as Map.Entry<*, *>).value
            val type = descriptor.fieldType
            val number = descriptor.number
            // Each element of a repeated field gets its own tag, so no packed encoding is used.
            if (descriptor.repeated) {
                for (element in value as List<*>) {
                    if (type == WireFieldType.GROUP) {
                        val group = element as ProtoMessage
                        // Groups are framed by a start-group tag (wire type 3) and an end-group
                        // tag (wire type 4) with the same field number, as the protobuf wire
                        // format requires.
                        output.writeTag(number, 3)
                        group.writeTo(output)
                        output.writeTag(number, 4)
                        continue
                    }
                    output.writeTag(number, type.wireType)
                    FieldEncoding.writeValue(output, type, element)
                }
            } else if (type == WireFieldType.GROUP) {
                val group = value as ProtoMessage
                output.writeTag(number, 3)
                group.writeTo(output)
                output.writeTag(number, 4)
            } else {
                output.writeTag(number, type.wireType)
                FieldEncoding.writeValue(output, type, value)
            }
            if (iterator.hasNext()) {
                second = iterator.next() as Map.Entry<*, *>
            } else {
                // Null marks the end of the entries, so every later call returns at once.
                second = null
            }
        }
    }

    fun trackVideoImpression(videoImpressionDataModel: VideoImpression): Unit {
        val documentId = videoImpressionDataModel.documentId
        val placement = videoImpressionDataModel.placement
        val docInfo = TrackingMappers.mapDocument(documentId)
        // "spotlight" maps to featured_video, "vertical-carousel" maps to carousel_video, and any
        // other placement maps to an empty section name.
        val section = TrackingMappers.mapSection(
            if (placement == "spotlight") "featured_video"
            else if (placement == "vertical-carousel") "carousel_video" else ""
        )
        val vfDataModel = VideoFeatureItem(
            "", "", "", "", "", "",
            label = "", description = "", section = section, document = docInfo,
        )
        val position = videoImpressionDataModel.position
        val screen = first as ScreenManagerImpl
        // The zero-based position is sent one-based, so position 0 is reported as 1.
        val screenContext = ScreenContext(
            screen.screenName, screen.screenType, position + 1,
            section = screen.section,
        )
        val event = if ("video_impression" == "video_impression") {
            VideoImpressionEvent(vfDataModel, null, screenContext)
        } else {
            null
        }
        if (event != null) {
            (second as AnalyticsRepositoryImpl).track(event, null)
        }
        return Unit
    }

    /**
     * Reads the event type stored alongside the payload that getData returns.
     */
    override fun getEventType(): EventType {
        return second as EventType
    }
}
