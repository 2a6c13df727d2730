/*
 * Bundles many unrelated behaviours into one holder whose integer kind picks the role, while three
 * untyped slots hold that role's collaborators. Each constructor fixes the kind and fills the
 * slots, and the methods cast the slots back to the types their role expects. Calling a method on
 * a holder built for another role therefore fails with a ClassCastException or acts on the wrong
 * objects. The roles cover app launch storage trimming, network log enrichment, media downloader
 * creation, envelope files, upload job scheduling, audio queue and history handling, badge display
 * and grade-based cleanup. Some roles keep mutable state in the slots, such as cached downloader
 * factories, a loading view or per-type load states.
 */
package app.holder

import ai.belmetor.coreui.custom.CircularImageView
import ai.belmetor.library.util.BitmapUtils
import app.query.Monoid
import algebra.MonoidProvider
import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.PersistableBundle
import android.util.Base64
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.WindowManager
import app.audio.AudioTrack
import app.audio.AudioTrackRepository
import app.audio.AudioTrackRepositoryImpl
import app.audio.CleanupAudioPlaylistOnDowngradeUseCase
import app.audio.QueueState
import app.bookmark.IsBookmarkMigrationAllowedUseCase
import app.bookmark.MigrateBookmarkRepository
import app.config.CalveRaService
import app.config.ConfigRepository
import app.datastore.DataStoreHelper
import app.datastore.DataStoreKeys
import app.download.DownloadExecutor
import app.download.OfflineDownloadManager
import app.entitlement.EntitlementRepository
import app.entitlement.GradeType
import app.featureflag.FeatureFlag
import app.featureflag.GetFeatureFlagUseCase
import app.flow.MappedFlow
import app.foryou.ForYouDownloadsRepository
import app.foryou.ForYouTopicsRepository
import app.sync5.BrirarixHistoryRepository
import app.brirarix.BrirarixParams
import app.queue.CheckAndResetTtsAudioBrirarixUseCase
import app.queue.FilterParams
import app.queue.FilterUnlistenedTrackQueueItemsUseCase
import app.queue.QueueRequest
import app.queue.ResetTtsParams
import app.store.RealFetcher
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.measurement.i5_2
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.Adler32
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Plays one of several roles, selected by [kind]; the three slots hold the collaborators of that role.
 */
class MultiRoleHolder : BitmapUtils.OnBitmapReady, Monoid<Any?>, yo.t {
    /**
     * Set once by every constructor; execute and toString branch on it, and it tells which slot
     * casts are valid for the other methods.
     */
    val kind: Int
    /**
     * The three slots are mutable because some roles replace their contents after construction:
     * hideLoading clears third, update and setStates overwrite all three, and createFactory fills
     * the cache held in third.
     */
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    /**
     * Fills the slots directly with no checks, for roles such as the pair monoid or the upload
     * scheduler, whose methods cast the slots themselves.
     */
    constructor(kind: Int, first: Any?, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Builds a role from its kind alone, choosing default slot contents by kind; every kind not
     * listed here gets the app launch store role.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> {
                // Kind 14 starts with three empty maps, and resolve reads the first as
                // name-to-integer margins and the second as name-to-generator entries.
                first = HashMap<Any?, Any?>()
                second = HashMap<Any?, Any?>()
                third = HashMap<Any?, Any?>()
                return
            }
            17 -> {
                // All three load states start as the same shared initial instance, so get returns
                // that one object for every type until update or setStates replaces a slot.
                val initialState = vu.d0_2.c
                first = initialState
                second = initialState
                third = initialState
                return
            }
            21 -> {
                // Kind 21 leaves third null; the layout's b field starts as NaN.
                val layout = androidx.compose.foundation.layout.r_2(7)
                layout.b = Float.NaN
                first = layout
                second = ol.m1_2()
                return
            }
            else -> {
                // The launch store is created lazily and shared through the service locator.
                val dao = synchronized(q0.e_2::class.java) {
                    // The check and the assignment both happen under the lock on q0.e_2's class,
                    // so concurrent constructions through this path create at most one shared
                    // store.
                    if (q0.e_2.h == null) {
                        // The new store gets b and c from q0.e_2 before it is published, so
                        // getAppLaunches and trimAppLaunches can cast b to the database manager
                        // and c to the logger right away.
                        val created = yl.d0_2(23)
                        created.b = q0.e_2.k()
                        created.c = q0.e_2.n0()
                        q0.e_2.h = created
                    }
                    q0.e_2.h
                }
                // First holds the shared store, second the dropped-count recorder and third the
                // settings; trimAppLaunches reads all three.
                first = dao
                second = q0.e_2.s0()
                third = q0.e_2.i0()
                return
            }
        }
    }

    /**
     * Kind 2 keeps the activity and its window manager; third holds the loading view that
     * hideLoading later removes and starts as null.
     */
    constructor(activity: Activity) {
        kind = 2
        third = null
        first = activity
        second = activity.getSystemService("window") as WindowManager
    }

    /**
     * Kind 20 holds two mappers that applyLatencySpans uses one after the other and a session
     * source that populate reads when the log has no session id.
     */
    constructor(okHttpEventMapper: da.e_2, okHttpLatencySpansMapper: da.e_2, sessionHandler: y0.b_2) {
        kind = 20
        first = okHttpEventMapper
        second = okHttpLatencySpansMapper
        third = sessionHandler
    }

    /**
     * Kind 8 keeps envelope files in queueDirectory; the constructor makes the directory if
     * needed.
     */
    constructor(queueDirectory: File, logger: l7.g, diagnostics: r4.c_2) {
        kind = 8
        first = queueDirectory
        second = logger
        third = diagnostics
        if (!queueDirectory.exists()) {
            queueDirectory.mkdirs()
        }
        // Files that match this filter are deleted on every construction, so they never survive
        // from one instance to the next; listEnvelopeIds uses a different filter.
        val files = queueDirectory.listFiles(com.amplitude.core.diagnostics.b_2(6))
        if (files != null) {
            for (file in files) {
                file.delete()
            }
        }
    }

    /**
     * Kind 5 leaves second unset and starts third as an empty atomic reference.
     */
    constructor(scheduler: ScheduledThreadPoolExecutor) {
        kind = 5
        first = scheduler
        third = AtomicReference<Any?>(null)
    }

    /**
     * Kind 15 only stores its three arguments.
     */
    constructor(
        ctxGetter: kotlin.jvm.internal.m0_2,
        savingDirectoryGetter: kotlin.jvm.internal.m0_2,
        scheduler: ScheduledThreadPoolExecutor
    ) {
        kind = 15
        first = ctxGetter
        second = savingDirectoryGetter
        third = scheduler
    }

    /**
     * Third holds the callback checked when a bitmap fails to load; first and second are the image
     * view and the placeholder.
     */
    constructor(callback: o01.j_2, imageView: CircularImageView, placeholder: View) {
        kind = 9
        third = callback
        first = imageView
        second = placeholder
    }

    /**
     * Kind 13 holds the collaborators that updateQueue uses, in this slot order.
     */
    constructor(
        audioTrackRepository: AudioTrackRepository,
        checkAndResetTtsAudioBrirarixUseCase: CheckAndResetTtsAudioBrirarixUseCase,
        filterUnlistenedTrackQueueItemsUseCase: FilterUnlistenedTrackQueueItemsUseCase
    ) {
        kind = 13
        first = audioTrackRepository
        second = checkAndResetTtsAudioBrirarixUseCase
        third = filterUnlistenedTrackQueueItemsUseCase
    }

    /**
     * Kind 23 only stores its three arguments.
     */
    constructor(
        migrateBookmarkRepository: MigrateBookmarkRepository,
        isBookmarkMigrationAllowedUseCase: IsBookmarkMigrationAllowedUseCase,
        dispatcher: CoroutineDispatcher
    ) {
        kind = 23
        first = migrateBookmarkRepository
        second = isBookmarkMigrationAllowedUseCase
        third = dispatcher
    }

    /**
     * Kind 4 serves observeHistory: first is the dispatcher the history flow runs on, second and
     * third the track and history repositories.
     */
    constructor(
        ioDispatcher: CoroutineDispatcher,
        audioTrackRepository: AudioTrackRepository,
        brirarixHistoryRepository: BrirarixHistoryRepository
    ) {
        kind = 4
        first = ioDispatcher
        second = audioTrackRepository
        third = brirarixHistoryRepository
    }

    /**
     * Kind 22 starts second as an empty list and leaves third null.
     */
    constructor(context: Context) {
        kind = 22
        first = context
        second = ArrayList<Any?>()
    }

    /**
     * Kind 16 drives the badge branch of execute: config in first, data store in second, topics
     * repository in third.
     */
    constructor(
        configRepository: ConfigRepository,
        dataStoreHelper: DataStoreHelper,
        forYouTopicsRepository: ForYouTopicsRepository
    ) {
        kind = 16
        first = configRepository
        second = dataStoreHelper
        third = forYouTopicsRepository
    }

    /**
     * Kind 11 only stores its three arguments.
     */
    constructor(
        downloadManager: OfflineDownloadManager,
        forYouDownloadsRepository: ForYouDownloadsRepository,
        calveRaService: CalveRaService
    ) {
        kind = 11
        first = downloadManager
        second = forYouDownloadsRepository
        third = calveRaService
    }

    /**
     * Kind 0 drives the cleanup branch of execute, with the feature flag check in third and the
     * entitlement source in first.
     */
    constructor(
        entitlementRepository: EntitlementRepository,
        cleanupAudioPlaylistOnDowngradeUseCase: CleanupAudioPlaylistOnDowngradeUseCase,
        getFeatureFlagUseCase: GetFeatureFlagUseCase
    ) {
        kind = 0
        first = entitlementRepository
        second = cleanupAudioPlaylistOnDowngradeUseCase
        third = getFeatureFlagUseCase
    }

    /**
     * The converter argument is not stored; third wraps a lambda that calls the fetcher kept in
     * first.
     */
    constructor(realFetcher: RealFetcher, sourceOfTruth: zk1.q_2?, converter: zk1.g) {
        kind = 24
        first = realFetcher
        second = sourceOfTruth
        // The lambda reads first each time it runs, not when it is built, so it calls whatever
        // fetcher first holds at that moment.
        third = zk1.k_2({ key -> (first as RealFetcher).fetch(key) }, gq.n_2(3))
    }

    /**
     * Kind 6 rejects a null app: it logs three error lines and then throws, so no instance exists
     * without an app.
     */
    constructor(app: r11.h_2?) {
        kind = 6
        second = HashSet<Any?>()
        third = app
        // Second starts as an empty set and third keeps the app passed in.
        if (app == null) {
            LogInstrumentation.e(
                "FirebaseDatabase",
                "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"
            )
            LogInstrumentation.e(
                "FirebaseDatabase",
                "ERROR: You must call FirebaseApp.initializeApp() before using Firebase Database."
            )
            LogInstrumentation.e(
                "FirebaseDatabase",
                "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!"
            )
            throw RuntimeException("You need to call FirebaseApp.initializeApp() before using Firebase Database.")
        }
        // app.b() runs before app.a is read into first.
        app.b()
        first = app.a
    }

    /**
     * Third is the cache of downloader factories by content type, filled lazily by createFactory.
     */
    constructor(cacheDataSourceFactory: `as`.e_2, executor: DownloadExecutor) {
        kind = 1
        first = cacheDataSourceFactory
        second = executor
        // The cache starts empty, so the first request of each streaming type goes through
        // reflection once.
        third = SparseArray<ms.v_2>()
    }

    /**
     * Kind 18 wraps a frame in first, with motion values in second and a property holder in third;
     * the map built here is never stored.
     */
    constructor(frame: ap.h_2) {
        kind = 18
        HashMap<Any?, Any?>()
        val motion = ky.c_2()
        motion.b = null
        motion.a = Float.NaN
        second = motion
        // The property holder gets b set to 4 at creation.
        val properties = ai.belmetor.bug.j_2(24)
        properties.b = 4
        third = properties
        first = frame
    }

    /**
     * Inverse of snapshot: fields a, b and c of the states go into first, second and third, so
     * setStates(snapshot()) leaves the slots unchanged.
     */
    fun setStates(states: vu.e0_2) {
        first = states.a
        third = states.c
        second = states.b
    }

    /**
     * The load type's ordinal picks the slot: 0 for first, 1 for second, 2 for third, the same
     * mapping get uses.
     */
    fun update(type: vu.f0_2, state: ai1.g) {
        when (type.ordinal) {
            0 -> first = state
            1 -> second = state
            2 -> third = state
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** Stores [value] on the frame for the attribute [id]; false when the id is not a frame attribute. */
    fun setFrameValue(value: Float, id: Int): Boolean {
        // Unknown ids return false so callers can try another attribute table, as b does with its
        // motion ids.
        val frame = first as ap.h_2
        when (id) {
            303 -> frame.p = value
            304 -> frame.k = value
            305 -> frame.l = value
            306 -> frame.m_2 = value
            308 -> frame.h = value
            309 -> frame.i = value
            310 -> frame.j = value
            311 -> frame.n = value
            312 -> frame.o = value
            313 -> frame.f = value
            314 -> frame.g = value
            // Ids 315 and 316 count as frame attributes and return true without storing anything.
            315, 316 -> {}
            else -> return false
        }
        return true
    }

    /**
     * Takes the three slots in order; it throws ClassCastException if any slot holds something
     * other than an ai1.g, and a null slot is accepted only where the constructor of vu.e0_2
     * allows it.
     */
    fun snapshot(): vu.e0_2 {
        return vu.e0_2(first as ai1.g, second as ai1.g, third as ai1.g)
    }

    /**
     * The log line is written even when no loading view is present.
     */
    fun hideLoading() {
        LogInstrumentation.i("HsdpLoadingPanel", "try to hideLoading")
        // Third holds the loading view; when it is null the method returns and posts nothing.
        val loadingView = third as View? ?: return
        (first as Activity).runOnUiThread {
            (second as WindowManager).removeView(loadingView)
            third = null
        }
    }

    fun isDarkMode(): Boolean {
        // uiMode masked with 0x30 is the night-mode field of the Android configuration; 32 is its
        // night value, so for example a uiMode of 0x21 gives true.
        return ((first as Activity).resources.configuration.uiMode and 0x30) == 32
    }

    /**
     * Integer attributes go through the same frame table as floats, so a(304, 5) stores 5.0 into
     * frame.k.
     */
    override fun a(id: Int, value: Int): Boolean {
        return setFrameValue(value.toFloat(), id)
    }

    /**
     * Frame attributes come first; only ids the frame does not know fall through to the motion ids
     * 600 to 602.
     */
    override fun b(value: Float, id: Int): Boolean {
        if (setFrameValue(value, id)) {
            return true
        }
        // Of the motion ids, only 601 stores a value; 600 and 602 return true without a change.
        val motion = second as ky.c_2
        when (id) {
            600 -> {}
            601 -> motion.a = value
            602 -> {}
            else -> return false
        }
        return true
    }

    /**
     * Only id 603 stores the string, into the motion's b field; 604 returns true without a change,
     * and every other id returns false.
     */
    override fun c(id: Int, value: String?): Boolean {
        val motion = second as ky.c_2
        if (id != 603) {
            if (id != 604) {
                return false
            }
        } else {
            motion.b = value
        }
        return true
    }

    /**
     * Returns null when the store has no database manager or when the query or the row mapping
     * throws; otherwise returns the launch list built from the cursor.
     */
    fun getAppLaunches(sessionId: String): ArrayList<*>? {
        val dao = first as yl.d0_2
        val databaseManager = dao.b as gd.a_2? ?: return null
        val database = databaseManager.c()
        var cursor: Cursor? = null
        try {
            // Selects every column of app_launch rows for the given session, binding the id as an
            // argument.
            cursor = database.m0("app_launch", null, "session_id = ?", arrayOf(sessionId), null)
            val launches = dao.h(database, cursor)
            synchronized(database) {}
            return launches
        } catch (e: Exception) {
            (dao.c as c1.a_2).b("Error while getting app launches for session: " + e.message, e)
            // Failures are reported to both the store's logger and a.a_2 before the null result.
            a.a_2.g("Error while getting app launches for session: " + e.message, 0, e)
            return null
        } finally {
            // The cursor is closed on success and on failure, and the null check covers a query
            // that threw before assigning it.
            cursor?.close()
        }
    }

    /**
     * Events without latency spans leave the log as it is.
     */
    fun applyLatencySpans(log: d1.a_2, event: bf.c_2) {
        // Any throwable from the mappers or from applyTimings is caught here and only logged, so a
        // bad span list never reaches the caller of populate.
        val result = runCatching {
            val spans = event.h
            if (spans != null) {
                // The first mapper turns the raw spans into a timing array; the second turns that
                // array into the string stored by log.s, and the same array then drives
                // applyTimings.
                val timings = (first as da.e_2).a(spans) as Array<ee.l_2?>
                log.s((second as da.e_2).a(timings) as String)
                applyTimings(log, timings)
            }
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            val message = o01.t.m(null, error)
            a.a_2.g(message, 0, error)
            qy0.e_2.w("BELMETOR-APM", message, error)
        }
    }

    /**
     * The pair monoid's identity is whatever pair first holds; its parts should be the identities
     * of the monoids from second and third, so that combine leaves a value unchanged.
     */
    override val identity: Any?
        get() = first as Pair<*, *>

    /** Deletes launches over the per-session and per-type store limits after a launch was inserted. */
    fun trimAppLaunches(sessionId: String, appLaunch: x.a_2, insertedId: Long) {
        // Both trims key on the launch type in appLaunch.b; nothing happens for a failed insert,
        // marked by -1, or for a null type.
        val type = appLaunch.b
        if (insertedId != -1L && type != null) {
            // The per-session trim runs only when a dropped-count recorder is present in second;
            // the per-type trim below runs either way.
            if ((second as v.e_2?) != null) {
                // The settings give the number of newest launches of this type to keep per
                // session.
                val perSessionLimit = (third as f0.b_2).j(type)
                val dao = first as yl.d0_2
                val databaseManager = dao.b as gd.a_2?
                val dropped = if (databaseManager != null) {
                    // Session and type appear twice: once for the rows considered for deletion and
                    // once for the subquery that picks the rows to keep.
                    val args = arrayOf(sessionId, type, sessionId, type, perSessionLimit.toString())
                    try {
                        // Deletes this session's launches of the type except the newest
                        // perSessionLimit by id; with a limit of 3 and 5 rows, ids 1 and 2 go. The
                        // call returns the number of deleted rows, and -1 stands for an error or
                        // no manager.
                        databaseManager.c().K(
                            "app_launch",
                            "session_id = ? AND name = ? AND app_launch_id NOT IN (SELECT app_launch_id FROM app_launch where session_id = ? AND name = ? ORDER BY app_launch_id DESC LIMIT ?)",
                            args
                        )
                    } catch (e: Exception) {
                        (dao.c as c1.a_2).b("Error while trimming app launches: " + e.message, e)
                        a.a_2.g("Error while trimming app launches: " + e.message, 0, e)
                        -1
                    }
                } else {
                    -1
                }
                // Only a positive count is recorded, so errors and no-op trims leave the counter
                // alone.
                if (dropped > 0) {
                    val counters = second as v.e_2
                    // The counter write uses the database manager from q0.e_2 and runs under the
                    // recorder's lock, so concurrent trims add to the counter one at a time.
                    val counterDatabaseManager = q0.e_2.k()
                    if (counterDatabaseManager != null) {
                        synchronized(counters.a) {
                            val database = counterDatabaseManager.c()
                            counters.a(database, sessionId, "app_launch_dropped_count", dropped)
                            synchronized(database) {}
                        }
                    }
                }
            }
            // Each known type has its own store limit from the settings, defaulting to 1000 when
            // the settings bundle or key is missing.
            val settings = third as f0.b_2
            // An unknown type gets a limit of 0, which makes the delete below remove every stored
            // launch with that name.
            val storeLimit = when (type) {
                "hot" -> settings.n()?.getLong("HOT_LAUNCHES_STORE_LIMIT", 1000L) ?: 1000L
                "cold" -> settings.n()?.getLong("COLD_LAUNCHES_STORE_LIMIT", 1000L) ?: 1000L
                "warm" -> settings.n()?.getLong("WARM_APP_LAUNCHES_STORE_LIMIT", 1000L) ?: 1000L
                else -> 0L
            }
            val dao = first as yl.d0_2
            val databaseManager = dao.b as gd.a_2?
            if (databaseManager != null) {
                // A LIMIT of -1 means no limit in SQLite, so the subquery skips the newest
                // storeLimit rows and returns the rest; with a limit of 1000 and 1005 hot
                // launches, the 5 oldest are deleted.
                val args = arrayOf(type, "-1", storeLimit.toString())
                val database = databaseManager.c()
                try {
                    // Unlike the first trim, this delete is not limited to one session.
                    database.K(
                        "app_launch",
                        "app_launch_id IN (SELECT app_launch_id FROM app_launch WHERE name = ? ORDER BY app_launch_id DESC LIMIT ? OFFSET ?)",
                        args
                    )
                } catch (e: Exception) {
                    (dao.c as c1.a_2).b("Error while trimming app launches: " + e.message, e)
                    a.a_2.g("Error while trimming app launches: " + e.message, 0, e)
                }
            }
        }
    }

    /**
     * A missing or unreadable directory makes listFiles return null, which gives an empty list.
     */
    fun listEnvelopeIds(): List<String> {
        val files = (first as File).listFiles(com.amplitude.core.diagnostics.b_2(7)) ?: return emptyList()
        // Ids are the file names without their extension, so an id returned here maps back to the
        // same file through fileFor.
        return files.sortedWith(n60.k_2(23)).map { it.nameWithoutExtension }
    }

    /**
     * Combines two pairs part by part, using the monoid from second for the first parts and the
     * one from third for the second parts; with addition and string joining, (1, "a") and (2, "b")
     * give (3, "ab").
     */
    override fun combine(left: Any?, right: Any?): Any? {
        // Both arguments must be Pair instances, otherwise the cast throws.
        val rightPair = right as Pair<*, *>
        val leftPair = left as Pair<*, *>
        return Pair(
            (second as MonoidProvider).monoid().combine(leftPair.first, rightPair.first),
            (third as MonoidProvider).monoid().combine(leftPair.second, rightPair.second)
        )
    }

    @Throws(IOException::class)
    fun read(id: String): v7.b_2 {
        // The id must be readable by parseEnvelopeId as well as name an existing file; either
        // failure raises IOException.
        val file = fileFor(id)
        if (!file.exists()) {
            throw IOException("File does not exist: $id")
        }
        // The file is opened read-only and closed by use even when reading throws.
        return RandomAccessFile(file, "r").use { s7.g.c(it).b(parseEnvelopeId(id)) }
    }

    /**
     * Content type 4 is built here as a progressive download; types 0 to 2 use a downloader
     * factory, and any other type, 3 included, is rejected.
     */
    fun createDownloader(request: ms.n_2): ms.o_2 {
        val executor = second as DownloadExecutor
        val cacheDataSourceFactory = first as `as`.e_2
        val uri = request.b
        // The content type comes from the request's uri and its field c.
        val contentType = wr.e0_2.K(uri, request.c)
        if (contentType != 0 && contentType != 1 && contentType != 2) {
            if (contentType != 4) {
                throw IllegalArgumentException("Unsupported type: $contentType")
            }
            // Progressive content: the media item is assembled from default configurations.
            val byteRange = request.h
            // The pieces of the media item are built here with default settings; only the uri and
            // the custom cache key come from the request.
            val clipping = tr.b0_2()
            val drm = o01.j_2()
            val streamKeys = Collections.EMPTY_LIST
            val subtitles = w01.r1.e
            val live = tr.f0_2()
            val requestMetadata = tr.i0_2.d
            val customCacheKey = request.f
            // Requires that a DRM license uri comes with a scheme UUID; the DRM holder is freshly
            // built, so both are unset here.
            ed.a_2.A((drm.e as Uri?) == null || (drm.d as UUID?) != null)
            // Without a uri the media item carries no local configuration.
            val localConfiguration = if (uri != null) {
                tr.h0_2(
                    uri,
                    null,
                    if ((drm.d as UUID?) != null) tr.e0_2(drm) else null,
                    null,
                    streamKeys,
                    customCacheKey,
                    subtitles,
                    -9223372036854775807L
                )
            } else {
                null
            }
            val mediaItem = tr.l0("", tr.d0_2(clipping), localConfiguration, tr.g0(live), tr.o0_2.M, requestMetadata)
            // Without a byte range the download starts at 0 with length -1, which the media3 cache
            // APIs read as unbounded.
            val position = if (byteRange != null) byteRange.a else 0L
            val length = if (byteRange != null) byteRange.b else -1L
            return ms.q_2(mediaItem, cacheDataSourceFactory, executor, position, length)
        }
        // Factories are cached by content type, so reflection and construction happen once per
        // type for this holder.
        val factories = third as SparseArray<ms.v_2>
        val factory = if (wr.e0_2.l(factories, contentType)) {
            factories.get(contentType)
        } else {
            try {
                // Dash and smooth streaming factories are looked up by class name; if that module
                // is absent, the ClassNotFoundException becomes an IllegalStateException naming
                // the content type.
                createFactory(contentType, cacheDataSourceFactory)
            } catch (e: ClassNotFoundException) {
                throw IllegalStateException("Module missing for content type $contentType", e)
            }
        }
        // The streaming media item carries the uri, the field d of the request and the custom
        // cache key.
        val builder = tr.a0_2()
        builder.b = uri
        builder.b(request.d)
        builder.g = request.f
        val mediaItem = builder.a()
        val timeRange = request.i
        // The executor is also set on the shared factory before its fields are passed to the
        // downloader.
        val downloaderFactory = factory as hs.a_2
        downloaderFactory.c = executor
        // The time range applies to this download only and is not written onto the cached
        // factory; without one, the factory's own start and duration are used.
        var start = downloaderFactory.e
        var duration = downloaderFactory.f
        if (timeRange != null) {
            start = timeRange.a
            duration = timeRange.b
        }
        return hs.b_2(
            mediaItem,
            downloaderFactory.b,
            downloaderFactory.a,
            executor,
            downloaderFactory.d,
            start,
            duration
        )
    }

    override fun onBitmapFailedToLoad() {
        val placeholder = second as View
        val callback = third as o01.j_2
        // When the callback's flag a is false, the callback handles the failure and the
        // placeholder is left alone.
        if (!callback.a) {
            callback.g()
            return
        }
        // The visibility is set only if it differs, so repeated failures do not touch the view
        // again.
        if (placeholder.visibility != View.VISIBLE) {
            placeholder.visibility = View.VISIBLE
        }
    }

    override fun onBitmapReady(bitmap: Bitmap?) {
        val imageView = first as CircularImageView
        val placeholder = second as View
        // The bitmap, possibly null, and the hidden placeholder are applied together inside the
        // block handed to xh.a_2.j.
        xh.a_2.j {
            imageView.setImageBitmap(bitmap)
            placeholder.visibility = View.GONE
        }
    }

    /**
     * Envelope ids map one to one to files named with an .env suffix inside the queue directory.
     */
    fun fileFor(id: String): File {
        return File(first as File, "$id.env")
    }

    /** Fills the network log from a captured OkHttp event. */
    fun d1.a_2.populate(from: Any) {
        // Populate is an extension on the log being filled, so log and this are the same object;
        // the event must be an xe.b_2.
        val event = from as xe.b_2
        val log = this
        // Every throwable is caught and reported after the block, so a failing field leaves the
        // fields set before it and skips the rest.
        val result = runCatching {
            // A session id already on the log wins; otherwise the current session from third is
            // used, and the id stays null when there is none.
            var sessionId = log.sessionId
            if (sessionId == null) {
                val session = (third as y0.d_2).b()
                sessionId = session?.a
            }
            log.q(sessionId)
            // The start time is in milliseconds and is stored in microseconds, so 1,500 ms becomes
            // 1,500,000 µs.
            log.o(TimeUnit.MILLISECONDS.toMicros(event.c))
            log.D(event.b)
            // The duration comes in microseconds and is truncated to milliseconds, so 2,999 µs
            // becomes 2 ms.
            log.u(TimeUnit.MICROSECONDS.toMillis(event.d))
            log.x(false)
            // Request and response are applied before the latency spans, so applyTimings can
            // compare its start and duration with the values set so far.
            val request = event.f
            if (request != null) {
                applyRequest(log, request)
                if (request is ue.b_2) {
                    log.l(request.e)
                }
            }
            val response = event.g
            if (response != null) {
                applyResponse(log, response)
                if (response is ue.d_2) {
                    log.t(if (response.f) "GraphQLError" else null)
                }
            }
            // Only events of type bf.c_2 carry latency spans.
            if (event is bf.c_2) {
                applyLatencySpans(log, event)
            }
            // Connection info comes last, and applyConnectionInfo leaves it alone if the log
            // already has it.
            val connection = event.e
            if (connection != null) {
                applyConnectionInfo(log, connection)
            }
        }
        // The error is reported to two loggers; nothing is rethrown.
        val error = result.exceptionOrNull()
        if (error != null) {
            val message = o01.t.m(null, error)
            a.a_2.g(message, 0, error)
            qy0.e_2.w("BELMETOR-APM", message, error)
        }
    }

    fun resolve(elementName: zo.c_2): Float {
        val margins = first as HashMap<String, Int>
        val generators = second as HashMap<String, uo.g0>
        // Named elements look first in the generators, then in the margins; for a name present in
        // both, the generator value wins.
        if (elementName is zo.h_2) {
            val name = elementName.b()
            if (generators.containsKey(name)) {
                return generators[name]!!.value()
            }
            if (margins.containsKey(name)) {
                return margins[name]!!.toFloat()
            }
        } else if (elementName is zo.e_2) {
            // Elements of type zo.e_2 carry their own value; any other element, or a name in
            // neither map, resolves to 0.
            return elementName.e()
        }
        return 0.0f
    }

    /**
     * Uses the same ordinal-to-slot mapping as update, so a value stored by update(type, s) is
     * returned by get(type).
     */
    fun get(loadType: vu.f0_2): ai1.g {
        return when (loadType.ordinal) {
            0 -> first as ai1.g
            1 -> second as ai1.g
            2 -> third as ai1.g
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 18 prints the frame's fields b, c, d and e joined by commas; every other kind
            // uses the default object text.
            18 -> {
                val frame = first as ap.h_2
                frame.b.toString() + ", " + frame.c + ", " + frame.d + ", " + frame.e
            }
            else -> super.toString()
        }
    }

    suspend fun resolveGradeType(): GradeType {
        val entitlements = first as EntitlementRepository
        // Checks run from the widest access to the narrowest, so a user with both digital and
        // podcast access gets the digital access grade.
        if (entitlements.hasAllDigitalAccess()) {
            return GradeType.GRADE_TYPE_ALL_DIGITAL_ACCESS
        }
        if (entitlements.hasPodcastAccess()) {
            return GradeType.GRADE_TYPE_PODCAST
        }
        if (entitlements.hasEspressoAccess()) {
            return GradeType.GRADE_TYPE_ESPRESSO
        }
        return GradeType.GRADE_TYPE_NONE
    }

    suspend fun execute(): Any {
        when (kind) {
            // Kind 0 returns a cleanup result; every other kind runs the badge branch, which
            // expects the kind 16 slots.
            0 -> {
                // With the remote flag off, no grade is resolved and a disabled result comes back.
                if (!(third as GetFeatureFlagUseCase).isEnabled(FeatureFlag(RemoteConfigKey.AUDIO_QUEUE_CLEANUP_ENABLED))) {
                    return CleanupDisabled()
                }
                // The grade comes from first through resolveGradeType, and the result is built
                // with this holder and that grade.
                val gradeType = resolveGradeType()
                return GradeCleanup(this, gradeType)
            }
            else -> {
                // Each guard below returns Unit early, so the badge is shown only after every
                // check passes.
                val dataStore = second as DataStoreHelper
                val config = (first as ConfigRepository).getForYouBadgingConfig()
                if (!config.enabled) {
                    return Unit
                }
                // Reads only the first value the data store emits, with false as the default when
                // nothing was saved.
                val dismissed = dataStore.read(DataStoreKeys.BADGE_DISMISSED, false).first() as Boolean
                if (dismissed) {
                    return Unit
                }
                // A last-shown time of -1 is the default and means the badge was never shown,
                // which skips the cooldown check.
                val lastShown = (dataStore.read(DataStoreKeys.BADGE_LAST_SHOWN, -1L).first() as Number).toLong()
                val cooldownHours = config.cooldownHours
                // A cooldown of 0 hours turns the check off; otherwise, with 24 hours and the
                // badge last shown 10 hours ago, 36,000,000 ms is below 86,400,000 ms and the
                // badge is skipped. The hour count is multiplied as a Long, so it cannot overflow.
                if (cooldownHours != 0 && lastShown >= 0L && System.currentTimeMillis() - lastShown < cooldownHours * 3600000L) {
                    return Unit
                }
                // When a first visit is required, a stored value of -1, the default, means no
                // visit was recorded and the badge stays hidden.
                if (config.requiresFirstVisit) {
                    if ((dataStore.read(DataStoreKeys.FIRST_VISIT, -1L).first() as Number).toLong() == -1L) {
                        return Unit
                    }
                }
                val topics = third as ForYouTopicsRepository
                // The badge is shown on the topics repository's own dispatcher.
                withContext(topics.dispatcher) {
                    topics.showBadge()
                }
                return Unit
            }
        }
    }

    suspend fun observeHistory(params: BrirarixParams): Flow<*> {
        // Blank audio ids are dropped before both the track query and the history query, but
        // params.ids is passed on unfiltered.
        val audioIds = params.audioIds.filter { !it.isBlank() }
        val repository = second as AudioTrackRepository as AudioTrackRepositoryImpl
        val ids = params.ids
        // Tracks are loaded once, when observeHistory is called, on the repository's dispatcher;
        // the returned flow does not reload them.
        val tracks = withContext(repository.dispatcher) {
            repository.queryTracks(ids, audioIds)
        } as List<AudioTrack>
        // Tracks with blank ids are left out of the lookup maps, and when two tracks share a key
        // the later one wins.
        val tracksById = tracks.filter { !it.id.isBlank() }.associateBy { it.id }
        val tracksByAudioId = tracks.filter { !it.audioId.isNullOrBlank() }.associateBy { it.audioId ?: "" }
        val history = third as BrirarixHistoryRepository
        val historyIds = params.ids
        // Only the history query is observed; each emission is combined with the two track maps,
        // and its upstream runs on the dispatcher held in first.
        val historyFlow = history.historyDao.observe(historyIds, audioIds)
        return MappedFlow(6, historyFlow, tracksById, tracksByAudioId).flowOn(first as CoroutineDispatcher)
    }

    /** Rebuilds the queue from [request] unless it already plays the same queue with the start item in it. */
    suspend fun updateQueue(request: QueueRequest) {
        // The TTS reset for the start item runs first, before the saved queue state is read.
        val repository = first as AudioTrackRepository
        (second as CheckAndResetTtsAudioBrirarixUseCase).invoke(ResetTtsParams(request.startId))
        val repositoryImpl = repository as AudioTrackRepositoryImpl
        // A failed read of the saved state counts as no saved queue, which forces a rebuild.
        val savedState = repositoryImpl.getQueueState().getOrNull()
        val startId = request.startId
        // Checks on the repository dispatcher whether the start item is already in the stored
        // queue.
        val startQueued = withContext(repositoryImpl.dispatcher) {
            repositoryImpl.containsTrack(startId)
        }
        val queueId = request.queueId
        var tracks = request.tracks
        // Only a matching queue id that already holds the start item counts as the same queue; a
        // missing saved state never does.
        val sameQueue = savedState?.queueId == queueId && startQueued
        // A rebuild happens when forceReplace is set or the queue differs; otherwise only the
        // current track is moved.
        if (request.forceReplace || !sameQueue) {
            val queued = ArrayList<AudioTrack>()
            // Ids are compared after removing "/content/", so "/content/abc" matches a start id of
            // "abc".
            val startIndex = tracks.indexOfFirst { it.id.replace("/content/", "") == startId }
            // Items before the start item are dropped; if the start item is absent, the whole list
            // is kept.
            if (startIndex != -1) {
                tracks = tracks.drop(startIndex)
            }
            // The filter for unlistened items runs after the drop, so it sees only items from the
            // start item onward.
            if (request.filterUnlistened) {
                tracks = (third as FilterUnlistenedTrackQueueItemsUseCase).invoke(FilterParams(tracks, startId))
            }
            // Positions come from the index before empty-url items are removed, so from A, B with
            // no url and C, A gets position 0 and C gets position 2.
            tracks.forEachIndexed { index, track ->
                if (track.audioUrl.length > 0) {
                    queued.add(track.copy(position = index))
                }
            }
            // The new queue state is stamped with the current wall-clock time and replaces the
            // stored queue with the kept items.
            val newState = QueueState(request.queueId, System.currentTimeMillis())
            withContext(repositoryImpl.dispatcher) {
                repositoryImpl.replaceQueue(newState, queued)
            }
            return
        }
        // For the same queue, the current track is set only if the request's list contains the
        // start item; otherwise nothing changes.
        val current = tracks.firstOrNull { it.id.replace("/content/", "") == startId }
        if (current != null) {
            withContext(repositoryImpl.dispatcher) {
                repositoryImpl.setCurrentTrack(current)
            }
        }
    }

    @Throws(ClassNotFoundException::class)
    fun createFactory(contentType: Int, cacheDataSourceFactory: `as`.e_2): ms.v_2 {
        // Content type 0 loads the dash factory, 1 the smooth streaming factory, and 2 uses hs.a_2
        // directly; any other type throws IllegalArgumentException before anything is cached.
        val factory = if (contentType != 0) {
            if (contentType != 1) {
                if (contentType != 2) {
                    throw IllegalArgumentException("Unsupported type: $contentType")
                }
                // This type needs no lookup by name, so it cannot raise ClassNotFoundException.
                instantiateFactory(hs.a_2::class.java.asSubclass(ms.v_2::class.java), cacheDataSourceFactory)
            } else {
                // Loading by name throws ClassNotFoundException when the smooth streaming module
                // is absent, and createDownloader turns that into an IllegalStateException.
                instantiateFactory(
                    Class.forName("androidx.media3.exoplayer.smoothstreaming.offline.SsDownloader\$Factory")
                        .asSubclass(ms.v_2::class.java),
                    cacheDataSourceFactory
                )
            }
        } else {
            // The dash factory is likewise loaded by name, so this fails the same way when that
            // module is absent.
            instantiateFactory(
                Class.forName("androidx.media3.exoplayer.dash.offline.DashDownloader\$Factory")
                    .asSubclass(ms.v_2::class.java),
                cacheDataSourceFactory
            )
        }
        (third as SparseArray<ms.v_2>).put(contentType, factory)
        // The factory is put into the cache in third before it is returned, so later requests of
        // this type skip reflection.
        return factory
    }

    /**
     * Expects the slots filled by the four-argument constructor: a Context in first, a database
     * source in second and the scheduler config in third.
     */
    fun scheduleUpload(transportContext: qw0.i_2, attemptNumber: Int, force: Boolean) {
        val schedulerConfig = third as ww0.a_2
        val context = first as Context
        // Jobs run in the platform job scheduler's service for this package.
        val serviceComponent = ComponentName(context, JobInfoSchedulerService::class.java)
        val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
        // The job id is a checksum of the package, backend, priority and extras.
        val checksum = Adler32()
        // The same package, backend, priority and extras always give the same job id, so a repeat
        // request for one context matches its pending job.
        checksum.update(context.packageName.toByteArray(Charset.forName("UTF-8")))
        val backendName = transportContext.a
        checksum.update(backendName.toByteArray(Charset.forName("UTF-8")))
        val priority = transportContext.c
        // The priority goes into the checksum as four big-endian bytes of its integer value.
        checksum.update(ByteBuffer.allocate(4).putInt(ax0.a_2.a(priority)).array())
        val extras = transportContext.b
        // A null extras array leaves the checksum unchanged, so contexts differing only by null
        // and empty extras share an id.
        if (extras != null) {
            checksum.update(extras)
        }
        // The Adler-32 value is a 32-bit unsigned number held in a Long; toInt keeps the low 32
        // bits, so a checksum of 0xFFFFFFFF gives job id -1.
        val jobId = checksum.value.toInt()
        // Without force, a pending job with this id and an attempt number at least as high makes
        // this call a no-op; a lower attempt number falls through and schedules again.
        if (!force) {
            for (job in jobScheduler.allPendingJobs) {
                val scheduledAttempt = job.extras.getInt("attemptNumber")
                if (job.id == jobId) {
                    // With attempt 2 already pending, a request for attempt 2 or 1 returns here,
                    // while attempt 3 is rescheduled.
                    if (scheduledAttempt >= attemptNumber) {
                        i5_2.e(transportContext, "JobInfoScheduler", "Upload for context %s is already scheduled. Returning...")
                        return
                    }
                    break
                }
            }
        }
        // Reads the backend's next allowed request time for this backend and priority, using 0
        // when no row exists.
        val database = (second as xw0.i_2).a()
        val args = arrayOf(backendName, ax0.a_2.a(priority).toString())
        val cursor = SQLiteInstrumentation.rawQuery(
            database,
            "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
            args
        )
        // The cursor is closed whether or not a row was read.
        val nextRequestMs: Long = try {
            if (cursor.moveToNext()) {
                cursor.getLong(0)
            } else {
                0L
            }
        } finally {
            cursor.close()
        }
        val builder = JobInfo.Builder(jobId, serviceComponent)
        // The minimum delay comes from the scheduler config and depends on priority, the stored
        // next request time and the attempt number.
        builder.setMinimumLatency(schedulerConfig.a(priority, nextRequestMs, attemptNumber))
        // The config's flags for this priority decide the network, charging and idle requirements.
        val flags = (schedulerConfig.b.get(priority) as ww0.b_2).c
        // Type 2 is the platform's unmetered network requirement and type 1 is any network.
        if (flags.contains(ww0.c_2.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2)
        } else {
            builder.setRequiredNetworkType(1)
        }
        if (flags.contains(ww0.c_2.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true)
        }
        if (flags.contains(ww0.c_2.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true)
        }
        // The extras bundle carries everything needed to rebuild the context and the attempt
        // number that the pending-job check reads.
        val bundle = PersistableBundle()
        bundle.putInt("attemptNumber", attemptNumber)
        bundle.putString("backendName", backendName)
        bundle.putInt("priority", ax0.a_2.a(priority))
        if (extras != null) {
            // Extras are stored as Base64 text with default flags, because the bundle holds
            // strings and not byte arrays.
            bundle.putString("extras", Base64.encodeToString(extras, 0))
        }
        builder.setExtras(bundle)
        val logArgs = arrayOf<Any?>(
            transportContext,
            jobId,
            schedulerConfig.a(priority, nextRequestMs, attemptNumber),
            nextRequestMs,
            attemptNumber
        )
        val tag = "TRuntime." + "JobInfoScheduler"
        // The message is formatted only when debug logging is enabled for the tag.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            LogInstrumentation.d(
                tag,
                String.format(
                    "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    *logArgs
                )
            )
        }
        // The job is scheduled with jobId, so a job still pending under the same id is replaced.
        jobScheduler.schedule(builder.build())
    }

    companion object {
        @JvmStatic
        fun applyRequest(log: d1.a_2, request: fx.g) {
            // Request fields are written one after another; a throwable stops the rest and is
            // reported, never rethrown.
            val result = runCatching {
                log.Q(request.d as String?)
                // A missing body size is stored as 0, which makes the content-length header the
                // fallback below.
                val bodySize = request.c as Long?
                log.F(bodySize ?: 0L)
                val headers = request.a as Map<*, *>?
                if (headers != null) {
                    // Headers are normalized before they are stored, and content-length is looked
                    // up with lower-case keys in the normalized map.
                    val normalized = id.a_2.U(headers)
                    log.f(id.a_2.D(normalized))
                    // The header is used only when the size is still 0; a missing or non-numeric
                    // value leaves it at 0.
                    if (log.z() == 0L) {
                        val contentLength = normalized["content-length"] as String?
                        log.F(contentLength?.toLongOrNull() ?: 0L)
                    }
                }
                // The raw headers, not the normalized ones, are stored as JSON; a null or empty
                // header map stores null.
                val headersJson = (request.a as Map<*, *>?)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { JSONObjectInstrumentation.toString(JSONObject(it)) }
                log.g(headersJson)
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                val message = o01.t.m(null, error)
                a.a_2.g(message, 0, error)
                qy0.e_2.w("BELMETOR-APM", message, error)
            }
        }

        @JvmStatic
        fun applyResponse(log: d1.a_2, response: j.c_2) {
            // Mirrors applyRequest for the response side, with the same reporting on failure.
            val result = runCatching {
                // A missing status code is stored as 0.
                val statusCode = response.d as Int?
                log.i(statusCode ?: 0)
                val bodySize = response.c_3 as Long?
                log.G(bodySize ?: 0L)
                val headers = response.a as Map<*, *>?
                if (headers != null) {
                    val normalized = id.a_2.U(headers)
                    log.v(id.a_2.D(normalized))
                    if (log.C() == 0L) {
                        val contentLength = normalized["content-length"] as String?
                        log.G(contentLength?.toLongOrNull() ?: 0L)
                    }
                }
                // Only the simple class name of the failure is stored, or null when the response
                // has none.
                val failure = response.e as Throwable?
                log.P(failure?.let { it::class.simpleName })
                // As with requests, raw headers go into JSON and empty or missing headers become
                // null.
                val headersJson = (response.a as Map<*, *>?)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { JSONObjectInstrumentation.toString(JSONObject(it)) }
                log.k(headersJson)
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                val message = o01.t.m(null, error)
                a.a_2.g(message, 0, error)
                qy0.e_2.w("BELMETOR-APM", message, error)
            }
        }

        /** Copies the connection details unless the log already carries them. */
        @JvmStatic
        fun applyConnectionInfo(log: d1.a_2, connection: xe.c_2) {
            // A non-blank value already in the log means connection info was set, so nothing is
            // overwritten.
            val current = log.d()
            if (current != null && !current.isBlank()) {
                return
            }
            // All six connection fields are copied together, so the log never mixes details from
            // two connections.
            log.h(connection.a)
            log.y(connection.b)
            log.A(connection.c)
            log.j(connection.d)
            log.L(connection.e)
            log.N(connection.f)
        }

        /** Derives start time and duration from the first and the latest timing. */
        @JvmStatic
        fun applyTimings(log: d1.a_2, timings: Array<ee.l_2?>) {
            // The first timing is the start reference; a null first entry leaves the log
            // unchanged, and an empty array throws, which applyLatencySpans catches.
            val firstTiming = timings[0]
            if (firstTiming != null) {
                val startMillis = firstTiming.b
                val startNanos = firstTiming.a
                // The stored start in microseconds is kept when it is earlier than the first
                // timing, so the log keeps the earliest known start.
                val startTime = log.startTime
                log.o(
                    if (startTime != null) {
                        minOf(startTime.toLong(), TimeUnit.MILLISECONDS.toMicros(startMillis))
                    } else {
                        TimeUnit.MILLISECONDS.toMicros(startMillis)
                    }
                )
                // Null entries count as the start, so the latest point is never before the start
                // and the duration is never negative.
                val latestNanos = timings.maxOf { it?.a ?: startNanos }
                // With a start of 1,000,000 ns and a latest point of 6,500,000 ns, the 5,500,000
                // ns gap truncates to 5 ms.
                val durationMillis = TimeUnit.NANOSECONDS.toMillis(latestNanos - startNanos)
                // The longer of the stored duration and the span duration wins; a stored 7 ms
                // stays over 5 ms.
                log.u(maxOf(log.n(), durationMillis))
                return
            }
        }

        @JvmStatic
        fun instantiateFactory(factoryClass: Class<out ms.v_2>, cacheDataSourceFactory: `as`.e_2): ms.v_2 {
            try {
                // The factory class needs a public constructor taking the cache data source
                // factory; any failure to find or call it becomes an IllegalStateException.
                return factoryClass.getConstructor(`as`.e_2::class.java).newInstance(cacheDataSourceFactory)
            } catch (e: Exception) {
                throw IllegalStateException("Downloader factory missing", e)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseEnvelopeId(id: String): v7.a_2 {
            // A null parse result is turned into an IOException, so read fails on bad ids the same
            // way it does on missing files.
            return ki.b_2.f(id) ?: throw IOException("Malformed envelope id: $id")
        }
    }
}
