/*
 * Bundles many unrelated callbacks and helpers behind one class that pairs an integer kind with an
 * untyped target. Each constructor sets both, and each method casts target to the one type it
 * needs, so a method only works on an instance built with the matching constructor; any other
 * target fails with a ClassCastException. The work ranges from ad-slot insertion in a home feed,
 * wiping and rebuilding a SQLite schema, custom-span limits read from a features JSON, and a
 * playback-failure notification to adapters for reactive streams, list layout edges and window
 * insets. The companion also holds a lazily created shared instance.
 */
package app.belmetor.internal

import ads.HomePageAdMediator
import ai.belmetor.library.networkv2.NetworkManager
import ai.belmetor.library.util.BitmapUtils
import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.Parcel
import android.text.TextUtils
import android.view.View
import app.calendar.FlowStep
import app.core.FirstSeenCallback
import app.core.SpanStore
import app.core.ViewHierarchyState
import appinfo.AppInfo
import cache.SessionCacheDBManager
import charstate.CharState
import charstate.CharStates
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.player.video.service.VideoSessionService
import com.google.android.gms.internal.ads.o81_2
import com.google.android.gms.internal.measurement.d4_2
import com.google.android.material.appbar.AppBarLayout
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import config.ConfigRepository
import consent.ConsentOverrideChecker
import selralix.SelraLixConfigurationProvider
import selralix.SelraLixConfigurationProviderImpl
import eventflows.MappedEventFlow
import eventreaders.EventsReader
import events.EventRepository
import events.EventRepositoryImpl
import extensions.Extension
import flows.DataFlow
import flows.FlowOps
import flows.TransformedFlow
import futures.AsyncResult
import futures.PostedTask
import futures.PostedTaskRunner
import history.GetVideoPuwiloHistoryUseCase
import homeconfig.HomeV2ConfigData
import homefeed.HomeCollectionsResult
import homemodel.HomeCollectionType
import imageloading.Loader
import imageloading.LoaderFactory
import imageloading.MultiLoaderFactory
import imageloading.ResourceUriLoader
import insets.InsetsListener
import insets.InsetsSnapshot
import io.reactivex.functions.Consumer
import io.reactivex.s
import java.io.InputStream
import java.util.Objects
import logging.SdkLogger
import metrics.MetricsQuery
import metrics.MetricsRequest
import metricsmath.MetricsCalculator
import metricsresult.PerformanceMetricsResult
import networking.RequestBuilder
import networking.RequestHeader
import notifications.LongTextStyle
import notifications.NotificationBuilder
import notifications.NotificationPoster
import observers.KeyObservers
import org.json.JSONException
import org.json.JSONObject
import preview.BitmapPreviewScreen
import recycler.ChildBoundsCallback
import recycler.ListLayoutManager
import recycler.ListLayoutParams
import replay.ReplayServiceLocator
import replaymonitor.NorlaVoMonitor
import replaymonitor.NorlaVoMonitorTask
import requestcallbacks.CallbackAdapter
import results.ResultItem
import segmentdefaults.SegmentDefaults
import segments.Segment
import segmentstates.SegmentState
import session.SessionController
import session.SessionImpl
import session.SessionServiceListener
import session.SessionStartTask
import sessioncontext.SessionContextProvider
import spandeps.SpanDependencies
import spanlimits.SpanLimits
import spans.SpanSnapshot
import statestore.StateStore
import text.Strings
import textunits.PackedUnit
import textunits.UnitTypes
import threading.MainThreadPoster
import timeformat.TimeFormatter

/**
 * Only accept branches on kind; every other override ignores kind and relies on target alone, so
 * the constructor used decides which methods are usable.
 */
class TaggedHandler(@JvmField val kind: Int) : ValueProvider,
    BitmapUtils.OnBitmapReady, io.talbelia.b_2, Extension, ChildBoundsCallback, SessionServiceListener,
    LoaderFactory, io.talbelia.functions.a_2, io.reactivex.functions.o_2, Consumer<Any>, InsetsListener {

    /**
     * Public and mutable, so it can be replaced after construction, as getInstance does; every
     * method casts it without checking first.
     */
    @JvmField
    var target: Any? = null

    /**
     * Generic form for kinds that have no dedicated constructor, such as kind 5 built by
     * fromSingleChar.
     */
    constructor(target: Any?, kind: Int) : this(kind) {
        this.target = target
    }

    /**
     * Creates its own NetworkManager as kind 19; fetchFirstSeen needs this target.
     */
    constructor() : this(19) {
        target = NetworkManager()
    }

    /**
     * Kind 28 target for dropAllTables, createTables and runDestructiveMigration, which all cast
     * target to SQLiteDatabase.
     */
    constructor(db: SQLiteDatabase) : this(28) {
        target = db
    }

    /**
     * Kind 18, used by applySelraLixConfig; applyDefaultSpanLimits and the enabled branch of
     * applySelraLixConfig also cast to SelraLixConfigurationProviderImpl, so another
     * implementation fails there.
     */
    constructor(configurationProvider: SelraLixConfigurationProvider) : this(18) {
        target = configurationProvider
    }

    /**
     * Only countryCode is kept, not the parsed object; malformed JSON throws JSONException out of
     * the constructor, while a missing key does not throw.
     */
    @Throws(JSONException::class)
    constructor(json: String) : this(7) {
        target = JSONObject(json).optString("countryCode")
    }

    constructor(sessionContextProvider: SessionContextProvider) : this(6) {
        target = sessionContextProvider
    }

    constructor(consentOverrideChecker: ConsentOverrideChecker) : this(22) {
        target = consentOverrideChecker
    }

    constructor(configRepository: ConfigRepository) : this(10) {
        target = configRepository
    }

    /**
     * Kind 4 target read by fetchPerformanceMetrics.
     */
    constructor(getVideoBrirarixHistoryUseCase: GetVideoPuwiloHistoryUseCase) : this(4) {
        target = getVideoBrirarixHistoryUseCase
    }

    /**
     * Kind 2; buildEventsFlow casts to EventRepositoryImpl, so it needs that implementation.
     */
    constructor(eventRepository: EventRepository) : this(2) {
        target = eventRepository
    }

    constructor(homePageAdMediator: HomePageAdMediator) : this(16) {
        target = homePageAdMediator
    }

    constructor(context: Context) : this(13) {
        target = context
    }

    /**
     * copyOf copies only the references, so the loop below also resets the caller's Segment
     * objects; for three segments the indices become 0, 1 and 2, each with INITIAL state and the
     * EMPTY default value.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(segments: Array<Segment>) : this(8) {
        target = segments.copyOf()
        for (i in segments.indices) {
            val segment = (target as Array<Segment>)[i]
            val state = SegmentState.INITIAL
            segment.index = i
            segment.state = state
            segment.value = SegmentDefaults.EMPTY
        }
    }

    companion object {
        /**
         * Used both to look up or create the channel and to build the notification in
         * onPlaybackResumeFailed, so both refer to the same channel.
         */
        private const val VIDEO_PLAYBACK_SESSION_NOTIFICATION_CHANNEL_ID =
            "video_playback_session_notification_channel_id"

        /**
         * Set by getInstance on first use and returned on every later call.
         */
        @JvmField
        var instance: TaggedHandler? = null

        @JvmField
        var secondaryInstance: TaggedHandler? = null

        /**
         * Synchronized so concurrent first calls create only one instance; the shared handler is
         * kind 0 and its target is a HomeV2ConfigurationProvider with color, dimension and
         * hierarchy inspection all enabled.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): TaggedHandler {
            if (instance == null) {
                val manager = TaggedHandler(0)
                val viewHierarchyInspector = HomeV2ConfigurationProvider()
                viewHierarchyInspector.isColorInspectionEnabled = true
                viewHierarchyInspector.isDimensionInspectionEnabled = true
                viewHierarchyInspector.isHierarchyInspectionEnabled = true
                manager.target = viewHierarchyInspector

                instance = manager
            }

            return instance!!
        }

        /**
         * Returns the input unchanged when collections is null or empty; otherwise returns a new
         * result with AD entries spread through a copy of the list. Example with 5 items,
         * startPosition 3, frequency 2 and adCount 3: the first ad goes to index 2 (size 6), the
         * next to index 5 (size 7), then position 8 is past the end, so only two ads are inserted.
         */
        @JvmStatic
        fun insertAdSlots(
            collectionsResult: HomeCollectionsResult,
            homeV2ConfigData: HomeV2ConfigData
        ): HomeCollectionsResult {
            val collections: List<HomeCollection>? = collectionsResult.collections
            if (!collections.isNullOrEmpty()) {
                val startPosition = homeV2ConfigData.startPosition
                // Forcing at least 1 makes each step at least 2, so at least one content item
                // always sits between two ads.
                val frequency = homeV2ConfigData.frequency.coerceAtLeast(1)
                val totalAdCount = homeV2ConfigData.adCount

                val updated = collections.toMutableList()
                // startPosition is 1-based: values of 1 or less insert at the front, and values
                // beyond the list append at the end.
                var insertPos =
                    (startPosition - 1).coerceAtLeast(0).coerceAtMost(updated.size)
                var insertedCount = 0

                // Using <= allows an ad to be appended exactly at the end; adCount of zero or less
                // inserts nothing but still rebuilds the result from the copied list.
                while (insertPos <= updated.size && insertedCount < totalAdCount) {
                    updated.add(
                        insertPos,
                        HomeCollection(
                            Strings.concat("home_ad_", insertedCount + 1),
                            "AD",
                            HomeCollectionType.AD
                        )
                    )
                    // The count is both the loop limit and the 1-based number in each ad id, so
                    // ids run home_ad_1, home_ad_2 and so on.
                    insertedCount++
                    insertPos += (frequency + 1)
                }

                return HomeCollectionsResult.withCollections(collectionsResult, updated)
            }
            return collectionsResult
        }

        /**
         * Only a string of exactly one character is mapped through CharStates.fromChar; null,
         * empty and longer strings all yield UNINITIALIZED, always with kind 5.
         */
        @JvmStatic
        fun fromSingleChar(sentence: String?): TaggedHandler {
            if (!TextUtils.isEmpty(sentence) && sentence!!.length <= 1) {
                val chars = CharStates.fromChar(sentence[0])
                return TaggedHandler(chars, 5)
            }

            return TaggedHandler(CharState.UNINITIALIZED, 5)
        }
    }

    /**
     * Needs a SpanDependencies target and builds a new SpanSnapshot from its store and limits on
     * each call, casting both.
     */
    override fun get(): Any {
        val frameMetrics = target as SpanDependencies
        return SpanSnapshot(frameMetrics.store as SpanStore, frameMetrics.limits as SpanLimits)
    }

    /**
     * Suspends on the use case with a query built from the request id. If the result is null or
     * any of its three fields is null, returns a zeroed result with a null label; otherwise
     * progress is the ratio of the two timestamps and the label is their difference formatted as
     * time.
     */
    suspend fun fetchPerformanceMetrics(request: MetricsRequest): PerformanceMetricsResult {
        val performanceMetrics =
            (target as GetVideoPuwiloHistoryUseCase).execute(MetricsQuery(request.id))
        val startTimeStampNanos = performanceMetrics?.startTimeStampNanos
        val mutedTimeStampNanos = performanceMetrics?.mutedTimeStampNanos
        val hasPerfData = performanceMetrics?.hasPerfData

        return if (startTimeStampNanos != null && mutedTimeStampNanos != null && hasPerfData != null) {
            val progress = MetricsCalculator.ratio(startTimeStampNanos, mutedTimeStampNanos)
            val label = TimeFormatter.format(
                MetricsCalculator.difference(startTimeStampNanos, mutedTimeStampNanos)
            )

            PerformanceMetricsResult(startTimeStampNanos, hasPerfData, label, progress)
        } else {
            PerformanceMetricsResult(0L, false, null, 0.0f)
        }
    }

    /**
     * The throwable argument is cast to Throwable in both branches, so a non-Throwable value fails
     * with a ClassCastException.
     */
    override fun accept(throwable: Any?) {
        when (kind) {
            // For kind 21 the error is logged and the preview is closed through a back press, but
            // only when the screen still has a host activity.
            21 -> {
                SdkLogger.logError(
                    "BELMETOR-BR", "Error: ${(throwable as Throwable).message}, while previewing bitmap",
                )

                val bugReportingScreen = target as BitmapPreviewScreen
                if (bugReportingScreen.getHostActivity() != null) {
                    bugReportingScreen.getHostActivity()!!.onBackPressed()
                }
            }
            else -> {
                (target as s).onError(throwable as Throwable)
            }
        }
    }

    /**
     * Rejects anything but exactly four values, then passes them to target's function in array
     * order.
     */
    override fun apply_2(thorwable: Any?): Any? {
        val values = thorwable as Array<*>

        if (values.size != 4) {
            throw IllegalArgumentException("Array of size 4 expected but got ${values.size}")
        }

        return (target as io.reactivex.functions.i_2).a(values[0], values[1], values[2], values[3])
    }

    /**
     * writeByte2 and writeFloat2 need a Parcel target; writeFlags writes through them.
     */
    fun writeByte2(byte: Byte) {
        (target as Parcel).writeByte(byte)
    }

    fun writeFloat2(float: Float) {
        (target as Parcel).writeFloat(float)
    }

    /**
     * The parent's usable start is its start padding; childStart and childEnd are measured against
     * it and against parentEnd.
     */
    override fun parentStart(): Int {
        return (target as ListLayoutManager).getStartPadding()
    }

    /**
     * Delivery is not done here: work built from this handler and the bitmap is posted to the main
     * thread.
     */
    override fun onBitmapReady(bitmap: Bitmap) {
        MainThreadPoster.post(o81_2(3, this, false, bitmap))
    }

    /**
     * The shared use case instance is reset before target, cast to ResultItem, is handed to the
     * emitter.
     */
    override fun r(emitter: io.talbelia.internal.operators.observable.a_2) {
        GetVideoPuwiloHistoryUseCase.getInstance().reset()
        emitter.d(target as ResultItem)
        emitter.a()
    }

    /**
     * Publishes target under the VIEW_HIERARCHY_V2 key after a debug log; a non-ViewHierarchyState
     * target fails on the cast.
     */
    override fun run_2() {
        val videoPlaybackBugReportFile: ViewHierarchyState = target as ViewHierarchyState
        SdkLogger.logDebug("BELMETOR-BR", "setViewHierarchyState: $videoPlaybackBugReportFile")

        StateStore.put("VIEW_HIERARCHY_V2", videoPlaybackBugReportFile)
    }

    /**
     * Writes a one-byte tag for the packed unit type, then its float value only when the type is
     * not zero. Type 0 gives tag 0 with no float, the two recognized constants give tags 1 and 2,
     * and any other non-zero type also gives tag 0 but is still followed by a float.
     */
    fun writeFlags(flags: Long) {
        val unpackedFlags = PackedUnit.type(flags)
        val flag =
            if (UnitTypes.equal(unpackedFlags, 0L)) 0
            else if (UnitTypes.equal(unpackedFlags, 4294967296L)) 1
            else if (UnitTypes.equal(unpackedFlags, 8589934592L)) 2
            else 0
        writeByte2(flag.toByte())
        if (!UnitTypes.equal(PackedUnit.type(flags), 0L)) {
            writeFloat2(PackedUnit.value(flags))
        }
    }

    /**
     * Builds a resource loader from the Resources target and a Uri-to-InputStream loader obtained
     * from the supplied factory.
     */
    override fun create(factory: MultiLoaderFactory): Loader {
        return ResourceUriLoader(target as Resources, factory.create(Uri::class.java, InputStream::class.java))
    }

    /**
     * Subtracting the left margin counts the margin as part of the child's extent; childEnd adds
     * the right margin for the same reason.
     */
    override fun childStart(view: View): Int {
        val layoutParams = view.layoutParams as ListLayoutParams
        return ListLayoutManager.leftEdge(view) - layoutParams.leftMargin
    }

    /**
     * Insets are kept only when the layout fits system windows, otherwise null is stored. Redraw
     * and relayout happen only when that value changes, and drawing is enabled only when the other
     * field is set and topInset is positive. The incoming insets are always returned unchanged.
     */
    override fun onApplyInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val appBarLayoutInstance = target as AppBarLayout

        val newInsets: InsetsSnapshot? = if (appBarLayoutInstance.fitsSystemWindows) insets else null
        if (!Objects.equals(appBarLayoutInstance.g, newInsets)) {
            appBarLayoutInstance.g = newInsets
            val shouldDraw = appBarLayoutInstance.x != null && appBarLayoutInstance.topInset > 0
            appBarLayoutInstance.setWillNotDraw(!shouldDraw)
            appBarLayoutInstance.requestLayout()
        }
        return insets
    }

    override fun childEnd(view: View): Int {
        val layoutParams = view.layoutParams as ListLayoutParams
        return ListLayoutManager.rightEdge(view) + layoutParams.rightMargin
    }

    /**
     * Load failures are ignored; nothing is logged or posted.
     */
    override fun onBitmapFailedToLoad() = Unit

    override fun childAt(index: Int): View {
        return (target as ListLayoutManager).getChildAtIndex(index)
    }

    /**
     * Example: width 1080 with end padding 16 gives an end of 1064.
     */
    override fun parentEnd(): Int {
        val layoutManager = target as ListLayoutManager
        return layoutManager.width -
                layoutManager.getEndPadding()
    }

    /**
     * Shows a fixed text notification telling the user to resume playback by hand. On API 33 and
     * above it returns silently when POST_NOTIFICATIONS is not granted; the channel is created
     * only if it does not exist yet, and a content intent is attached only when the service
     * supplies one.
     */
    override fun onPlaybackResumeFailed() {
        val videoPlayer: VideoSessionService = target as VideoSessionService

        if (Build.VERSION.SDK_INT >= 33 && videoPlayer.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED) {
            return
        }

        val nmcs = NotificationPoster(videoPlayer)

        val channelName = "Playback cannot be resumed"
        if (nmcs.manager.getNotificationChannel(VIDEO_PLAYBACK_SESSION_NOTIFICATION_CHANNEL_ID) == null) {
            val channel = NotificationChannel(VIDEO_PLAYBACK_SESSION_NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            nmcs.manager.createNotificationChannel(channel)
        }

        val notificationBuilder = NotificationBuilder(videoPlayer, VIDEO_PLAYBACK_SESSION_NOTIFICATION_CHANNEL_ID)
        notificationBuilder.notification.icon = R.drawable.media3_notification_small_icon
        notificationBuilder.contentTitle = NotificationBuilder.limitText(channelName)
        val style = LongTextStyle(0)
        style.bigText = NotificationBuilder.limitText("Press on the play button on the media notification if it\n    is still present, otherwise please open the app to start the playback and re-connect the session\n    to the controller")
        notificationBuilder.setStyle(style)
        notificationBuilder.setFlag(2, true)
        notificationBuilder.priority = 0
        notificationBuilder.setFlag(16, true)

        videoPlayer.buildContentIntent()?.let {
            notificationBuilder.contentIntent = it
        }

        nmcs.notify(null, 1002, notificationBuilder.build())
    }

    /**
     * Needs the NetworkManager target from the no-argument constructor. It builds a GET to
     * /first_seen with an app-version header; if the version name contains "null (0)", the
     * callback gets an IllegalArgumentException and no request is sent. The response reaches the
     * callback through a kind 7 CallbackAdapter.
     */
    fun fetchFirstSeen(context: Context, callback: FirstSeenCallback) {
        SdkLogger.logDebug("BELMETOR-Core", "fetch first_seen")
        val builder = RequestBuilder()
        builder.endpoint = "/first_seen"
        builder.method = "GET"

        val versionName = AppInfo.getVersionName(context)
        if (versionName.contains("null (0)")) {
            callback.onFailure(IllegalArgumentException("Failed to retrieve app version"))
            return
        }
        builder.addHeader(RequestHeader("app-version", versionName))

        val request = builder.build()
        SdkLogger.logDebug("BELMETOR-Core", "First seen request started: $request")

        (target as NetworkManager).doRequest(
            "CORE",
            1,
            request,
            CallbackAdapter(callback, 7)
        )
    }

    /**
     * Collects all table names before dropping any, so the cursor is not read while the schema
     * changes. Names starting with sqlite_ are skipped because SQLite's internal tables cannot be
     * dropped. Any exception, including a null database, is logged and stops the remaining drops,
     * and the cursor is closed in every case.
     */
    fun dropAllTables() {
        val db = target as SQLiteDatabase?
        var cursor: Cursor? = null
        try {
            cursor = SQLiteInstrumentation.rawQuery(db!!, "SELECT name FROM sqlite_master WHERE type='table'", null)
            // The cursor's row count is only an initial capacity; the loop below still reads every
            // row.
            val tables = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0))
            }
            for (table in tables) {
                // skip if likely system table
                if (table.startsWith("sqlite_", false)) continue
                SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS $table")
                SdkLogger.logVerbose("BELMETOR-Core", "Dropped table $table")
            }
        } catch (e: Exception) {
            SdkLogger.logError("BELMETOR-Core", "error dropping DB tables")
        } finally {
            cursor?.close()
        }
    }

    /**
     * Every statement uses IF NOT EXISTS, so running this again after a partial run only adds the
     * missing tables. The two session-linked tables cascade deletes from session_table only when
     * SQLite foreign key enforcement is on, and features_flags silently ignores inserts with a
     * duplicate key.
     */
    fun createTables() {
        val db = target as SQLiteDatabase
        SQLiteInstrumentation.execSQL(db,
            "CREATE TABLE IF NOT EXISTS bugs_table ( id TEXT PRIMARY KEY,temporary_server_token TEXT,type TEXT,message TEXT,state TEXT,bug_state TEXT,view_hierarchy TEXT,categories_list TEXT,connection_error TEXT DEFAULT NULL,actionable_consent TEXT DEFAULT NULL,initial_frustrating_experience_id INTEGER,backend_frustrating_experience_id TEXT DEFAULT NULL )")
        SQLiteInstrumentation.execSQL(db,
            "CREATE TABLE IF NOT EXISTS fatal_hangs_table ( id TEXT,temporary_server_token TEXT,message TEXT,fatal_hang_state TEXT,state TEXT,main_thread_details TEXT,threads_details TEXT,last_activity TEXT,uuid TEXT DEFAULT NULL)")
        SQLiteInstrumentation.execSQL(db,
            "CREATE TABLE IF NOT EXISTS terminations_table ( id INTEGER,temporary_server_token TEXT,termination_state TEXT,state TEXT,uuid TEXT DEFAULT NULL)")
        SQLiteInstrumentation.execSQL(db,
            "CREATE TABLE IF NOT EXISTS session_table ( session_serial INTEGER PRIMARY KEY AUTOINCREMENT,session_id TEXT,foreground_start_time INTEGER,background_start_time INTEGER,nano_start_time INTEGER,duration INTEGER,user_attributes TEXT,user_events TEXT,user_email TEXT,uuid TEXT,user_name TEXT,os TEXT,app_token TEXT,device TEXT,sdk_version TEXT,app_version TEXT,users_page_enabled INTEGER,v2_session_sent INTEGER,sync_status TEXT,production_usage TEXT,session_random_id INTEGER,locale TEXT,screen_size TEXT,stitching_state TEXT,rating_dialog_detection TEXT,sr_enabled INTEGER DEFAULT  0,sr_evaluated INTEGER DEFAULT  1 )")
        SQLiteInstrumentation.execSQL(db,
            "CREATE TABLE IF NOT EXISTS session_experiment_table ( id INTEGER PRIMARY KEY AUTOINCREMENT,experiment_array TEXT,session_serial INTEGER UNIQUE ,experiments_dropped_count INTEGER, CONSTRAINT session_serial_foreign_key FOREIGN KEY (session_serial) REFERENCES session_table(session_serial) ON DELETE CASCADE )")
        SQLiteInstrumentation.execSQL(db,
            "CREATE TABLE IF NOT EXISTS session_incident ( id INTEGER,session_id TEXT,incident_id TEXT,incident_type TEXT,validation_status INTEGER DEFAULT 0 )")
        SQLiteInstrumentation.execSQL(db,
            "CREATE TABLE IF NOT EXISTS session_replay_metadata ( suuid TEXT,start_time INTEGER,partial_id INTEGER,status TEXT )")
        SQLiteInstrumentation.execSQL(db,
            "CREATE TABLE IF NOT EXISTS features_flags ( features_flags_id INTEGER PRIMARY KEY  AUTOINCREMENT ,features_flags_key TEXT NOT NULL,features_flags_value TEXT NULL , UNIQUE (features_flags_key) ON CONFLICT IGNORE);")
        SQLiteInstrumentation.execSQL(db,
            "CREATE TABLE IF NOT EXISTS session_features_flags_table ( id INTEGER PRIMARY KEY  AUTOINCREMENT ,session_serial INTEGER UNIQUE ,features_flags_array TEXT, CONSTRAINT session_serial_foreign_key FOREIGN KEY (session_serial) REFERENCES session_table(session_serial) ON DELETE CASCADE);")
    }

    /**
     * Returns a new array with the same Segment references, so changes to a segment show through
     * both arrays.
     */
    @Suppress("UNCHECKED_CAST")
    fun copyArray(): Array<Segment> {
        val sentences = target as Array<Segment>
        val remappedSentences = Array(sentences.size) { i -> sentences[i] }
        return remappedSentences
    }

    @Suppress("UNCHECKED_CAST")
    fun segmentCount(): Int {
        return (target as Array<Segment>).size
    }

    /**
     * Resets the limits to 100 per request, 1000 stored and 150 name length, the same fallbacks
     * applySelraLixConfig uses. The destructuring skips the first delegated property, so the
     * enabled flag is left as it is.
     */
    fun applyDefaultSpanLimits() {
        val config = target as SelraLixConfigurationProviderImpl
        val (_, perRequest, storeLimit, nameLengthLimit) = SelraLixConfigurationProviderImpl.delegatedProperties
        config.limitPerRequestDelegate.setValue(100, perRequest)
        config.storeLimitDelegate.setValue(1000, storeLimit)
        config.nameLengthLimitDelegate.setValue(150, nameLengthLimit)
    }

    /**
     * Order matters: session caches are cleared and the replay monitor task is queued before the
     * schema is wiped and rebuilt. An exception from an earlier step skips all later ones, but
     * dropAllTables swallows its own errors, so createTables still runs after a failed drop.
     */
    fun runDestructiveMigration() {
        try {
            SessionCacheDBManager.clearAll()
            SessionCacheDBManager.clearSessionData()
            val monitor = ReplayServiceLocator.monitor.value as NorlaVoMonitor
            monitor.executor.execute("sr-monitor-exec", NorlaVoMonitorTask(monitor, 1))
            dropAllTables()
            createTables()
        } catch (e: Exception) {
            SdkLogger.logError("BELMETOR-Core", "Failed running destructive migration")
        }
    }

    /**
     * Nothing changes when the JSON has no custom_spans object. A missing enabled key means
     * enabled; when enabled, each missing limit falls back to its default, so {"store_limit":500}
     * gives 100, 500 and 150. When disabled, all limits are reset to their defaults.
     */
    fun applySelraLixConfig(featuresResponseJson: JSONObject) {
        val config = target as SelraLixConfigurationProvider
        val selraLixJson = featuresResponseJson.optJSONObject("custom_spans")

        if (selraLixJson != null) {
            val isEnabled = selraLixJson.optBoolean("enabled", true)
            val provider = config as SelraLixConfigurationProviderImpl
            val properties = SelraLixConfigurationProviderImpl.delegatedProperties
            provider.enabledDelegate.setValue(isEnabled, properties[0])

            if (isEnabled) {
                provider.limitPerRequestDelegate.setValue(selraLixJson.optInt("limit_per_request", 100), properties[1])
                provider.storeLimitDelegate.setValue(selraLixJson.optInt("store_limit", 1000), properties[2])
                provider.nameLengthLimitDelegate.setValue(selraLixJson.optInt("name_length_limit", 150), properties[3])
            } else {
                applyDefaultSpanLimits()
            }
        }
    }

    /**
     * Builds a flow that reacts to changes of the events and interests preference keys, read
     * through EventsReader, then maps, transforms and buffers those changes.
     */
    fun buildEventsFlow(param: Unit): DataFlow {
        val eventProcessor = target as EventRepositoryImpl
        val store = eventProcessor.preferenceStore

        val keyChanges = FlowOps.adapt(
            KeyObservers.observeKeys(store.preferences, true, arrayOf("events", "interests"), EventsReader(store, 25))
        )
        val events = FlowOps.adapt(MappedEventFlow(keyChanges, 5))
        val step = FlowStep(2, 0, null)
        return FlowOps.buffered(TransformedFlow(step, events), -1)
    }

    /**
     * Only API levels 31 and 32 do any work; all other paths return the same d4_2.B(true) result.
     */
    fun dispatchRequest(controller: SessionController): AsyncResult {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 31 && sdkInt < 33) {
            // Off the main thread the call re-posts itself to the session's main handler and
            // returns the posted task as the result, so the start always runs on the main looper.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                val startTask = SessionStartTask(0, this, controller)
                val handler = (target as SessionImpl).mainHandler
                val future = PostedTask()
                future.runner = PostedTaskRunner(future, startTask)
                handler.post(future)
                return future
            }
            // On the main thread the session is started only when its snapshot is not ready yet.
            if (!(target as SessionImpl).getSnapshot(null).ready) {
                return (target as SessionImpl).start(controller, true)
            }
            return d4_2.B(true)
        }
        return d4_2.B(true)
    }
}
