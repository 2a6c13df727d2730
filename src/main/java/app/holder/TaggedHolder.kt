/*
 * Bundles many unrelated callbacks and helpers behind one object whose behaviour depends on what
 * it was built with: each constructor stores an integer tag in `type` and one payload in `value`,
 * and each method casts `value` to the single type it needs. The helpers cover parsing WebVTT cues
 * packed in MP4 boxes, building readable track names from resource strings, creating and dropping
 * a fixed set of SQLite tables, logging profile-installer results, reporting bug-report progress,
 * and reading a text file from a Uri. An instance therefore only works with methods whose cast
 * matches the payload its constructor stored; a mismatch throws ClassCastException at the cast.
 * The methods keep no state between calls apart from `value` and the optional `scheduler` set at
 * construction.
 */
package app.holder

import ai.belmetor.library.networkv2.NetworkManager
import android.content.res.Resources
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.b_2
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkDatabase
import billing.BillingSource
import bitmappreview.BitmapPreviewFragment
import bugreporting.ReportPresenter
import cachedstore.CachedStore
import cleanup.CacheCleaner
import com.priraro.lamarr.R
import com.google.android.gms.internal.ads.a9_2
import com.google.android.gms.internal.play_billing.r_2
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import completion.CompletionSignal
import app.network10.NetworkStateRepository
import corestate.CoreLocator
import cues.CueBuilder
import cues.SubtitleCue
import daos.DaoAction
import daos.PodcastsDao
import daos.WeeklyPdfReadPositionDao
import dbutil.DatabaseRunner
import dispatching.TaskDispatcher
import entitlements.EntitlementRepository
import events.NamedEvent
import extendedreport.ExtendedReportState
import flows.DataFlow
import inspection.InspectionAction
import app.ui.text.FixedState
import app.ui.text.StateUpdater
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import io.reactivex.schedulers.Timed
import io.talbelia.functions.Action
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit
import listeners.SuccessListener
import app.logging.Logger
import mediautil.ByteReader
import mediautil.MediaUtil
import mediautil.ResultConsumer
import observers.ValueConsumer
import pdfentities.ReadPositionEntity
import podcasts.EpisodeDataStore
import podcasts.EpisodeFetch
import profileinstall.InstallDiagnostics
import properties.PropertiesProvider
import readposition.ReadPosition
import remote.PodcastRemoteDataSource
import replay.ReplayLocator
import reportstate.ReportSnapshot
import reportui.ReportScreen
import repositories.ContentRepository
import screens.ScreenFragment
import app.logging2.MonitorTask
import norlavo.ReplayDataStore
import norlavo.ReplayMonitor
import status.StatusProvider
import storage.Fetchers
import storage.StreamRequest
import storage.StreamingRepository
import storedeletes.EpisodeDelete
import storereaders.EpisodeReader
import storewriters.EpisodeWriter
import subscription.SubscriptionChange
import subtitles.CueParser
import subtitles.ParseOptions
import subtitles.TimedCues
import textviews.TextViewBinding
import tracks.MimeTypeHelper
import tracks.TrackFormat
import usecases.SharedUseCase
import validation.Checks
import webvtt.CueTextParser

/**
 * Implements many callback interfaces at once; `accept` is the only method here that checks
 * `type`, and every other method trusts that `value` holds the object it expects.
 */
class TaggedHolder : NamedEvent, Action, io.talbelia.b_2, InstallDiagnostics, CueParser, SuccessListener,
    Function<Any, Any>, ValueConsumer, app.ui.text.TaskStepHolderPlaceholder, StreamingRepository, PropertiesProvider {

    companion object {
        /**
         * Shared slot exposed to Java as a plain static field; it starts as null.
         */
        @JvmField
        var instance: TaggedHolder? = null
    }

    /**
     * Tag chosen by the constructor; `accept` uses tag 2 to choose between its two branches, and
     * the tag-only constructor uses it to pick a default payload.
     */
    @JvmField
    val type: Int

    /**
     * Single payload read by every method, each cast to its own expected type; mutable, so the
     * podcast constructor can replace what the delegated constructor stored.
     */
    @JvmField
    var value: Any? = null

    /**
     * Set only by the (TimeUnit, Scheduler) constructor; `apply` falls back to
     * `Scheduler.computeNow` when it is null.
     */
    private var scheduler: Scheduler? = null

    constructor(additionalData: Any?, type: Int) {
        this.type = type
        this.value = additionalData
    }

    /**
     * Fills `value` with a default picked by the tag: 7 gives the ByteReader that `parse` needs,
     * 12 a fixed string array, 17 leaves it null, 25 a main-thread Handler, and any other tag a
     * fresh NetworkManager.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            7 -> {
                this.value = ByteReader()
            }
            12 -> value =
                arrayOf("ac_on_c_mus", "ac_on_st_mus", "ac_on_r_mus", "ac_on_c_mus_st", "ac_on_st_mus_st", "ac_on_r_mus_st")
            17 -> {
            }
            25 -> {
                // A Handler bound to the main looper runs whatever is posted to it on the main
                // thread.
                val mainThread: Looper = Looper.getMainLooper()
                val handler: Handler = Handler(mainThread)
                value = handler
            }
            else -> value = NetworkManager()
        }
    }

    /**
     * Stores the billing source's client, cast to r_2, under tag 3.
     */
    constructor(appItemData: BillingSource) : this(appItemData.client as r_2, 3)

    /**
     * Stores an event property map under tag 8; `getProperties` returns this map and
     * `getEventName` returns the same event name string it holds.
     */
    constructor(key: String, isPDF: Boolean) : this(mapOf(
        "event_name" to "epaper_view_print_edition_clicked",
        "event_type" to "pdf",
        "content_edition_id" to key,
        "pdf_had_local_copy" to isPDF), 8)

    constructor(dataStore: ReplayDataStore) : this(dataStore, 9)

    constructor(entitlementRepository: EntitlementRepository) : this(entitlementRepository, 10)

    constructor(weeklyPdfReadPositionDao: WeeklyPdfReadPositionDao) : this(weeklyPdfReadPositionDao, 13)

    constructor(stopAndClearPlaylistUseCase: SharedUseCase) : this(stopAndClearPlaylistUseCase, 15)

    constructor(workDatabase: WorkDatabase) : this(workDatabase, 14)

    /**
     * The delegated call first stores null under tag 27; this body then replaces `value` with the
     * built SharedUseCase, so `onSubscriptionChanged` can cast it.
     */
    constructor(ioDispatcher: TaskDispatcher, podcastsDao: PodcastsDao, remoteDataSource: PodcastRemoteDataSource, networkStateRepository: NetworkStateRepository, podcastEpisodeSingleDataStore: EpisodeDataStore) : this(null, 27) {
        val networkObserver = Fetchers.fromSource(EpisodeFetch(remoteDataSource, null, 0))
        val userInfoDataSource = EpisodeReader(24, networkStateRepository, podcastsDao, podcastEpisodeSingleDataStore)
        val articleSessionManager = EpisodeWriter(ioDispatcher, podcastsDao, podcastEpisodeSingleDataStore, null)
        val exceptionHandler = EpisodeDelete(podcastsDao, null, 10)
        val KtExtension = com.google.firebase.messaging.r_2(userInfoDataSource, articleSessionManager, null, exceptionHandler)
        // The use case combines the network-backed fetcher with the object built from the reader,
        // writer and delete helpers created just above.
        this.value = SharedUseCase(networkObserver, KtExtension).build()
    }

    constructor(repository: ContentRepository) : this(repository, 23)

    constructor(op: Resources) : this(op, 22)

    constructor(db: SQLiteDatabase) : this(db, 21)

    /**
     * The TextView is wrapped in a TextViewBinding before being stored under tag 29.
     */
    constructor(textView: TextView) : this(TextViewBinding(textView), 29)

    /**
     * The TimeUnit becomes `value` while the scheduler is kept in its own field; `apply` needs
     * both.
     */
    constructor(unit: TimeUnit, scheduler: Scheduler) : this(unit, 18) {
        this.scheduler = scheduler
    }

    override fun getEventName(): String {
        return "epaper_view_print_edition_clicked"
    }

    override fun getProperties(): Map<*, *> {
        // Only the (key, isPDF) constructor stores a Map; with any other payload this cast throws.
        return (this.value as Map<*, *>)
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Tag 2 treats the argument as an InspectionAction reported to a ReportPresenter; every other
     * tag treats it as a Throwable raised while previewing a bitmap in a BitmapPreviewFragment.
     */
    override fun accept(actionProgress: Any?) {
        if (this.type == 2) {
            val action = actionProgress as InspectionAction
            val presenter = value as ReportPresenter
            // The pending count drops for every received action, including ones that are not
            // terminal, before the completion check below.
            presenter.pendingInspections--
            b_2.r(
                "BELMETOR-BR",
                "Received a view hierarchy inspection action, action value: $action"
            )
            // Only COMPLETED or FAILED finishes the inspection; the screen is held through a
            // WeakReference, so if it has been collected `ref.get()` yields null and null is
            // passed on.
            if (action == InspectionAction.COMPLETED || action == InspectionAction.FAILED) {
                val ref = presenter.viewReference as WeakReference<*>?
                if (ref != null) {
                    ReportPresenter.onInspectionFinished(presenter, ref.get() as ReportScreen?)
                }
            }

        } else {
            b_2.s(
                "BELMETOR-BR",
                "Error: " + (actionProgress as Throwable).message + ", while previewing bitmap"
            )
            // On a preview error the fragment is left by a back press, but only while it is still
            // attached to a host activity.
            val fragment: ScreenFragment = this.value as BitmapPreviewFragment
            if (fragment.hostActivity() != null) {
                fragment.hostActivity()!!.onBackPressed()
            }
        }
    }

    /**
     * Wraps the item in a Timed together with the current time in the stored unit, read from the
     * scheduler's clock when one was given and otherwise from `Scheduler.computeNow`.
     */
    override fun apply(itemTimestamp: Any): Any {
        val u = this.value as TimeUnit
        return Timed(itemTimestamp, scheduler?.now(u) ?: Scheduler.computeNow(u), u)
    }

    /**
     * Walks the top-level boxes in data[offset, offset+length); each box starts with an 8-byte
     * header (size int, type int), "vttc" boxes are opened and turned into one cue each, and all
     * other boxes are skipped whole.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: ResultConsumer) {
        val reader: ByteReader = (value as ByteReader)
        // The limit is set to offset+length and the position to offset, so `bytesLeft` counts only
        // the slice; for example offset 10 and length 40 give limit 50, start 10 and 40 bytes
        // left.
        reader.reset(length + offset, data)
        reader.setPosition(offset)
        val arrayList: ArrayList<SubtitleCue> = ArrayList()
        while (reader.bytesLeft() > 0) {
            // A header needs 8 bytes; fewer trailing bytes make checkArgument throw rather than
            // read past the slice.
            Checks.checkArgument(
                "Incomplete Mp4Webvtt Top Level box header found.",
                reader.bytesLeft() >= 8
            )
            val boxSize = reader.readInt()
            // 1987343459 is the "vttc" box type
            if (reader.readInt() == 1987343459) {
                var charSequence: CharSequence? = null
                var cueBuilder: CueBuilder? = null
                // Counts the bytes of the vttc body still unread; for example boxSize 30 leaves
                // 22, and a child box of size 14 then uses 8 header bytes plus 6 payload bytes,
                // leaving 8.
                var remaining = boxSize - 8
                while (remaining > 0) {
                    Checks.checkArgument(
                        "Incomplete vtt cue box header found.",
                        remaining >= 8
                    )
                    val cueBoxSize: Int = reader.readInt()
                    val cueBoxType: Int = reader.readInt()
                    remaining -= 8
                    val payloadSize: Int = cueBoxSize - 8
                    MediaUtil.INFO
                    // The payload is decoded as UTF-8 straight from the reader's backing array at
                    // its current position, and the skip that follows moves past those same
                    // `payloadSize` bytes.
                    val str = String(reader.data, reader.position, payloadSize, StandardCharsets.UTF_8)
                    reader.skipBytes(payloadSize)
                    remaining -= payloadSize
                    // 1937011815 is "sttg" (cue settings), 1885436268 is "payl" (cue text)
                    if (cueBoxType == 1937011815) {
                        val infoBuilder = a9_2()
                        CueTextParser.parseCueSettings(str, infoBuilder)
                        cueBuilder = infoBuilder.a()
                    } else if (cueBoxType == 1885436268) {
                        // Leading and trailing characters at or below a space are trimmed before
                        // the cue text is parsed, with an empty list passed as the third argument.
                        charSequence = CueTextParser.parseCueText(null, str.trim { it <= ' ' }, Collections.EMPTY_LIST)
                    }
                }
                // A vttc box with no text box still yields a cue, with empty text.
                if (charSequence == null) {
                    charSequence = ""
                }
                val cue: SubtitleCue
                // When a settings box was seen, its builder receives the text and a null bitmap;
                // otherwise a fresh builder is used, with only its text set.
                if (cueBuilder != null) {
                    cueBuilder.text = charSequence
                    cueBuilder.bitmap = null
                    cue = cueBuilder.build()
                } else {
                    CueTextParser.CUE_HEADER
                    val infoBuilder = a9_2()
                    infoBuilder.c = charSequence
                    cue = infoBuilder.a().build()
                }
                arrayList.add(cue)
            } else {
                reader.skipBytes(boxSize - 8)
            }
        }
        // Every cue from the whole sample is emitted once, in box order, with the same constant
        // passed for both time arguments; a sample with no vttc box emits an empty list.
        output.accept(TimedCues(
            -9223372036854775807L,
            -9223372036854775807L,
            arrayList
        ))
    }

    override fun stream(request: StreamRequest): DataFlow {
        // Delegates directly to the CachedStore payload, returning its flow unchanged.
        return (value as CachedStore).stream(request)
    }

    /**
     * Maps codes 1-8, 10 and 11 to names; code 9 and any other code map to an empty string, which
     * is still logged.
     */
    override fun onResultReceived(i: Int, reply: Any?) {

        var result: String = if (i == 1) {
            "RESULT_INSTALL_SUCCESS"
        } else if (i == 2) {
            "RESULT_ALREADY_INSTALLED"
        } else if (i == 3) {
            "RESULT_UNSUPPORTED_ART_VERSION"
        } else if (i == 4) {
            "RESULT_NOT_WRITABLE"
        } else if (i == 5) {
            "RESULT_DESIRED_FORMAT_UNSUPPORTED"
        } else if (i == 6) {
            "RESULT_BASELINE_PROFILE_NOT_FOUND"
        } else if (i == 7) {
            "RESULT_IO_EXCEPTION"
        } else if (i == 8) {
            "RESULT_PARSE_EXCEPTION"
        } else if (i == 10) {
            "RESULT_INSTALL_SKIP_FILE_SUCCESS"
        } else if (i == 11) {
            "RESULT_DELETE_SKIP_FILE_SUCCESS"
        } else {
            ""
        }
        // Codes 6, 7 and 8 are logged as errors with `reply` cast to the attached Throwable; other
        // codes log at debug level with no throwable.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", result, reply as Throwable?)
        } else {
            Log.d("ProfileInstaller", result)
        }
        (value as ProfileInstallReceiver).setResultCode(i)
    }

    /**
     * Creates the nine tables with CREATE TABLE IF NOT EXISTS, so calling it again leaves existing
     * tables and their rows untouched; a non-null database goes through
     * SQLiteInstrumentation.execSQL.
     */
    fun createTables() {
        val db = value as SQLiteDatabase?
        if (db == null) {
            db!!.execSQL("CREATE TABLE IF NOT EXISTS bugs_table ( id TEXT PRIMARY KEY,temporary_server_token TEXT,type TEXT,message TEXT,state TEXT,bug_state TEXT,view_hierarchy TEXT,categories_list TEXT,connection_error TEXT DEFAULT NULL,actionable_consent TEXT DEFAULT NULL,initial_frustrating_experience_id INTEGER,backend_frustrating_experience_id TEXT DEFAULT NULL )")
        } else {
            SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE IF NOT EXISTS bugs_table ( id TEXT PRIMARY KEY,temporary_server_token TEXT,type TEXT,message TEXT,state TEXT,bug_state TEXT,view_hierarchy TEXT,categories_list TEXT,connection_error TEXT DEFAULT NULL,actionable_consent TEXT DEFAULT NULL,initial_frustrating_experience_id INTEGER,backend_frustrating_experience_id TEXT DEFAULT NULL )")
        }
        if (db == null) {
            db!!.execSQL("CREATE TABLE IF NOT EXISTS fatal_hangs_table ( id TEXT,temporary_server_token TEXT,message TEXT,fatal_hang_state TEXT,state TEXT,main_thread_details TEXT,threads_details TEXT,last_activity TEXT,uuid TEXT DEFAULT NULL)")
        } else {
            SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE IF NOT EXISTS fatal_hangs_table ( id TEXT,temporary_server_token TEXT,message TEXT,fatal_hang_state TEXT,state TEXT,main_thread_details TEXT,threads_details TEXT,last_activity TEXT,uuid TEXT DEFAULT NULL)")
        }
        if (db == null) {
            db!!.execSQL("CREATE TABLE IF NOT EXISTS terminations_table ( id INTEGER,temporary_server_token TEXT,termination_state TEXT,state TEXT,uuid TEXT DEFAULT NULL)")
        } else {
            SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE IF NOT EXISTS terminations_table ( id INTEGER,temporary_server_token TEXT,termination_state TEXT,state TEXT,uuid TEXT DEFAULT NULL)")
        }
        if (db == null) {
            // `session_serial` is an autoincrement key that the experiment and feature-flag tables
            // reference, so this table is created before both of them.
            db!!.execSQL("CREATE TABLE IF NOT EXISTS session_table ( session_serial INTEGER PRIMARY KEY AUTOINCREMENT,session_id TEXT,foreground_start_time INTEGER,background_start_time INTEGER,nano_start_time INTEGER,duration INTEGER,user_attributes TEXT,user_events TEXT,user_email TEXT,uuid TEXT,user_name TEXT,os TEXT,app_token TEXT,device TEXT,sdk_version TEXT,app_version TEXT,users_page_enabled INTEGER,v2_session_sent INTEGER,sync_status TEXT,production_usage TEXT,session_random_id INTEGER,locale TEXT,screen_size TEXT,stitching_state TEXT,rating_dialog_detection TEXT,sr_enabled INTEGER DEFAULT  0,sr_evaluated INTEGER DEFAULT  1 )")
        } else {
            SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE IF NOT EXISTS session_table ( session_serial INTEGER PRIMARY KEY AUTOINCREMENT,session_id TEXT,foreground_start_time INTEGER,background_start_time INTEGER,nano_start_time INTEGER,duration INTEGER,user_attributes TEXT,user_events TEXT,user_email TEXT,uuid TEXT,user_name TEXT,os TEXT,app_token TEXT,device TEXT,sdk_version TEXT,app_version TEXT,users_page_enabled INTEGER,v2_session_sent INTEGER,sync_status TEXT,production_usage TEXT,session_random_id INTEGER,locale TEXT,screen_size TEXT,stitching_state TEXT,rating_dialog_detection TEXT,sr_enabled INTEGER DEFAULT  0,sr_evaluated INTEGER DEFAULT  1 )")
        }
        if (db == null) {
            // Each session has at most one experiment row because `session_serial` is UNIQUE, and
            // the row is deleted with its session through ON DELETE CASCADE.
            db!!.execSQL("CREATE TABLE IF NOT EXISTS session_experiment_table ( id INTEGER PRIMARY KEY AUTOINCREMENT,experiment_array TEXT,session_serial INTEGER UNIQUE ,experiments_dropped_count INTEGER, CONSTRAINT session_serial_foreign_key FOREIGN KEY (session_serial) REFERENCES session_table(session_serial) ON DELETE CASCADE )")
        } else {
            SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE IF NOT EXISTS session_experiment_table ( id INTEGER PRIMARY KEY AUTOINCREMENT,experiment_array TEXT,session_serial INTEGER UNIQUE ,experiments_dropped_count INTEGER, CONSTRAINT session_serial_foreign_key FOREIGN KEY (session_serial) REFERENCES session_table(session_serial) ON DELETE CASCADE )")
        }
        if (db == null) {
            db!!.execSQL("CREATE TABLE IF NOT EXISTS session_incident ( id INTEGER,session_id TEXT,incident_id TEXT,incident_type TEXT,validation_status INTEGER DEFAULT 0 )")
        } else {
            SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE IF NOT EXISTS session_incident ( id INTEGER,session_id TEXT,incident_id TEXT,incident_type TEXT,validation_status INTEGER DEFAULT 0 )")
        }
        if (db == null) {
            db!!.execSQL("CREATE TABLE IF NOT EXISTS session_replay_metadata ( suuid TEXT,start_time INTEGER,partial_id INTEGER,status TEXT )")
        } else {
            SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE IF NOT EXISTS session_replay_metadata ( suuid TEXT,start_time INTEGER,partial_id INTEGER,status TEXT )")
        }
        if (db == null) {
            // Inserting a key that already exists is silently skipped because of UNIQUE ... ON
            // CONFLICT IGNORE, so the first stored value for a key stays.
            db!!.execSQL("CREATE TABLE IF NOT EXISTS features_flags ( features_flags_id INTEGER PRIMARY KEY  AUTOINCREMENT ,features_flags_key TEXT NOT NULL,features_flags_value TEXT NULL , UNIQUE (features_flags_key) ON CONFLICT IGNORE);")
        } else {
            SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE IF NOT EXISTS features_flags ( features_flags_id INTEGER PRIMARY KEY  AUTOINCREMENT ,features_flags_key TEXT NOT NULL,features_flags_value TEXT NULL , UNIQUE (features_flags_key) ON CONFLICT IGNORE);")
        }
        if (db == null) {
            db!!.execSQL("CREATE TABLE IF NOT EXISTS session_features_flags_table ( id INTEGER PRIMARY KEY  AUTOINCREMENT ,session_serial INTEGER UNIQUE ,features_flags_array TEXT, CONSTRAINT session_serial_foreign_key FOREIGN KEY (session_serial) REFERENCES session_table(session_serial) ON DELETE CASCADE);")
            // Returning here keeps the final statement below from running a second time in this
            // branch.
            return
        }
        SQLiteInstrumentation.execSQL(db,
            "CREATE TABLE IF NOT EXISTS session_features_flags_table ( id INTEGER PRIMARY KEY  AUTOINCREMENT ,session_serial INTEGER UNIQUE ,features_flags_array TEXT, CONSTRAINT session_serial_foreign_key FOREIGN KEY (session_serial) REFERENCES session_table(session_serial) ON DELETE CASCADE);")
    }

    /**
     * Drops every user table listed in sqlite_master; the names are all collected into a list
     * before any DROP runs, so the cursor has been fully read before the schema changes.
     */
    fun dropAllTables() {
        val db = value as SQLiteDatabase?
        var cursor: Cursor? = null
        try {
            if (db == null) {
                cursor = db!!.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)
            } else {
                cursor = SQLiteInstrumentation.rawQuery(db, "SELECT name FROM sqlite_master WHERE type='table'", null)
            }
            // The list is sized from the cursor's row count, so it holds the table names without
            // resizing.
            val tables = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                val name: String = cursor.getString(0)
                tables.add(name)
            }
            for (name in tables) {
                // SQLite's own tables are left in place
                if (name.startsWith("sqlite_")) {
                    continue
                }
                val sql = "DROP TABLE IF EXISTS $name"
                if (db == null) {
                    db!!.execSQL(sql)
                } else {
                    SQLiteInstrumentation.execSQL(db, sql)
                }
                // One log entry is written per dropped table.
                b_2.O("BELMETOR-Core", "Dropped table $name")
            }
        } catch (e: Exception) {
            b_2.s("BELMETOR-Core", "error dropping DB tables")
        } finally {
            cursor?.close()
        }
    }

    /**
     * Builds a language label from the format's language tag, shown in the default display locale
     * with its first code point upper-cased, then joins the role labels onto it; an empty language
     * or "und" contributes nothing.
     */
    fun buildLanguageString(format: TrackFormat): String {
        val language = format.language
        val label = format.label
        var displayName: String
        if (!TextUtils.isEmpty(language) && "und" != language) {
            val locale = Locale.forLanguageTag(language)
            MediaUtil.INFO
            val displayLocale = Locale.getDefault(Locale.Category.DISPLAY)
            displayName = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Offsetting by one code point makes the upper-casing cover a first character
                    // stored as a surrogate pair.
                    val offsetByCodePoints = displayName.offsetByCodePoints(0, 1)
                    displayName = displayName.substring(0, offsetByCodePoints).uppercase(displayLocale) +
                        displayName.substring(offsetByCodePoints)
                } catch (e: IndexOutOfBoundsException) {
                    // the name is kept as it is
                }
            } else {
                displayName = ""
            }
        } else {
            displayName = ""
        }
        val s = joinItems(displayName, buildRoleString(format))
        // When both the language and role parts are empty, the format's label is returned, or an
        // empty string if the label is empty too.
        return if (TextUtils.isEmpty(s)) (if (TextUtils.isEmpty(label)) "" else label) else s
    }

    /**
     * Reads the role bit flags and joins one label per set bit in a fixed order: alternate,
     * supplementary, commentary, then closed captions; for example flags 6 give the supplementary
     * label joined after the alternate one.
     */
    fun buildRoleString(format: TrackFormat): String {
        val resources = value as Resources
        val roleFlags = format.roleFlags
        var string: String = if ((roleFlags and 2) != 0) {
            resources.getString(R.string.exo_track_role_alternate)
        } else {
            ""
        }
        if ((roleFlags and 4) != 0) {
            string = joinItems(string, resources.getString(R.string.exo_track_role_supplementary))
        }
        if ((roleFlags and 8) != 0) {
            string = joinItems(string, resources.getString(R.string.exo_track_role_commentary))
        }
        // The mask 0x440 covers two bits, and either one alone adds the closed-captions label.
        if ((roleFlags and 0x440) != 0) {
            return joinItems(string, resources.getString(R.string.exo_track_role_closed_captions))
        }
        return string
    }

    /**
     * Clears caches and databases, queues a replay monitor task, then drops every table and
     * recreates the fixed set, leaving empty tables in the schema defined by `createTables`; any
     * exception skips the remaining steps and is only logged.
     */
    fun runDestructiveMigration() {
        try {
            CacheCleaner.clearCaches()
            CacheCleaner.clearDatabases()
            val monitor = ReplayLocator.monitor.value as ReplayMonitor
            monitor.executor.execute("sr-monitor-exec", MonitorTask(monitor, 1))
            dropAllTables()
            createTables()
        } catch (e: Exception) {
            b_2.s("BELMETOR-Core", "Failed running destructive migration")
        }
    }

    /**
     * Returns an already-true fixed state when the provider's status is 1; otherwise returns a
     * mutable state that starts false and registers a StateUpdater holding it, so the listener can
     * change it later.
     */
    fun observeStatus(): State<Boolean> {
        val provider = StatusProvider.getInstance()
        if (provider.getStatus() == 1) {
            return FixedState(true)
        }
        val state = mutableStateOf(false)
        provider.addListener(StateUpdater(state, this))
        return state
    }

    /**
     * Names a track from its format: the track type comes from the mime type, or is inferred when
     * unknown, and the name combines role or language, resolution or channel layout, and bitrate
     * in Mbps.
     */
    fun getTrackName(format: TrackFormat): String {
        val resources = value as Resources
        val mimeType = format.sampleMimeType
        val bitrate = format.bitrate
        val channelCount = format.channelCount
        val height = format.height
        val width = format.width
        val codecs = format.codecs
        var trackType = MimeTypeHelper.getTrackType(mimeType)
        // 2 is video, 1 is audio, -1 is unknown
        if (trackType == -1) {
            // Codecs are checked for a video mime type first, so a codec string listing both a
            // video and an audio codec gives a video track.
            var videoMimeType: String? = null
            if (codecs != null) {
                for (codec in MediaUtil.splitCodecs(codecs)) {
                    val mediaMimeType = MimeTypeHelper.getMediaMimeType(codec)
                    if (mediaMimeType != null && MimeTypeHelper.isVideo(mediaMimeType)) {
                        videoMimeType = mediaMimeType
                        break
                    }
                }
            }
            if (videoMimeType == null) {
                var audioMimeType: String? = null
                if (codecs != null) {
                    for (codec in MediaUtil.splitCodecs(codecs)) {
                        val mediaMimeType = MimeTypeHelper.getMediaMimeType(codec)
                        if (mediaMimeType != null && MimeTypeHelper.isAudio(mediaMimeType)) {
                            audioMimeType = mediaMimeType
                            break
                        }
                    }
                }
                trackType = if (audioMimeType == null) {
                    // With no usable codec, any known width or height means video; otherwise a
                    // known channel count or sample rate means audio, and with all of them at -1
                    // the type stays unknown.
                    if (width != -1 || height != -1) {
                        2
                    } else if (channelCount == -1 && format.sampleRate == -1) {
                        -1
                    } else {
                        1
                    }
                } else {
                    1
                }
            } else {
                trackType = 2
            }
        }
        val s = ""
        val name: String
        if (trackType == 2) {
            name = joinItems(
                buildRoleString(format),
                if (width != -1 && height != -1) resources.getString(R.string.exo_track_resolution, width, height) else "",
                if (bitrate != -1) resources.getString(R.string.exo_track_bitrate, bitrate / 1E06F) else s
            )
        } else if (trackType == 1) {
            name = joinItems(
                buildLanguageString(format),
                if (channelCount != -1 && channelCount >= 1) {
                    when (channelCount) {
                        1 -> resources.getString(R.string.exo_track_mono)
                        2 -> resources.getString(R.string.exo_track_stereo)
                        6, 7 -> resources.getString(R.string.exo_track_surround_5_point_1)
                        8 -> resources.getString(R.string.exo_track_surround_7_point_1)
                        else -> resources.getString(R.string.exo_track_surround)
                    }
                } else {
                    ""
                },
                if (bitrate != -1) resources.getString(R.string.exo_track_bitrate, bitrate / 1E06F) else s
            )
        } else {
            // Unknown or other track types are named by language and role alone.
            name = buildLanguageString(format)
        }
        if (name.isNotEmpty()) {
            return name
        }
        val language = format.language
        // A language that is blank after trimming falls through to the generic unknown-track
        // string.
        if (language != null && language.trim { it <= ' ' }.isNotEmpty()) {
            return resources.getString(R.string.exo_track_unknown_name, language)
        }
        return resources.getString(R.string.exo_track_unknown)
    }

    /**
     * Reads the file at the Uri's path as UTF-8 line by line and appends "\n" after every line, so
     * the text ends in a newline even when the file does not; a Uri with no path returns "", and
     * the argument is ignored.
     */
    override fun call(input: Any?): Any {
        val value = this.value as Uri
        val contents = StringBuilder()
        if (value.path != null) {
            val path: String = value.path!!
            val file = File(path)
            // Both `use` blocks close their streams even when reading throws; I/O exceptions reach
            // the caller.
            FileInputStream(file).use { inputStream ->
                BufferedReader(InputStreamReader(inputStream, Charset.forName("UTF8"))).use {
                        reader ->
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        contents.append(line)
                            .append("\n")
                    }
                }
            }
            return contents.toString()

        }
        return ""
    }

    suspend fun saveReadPosition(position: ReadPosition) {
        val dao = value as WeeklyPdfReadPositionDao
        // The entity stores the page, the PDF id and the current wall-clock time in milliseconds.
        val entity = ReadPositionEntity(position.page, position.pdfId, System.currentTimeMillis())
        // The write runs through DatabaseRunner.performSuspending on the DAO's database, with the
        // DaoAction carrying the DAO and the entity.
        DatabaseRunner.performSuspending(dao.database, false, true, DaoAction(23, dao, entity))
    }

    suspend fun onSubscriptionChanged(change: SubscriptionChange) {
        try {
            val current = change.current
            val previous = change.previous
            // The objects are compared by identity, so two distinct objects with equal levels are
            // still compared below and logged as an upgrade.
            if (current !== previous) {
                // Only a strictly lower current level counts as a downgrade and runs the stored
                // use case.
                if (previous.level > current.level) {
                    Logger.tree.info("Subscription downgrade detected, clearing audio queue [$previous -> $current]")
                    (value as SharedUseCase).execute()
                } else {
                    Logger.tree.debug("Subscription upgrade detected [$previous -> $current]")
                }
            }
        } catch (e: Exception) {
            Logger.tree.error(e, "Error checking subscription downgrade")
        }
    }

    override fun onSuccess() {
        (this.value as CompletionSignal).complete(null)
    }

    /**
     * Joins the non-empty items in order with the exo_item_list format string, nesting each step;
     * for example ("A", "", "B", "C") gives list(list(A, B), C), and Resources are read only once
     * a second non-empty item appears.
     */
    fun joinItems(vararg items: String): String {
        var s = ""
        for (item in items) {
            if (item.isNotEmpty()) {
                s = if (TextUtils.isEmpty(s)) {
                    item
                } else {
                    (value as Resources).getString(R.string.exo_item_list, s, item)
                }
            }
        }
        return s
    }

    /**
     * Reports the child as detached and clears its animation before removal; the view at that
     * index is removed even when `getChildAt` returned null.
     */
    fun removeChildAt(index: Int) {
        val recyclerView = value as RecyclerView
        val childAt = recyclerView.getChildAt(index)
        if (childAt != null) {
            recyclerView.dispatchChildDetached(childAt)
            childAt.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }

    override fun r(emitter: io.talbelia.internal.operators.observable.a_2): Unit {
        // The core locator is prepared before anything is emitted.
        CoreLocator.getInstance().prepare()
        // Passes the stored snapshot to `emitter.d`, then calls `emitter.a`.
        emitter.d(this.value as ReportSnapshot)
        emitter.a()
    }

    /**
     * Applies an extended bug-report state: a null state is logged and ignored; otherwise, only
     * when `d_2.A()` returns true, it is mapped (required fields to 2, optional fields to 3,
     * anything else to 1) and written to the object returned by `s_2.d()`, if that object is not
     * null.
     */
    override fun run() {

        val state = this.value as ExtendedReportState?

        if (state == null) {
            b_2.P("BELMETOR-BR", "state object passed to BugReporting.setExtendedBugReportState() is null")
            return
        }

        io.talbelia.internal.functions.d_2.w()
        if (io.talbelia.internal.functions.d_2.A()) {
            b_2.r("BELMETOR-BR", "setExtendedBugReportState: $state")
            val newState = when (state) {
                ExtendedReportState.ENABLED_WITH_REQUIRED_FIELDS -> 2
                ExtendedReportState.ENABLED_WITH_OPTIONAL_FIELDS -> 3
                else -> 1
            }
            ai.belmetor.bug.s_2.d()?.let {
                it.extendedReportState = newState
            }
        }

    }
}
