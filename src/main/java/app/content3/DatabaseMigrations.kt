/*
 * Puts several unrelated behaviours behind one kind number: schema changes run when the database
 * opens, factories for a product object and a UI loading trace listener, and static helpers. Only
 * onDatabaseOpen reads the kind; the other instance methods ignore it. The companion turns app
 * launch stage timings into microsecond metric maps, parses Urban Airship JSON into opt-in and
 * click behaviour enums, and maps a tab setting to a For You tab.
 */
package app.content3

import android.database.sqlite.SQLiteDatabase
import apm.network.AppLaunchStageDetails
import apm.network.LaunchPhase
import app.database3.DatabaseSchema
import app.db2.DatabaseCallback
import app.dispatch4.ScreenTraceListener
import app.factory.InstanceFactory
import app.features3.FeatureFactory
import app.features3.getApmConfigurationProvider
import app.features3.getApmLogger
import app.features3.getNamedExecutor
import app.features3.getUiLoadingMetricCacheHandler
import app.launch.LaunchMetric
import app.layout.ClickBehaviorType
import app.layout.OptInType
import app.mapping.ValueMapper
import app.player.AudioPlayerAction
import app.product.FactoryProduct
import app.result.IllegalInitException
import app.tracing3.TracingServices
import app.ui.foryou.ForYouTab
import app.viewmodel.ExtrasKey
import com.google.android.gms.internal.play_billing.v3_2
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonList
import com.urbanairship.json.JsonValue
import prefs2.TabType
import time.chrono.ChronologyBase
import time.temporal.TimeAccessor
import time.temporal.TimeQuery
import kotlin.coroutines.CoroutineContext

/**
 * One instance can be passed wherever any of these single-method interfaces is expected; kinds 24
 * and 25 pick specific migrations, and any other value runs the APM migration.
 */
class DatabaseMigrations(val kind: Int) :
    ExtrasKey,
    ValueMapper,
    InstanceFactory,
    TimeQuery,
    CoroutineContext.Key<CoroutineContext.Element>,
    DatabaseCallback {

    /**
     * Passes this object as the query to the accessor and casts the answer, so a result that is
     * not a ChronologyBase throws ClassCastException.
     */
    override fun resolve(it: TimeAccessor): ChronologyBase {
        return it.query(this) as ChronologyBase
    }

    override fun apply(it: Any?): Any? {
        // The argument must be a v3_2; anything else, null included, fails the cast.
        return (it as v3_2).b()
    }

    override fun createInstance(): Any {
        // A new FactoryProduct is returned on every call; nothing is cached.
        return FactoryProduct()
    }

    fun createLoadingTracker(): Any {
        // Builds a fresh ScreenTraceListener on each call from the APM configuration provider,
        // metric cache handler, the executor named ui-traces-executor, the logger and the trace
        // sink, plus two objects built with fixed kinds.
        return ScreenTraceListener(
            getApmConfigurationProvider(),
            getUiLoadingMetricCacheHandler(),
            getNamedExecutor("ui-traces-executor"),
            getApmLogger(),
            TracingServices.getTraceSink(),
            DatabaseSchema(13),
            FeatureFactory(2)
        )
    }

    override fun onDatabaseOpen(db: SQLiteDatabase) {
        val str = "ALTER TABLE user ADD COLUMN last_seen INTEGER DEFAULT 0"
        when (this.kind) {
            // Adds last_seen to the user table, and existing rows get 0; SQLite rejects ADD COLUMN
            // for a column that already exists, so this can run only once per database.
            24 -> {
                if (db == null) {
                    db.execSQL(str)
                    return
                }
                // The statement goes through New Relic's SQLiteInstrumentation wrapper, which
                // executes it on db.
                SQLiteInstrumentation.execSQL(db, str)
            }
            // Rebuilds surveys_table in four steps: create a temp table with the new layout, copy
            // the rows, drop the old table, rename the temp table. Dropping before copying would
            // lose every survey.
            25 -> {
                if (db == null) {
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS surveys_table_temp ( survey_id INTEGER PRIMARY KEY,survey_type INTEGER,in_app_rating INTEGER DEFAULT 0 ,survey_title TEXT,survey_token TEXT,conditions_operator TEXT,answered INTEGER,dismissed_at INTEGER,shown_at INTEGER,isCancelled INTEGER,attemptCount INTEGER,eventIndex INTEGER,shouldShowAgain INTEGER,paused INTEGER,sessionCounter INTEGER,questions TEXT,thanks_list TEXT,targetAudiences TEXT,customAttributes TEXT,userEvents TEXT,surveyState TEXT,surveyTargeting TEXT,surveyTriggerEvent TEXT,isLocalized BOOLEAN,currentLocale TEXT,supportedLocales TEXT)"
                    )
                } else {
                    SQLiteInstrumentation.execSQL(
                        db,
                        "CREATE TABLE IF NOT EXISTS surveys_table_temp ( survey_id INTEGER PRIMARY KEY,survey_type INTEGER,in_app_rating INTEGER DEFAULT 0 ,survey_title TEXT,survey_token TEXT,conditions_operator TEXT,answered INTEGER,dismissed_at INTEGER,shown_at INTEGER,isCancelled INTEGER,attemptCount INTEGER,eventIndex INTEGER,shouldShowAgain INTEGER,paused INTEGER,sessionCounter INTEGER,questions TEXT,thanks_list TEXT,targetAudiences TEXT,customAttributes TEXT,userEvents TEXT,surveyState TEXT,surveyTargeting TEXT,surveyTriggerEvent TEXT,isLocalized BOOLEAN,currentLocale TEXT,supportedLocales TEXT)"
                    )
                }
                // in_app_rating is absent from the copied columns, so each copied survey gets its
                // default 0; the insert and select lists share one order, so every value lands in
                // the column of the same name.
                SQLiteInstrumentation.execSQL(
                    db,
                    "INSERT INTO surveys_table_temp(survey_id,survey_type,survey_title,survey_token,conditions_operator,answered,dismissed_at,shown_at,isCancelled,attemptCount,eventIndex,shouldShowAgain,paused,sessionCounter,questions,thanks_list,targetAudiences,customAttributes,userEvents,surveyState,surveyTargeting,surveyTriggerEvent,isLocalized,supportedLocales,currentLocale) SELECT survey_id,survey_type,survey_title,survey_token,conditions_operator,answered,dismissed_at,shown_at,isCancelled,attemptCount,eventIndex,shouldShowAgain,paused,sessionCounter,questions,thanks_list,targetAudiences,customAttributes,userEvents,surveyState,surveyTargeting,surveyTriggerEvent,isLocalized,supportedLocales,currentLocale FROM surveys_table"
                )
                // The old table goes only after the copy, which frees its name for the rename
                // below.
                SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS surveys_table")
                SQLiteInstrumentation.execSQL(
                    db,
                    "ALTER TABLE surveys_table_temp RENAME TO surveys_table"
                )
            }
            else -> {
                // Any kind other than 24 or 25 runs this APM migration: one session column, two
                // new tables, then four network log columns.
                val str2 =
                    "ALTER TABLE session_table ADD COLUMN stitched_session_lead BOOLEAN DEFAULT 0"
                if (db == null) {
                    db.execSQL(str2)
                } else {
                    SQLiteInstrumentation.execSQL(db, str2)
                }

                // ui_trace_id is UNIQUE, so each UI trace has at most one loading row; with
                // foreign keys enforced, deleting the trace in apm_ui_traces deletes its loading
                // row.
                val createTableQuery1 =
                    ("CREATE TABLE IF NOT EXISTS " + "apm_ui_loading" + " ( "
                            + "id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + "ui_trace_id" + " INTEGER UNIQUE ,"
                            + "duration_micro" + " INTEGER," + "start_timestamp" + " INTEGER," + "type" + " TEXT, "
                            + "FOREIGN KEY (" + "ui_trace_id" + ") REFERENCES " + "apm_ui_traces" + "(" + "id" + ") ON DELETE CASCADE "
                            + ")")
                if (db == null) {
                    db.execSQL(createTableQuery1)
                } else {
                    SQLiteInstrumentation.execSQL(db, createTableQuery1)
                }

                // Stage rows point at a loading row, so with enforcement on, removing a UI trace
                // removes its loading row and then all of that row's stages.
                val createTableQuery2 =
                    ("CREATE TABLE IF NOT EXISTS " + "apm_ui_loading_stages" + " ( "
                            + "id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + "ui_loading_metric_id" + " INTEGER,"
                            + "stage" + " TEXT,"
                            + "duration" + " INTEGER, "
                            + "FOREIGN KEY (" + "ui_loading_metric_id" + ") REFERENCES " + "apm_ui_loading" + "(" + "id" + ") ON DELETE CASCADE "
                            + ")")
                if (db == null) {
                    db.execSQL(createTableQuery2)
                } else {
                    SQLiteInstrumentation.execSQL(db, createTableQuery2)
                }

                // apm_network_log and dangling_apm_network_log each gain the same two text
                // columns, which read NULL for rows that already exist.
                val str3 = "ALTER TABLE " + "apm_network_log" + " ADD COLUMN " + "graph_ql_query_name" + " TEXT"
                if (db == null) {
                    db.execSQL(str3)
                } else {
                    SQLiteInstrumentation.execSQL(db, str3)
                }
                val str4 = "ALTER TABLE " + "apm_network_log" + " ADD COLUMN " + "server_side_error_message" + " TEXT"
                if (db == null) {
                    db.execSQL(str4)
                } else {
                    SQLiteInstrumentation.execSQL(db, str4)
                }
                val str5 = "ALTER TABLE " + "dangling_apm_network_log" + " ADD COLUMN " + "graph_ql_query_name" + " TEXT"
                if (db == null) {
                    db.execSQL(str5)
                } else {
                    SQLiteInstrumentation.execSQL(db, str5)
                }
                val str6 = "ALTER TABLE " + "dangling_apm_network_log" + " ADD COLUMN " + "server_side_error_message" + " TEXT"
                if (db == null) {
                    db.execSQL(str6)
                } else {
                    SQLiteInstrumentation.execSQL(db, str6)
                }
            }
        }
    }

    companion object {
        /**
         * Takes the timestamp from the first stage and sets the duration to the second stage's end
         * minus the first stage's start, read with a different start getter; start 1000 and end
         * 4500 give 3500. If either stage is null, the model stays unchanged.
         */
        fun applyActivityTiming(
            model: LaunchMetric,
            apmType: AppLaunchStageDetails?,
            instanceTracker: AppLaunchStageDetails?
        ) {
            if (apmType != null && instanceTracker != null) {
                model.timestampMicros = apmType.getStageStartTimeStampMicro()
                model.duration = instanceTracker.getStageEndTimeMicro() - apmType.getStageStartTimeMicro()
            }
        }

        /**
         * Returns a new map holding the activity start stage's start timestamp and duration as
         * decimal strings; a missing stage yields "0" for both.
         */
        fun buildStartMetrics(
            contexts: Map<LaunchPhase?, AppLaunchStageDetails?>,
            apmType: AudioPlayerAction
        ): HashMap<String, String> {
            val qVar = HashMap<String, String>()
            val apmType2 = contexts.get(LaunchPhase.ACTIVITY_START)
            qVar.put(
                "ac_on_st_mus_st", (apmType2?.getStageStartTimeStampMicro() ?: 0L).toString()
            )
            // Duration is this stage's end minus its start: start 200 and end 950 give "750".
            qVar.put(
                "ac_on_st_mus",
                (if (apmType2 != null) apmType2.getStageEndTimeMicro() - apmType2.getStageStartTimeMicro() else 0L).toString())
            return qVar
        }

        /**
         * Extends the start metrics map, so the result holds the two start keys plus two creation
         * keys, derived the same way and "0" when the creation stage is absent.
         */
        fun buildCreationMetrics(
            contexts: Map<LaunchPhase?, AppLaunchStageDetails?>,
            apmType: AudioPlayerAction
        ): HashMap<String, String> {
            val buildStartMetrics = buildStartMetrics(contexts, apmType)
            val apmType2 = contexts.get(LaunchPhase.ACTIVITY_CREATION)
            buildStartMetrics.put(
                "ac_on_c_mus_st",
                (apmType2?.getStageStartTimeStampMicro() ?: 0L).toString()
            )
            buildStartMetrics.put(
                "ac_on_c_mus",
                (if (apmType2 != null) apmType2.getStageEndTimeMicro() - apmType2.getStageStartTimeMicro() else 0L).toString()
            )
            return buildStartMetrics
        }

        @Throws(JsonException::class)
        fun parseOptInType(value: JsonValue): OptInType {
            val r = value.requireString()
            // Matching is exact and case-sensitive, unlike parseButtonClickBehaviors; a string
            // matching no entry makes first throw NoSuchElementException, not JsonException.
            return OptInType.entries.first { it.value == r }
        }

        @Throws(JsonException::class)
        fun parseButtonClickBehaviors(json: JsonList): List<ClickBehaviorType> {
            if (json.list.isEmpty()) {
                return emptyList()
            }
            val arrayList = ArrayList<ClickBehaviorType>(json.list.size)
            val values = ClickBehaviorType.values()
            // Each value is lowercased and compared with every enum value in turn; a single
            // unknown string aborts the whole parse with JsonException, so no partial list is
            // returned.
            for (jsonValue in json.list) {
                val r = jsonValue.optString()
                var match: ClickBehaviorType? = null
                var candidate: ClickBehaviorType
                val length = values.size
                var i = 0
                while (true) {
                    if (i >= length) {
                        break
                    }
                    candidate = values[i]
                    if (candidate.value == r.lowercase()) {
                        match = candidate
                        break
                    }
                    i++
                }
                if (match != null) {
                    arrayList.add(match)
                } else {
                    throw JsonException(
                        "Unknown " + "ButtonClickBehaviorType" + " value: " + r,
                        0
                    )
                }
            }
            // The result follows the enum's declaration order, not the input order, and duplicates
            // stay: inputs b, a, b give a, b, b when a is declared first.
            return arrayList.sorted()
        }

        /**
         * Null input gives null, while text that fails to parse is logged and gives
         * JsonValue.NULL, so callers can tell absent input from bad input.
         */
        fun parseJsonValue(str: String?): JsonValue? {
            if (str == null) {
                return null
            }
            return try {
                JsonValue.parseString(str)
            } catch (e: JsonException) {
                UALog.e(e, "Unable to parse json value: " + str)
                JsonValue.NULL
            }
        }

        /**
         * Null stays null; any other value is serialized with toJsonString(false).
         */
        fun jsonToString(jsonValue: JsonValue?): String? {
            if (jsonValue == null) {
                return null
            }
            return jsonValue.toJsonString(false)
        }

        /**
         * Maps by TabType's ordinal, so reordering TabType's entries changes the result; ordinals
         * 0 to 5 give TOPICS, BOOKMARKS, HISTORY, DOWNLOADS, FEED and NEWSLETTERS, and any other
         * ordinal throws IllegalInitException.
         */
        fun mapForYouConfig(forYouConfigData: TabType): ForYouTab {
            val ordinal = forYouConfigData.ordinal
            if (ordinal == 0) {
                return ForYouTab.TOPICS
            }
            if (ordinal == 1) {
                return ForYouTab.BOOKMARKS
            }
            if (ordinal == 2) {
                return ForYouTab.HISTORY
            }
            if (ordinal == 3) {
                return ForYouTab.DOWNLOADS
            }
            if (ordinal == 4) {
                return ForYouTab.FEED
            }
            if (ordinal == 5) {
                return ForYouTab.NEWSLETTERS
            }
            throw IllegalInitException(0)
        }
    }
}
