/*
 * Stores custom diagnostic traces as rows of diagnostics_custom_traces and reads them back with
 * their key-value attributes from custom_traces_attributes. Each store takes its two database
 * helpers from a registry of weakly held shared instances. Writing a trace also trims the table so
 * that only the newest rows by rowid remain. Deletion works either by matching a trace's name,
 * start time and duration to find its id, or by name alone. Multi-row deletes run between
 * beginTransaction and endTransaction.
 */
package app.tracing3

import com.android.billingclient.api.k0_2
import conversions.toInt
import java.lang.ref.WeakReference
import logging.LogUtils
import operations.InsertOperation
import registry.DatabaseRegistry
import app.helpers.AppUtils
import sqlite.SqlArgument
import app.trace.CustomTrace

class CustomTraceStore {

    // Helpers are shared through the registry and created only when no live instance is cached
    val tracesDBHelper: TracesDBHelper = synchronized(DatabaseRegistry) {
        val helpers = DatabaseRegistry.helpers
        // The weak reference lets an unused helper be collected. When get() returns null, or the
        // entry holds another type, a new helper is built and replaces the entry. The
        // DatabaseRegistry lock keeps two stores from building separate helpers at once.
        helpers["TracesDBHelper"]?.get() as? TracesDBHelper
            ?: TracesDBHelper().also { helpers["TracesDBHelper"] = WeakReference(it) }
    }
    /**
     * Same lookup as tracesDBHelper, under the AttributesDBHelper key.
     */
    val attributesDBHelper: AttributesDBHelper = synchronized(DatabaseRegistry) {
        val helpers = DatabaseRegistry.helpers
        helpers["AttributesDBHelper"]?.get() as? AttributesDBHelper
            ?: AttributesDBHelper().also { helpers["AttributesDBHelper"] = WeakReference(it) }
    }

    /**
     * Inserts one trace row and then trims the table. The 0 id given to CustomTrace is never
     * stored, because the row id comes from the insert. Both background flags take isBackground,
     * so a trace written here never records a change of state.
     */
    fun startTrace(startTime: Long, duration: Long, traceName: String, isBackground: Boolean) {
        val customTrace = CustomTrace(
            0,
            traceName,
            duration,
            isBackground,
            isBackground,
            startTime,
        )
        val database = tracesDBHelper.database
        // Columns written are name, start_time, started_on_bg, ended_on_bg and duration, with the
        // two flags stored as integers through toInt.
        val contentValues = k0_2(9)
        contentValues.I("name", traceName, true)
        contentValues.G(startTime, "start_time", true)
        contentValues.H("started_on_bg", customTrace.startedInBG.toInt(), true)
        contentValues.H("ended_on_bg", customTrace.endedInBG.toInt(), true)
        contentValues.G(duration, "duration", true)
        // A null insert result becomes -1, which counts as failure and skips the trim below.
        val traceId = (database.executor.execute(InsertOperation(database, contentValues, false)) as Long?) ?: -1L
        LogUtils.dispatchLog(
            "BELMETOR-Core",
            "Started custom trace $traceName with id: $traceId",
        )
        if (traceId != -1L) {
            // Delete every trace except the newest maxTraces ones
            val numberOfTraces = AppUtils.getTraceConfig().maxTraces
            val args = ArrayList<SqlArgument>()
            // SQLite reads LIMIT -1 as no limit, so the subquery returns every rowid after the
            // first maxTraces in descending order. Example: maxTraces 3 and rowids 1 to 5 give
            // 5,4,3,2,1; offset 3 leaves 2 and 1, which are deleted. A maxTraces of 0 deletes
            // every row.
            args.add(SqlArgument("-1", true))
            args.add(SqlArgument(numberOfTraces.toString(), true))
            database.delete(
                "diagnostics_custom_traces",
                "rowid IN (SELECT rowid FROM diagnostics_custom_traces ORDER BY rowid DESC LIMIT ? OFFSET ?)",
                args,
            )
        }
    }

    /**
     * @param traces list of traces to delete
     */
    fun deleteTraces(traces: List<CustomTrace>) {
        // First resolves every trace to a stored trace_id, then deletes the found ids in one
        // transaction. Traces with no match are skipped, and if none match, no transaction is
        // opened.
        val tracesIds = ArrayList<Long>()
        for (trace in traces) {
            val database = tracesDBHelper.database
            val cursor = database.query(
                "diagnostics_custom_traces",
                arrayOf("trace_id"),
                "name = ? AND start_time = ? AND duration = ?",
                listOf(
                    SqlArgument(trace.name, true),
                    SqlArgument(trace.startTime.toString(), true),
                    SqlArgument(trace.duration.toString(), true),
                ),
            )
            val traceId = cursor?.use { traceCursor ->
                if (traceCursor.cursor.moveToFirst()) {
                    // Only the first matching row is used, so stored duplicates of the same name,
                    // start time and duration lose one row per entry. A null cursor or no row
                    // yields -1.
                    traceCursor.getLong(traceCursor.cursor.getColumnIndex("trace_id"))
                } else {
                    -1L
                }
            } ?: -1L
            if (traceId != -1L) {
                // Two entries that match the same row add its id twice, and the second delete
                // removes nothing.
                tracesIds.add(traceId)
            }
        }
        if (tracesIds.isNotEmpty()) {
            val database = tracesDBHelper.database
            database.beginTransaction()
            for (traceId in tracesIds) {
                database.delete(
                    "diagnostics_custom_traces",
                    "trace_id = ?",
                    listOf(SqlArgument(traceId.toString(), true)),
                )
            }
            database.endTransaction()
        }
    }

    /**
     * Runs one query for all traces and then one attribute query per trace, so n traces cost n + 1
     * queries.
     */
    fun getAllTraces(): ArrayList<CustomTrace> {
        // get traces from the database
        val customTraces = ArrayList<CustomTrace>()
        tracesDBHelper.database.query("diagnostics_custom_traces", null, null, null)?.use { tracesCursor ->
            val cursor = tracesCursor.cursor
            while (cursor.moveToNext()) {
                val traceId = tracesCursor.getLong(cursor.getColumnIndex("trace_id"))
                val name: String = tracesCursor.getString(cursor.getColumnIndex("name"))
                val startTime = tracesCursor.getLong(cursor.getColumnIndex("start_time"))
                val duration = tracesCursor.getLong(cursor.getColumnIndex("duration"))
                // Only a stored 1 reads as true.
                val startedOnBackground = tracesCursor.getInt(cursor.getColumnIndex("started_on_bg")) == 1
                val endedOnBackground = tracesCursor.getInt(cursor.getColumnIndex("ended_on_bg")) == 1
                customTraces.add(
                    CustomTrace(traceId, name, duration, startedOnBackground, endedOnBackground, startTime),
                )
            }
        }
        // get attributes for each trace
        for (customTrace in customTraces) {
            val attributes = HashMap<String, String>()
            attributesDBHelper.database.query(
                "custom_traces_attributes",
                null,
                "trace_id = ?",
                listOf(SqlArgument(customTrace.id.toString(), true)),
            )?.use { attributesCursor ->
                val cursor = attributesCursor.cursor
                while (cursor.moveToNext()) {
                    val key: String = attributesCursor.getString(cursor.getColumnIndex("attribute_key"))
                    val value: String = attributesCursor.getString(cursor.getColumnIndex("attribute_value"))
                    // If a key repeats for one trace, the last row read wins.
                    attributes[key] = value
                }
            }
            // A trace with no attribute rows gets an empty map.
            customTrace.attributes = attributes
        }
        return customTraces
    }

    /**
     * Blank names are dropped first, and when none remain no transaction is started. Each name
     * deletes every row that carries it.
     */
    fun deleteTracesByName(tracesNames: Array<String>) {
        val database = tracesDBHelper.database
        tracesNames.toList()
            .filter { it.isNotBlank() }
            .takeIf { it.isNotEmpty() }
            ?.let { names ->
                database.beginTransaction()
                for (name in names) {
                    database.delete("diagnostics_custom_traces", "name = ?", listOf(SqlArgument(name, true)))
                }
                database.endTransaction()
            }
    }
}
