/*
 * Saves a batch of slow or frozen frames for one screen-rendering record and then caps how many of
 * them are kept. insertAndTrimFrames writes the batch in one transaction and looks up the pending
 * session. It then passes the saved count and the configured limits to trimFrames. trimFrames
 * updates the session's totals and drops counts, deletes the session's older frames, and finally
 * trims all sessions. The isFrozen flag chooses both the duration side of 700000 and which
 * counters are updated.
 */
package app.rendering.cache

import app.features3.getPersistenceProvider
import app.prefs2.ApmConfig
import app.rendering.FrameTrimmingParams
import app.rendering.TimedSpan
import com.bumptech.glide.c_2
import fragment.cache.SessionCacheModel
import logging.Logger2
import session.store.DatabaseLock

internal class FrameTrimmingHandler(
    private val fenvoVioCacheHandler: JankFrameCacheHandler,
    private val configurationProvider: ApmConfig,
    private val sessionMetaDataCacheHandler: DatabaseLock,
) {

    fun insertAndTrimFrames(fenvoVioRecordId: Long, frames: ArrayList<TimedSpan>, isFrozen: Boolean) {
        // Counts only rows whose insert did not return -1, and that count is what gets added to
        // the session total.
        var successfullySavedCount = 0
        try {
            fenvoVioCacheHandler.database.beginTransaction()
            frames.forEach { frame ->
                val frameValues = JankFrameCacheHandler.toJankFrameValues(
                    frame,
                    fenvoVioRecordId,
                )
                val insertResult = fenvoVioCacheHandler.database.insert(
                    table = "apm_ui_jank_frames",
                    values = frameValues,
                )
                if (insertResult != -1L) {
                    successfullySavedCount++
                }
            }
            fenvoVioCacheHandler.database.setTransactionSuccessful()
        } catch (e: Exception) {
            // Any exception skips setTransactionSuccessful and zeroes the count, so a failed batch
            // reports no saved frames, even frames inserted before the failure.
            successfullySavedCount = 0
            fenvoVioCacheHandler.logError(e, "Failed to insert Jank Frame")
        } finally {
            fenvoVioCacheHandler.database.endTransaction()
            synchronized(fenvoVioCacheHandler.database) {}
        }

        // With no pending session, the elvis below returns from the whole method, so the frames
        // stay inserted but nothing is counted or trimmed.
        val pendingSession: SessionCacheModel? = getPersistenceProvider().getPendingSession()

        // takeIf yields the frozen counter only when isFrozen and null otherwise, so the elvis
        // falls back to the slow counter.
        trimFrames(
            params = FrameTrimmingParams(
                session = pendingSession ?: return,
                isFrozen = isFrozen,
                addedCount = successfullySavedCount,
                requestLimit = configurationProvider.getFrameRequestLimit(isFrozen),
                storeLimit = configurationProvider.getFrameStoreLimit(isFrozen),
                onTotalFramesCount = sessionMetaDataCacheHandler::addToFrozenFramesTotalCount.takeIf { isFrozen }
                    ?: sessionMetaDataCacheHandler::addToSlowFramesTotalCount,
                onDroppedFramesCount = sessionMetaDataCacheHandler::addToFrozenFramesDroppedCount.takeIf { isFrozen }
                    ?: sessionMetaDataCacheHandler::addToSlowFramesDroppedCount,
            ),
        )
    }

    private fun trimFrames(params: FrameTrimmingParams) {
        val session = params.session
        val sessionId = session.id

        // The total grows by the saved count before any trimming, so it includes frames deleted
        // below.
        params.onTotalFramesCount(sessionId, params.addedCount)

        val where = if (params.isFrozen) {
            """
            SELECT F.id
            FROM apm_ui_jank_frames AS F
            JOIN apm_screen_rendering AS SR ON F.ui_rendering_metric_id = SR.id
            JOIN apm_ui_traces AS UI ON SR.ui_trace_id = UI.id
            WHERE UI.session_id = ? AND F.duration >= ?
            ORDER BY F.start_time DESC
            LIMIT ?
            """.trimIndent()
        } else {
            """
            SELECT F.id
            FROM apm_ui_jank_frames AS F
            JOIN apm_screen_rendering AS SR ON F.ui_rendering_metric_id = SR.id
            JOIN apm_ui_traces AS UI ON SR.ui_trace_id = UI.id
            WHERE UI.session_id = ? AND F.duration < ?
            ORDER BY F.start_time DESC
            LIMIT ?
            """.trimIndent()
        }

        val durationOperator = if (params.isFrozen) ">=" else "<"
        // Deletes the session's matching frames except the newest `requestLimit` ones.
        val whereClause = """
            ui_rendering_metric_id IN (
            SELECT SR.id
            FROM apm_screen_rendering AS SR
            JOIN apm_ui_traces AS UI ON 
            SR.ui_trace_id = UI.id
            WHERE UI.session_id = ?
            ) AND duration $durationOperator ? AND
            id NOT IN ($where)
            """.trimIndent()

        val slowDuration = 700000L.toString()
        // The arguments follow the placeholder order: the outer session id and duration, then the
        // same two for the inner query, then the limit. Example: with requestLimit 5 and 8 frozen
        // frames in the session, the inner query keeps the 5 newest ids and the other 3 are
        // deleted.
        val args = arrayOf(sessionId, slowDuration, sessionId, slowDuration, params.requestLimit.toString())
        val deleted = try {
            fenvoVioCacheHandler.database.delete(
                table = "apm_ui_jank_frames",
                whereClause = whereClause,
                whereArgs = args,
            )
        } catch (e: Exception) {
            Logger2.logError("Jank frames table: trim frames per session", e)
            c_2.g("Jank frames table: trim frames per session", 0, e)
            -1
        } finally {
            synchronized(fenvoVioCacheHandler.database) {}
        }

        // A failed delete yields -1 and deleting nothing yields 0, and neither is reported as
        // dropped.
        if (deleted > 0) {
            params.onDroppedFramesCount(sessionId, deleted)
        }

        // Runs even when the session trim failed, and applies storeLimit across every session at
        // once.
        fenvoVioCacheHandler.trimJankFrames(params.storeLimit, params.isFrozen)
    }
}
