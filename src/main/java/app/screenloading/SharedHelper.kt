/*
 * Implements several callback interfaces, mostly with empty or fixed behavior, plus a
 * database-open hook whose schema changes are chosen by the dbVersion given at construction.
 * intercept returns a copy of a request with three default headers merged beneath the request's
 * own headers, resolve looks up a scoped component with a fallback key, and then yields an already
 * completed Task. The companion holds static helpers: enum lookups by name, a dark-mode config
 * factory, a straight-line Path, and a writer that emits a string as a quoted, escaped JSON
 * literal into a buffer.
 */
package app.screenloading

import android.database.sqlite.SQLiteDatabase
import android.graphics.Path
import android.support.v4.media.session.b_2
import app.behavior.EnableBehaviorType
import app.component.ScopedComponent
import app.db2.DatabaseCallback
import app.events.EventListener
import app.http.HttpRequest
import app.http.RequestInterceptor
import app.invocation.InvocationManager
import app.invocation.InvocationSettings
import app.json.JsonEscapes
import app.media.callback.Platform
import app.scope.ScopeContext
import app.scope.ScopeKeys
import app.scope.ScopeResolver
import app.tasks.TaskContinuation
import app.ui.window.DarkModeConfig
import app.ui.window.DarkModeStrategy
import app.viewmodel.ExtrasKey
import buffer.Buffer2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.welredor.android.metrics.SdkMetrics
import com.welredor.android.metrics.SdkState
import com.urbanairship.json.JsonException
import logging.Logger2
import java.util.Locale

/**
 * dbVersion is read only by onDatabaseOpen, where it selects which set of SQL statements runs.
 */
open class SharedHelper(val dbVersion: Int) : Logger2, ExtrasKey, EventListener, TaskContinuation,
    RequestInterceptor, ScopeResolver, DatabaseCallback
{

    private fun onDatabaseCreate(database: SQLiteDatabase) {
    }

    // Tries the PRIMARY key first and uses FALLBACK only when that lookup yields null; a non-null
    // result of another type throws ClassCastException at the cast.
    override fun resolve(context: ScopeContext): ScopedComponent? {
        return context.find(ScopeKeys.PRIMARY) as ScopedComponent?
            ?: context.find(ScopeKeys.FALLBACK) as ScopedComponent?
    }

    override fun onCleared() {
    }

    override fun onEvent(code: Int, payload: Any?) {
    }

    // Ignores the incoming result and always returns a Task already completed with true.
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    override fun intercept(request: HttpRequest): HttpRequest {
        val defaultHeaders = mapOf(
            "IBG-SDK-VERSION" to "19.9.1",
            "IBG-OS" to "android",
            "IBG-PLATFORM" to "android"
        )

        val mergedHeaders = mutableMapOf<String, String>()
        val mergedQueryParams = mutableMapOf<String, String>()

        // Defaults are put first and the request's headers after, so a request header with the
        // same name overrides the default; query parameters are copied unchanged. Both maps are
        // turned into new read-only maps with toMap before being passed to copy.
        val result = request.copy(
            headers = mergedHeaders.apply {
                putAll(defaultHeaders)
                putAll(request.headers)
            }.toMap(),
            queryParams = mergedQueryParams.apply {
                putAll(request.queryParams)
            }.toMap()
        )

        return result
    }

    // Runs the lambda on a fresh SdkMetrics with zero counters and the Starting state; its return
    // value is not used here.
    fun applyMetrics(func: SdkMetrics.() -> SdkMetrics) {
        func(SdkMetrics(0L, 0L, 0, 0, SdkState.Starting))
    }

    override fun onDatabaseOpen(database: SQLiteDatabase) {
        when(dbVersion) {
            // Version 25 runs no statements.
            25 -> {

            }

            26 -> {
                database.execSQL(
                    "Alter TABLE session_table " +
                            "ADD COLUMN production_usage TEXT"
                )
                // SQLite cannot add a column with this layout in place, so the ANR table is
                // rebuilt: create a temp table that also has long_message with a default, copy
                // every existing row, drop the old table, then rename. The copy must come before
                // the drop or the rows are lost, and the rename must come after it or the name
                // would collide.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS anrs_table_temp " +
                            "( anr_id TEXT, anr_main_thread_data TEXT, anr_rest_of_threads_data TEXT," +
                            " anr_upload_state INTEGER, temporary_server_token TEXT, state TEXT," +
                            " long_message TEXT DEFAULT \"\")"
                )
                database.execSQL(
                    "INSERT INTO anrs_table_temp(anr_id,anr_main_thread_data," +
                            "anr_rest_of_threads_data,anr_upload_state,temporary_server_token," +
                            "state) SELECT anr_id,anr_main_thread_data,anr_rest_of_threads_data," +
                            "anr_upload_state,temporary_server_token,state FROM anrs_table"
                )
                database.execSQL(
                    "DROP TABLE IF EXISTS anrs_table"
                )
                database.execSQL(
                    "ALTER TABLE anrs_table_temp RENAME TO anrs_table"
                )
            }

            else -> {
                // Adds the same two columns to both network log tables; SQLite rejects ADD COLUMN
                // for a column that already exists, so execSQL throws if these columns are
                // present.
                database.execSQL(
                    "ALTER TABLE apm_network_log" +
                            " ADD COLUMN client_side_error_code INTEGER DEFAULT 0"
                )
                database.execSQL(
                    "ALTER TABLE apm_network_log" +
                            " ADD COLUMN grpc_method_name TEXT"
                )
                database.execSQL(
                    "ALTER TABLE dangling_apm_network_log" +
                            " ADD COLUMN client_side_error_code INTEGER DEFAULT 0"
                )
                database.execSQL(
                    "ALTER TABLE dangling_apm_network_log" +
                            " ADD COLUMN grpc_method_name TEXT"
                )
            }
        }
    }

    override fun run() {
        // Logs, then obtains the InvocationSettings instance before the InvocationManager
        // instance; neither reference is kept.
        b_2.r("BELMETOR-BR", "Setting invoke callback")
        InvocationSettings.getInstance()
        InvocationManager.getInstance()
    }

    companion object {
        @JvmStatic
        fun fromNameOrUnknown(name: String): Platform {
            return Platform.entries.find {
                it.platformName == name
            } ?: Platform.UNKNOWN
        }

        @JvmStatic
        fun parseEnableBehaviorType(value: String): EnableBehaviorType {
            return EnableBehaviorType.entries.find {
                it.typeName == value.lowercase(Locale.ROOT)
            } ?: throw JsonException("Unknown EnableBehaviorType value: $value", 0)
        }

        @JvmStatic
        fun newDarkModeConfig(screenWidth: Int, screenHeight: Int) = DarkModeConfig(
            screenWidth,
            screenHeight,
            0,
            detectDarkMode = DarkModeStrategy.DEFAULT
        )

        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float) =
            Path().apply {
                moveTo(startX, startY)
                lineTo(endX, endY)
            }

        // Writes the value as a quoted JSON string, escaping only the characters that need it
        @JvmStatic
        fun writeQuoted(sink: Buffer2, value: String) {
            val replacements = JsonEscapes.REPLACEMENT_CHARS
            sink.writeByte('"'.code)
            val length = value.length
            var last = 0
            for (index in 0 until length) {
                val char = value[index]
                val replacement: String
                // Characters below 0x80 are looked up in the replacement table by code, and a null
                // entry means the character is written unchanged. U+2028 and U+2029 are always
                // escaped, and every other non-ASCII character passes through unchanged.
                if (char < '\u0080') {
                    replacement = replacements[char.code] ?: continue
                } else if (char == '\u2028') {
                    replacement = "\\u2028"
                } else if (char == '\u2029') {
                    replacement = "\\u2029"
                } else {
                    continue
                }
                if (last < index) {
                    sink.writeUtf8Range(last, index, value)
                }
                sink.writeUtf8(replacement)
                last = index + 1
            }
            // Writes whatever follows the last escaped character; when nothing was escaped, this
            // writes the whole string in one call.
            if (last < length) {
                sink.writeUtf8Range(last, length, value)
            }
            sink.writeByte('"'.code)
        }
    }
}
