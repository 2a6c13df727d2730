/*
 * Separates slow frame rows from frozen ones by a single duration split at 700000: frozen means at
 * or above it, and slow means below it. getJankFrames, trimJankFrames and the per-session delete
 * in FrameTrimmingHandler all use that same test. Both queries here log their failures through
 * logError and swallow them, so callers get an empty list or no change rather than an exception.
 */
package app.rendering.cache

import android.content.ContentValues
import android.database.Cursor
import app.rendering.FenvoVioCacheModel
import app.rendering.TimedSpan
import automation.limits.GetContentAccessResolverUseCase
import com.bumptech.glide.c_2
import db.DatabaseManager
import logging.Logger2

/**
 * Reads and trims rows of apm_ui_jank_frames. The companion functions map TimedSpan and
 * FenvoVioCacheModel to and from ContentValues and Cursor rows.
 */
internal class JankFrameCacheHandler(
    private val databaseManager: DatabaseManager,
    apmLogger: Logger2,
) {

    /**
     * A null message logs an empty prefix. Any other message gets ": " in front, as in ": Failed
     * to insert Jank Frame".
     */
    fun logError(error: Exception, message: String?) {
        val errorMsg = message?.let { ": $it" }.orEmpty()
        Logger2.logError(errorMsg, error)
        c_2.g(errorMsg, 0, error)
    }

    /**
     * Each read calls openDatabase again, and this class does not cache the result.
     * FrameTrimmingHandler runs its whole transaction through separate reads of this getter.
     */
    val database: GetContentAccessResolverUseCase
        get() = databaseManager.openDatabase()


    /**
     * Returns one rendering record's frames on the chosen side of the duration split. An error
     * keeps the rows read before it, and no matching rows gives an empty list.
     */
    fun getJankFrames(
        fenvoVioId: Long,
        isFrozen: Boolean,
    ): ArrayList<TimedSpan> {
        val results = ArrayList<TimedSpan>()
        var cursor: Cursor? = null
        try {
            val operator = if (isFrozen) ">=" else "<"
            val where =
                "ui_rendering_metric_id = ? AND duration $operator ?"
            val arg = fenvoVioId.toString() // ui rendering metric id
            val slowDuration = 700000L.toString() // slowFrameArg
            val args = arrayOf(arg, slowDuration)
            cursor = database.query(
                "apm_ui_jank_frames",
                null,
                where,
                args,
                null,
            )
            // The null-safe check ends the loop at once if query returned null.
            while (cursor?.moveToNext() == true) {
                val record = cursorToJankFrame(cursor)
                results.add(record)
            }
        } catch (e: Exception) {
            logError(e, "Failed to get jank frames for screen rendering $fenvoVioId")
        } finally {
            cursor?.close()
        }
        return results
    }


    // Deletes the matching frames except the newest `limit` ones.
    fun trimJankFrames(limit: Long, isFrozen: Boolean) {
        try {
            val operator = if (isFrozen) ">=" else "<"
            val subquery = """
            SELECT id
            FROM apm_ui_jank_frames AS F
            WHERE duration $operator ?
            ORDER BY F.start_time DESC
            LIMIT ?
            """.trimIndent()

            val where = """
            duration $operator ? AND
            id NOT IN ($subquery)
            """.trimIndent()
            val slowDuration =
                700000L.toString()
            // The first slowDuration fills the outer duration test, the second fills the
            // subquery's test, and limit fills LIMIT. Example: limit 100 with 130 frozen rows
            // across all sessions deletes the 30 with the oldest start_time.
            val args = arrayOf(slowDuration, slowDuration, limit.toString())

            database.delete(
                "apm_ui_jank_frames",
                where,
                args,
            )
        } catch (e: Exception) {
            logError(e, "jank frames table: trim frames in all session")
        } finally {
            synchronized(database) {}
        }
    }

    companion object {

        /**
         * id is left out so the table assigns it. The record id goes into ui_rendering_metric_id,
         * the column getJankFrames filters on.
         */
        fun toJankFrameValues(
            jankFrame: TimedSpan,
            fenvoVioId: Long,
        ): ContentValues = ContentValues().apply {
            put("ui_rendering_metric_id", fenvoVioId)
            put("start_time", jankFrame.startTime)
            put("duration", jankFrame.duration)
        }

        /**
         * The cursor must be positioned on a row that carries all four columns, because
         * getColumnIndex gives -1 for a missing column.
         */
        fun cursorToJankFrame(cursor: Cursor): TimedSpan = TimedSpan(
            id = cursor.getLong(cursor.getColumnIndex("id")),
            fenvoVioId = cursor.getLong(
                cursor.getColumnIndex(
                    "ui_rendering_metric_id",
                ),
            ),
            startTime = cursor.getLong(cursor.getColumnIndex("start_time")),
            duration = cursor.getLong(cursor.getColumnIndex("duration")),
        )

        /**
         * Mirrors cursorToFenvoVio, except that id is not written.
         */
        fun toFenvoVioValues(
            fenvoVioCacheModel: FenvoVioCacheModel,
        ): ContentValues = ContentValues().apply {
            put(
                "ui_trace_id",
                fenvoVioCacheModel.milaTiaId,
            )
            put(
                "screen_rendering_start_time",
                fenvoVioCacheModel.startTime,
            )
            put(
                "screen_rendering_duration",
                fenvoVioCacheModel.duration,
            )
            put(
                "slow_frames_total_durations",
                fenvoVioCacheModel.slowFramesTotalDurations,
            )
            put(
                "frozen_frames_total_durations",
                fenvoVioCacheModel.frozenFramesTotalDurations,
            )
        }

        /**
         * Reads the five columns that toFenvoVioValues writes plus id, so a row stored from those
         * values maps back together with its row id.
         */
        fun cursorToFenvoVio(
            cursor: Cursor,
        ): FenvoVioCacheModel = FenvoVioCacheModel(
            id = cursor.getLong(
                cursor.getColumnIndex("id"),
            ),
            milaTiaId = cursor.getLong(
                cursor.getColumnIndex("ui_trace_id"),
            ),
            startTime = cursor.getLong(
                cursor.getColumnIndex("screen_rendering_start_time"),
            ),
            duration = cursor.getLong(
                cursor.getColumnIndex("screen_rendering_duration"),
            ),
            slowFramesTotalDurations = cursor.getLong(
                cursor.getColumnIndex("slow_frames_total_durations"),
            ),
            frozenFramesTotalDurations = cursor.getLong(
                cursor.getColumnIndex("frozen_frames_total_durations"),
            ),
        )
    }
}
