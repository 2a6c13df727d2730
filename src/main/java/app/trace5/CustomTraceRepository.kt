/*
 * Reads, adds and removes custom trace rows in diagnostics_custom_traces, with per-trace key/value
 * attributes read from custom_traces_attributes. Both database helpers are shared through
 * TracesManagerCache, so a repository reuses any helper that is still reachable. Deleting by trace
 * first resolves each trace to a stored trace_id by name, start time and duration, then runs one
 * trace_id statement per id inside a single transaction. Inserting a trace then runs a statement
 * over the rows beyond the configured maximum, taking the oldest by rowid.
 */
package app.trace5

import android.support.v4.media.session.b_2
import app.airship2.AppUtils
import app.bugreport.util.BugReportUtils
import app.executor2.MonitoredExecutor
import app.fallback.BugReportEntry
import app.fallback.InsertCallable
import app.model.CustomTrace
import app.tracing4.TracesManagerCache
import com.android.billingclient.api.m0_2
import java.lang.ref.WeakReference

class CustomTraceRepository {
    /**
     * Lookup and creation happen under the cache's lock, so two repositories cannot each store a
     * different helper. A cleared weak reference, or a value of another type, causes a new helper
     * to be made and cached.
     */
    private val tracesDbHelper = synchronized(TracesManagerCache) {
        TracesManagerCache.instances["TracesDBHelper"]?.get() as? TracesDbHelper ?: TracesDbHelper().also { TracesManagerCache.instances["TracesDBHelper"] = WeakReference(it) }
    }
    private val attributesDbHelper = synchronized(TracesManagerCache) {
        TracesManagerCache.instances["AttributesDBHelper"]?.get() as? AttributesDbHelper ?: AttributesDbHelper().also { TracesManagerCache.instances["AttributesDBHelper"] = WeakReference(it) }
    }

    fun deleteTraces(traces: List<CustomTrace>) {
        val tracesIDs = arrayListOf<Long>()
        // Each trace is matched only by name, start_time and duration, and when several rows
        // match, only the first returned id is used.
        traces.forEach { trace ->

            val traceID = tracesDbHelper.getDatabase().let { invokeCoroutine ->
                val arrayOfString = listOf(
                    BugReportEntry(
                        trace.name,
                        true
                    ), BugReportEntry(
                        trace.startTime.toString(),
                        true
                    ),
                    BugReportEntry(
                        trace.duration.toString(),
                        true
                    )
                )

                // The three values are bound in the same order as the placeholders in the
                // selection.
                invokeCoroutine.queryRows(
                    table = "diagnostics_custom_traces",
                    projection = arrayOf("trace_id"),
                    selection = "name = ? AND start_time = ? AND duration = ?",
                    args = arrayOfString
                )
                    ?.use {
                        if (it.cursor.moveToFirst()) {
                            return@let it.getLong(it.cursor.getColumnIndex("trace_id"))
                        } else {
                            return@let -1L
                        }
                    }
            } ?: -1L

            // A value of -1 marks a trace with no matching row or a null cursor, so that trace
            // adds no id.
            if (traceID != -1L) {
                tracesIDs.add(traceID)
            }
        }

        // An empty id list skips the transaction entirely; otherwise every per-id statement runs
        // between one begin call and one end call.
        if (tracesIDs.isNotEmpty()) {
            with(tracesDbHelper.getDatabase()) {
                beginTransaction2()
                tracesIDs.forEach { traceID ->
                    val arrayOfString = listOf(
                        BugReportEntry(
                            traceID.toString(),
                            true
                        )
                    )

                    countRows(
                        table = "diagnostics_custom_traces",
                        selection = "trace_id = ?",
                       args = arrayOfString
                    )
                }
                endTransaction2()
            }
        }
    }

    fun deleteTracesByName(tracesNames: Array<String>) {
        with(tracesDbHelper.getDatabase()) {
            // Blank names are dropped first, so an array holding only blank names opens no
            // transaction.
            val cleanNames = tracesNames.filter { it.isNotBlank() }
            if (cleanNames.isNotEmpty()) {
                beginTransaction2()
                cleanNames.forEach { value ->
                    val arrayOfString = listOf(
                        BugReportEntry(
                           value,
                            true
                        )
                    )

                   countRows(
                        table = "diagnostics_custom_traces",
                        selection = "name = ?",
                        args = arrayOfString
                    )


                }
                endTransaction2()
            }
        }
    }

    fun getTraces(): ArrayList<CustomTrace> {
        val traces = arrayListOf<CustomTrace>()
        // A null projection asks for every column, and the same null is reused for the attribute
        // query.
        val columns = null
        val tracesCursor = tracesDbHelper.getDatabase().queryRows(
            table = "diagnostics_custom_traces",
            projection =  columns,
            selection =  null,
            args =  null
        )
        tracesCursor?.use {
            with(it.cursor) {
                while (moveToNext()) {
                    val id =
                        it.getLong(getColumnIndex("trace_id"))
                    val name =
                        it.getString(getColumnIndex("name"))
                    val startTime = it.getLong(getColumnIndex("start_time"))
                    val duration = it.getLong(getColumnIndex("duration"))
                    // Only the stored value 1 counts as true; 0 or any other integer reads as
                    // false.
                    val startedOnBG = it.getInt(getColumnIndex("started_on_bg")) == 1
                    val endedOnBG = it.getInt(getColumnIndex("ended_on_bg")) == 1

                    traces += CustomTrace(id, name, duration, startedOnBG = startedOnBG, endedOnBG = endedOnBG, startTime = startTime)
                }
            }
        }

        // Attributes are loaded with one extra query per trace after the main cursor is closed, so
        // N traces cost N+1 queries.
        traces.forEach { trace ->
            val attributes = hashMapOf<String, String>()

            val arrayString = listOf(
                BugReportEntry(
                    trace.id.toString(),
                    true
                )
            )

            attributesDbHelper.getDatabase().queryRows(
                table = "custom_traces_attributes",
                projection = columns,
                selection = "trace_id = ?",
                args = arrayString
            )?.use {
                with(it.cursor) {
                    while (moveToNext()) {
                        val key = it.getString(getColumnIndex("attribute_key"))
                        val value = it.getString(getColumnIndex("attribute_value"))
                        // If a trace has two rows with the same key, the row read later wins.
                        attributes[key] = value
                    }
                }
            }

            trace.attributes = attributes

        }
        return traces
    }

    fun insertTrace(startTime: Long, duration: Long, traceName: String, startedOnBackground: Boolean) {
        // No id is passed here; the stored id comes back from the insert below.
        val trace = CustomTrace(name = traceName, duration = duration, startTime = startTime, endedOnBG = startedOnBackground, startedOnBG = startedOnBackground)

        val traceValues = m0_2(12).apply {
            I("name", trace.name, true)
            G(trace.startTime, "start_time", true)
            H("started_on_bg", AppUtils.booleanToInt(trace.startedOnBG), true)
            H("ended_on_bg", AppUtils.booleanToInt(trace.endedOnBG), true,)
            G(trace.duration, "duration", true)
        }

        // The insert runs through the store's executor via runAndGet. A null result becomes -1,
        // which skips the size limit step.
        val traceID = tracesDbHelper.getDatabase()
            .let { database ->
                (database.executor as MonitoredExecutor)
                    .runAndGet(InsertCallable(database, traceValues)) as Long?
            }
            ?: -1L

        b_2.H("BELMETOR-Core", "Started custom trace $traceName with id: $traceID")
        if (traceID != -1L) {
            // Remove oldest traces from DB when the max number of traces has been exceeded
            val maxTraces = BugReportUtils.getTraceConfig().maxTraces
            // SQLite treats LIMIT -1 as no limit, so with maxTraces 100 and 105 rows the subquery
            // picks the 5 rows with the lowest rowids.
            tracesDbHelper.getDatabase().countRows(
                table = "diagnostics_custom_traces",
                selection = "rowid IN (SELECT rowid FROM diagnostics_custom_traces ORDER BY rowid DESC LIMIT ? OFFSET ?)",
                args = arrayListOf(BugReportEntry("-1", true), BugReportEntry(maxTraces.toString(), true))
            )
        }
    }
}
