/*
 * Reads and trims rows of apm_ui_jank_frames and builds rows for screen renderings, using a
 * database fetched from the DatabaseManager on every access. A frame counts as frozen when its
 * duration is at least 700000 and as slow when it is below that, and every query uses this split.
 * JankFrameStorage inserts frames built by jankFrameContentValues and then calls trimJankFrames to
 * cap the table across all sessions. Failures are logged and reported as non-fatal instead of
 * being thrown.
 */
package app.apm.cache

import android.content.ContentValues
import android.database.Cursor
import apmdb.ApmDatabase
import apmlogging.APMLogger
import apmmodel.JankFrameRecord
import apmmodel.FenvoVioRecord
import dbmanager.DatabaseManager
import nonfatal.reportNonFatalError

/**
 * Manages cached jank frames and screen renderings in the database, including building content values, reading rows and trimming existing frames
 */
internal class JankFrameCache(
    apmLogger: APMLogger,
    private val databaseManager: DatabaseManager,
) {
    /**
     * Keeps only the newest frames of one kind across all sessions: the subquery picks that many
     * ids by start_time descending, and every other row of the same kind is deleted. The value
     * passed as session_id binds the LIMIT, so it is a row count. For example, 1200 frozen rows
     * with 1000 passed deletes the 200 earliest-starting ones.
     */
    fun trimJankFrames(
        session_id: Long,
        isFrozen: Boolean,
    ) {
        try {
            val sessionBasedTrimmingQuery =
                """
            SELECT id
            FROM apm_ui_jank_frames AS F
            WHERE duration ${if (isFrozen) ">=" else "<"} ?
            ORDER BY F.start_time DESC
            LIMIT ?
            """.trimIndent()

            val whereClause =
                """
            duration ${if (isFrozen) ">=" else "<"} ? AND
            id NOT IN ($sessionBasedTrimmingQuery)
            """.trimIndent()
            // Arguments follow the placeholder order: the outer duration, then the subquery
            // duration, then the LIMIT.
            val whereArgs = arrayOf<String>(
                700000L.toString(),
                700000L.toString(),
                session_id.toString(),
            )

            database.deleteRows("apm_ui_jank_frames", whereClause, whereArgs)
        } catch (e: Exception) {
            logDatabaseError(e, "jank frames table: trim frames in all session")
        } finally {
            synchronized(database) {}
        }
    }

    /**
     * A non-null source gets a ": " prefix, so "x" is logged as ": x" and null as an empty string.
     * The same text goes to APMLogger and to the non-fatal reporter.
     */
    internal fun logDatabaseError(exception: Exception, source: String?) {
        val fullSource = source?.let { ": $it" } ?: ""
        APMLogger.error(fullSource, exception)

        reportNonFatalError(fullSource, 0, exception)
    }

    /**
     * Calls openDatabase every time it is read, so each use here and in JankFrameStorage goes
     * through the manager.
     */
    val database: ApmDatabase
        get() = databaseManager.openDatabase()

    /**
     * Returns frames of one kind for one screen rendering, in cursor order. No rows or any failure
     * give an empty list, and the cursor is closed in every case.
     */
    fun getJankFrames(render_id: Long, isFrozen: Boolean): ArrayList<JankFrameRecord> {
        var cursor: Cursor? = null
        var frames = ArrayList<JankFrameRecord>()
        try {
            val whereClause =
                "ui_rendering_metric_id = ? AND duration ${if (isFrozen) ">=" else "<"} ?"
            val whereArgs = arrayOf<String>(
                render_id.toString(),
                700000L.toString(),
            )

            cursor = database.queryRows(
                "apm_ui_jank_frames",
                null,
                whereClause,
                whereArgs,
                null,
            )

            while (cursor != null && cursor.moveToNext()) {
                frames.add(readJankFrame(cursor))
            }
        } catch (e: Exception) {
            logDatabaseError(e, "Failed to get jank frames for screen rendering $render_id")
        } finally {
            cursor?.close()
        }

        return frames
    }

    companion object {
        /**
         * No id column is written here, yet readJankFrame expects one in the rows it reads.
         */
        fun jankFrameContentValues(frame: JankFrameRecord, fenvoVioId: Long): ContentValues {
            return ContentValues().apply {
            put("ui_rendering_metric_id", fenvoVioId)
            put("start_time", frame.startTime)
            put("duration", frame.duration)
        }
        }

        /**
         * Columns are looked up by name, so their order in the cursor does not matter.
         */
        fun readJankFrame(cursor: Cursor): JankFrameRecord {
            val startTime = cursor.getLong(cursor.getColumnIndex("start_time"))
            val duration = cursor.getLong(cursor.getColumnIndex("duration"))
            return JankFrameRecord(
                cursor.getLong(cursor.getColumnIndex("id")),
                cursor.getLong(cursor.getColumnIndex("ui_rendering_metric_id")),
                startTime,
                duration,
            )
        }

        /**
         * Writes the same columns that readFenvoVio reads, except id.
         */
        fun fenvoVioContentValues(rendering: FenvoVioRecord): ContentValues {
            return ContentValues().apply {
            put("ui_trace_id", rendering.milaTiaId)
            put(
                "screen_rendering_start_time",
                rendering.fenvoVioStartTime,
            )
            put(
                "screen_rendering_duration",
                rendering.fenvoVioDuration,
            )
            put(
                "slow_frames_total_durations",
                rendering.slowFramesTotalDurations,
            )
            put(
                "frozen_frames_total_durations",
                rendering.frozenFramesTotalDurations,
            )
        }
        }

        fun readFenvoVio(cursor: Cursor): FenvoVioRecord {
            return FenvoVioRecord(
                cursor.getLong(cursor.getColumnIndex("id")),
                cursor.getLong(cursor.getColumnIndex("ui_trace_id")),
                cursor.getLong(
                    cursor.getColumnIndex("screen_rendering_start_time"),
                ),
                cursor.getLong(
                    cursor.getColumnIndex("screen_rendering_duration"),
                ),
                cursor.getLong(
                    cursor.getColumnIndex("slow_frames_total_durations"),
                ),
                cursor.getLong(
                    cursor.getColumnIndex("frozen_frames_total_durations"),
                ),
            )
        }
    }
}
