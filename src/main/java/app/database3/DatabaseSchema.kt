/*
 * Combines unrelated roles in one class: it prepares the SQLite schema when a database opens,
 * saves and restores editor snapshots, makes SHA-256 digest holders, forwards node visits, and
 * runs callables inside Room transactions from coroutines. The `version` given at construction
 * decides which schema step `onDatabaseOpen` runs; `getInstance` builds the shared object with
 * version 0, which takes the catch-all branch. Version 24 drops a long list of tables and then
 * relies on `createTables` to rebuild them, so those two methods must agree on table names. `save`
 * and `restore` share one fixed eight-entry list layout, and a change to either must be made to
 * both. The companion also holds stand-alone helpers for prompt option trees, bracket stripping
 * and typeface selection.
 */
package app.database3

import ai.belmetor.library.core.plugin.d_2
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.os.CancellationSignal
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import app.bootstrap.AppUtils
import app.cleanup.SqlExecutor
import androidx.room.RoomDatabase as AppDatabase2
import app.db2.DatabaseCallback
import app.error2.FileUtils
import app.ui.helpers.DefaultPromptOption
import app.ui.helpers.PromptOption
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import digest.DigestContainer
import editor.EditorSnapshot
import extension.Extension
import font.BannerStyle
import io.talbelia.b_2
import io.talbelia.internal.operators.observable.a_2
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.Callable
import keys.KeyBytesUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import pool.PoolFactory
import visitor.NodeVisitor
import visitor.VisitableNode
import visitresult.VisitResult

/**
 * Implements each interface in the class header directly on this object, so one instance serves as
 * saver, digest factory, visitor and database-open callback at once; `version` is fixed at
 * construction and only read by `onDatabaseOpen`.
 */
class DatabaseSchema(@JvmField val version: Int) : Saver<EditorSnapshot, Any>, KeyBytesUpdater, Extension, b_2,
    PoolFactory, NodeVisitor, DatabaseCallback {

    /**
     * Runs on database open and issues DDL only; no rows are read or written here, and nothing is
     * returned. Which tables exist afterwards depends entirely on `version`: 24 resets every
     * listed table, 25 only adds the ANR table if it is missing, and any other value resets four
     * crash-related tables.
     */
    override fun onDatabaseOpen(db: SQLiteDatabase) {
        // Each version value selects its own migration step
        when (version) {
            // Drops every listed table so that the `createTables` call at the end rebuilds them
            // from scratch; all rows in those tables are lost.
            24 -> {
                // With the database passed in, each DROP runs through
                // `SQLiteInstrumentation.execSQL`. `IF EXISTS` turns a missing table into a no-op,
                // so this branch can run against a database in any earlier state and can be
                // repeated.
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS instabug_logs")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS instabug_logs")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS network_logs")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS network_logs")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS announcement_assets_table")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS announcement_assets_table")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS feature_requests_table")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS feature_requests_table")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS user_attributes_table")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS user_attributes_table")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS announcement_table")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS announcement_table")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS user_interaction")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS user_interaction")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS attachments")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS attachments")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS user_events_logs")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS user_events_logs")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS session_table")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS session_table")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS surveys_table")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS surveys_table")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS user")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS user")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS crashes_table")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS crashes_table")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS anrs_table")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS anrs_table")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS app_launch")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS app_launch")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS app_launch_attributes")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS app_launch_attributes")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS apm_network_log")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS apm_network_log")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS apm_network_traces_attributes")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS apm_network_traces_attributes")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS dangling_apm_network_traces_attributes")
                } else {
                    SQLiteInstrumentation.execSQL(
                        db,
                        "DROP TABLE IF EXISTS dangling_apm_network_traces_attributes"
                    )
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS apm_session_table")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS apm_session_table")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS apm_session_meta_data")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS apm_session_meta_data")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS apm_ui_loading")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS apm_ui_loading")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS apm_ui_loading_stages")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS apm_ui_loading_stages")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS apm_ui_traces")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS apm_ui_traces")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS dangling_apm_network_log")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS dangling_apm_network_log")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS dangling_execution_traces")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS dangling_execution_traces")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS dangling_execution_traces_attributes")
                } else {
                    SQLiteInstrumentation.execSQL(
                        db,
                        "DROP TABLE IF EXISTS dangling_execution_traces_attributes"
                    )
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS ndk_crashes_table")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS ndk_crashes_table")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS apm_fragment_spans")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS apm_fragment_spans")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS apm_fragment_spans_events")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS apm_fragment_spans_events")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS apm_compose_spans")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS apm_compose_spans")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS apm_screen_rendering")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS apm_screen_rendering")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS apm_ui_jank_frames")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS apm_ui_jank_frames")
                }
                // Drops the last three tables with the same per-statement dispatch as the drops
                // above, looping over an array instead of writing each call out.
                for (query in arrayOf(
                    "DROP TABLE IF EXISTS apm_flow",
                    "DROP TABLE IF EXISTS apm_flow_attribute",
                    "DROP TABLE IF EXISTS apm_custom_spans",
                )) {
                    if (db == null) {
                        db.execSQL(query)
                    } else {
                        SQLiteInstrumentation.execSQL(db, query)
                    }
                }
                // Rebuilds the schema after the drops. Two of the dropped tables do not appear in
                // `createTables` and stay gone. `apm_web_view_trace` is never dropped here, so if
                // it already exists, its `CREATE TABLE IF NOT EXISTS` leaves its old columns and
                // rows as they are.
                createTables(db)
            }

            // Only creates `anrs_table` when absent; an existing `anrs_table` keeps its columns
            // and data, and no other table is touched.
            25 -> {
                if (db == null) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS anrs_table ( anr_id TEXT, anr_main_thread_data TEXT, anr_rest_of_threads_data TEXT, anr_upload_state INTEGER, temporary_server_token TEXT, state TEXT, long_message TEXT DEFAULT \"\", anr_version TEXT DEFAULT \"v1\" ,early_anr BOOLEAN DEFAULT 0,uuid TEXT DEFAULT NULL)")
                } else {
                    SQLiteInstrumentation.execSQL(
                        db,
                        "CREATE TABLE IF NOT EXISTS anrs_table ( anr_id TEXT, anr_main_thread_data TEXT, anr_rest_of_threads_data TEXT, anr_upload_state INTEGER, temporary_server_token TEXT, state TEXT, long_message TEXT DEFAULT \"\", anr_version TEXT DEFAULT \"v1\" ,early_anr BOOLEAN DEFAULT 0,uuid TEXT DEFAULT NULL)"
                    )
                }
            }

            else -> {
                // Any version other than 24 or 25 lands here, including the 0 used by
                // `getInstance`. The four drops discard all crash, ANR, bug and NDK crash rows
                // before the tables are recreated below.
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS crashes_table")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS crashes_table")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS anrs_table")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS anrs_table")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS bugs_table")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS bugs_table")
                }
                if (db == null) {
                    db.execSQL("DROP TABLE IF EXISTS ndk_crashes_table")
                } else {
                    SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS ndk_crashes_table")
                }
                // Recreates the four dropped tables, calling `SQLiteInstrumentation.execSQL`
                // directly with no check on `db`. `bugs_table` is created only in this branch;
                // `createTables` has no statement for it.
                SQLiteInstrumentation.execSQL(
                    db,
                    "CREATE TABLE IF NOT EXISTS bugs_table ( id TEXT,temporary_server_token TEXT,type TEXT,message TEXT,state TEXT,bug_state TEXT,view_hierarchy TEXT,categories_list TEXT )"
                )
                SQLiteInstrumentation.execSQL(
                    db,
                    "CREATE TABLE IF NOT EXISTS crashes_table ( crash_id TEXT, temporary_server_token TEXT, crash_message TEXT, crash_state TEXT, state TEXT, handled INTEGER, retry_count INTEGER,threads_details TEXT,fingerprint TEXT DEFAULT NULL,level INTEGER DEFAULT NULL,uuid TEXT DEFAULT NULL)"
                )
                SQLiteInstrumentation.execSQL(
                    db,
                    "CREATE TABLE IF NOT EXISTS anrs_table ( anr_id TEXT, anr_main_thread_data TEXT, anr_rest_of_threads_data TEXT, anr_upload_state INTEGER, temporary_server_token TEXT, state TEXT, long_message TEXT DEFAULT \"\", anr_version TEXT DEFAULT \"v1\" ,early_anr BOOLEAN DEFAULT 0,uuid TEXT DEFAULT NULL)"
                )
                SQLiteInstrumentation.execSQL(
                    db,
                    "CREATE TABLE IF NOT EXISTS ndk_crashes_table ( session_id TEXT PRIMARY KEY,crash_stack_trace TEXT,temp_server_token TEXT,sync_state INTEGER default 0,state_file TEXT,uuid TEXT DEFAULT NULL)"
                )
                // Runs only in this branch, after all four tables have been recreated.
                SqlExecutor.execute("crash_state")
            }
        }
    }

    companion object {

        /**
         * Holds the object created by `getInstance`; it is public and writable, so code that
         * assigns it changes what later `getInstance` calls return.
         */
        @JvmField
        var instance: DatabaseSchema? = null

        @Synchronized
        @JvmStatic
        fun getInstance(): DatabaseSchema {
            if (instance == null)
                instance = DatabaseSchema(0)
            return instance!!
        }

        // Builds the option tree from the plugin option and its children
        @JvmStatic
        fun toPromptOption(source: d_2, parent: PromptOption?): PromptOption {
            // An identifier of -1 selects `DefaultPromptOption`; any other value, including other
            // negative numbers, makes a plain `PromptOption` that carries that identifier.
            val identifier = source.a
            val option: PromptOption
            if (identifier == -1) {
                option = DefaultPromptOption()
                option.identifier = -1
            } else {
                option = PromptOption()
                option.identifier = identifier
            }
            // Copies order, title, description, icon and invocation mode from the matching fields
            // of `source` one to one, before the children are built.
            option.order = source.d
            option.title = source.b
            option.description = source.c
            option.icon = source.e
            option.invocationMode = source.i
            // A null parent leaves `option.parent` at whatever the constructor set, so top-level
            // options can be built by passing null.
            if (parent != null) {
                option.parent = parent
            }
            val children = source.h
            val subOptions = ArrayList<PromptOption>()
            // A null child list gives zero iterations. Each non-null entry is built recursively
            // with this option as its parent, so the tree keeps back-links at every depth. For
            // example, children `[x, null, y]` produce two sub-options in the order x, y.
            for (i in 0 until (children?.size ?: 0)) {
                if (children!![i] != null) {
                    subOptions.add(toPromptOption(children[i] as d_2, option))
                }
            }
            // Always assigns a list, empty when there are no children, so callers never see a null
            // `subOptions` from this method.
            option.subOptions = subOptions
            // The notification count is copied after the children are built; nothing in this
            // method adds child counts into the parent's count.
            option.notificationCount = source.g
            return option
        }

        @JvmStatic
        fun removeBrackets(text: String): String {
            // Strips every `[` and `]` wherever it appears, not only at the ends, and leaves other
            // characters alone. For example, "[a]b[c]" becomes "abc" and "a]]" becomes "a". The
            // opening bracket is escaped because a bare `[` starts a character class in a regex.
            return text.replace(Regex("\\["), "").replace(Regex("]"), "")
        }

        @JvmStatic
        fun createTables(db: SQLiteDatabase) {
            // Runs each CREATE statement in array order. `IF NOT EXISTS` makes every statement a
            // no-op for a table that already exists, even if its columns differ, so adding a
            // column to a statement here does not change a table that is already on disk. Some
            // statements reference parent tables that appear later in the array, such as
            // `app_launch` before `apm_session_table`; SQLite does not require the parent table to
            // exist when a child table is created.
            for (query in arrayOf(
                // Crashes table
                "CREATE TABLE IF NOT EXISTS crashes_table ( crash_id TEXT, temporary_server_token TEXT, crash_message TEXT, crash_state TEXT, state TEXT, handled INTEGER, retry_count INTEGER,threads_details TEXT,fingerprint TEXT DEFAULT NULL,level INTEGER DEFAULT NULL,uuid TEXT DEFAULT NULL)",

                // ANRs table
                "CREATE TABLE IF NOT EXISTS anrs_table ( anr_id TEXT, anr_main_thread_data TEXT, anr_rest_of_threads_data TEXT, anr_upload_state INTEGER, temporary_server_token TEXT, state TEXT, long_message TEXT DEFAULT \"\", anr_version TEXT DEFAULT \"v1\" ,early_anr BOOLEAN DEFAULT 0,uuid TEXT DEFAULT NULL)",
                // User table
                "CREATE TABLE IF NOT EXISTS user ( uuid TEXT PRIMARY KEY,last_seen INTEGER,session_count INTEGER )",

                // Surveys table
                "CREATE TABLE IF NOT EXISTS surveys_table ( survey_id INTEGER PRIMARY KEY,survey_type INTEGER,in_app_rating INTEGER,survey_title TEXT,survey_token TEXT,conditions_operator TEXT,answered INTEGER,dismissed_at INTEGER,shown_at INTEGER,isCancelled INTEGER,attemptCount INTEGER,eventIndex INTEGER,shouldShowAgain INTEGER,paused INTEGER,sessionCounter INTEGER,questions TEXT,thanks_list TEXT,targetAudiences TEXT,customAttributes TEXT,userEvents TEXT,surveyState TEXT,surveyTargeting TEXT,surveyTriggerEvent TEXT,isLocalized BOOLEAN,currentLocale TEXT,supportedLocales TEXT,isDismissible BOOLEAN,session_id TEXT)",

                // Session table
                "CREATE TABLE IF NOT EXISTS session_table ( session_id TEXT,started_at INTEGER,duration INTEGER,user_events TEXT,user_attributes TEXT,user_events_keys TEXT,user_attributes_keys TEXT,user_email TEXT,uuid TEXT,user_name TEXT,os TEXT,app_token TEXT,device TEXT,sdk_version TEXT,app_version TEXT,crash_reporting_enabled INTEGER,users_page_enabled INTEGER,sync_status INTEGER,production_usage TEXT,stitched_session_lead INTEGER,v2_session_sent BOOLEAN )",

                // User Events Logs table
                "CREATE TABLE IF NOT EXISTS user_events_logs ( uuid TEXT,is_anonymous BOOLEAN,event_identifier TEXT,event_logging_count INTEGER, CONSTRAINT uuid     FOREIGN KEY (uuid)     REFERENCES user (uuid)     ON DELETE CASCADE, PRIMARY KEY (uuid,event_identifier))",

                // Attachments table
                "CREATE TABLE IF NOT EXISTS attachments ( _id INTEGER PRIMARY KEY, name TEXT UNIQUE, local_path TEXT, url TEXT, type TEXT, attachment_state TEXT, video_encoded INTEGER, duration TEXT, encrypted INTEGER, report_id TEXT )",

                // User Interaction
                "CREATE TABLE IF NOT EXISTS user_interaction ( survey_id INTEGER,uuid TEXT,surveyTargeting TEXT,action_on_type INTEGER,answered INTEGER,dismissed_at INTEGER,shown_at INTEGER,isCancelled INTEGER,attemptCount INTEGER,eventIndex INTEGER,shouldShowAgain INTEGER,sessionCounter INTEGER,is_already_shown INTEGER,CONSTRAINT uuid     FOREIGN KEY (uuid)     REFERENCES user (uuid)     ON DELETE CASCADE,  PRIMARY KEY (survey_id,uuid,action_on_type))",

                // Announcement table
                "CREATE TABLE IF NOT EXISTS announcement_table ( announcement_id INTEGER PRIMARY KEY,announcement_title TEXT,announcement_type INTEGER,conditions_operator TEXT,answered INTEGER,dismissed_at INTEGER,shown_at INTEGER,isCancelled INTEGER,eventIndex INTEGER,shouldShowAgain INTEGER,paused INTEGER,sessionCounter INTEGER,announcement TEXT,isAlreadyShown INTEGER,targetAudiences TEXT,surveyEvents TEXT,announceAssetsStatus INTEGER,surveyState TEXT,isLocalized BOOLEAN,supportedLocales TEXT,currentLocale TEXT)",

                // User attribute table
                "CREATE TABLE IF NOT EXISTS user_attributes_table ( uuid TEXT,key TEXT,value TEXT,type INTEGER,is_anonymous BOOLEAN,CONSTRAINT uuid     FOREIGN KEY (uuid)     REFERENCES user (uuid)     ON DELETE CASCADE, PRIMARY KEY (uuid,key ))",

                // Feature requests table
                "CREATE TABLE IF NOT EXISTS feature_requests_table ( _id INTEGER PRIMARY KEY,title TEXT,description TEXT,status TEXT,likes_count INTEGER,comments_count INTEGER,liked INTEGER,date INTEGER,color_code TEXT,creator_name TEXT,ib_user_vote_status TEXT )",

                // Announcement assets
                "CREATE TABLE IF NOT EXISTS announcement_assets_table ( asset_id INTEGER PRIMARY KEY,announcement_item_id INTEGER,asset_path TEXT)",

                // app_launch
                "CREATE TABLE IF NOT EXISTS app_launch ( app_launch_id INTEGER PRIMARY KEY AUTOINCREMENT,session_id INTEGER,name TEXT,screen_name TEXT,start_time INTEGER,duration INTEGER default -1, CONSTRAINT session_id, FOREIGN KEY (session_id) REFERENCES apm_session_table(session_id) ON DELETE CASCADE )",

                // app_launch_attributes
                "CREATE TABLE IF NOT EXISTS app_launch_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,app_launch_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT app_launch_id FOREIGN KEY (app_launch_id) REFERENCES app_launch (app_launch_id) ON DELETE CASCADE )",

                // APMNetworkLogs
                "CREATE TABLE IF NOT EXISTS apm_network_log ( log_id INTEGER PRIMARY KEY AUTOINCREMENT,session_id INTEGER,start_time INTEGER,executed_on_background INTEGER,url TEXT,method TEXT,request_headers TEXT,response_headers TEXT,request_content_type TEXT,response_content_type TEXT,duration INTEGER,response_code INTEGER,request_body_size INTEGER,response_body_size INTEGER,radio TEXT,error_message TEXT,carrier TEXT,graph_ql_query_name TEXT,server_side_error_message TEXT,client_side_error_code INTEGER,grpc_method_name TEXT,user_modified BOOLEAN DEFAULT 0,network_latency_spans TEXT,is_w3c_trace_id_captured BOOLEAN DEFAULT " + " NULL " + ",w3c_trace_id_pid INTEGER DEFAULT " + " NULL " + ",w3c_trace_id_timestamp INTEGER DEFAULT " + " NULL " + ",generated_w3c_trace_id TEXT DEFAULT " + " NULL " + ",captured_w3c_trace_id TEXT DEFAULT " + " NULL " + ", CONSTRAINT session_id, FOREIGN KEY (session_id) REFERENCES apm_session_table(session_id) ON DELETE CASCADE )",

                // APMNetworkLogsAttributes
                "CREATE TABLE IF NOT EXISTS apm_network_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES apm_network_log(log_id) ON DELETE CASCADE )",

                // Dangling APM network log attributes
                "CREATE TABLE IF NOT EXISTS dangling_apm_network_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES dangling_apm_network_log(log_id) ON DELETE CASCADE )",

                // apm_ui_traces
                "CREATE TABLE IF NOT EXISTS apm_ui_traces (id INTEGER PRIMARY KEY AUTOINCREMENT,session_id INTEGER,trace_name TEXT,screen_title TEXT,duration INTEGER,small_drops_duration INTEGER,large_drop_duration INTEGER,batter_level INTEGER,power_save_more_enabled BOOLEAN,display_refresh_rate INTEGER,container_name TEXT,module_name TEXT,orientation TEXT,user_defined BOOLEAN,start_time INTEGER, CONSTRAINT session_id, FOREIGN KEY (session_id) REFERENCES apm_session_table(session_id) ON DELETE CASCADE )",

                // apm_ui_loading
                "CREATE TABLE IF NOT EXISTS apm_ui_loading ( id INTEGER PRIMARY KEY AUTOINCREMENT,ui_trace_id INTEGER UNIQUE ,duration_micro INTEGER,start_timestamp INTEGER,type TEXT, FOREIGN KEY (ui_trace_id) REFERENCES apm_ui_traces(id) ON DELETE CASCADE )",

                // apm_ui_loading_stages
                "CREATE TABLE IF NOT EXISTS apm_ui_loading_stages ( id INTEGER PRIMARY KEY AUTOINCREMENT,ui_loading_metric_id INTEGER,stage TEXT,duration INTEGER, FOREIGN KEY (ui_loading_metric_id) REFERENCES apm_ui_loading(id) ON DELETE CASCADE )",

                // apm_session_table
                "CREATE TABLE IF NOT EXISTS apm_session_table ( session_id INTEGER PRIMARY KEY AUTOINCREMENT,core_session_id TEXT,core_session_version TEXT,os TEXT,uuid TEXT,app_version TEXT,started_at INTEGER,duration INTEGER,termination_code INTEGER,sync_status INTEGER default -1 )",

                // apm_session_meta_data
                "CREATE TABLE IF NOT EXISTS apm_session_meta_data ( session_id INTEGER NOT NULL UNIQUE,traces_total_count INTEGER default 0,app_launch_total_count INTEGER default 0,network_logs_total_count INTEGER default 0,ui_traces_total_count INTEGER default 0,traces_dropped_count INTEGER default 0,app_launch_dropped_count INTEGER default 0,network_logs_dropped_count INTEGER default 0,ui_traces_dropped_count INTEGER default 0,experiments_total_count INTEGER default 0,fragment_spans_total_count INTEGER default 0,fragment_spans_dropped_count INTEGER default 0,compose_spans_total_count INTEGER DEFAULT 0,compose_spans_dropped_count INTEGER DEFAULT 0,web_view_traces_total_count INTEGER DEFAULT 0,web_view_traces_dropped_count INTEGER DEFAULT 0,apm_flow_total_count INTEGER DEFAULT 0,apm_flow_dropped_count INTEGER DEFAULT 0,slow_frames_total_count INTEGER DEFAULT 0,frozen_frames_total_count INTEGER DEFAULT 0,slow_frames_dropped_count INTEGER DEFAULT 0,frozen_frames_dropped_count INTEGER DEFAULT 0,custom_spans_total_count INTEGER DEFAULT 0,custom_spans_dropped_count INTEGER DEFAULT 0, CONSTRAINT session_id, FOREIGN KEY (session_id) REFERENCES apm_session_table(session_id) ON DELETE CASCADE )",

                // DanglingAPMNetworkLogsTable
                "CREATE TABLE IF NOT EXISTS dangling_apm_network_log ( log_id INTEGER PRIMARY KEY AUTOINCREMENT,start_time INTEGER,executed_on_background INTEGER,url TEXT,method TEXT,request_headers TEXT,response_headers TEXT,request_content_type TEXT,response_content_type TEXT,duration INTEGER,response_code INTEGER,request_body_size INTEGER,response_body_size INTEGER,radio TEXT,error_message TEXT,carrier TEXT,graph_ql_query_name TEXT,server_side_error_message TEXT,client_side_error_code INTEGER,grpc_method_name TEXT,user_modified BOOLEAN DEFAULT 0,network_latency_spans TEXT,is_w3c_trace_id_captured BOOLEAN DEFAULT " + " NULL " + ",w3c_trace_id_pid INTEGER DEFAULT " + " NULL " + ",w3c_trace_id_timestamp INTEGER DEFAULT " + " NULL " + ",generated_w3c_trace_id TEXT DEFAULT " + " NULL " + ",captured_w3c_trace_id TEXT DEFAULT " + " NULL " + " )",

                // DanglingExecutionTraceTable
                "CREATE TABLE IF NOT EXISTS dangling_execution_traces ( trace_id INTEGER PRIMARY KEY,name TEXT,start_time INTEGER,started_on_background INTEGER,ended_on_background INTEGER,duration INTEGER default -1 )",

                // DanglingExecutionTraceAttributes
                "CREATE TABLE IF NOT EXISTS dangling_execution_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES dangling_execution_traces(trace_id) ON DELETE CASCADE )",

                // NDK crashes table
                "CREATE TABLE IF NOT EXISTS ndk_crashes_table ( session_id TEXT PRIMARY KEY,crash_stack_trace TEXT,temp_server_token TEXT,sync_state INTEGER default 0,state_file TEXT,uuid TEXT DEFAULT NULL)",

                // APMFragmentSpans
                "CREATE TABLE IF NOT EXISTS apm_fragment_spans ( id INTEGER PRIMARY KEY " + " AUTOINCREMENT " + "," + "fragment_name TEXT,app_launch_id TEXT DEFAULT " + " NULL " + ",session_id INTEGER, CONSTRAINT session_id FOREIGN KEY (session_id) REFERENCES apm_session_table(session_id) " + " ON DELETE CASCADE " + " )",

                // APM fragment span events
                "CREATE TABLE IF NOT EXISTS apm_fragment_spans_events ( id INTEGER PRIMARY KEY AUTOINCREMENT,event_name TEXT,start_time INTEGER,duration INTEGER,fragment_id INTEGER, CONSTRAINT fragment_id FOREIGN KEY (fragment_id) REFERENCES apm_fragment_spans(id) ON DELETE CASCADE )",

                // apm_compose_spans
                "CREATE TABLE IF NOT EXISTS apm_compose_spans ( span_id INTEGER PRIMARY KEY AUTOINCREMENT,composable_name TEXT,spans TEXT,session_id INTEGER,show_as_screen BOOLEAN DEFAULT " + " 0 " + ",duration_micros INTEGER DEFAULT " + " NULL " + ",start_timestamp_micros INTEGER DEFAULT " + " NULL " + ", CONSTRAINT session_id FOREIGN KEY (session_id) REFERENCES apm_session_table(session_id) ON DELETE CASCADE )",

                // apm_web_view_trace
                "CREATE TABLE IF NOT EXISTS apm_web_view_trace ( id INTEGER PRIMARY KEY " + " AUTOINCREMENT " + "," + "url TEXT,start_timestamp_micro INTEGER,duration_micro INTEGER,vitals_json TEXT DEFAULT " + " NULL " + ",is_full_screen BOOLEAN,ui_trace_id INTEGER, CONSTRAINT ui_trace_id, FOREIGN KEY " + " ( ui_trace_id ) REFERENCES apm_ui_traces ( id ) ON DELETE CASCADE " + ");",

                // apm_screen_rendering
                "CREATE TABLE IF NOT EXISTS apm_screen_rendering ( id INTEGER PRIMARY KEY " + " AUTOINCREMENT " + "," + "ui_trace_id INTEGER UNIQUE ,screen_rendering_start_time INTEGER,screen_rendering_duration INTEGER,slow_frames_total_durations INTEGER,frozen_frames_total_durations INTEGER, FOREIGN KEY (ui_trace_id) REFERENCES apm_ui_traces(id) ON DELETE CASCADE )",

                // apm_ui_jank_frames
                "CREATE TABLE IF NOT EXISTS apm_ui_jank_frames ( id INTEGER PRIMARY KEY " + " AUTOINCREMENT " + "," + "ui_rendering_metric_id INTEGER,start_time INTEGER,duration INTEGER, FOREIGN KEY (ui_rendering_metric_id) REFERENCES apm_screen_rendering(id) ON DELETE CASCADE )",

                // apm_flow
                "CREATE TABLE IF NOT EXISTS apm_flow ( id INTEGER PRIMARY KEY " + " AUTOINCREMENT " + "," + "name TEXT,start_time_stamp_mu INTEGER,start_time_mu INTEGER,end_time_mu INTEGER,end_reason INTEGER DEFAULT " + " 0 " + ",first_core_session_id TEXT,apm_session_id INTEGER,app_launch_id INTEGER,is_background BOOLEAN,is_ended BOOLEAN DEFAULT " + " 0 " + ", CONSTRAINT apm_session_id FOREIGN KEY (apm_session_id) REFERENCES apm_session_table(session_id) " + " ON DELETE CASCADE " + " )",

                // apm_flow_attribute
                "CREATE TABLE IF NOT EXISTS apm_flow_attribute ( id INTEGER PRIMARY KEY " + " AUTOINCREMENT " + "," + "flow_id INTEGER,key TEXT,value TEXT, CONSTRAINT flow_id FOREIGN KEY (flow_id) REFERENCES apm_flow(id) " + " ON DELETE CASCADE " + " )",

                // apm_custom_spans
                "CREATE TABLE IF NOT EXISTS apm_custom_spans ( id INTEGER PRIMARY KEY " + " AUTOINCREMENT " + "," + "name TEXT,start_time INTEGER,duration INTEGER,app_launch_id TEXT,apm_session_id INTEGER, CONSTRAINT apm_session_id FOREIGN KEY (apm_session_id) REFERENCES apm_session_table(session_id) " + " ON DELETE CASCADE " + " )",
            )) {
                // Uses the same dispatch as the drops in `onDatabaseOpen`, so every statement from
                // the array runs through `SQLiteInstrumentation.execSQL` with the given database.
                if (db == null) {
                    db.execSQL(query)
                } else {
                    SQLiteInstrumentation.execSQL(db, query)
                }
            }
        }

        @JvmStatic
        fun createTypeface(name: String?, style: BannerStyle, styleSource: Int): Typeface {
            // Returns the shared default typeface only when all three inputs are at their plain
            // values: style source 0, style NORMAL, and a null or empty name. A non-zero style
            // source, a non-normal style or a non-empty name goes down the other path.
            if (styleSource == 0 && style == BannerStyle.NORMAL && (name == null || name.length == 0)) {
                return Typeface.DEFAULT
            } else {
                // Starts from `Typeface.DEFAULT` when the name is null, or otherwise from the
                // family looked up by name with style 0. It then applies the banner style's weight
                // and turns italic on only when `styleSource` is 1. For example, styleSource 2
                // with style NORMAL and a null name still takes this path, but with italic off.
                return Typeface.create(
                    if (name == null) Typeface.DEFAULT else Typeface.create(name, 0),
                    style.weight,
                    styleSource == 1
                )
            }

        }
    }

    override fun r(emitter: a_2) {

    }

    override fun update(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {
    }

    /**
     * Returns a new container with its own SHA-256 `MessageDigest` on every call, so no digest
     * state is shared between containers. Java platforms must provide SHA-256, and the checked
     * exception is rethrown as an unchecked `RuntimeException` so the method signature needs no
     * `throws`.
     */
    override fun create(): Any {
        try {
            return DigestContainer(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Hands this visitor back to the node and casts whatever `accept` returns to `VisitResult`; a
     * node that returns some other type makes the cast throw `ClassCastException`.
     */
    override fun visit(node: VisitableNode): Any {
        return node.accept(this) as VisitResult
    }

    override fun restore(value: Any): EditorSnapshot? {
        // Expects the exact eight-entry list written by `save`. A list with fewer entries throws
        // an index exception, and an entry of the wrong type throws `ClassCastException`; nothing
        // is checked before these reads.
        val savedData = value as List<*>

        // Entries 0 to 2 hold id, text and hint, in the same positions `save` writes them.
        val id = savedData[0] as Int
        val text = savedData[1] as String
        val hint = savedData[2] as String

        val highStart = savedData[3] as Int
        val lowStart = savedData[4] as Int
        // Passes each stored pair to `FileUtils.packRange` in high, low order, the same order in
        // which `save` split the 64-bit value into entries 3 and 4 (and 5 and 6 for the end
        // below).
        val start = FileUtils.packRange(highStart, lowStart)

        val highEnd = savedData[5] as Int
        val lowEnd = savedData[6] as Int
        val end = FileUtils.packRange(highEnd, lowEnd)

        // Entry 7 is read as a Long because `save` stores the snapshot's `timestamp` there; this
        // becomes the anchor argument of the rebuilt snapshot.
        val anchor = savedData[7] as Long

        // Every path that gets this far returns a non-null snapshot; failures surface as
        // exceptions from the reads above, not as a null result.
        return EditorSnapshot(id, text, hint, start, end, anchor)
    }

    // Both ranges are stored as their high and low 32-bit halves
    override fun SaverScope.save(value: EditorSnapshot): Any? {
        // Both values are 64-bit, and each is split into two Ints so the list holds only Int,
        // String and Long entries.
        val selection = value.selection
        val composition = value.composition
        // The high half comes from shifting right by 32 and the low half from masking off the
        // bottom 32 bits. For example, selection 0x0000000500000009 is stored as 5 then 9. A low
        // half of 0xFFFFFFFF becomes -1 after `toInt`, so callers should not treat the Ints as
        // unsigned.
        return listOf<Any?>(
            value.id,
            value.text,
            value.hint,
            (selection shr 32).toInt(),
            (selection and 0xffffffffL).toInt(),
            (composition shr 32).toInt(),
            (composition and 0xffffffffL).toInt(),
            value.timestamp
        )
    }
    /**
     * Returns the callable's result, or rethrows its exception, in both branches. When the
     * database is open and a transaction is already active, the callable runs right away on the
     * caller's thread. Otherwise it runs in a coroutine launched on the database's own scope.
     */
    suspend fun <R> executeInTransaction(db: AppDatabase2, isReadOnly: Boolean, cancellationSignal: CancellationSignal?, callable: Callable<R?>
    ): R? {
        // Both conditions must hold for the direct call. A closed database, or an open one with no
        // active transaction, goes through the transaction context instead.
        if (db.isOpen() && db.inTransaction()) {
           return callable.call()
        } else {
            // Gets the context from `AppUtils.getTransactionContext` with the read-only flag
            // passed through unchanged; the launched job uses this context, not the caller's.
            val context: CoroutineContext = AppUtils.getTransactionContext(db, isReadOnly)
            return suspendCancellableCoroutine { cont: CancellableContinuation<R?> ->
                val job: Job = db.getCoroutineScope().launch(context) {
                    try {
                        // A successful result and any thrown `Throwable` both go back through the
                        // continuation, so the suspended caller sees the result or the same
                        // exception.
                        cont.resume(callable.call())
                    } catch (exception: Throwable) {
                        cont.resumeWithException(exception)
                    }
                }
                // Links the caller's cancellation to the separately launched job. When the caller
                // is cancelled, the optional `CancellationSignal` is fired (skipped when it is
                // null) and then the job is cancelled.
                cont.invokeOnCancellation {
                    cancellationSignal?.cancel()
                    job.cancel()
                }
            }
        }
    }

     /**
      * Works like `executeInTransaction` but takes no `CancellationSignal` and switches context
      * with `withContext` instead of launching a separate job, so the block runs as part of the
      * caller's coroutine.
      */
     suspend fun <R> executeInTransactionWithContext(db: AppDatabase2, isReadOnly: Boolean, callable: Callable<R?>): R? {
        // Uses the same shortcut as `executeInTransaction`: when the database is open and already
        // in a transaction, the callable runs directly without a context switch.
        return if (db.isOpen() && db.inTransaction()) {
            callable.call()
        } else {
            val ctx: CoroutineContext = AppUtils.getTransactionContext(db, isReadOnly)
            // `callable.call()` is a blocking call with no suspension points, so cancelling the
            // caller does not stop it once it has started. `withContext` only reports the
            // cancellation after the call returns.
            withContext(ctx) { callable.call() }
        }
    }
}
