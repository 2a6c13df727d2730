/*
 * Saves a batch of slow or frozen frames for one screen rendering, then enforces two caps: the
 * newest frames per session and the newest frames overall. The insert count feeds the session's
 * total counter, and rows removed by the per-session pass feed its dropped counter; both callbacks
 * are picked by frame kind. Trimming needs a current session from the dispatcher registry. Without
 * one, frames are stored but no counters change and nothing is trimmed.
 */
package app.apm.cache

import apmconfig.ApmConfig
import apmlogging.APMLogger
import apmmodel.FrameTrimmingParams
import apmmodel.JankFrameRecord
import app.di7.AppDependencies
import dispatchers.DispatcherRegistry
import nonfatal.reportNonFatalError
import sessioncache.SessionMetaDataCache

/**
 * For storage and trimming of slow and frozen frames, given limits and session-based criteria
 */
internal class JankFrameStorage(
    private val fenvoVioCacheHandler: JankFrameCache,
    private val configurationProvider: ApmConfig,

    private val sessionMetaDataCacheHandler: SessionMetaDataCache,
) {

    /**
     * Stores a list of slow or frozen frames into the database for a specified screen rendering ID, then trims the stored frames according to session-based limits
     */
    fun storeAndTrimFrames(
        fenvoVioId: Long,
        frames: ArrayList<JankFrameRecord>,
        isFrozen: Boolean,
    ) {
        // Counts only inserts that did not return -1, so the total reported to the session leaves
        // out rejected rows.
        var successCount = 0
        try {
            // All inserts share one transaction. setTransactionSuccessfulSafely is reached only if
            // the loop finishes without throwing, and the finally block always ends the
            // transaction.
            fenvoVioCacheHandler.database.beginTransactionSafely()

            frames.forEach { frame ->
                val contentValues =
                    JankFrameCache.jankFrameContentValues(
                        frame,
                        fenvoVioId = fenvoVioId,
                    )

                val insertId = fenvoVioCacheHandler.database.insertRow(
                    "apm_ui_jank_frames",
                    contentValues,
                )

                if (insertId != -1L) {
                    successCount++
                }
            }
            fenvoVioCacheHandler.database.setTransactionSuccessfulSafely()
        } catch (e: Exception) {
            successCount = 0
            fenvoVioCacheHandler.logDatabaseError(
                e,
                "Failed to insert Jank Frame",
            )
        } finally {
            fenvoVioCacheHandler.database.endTransactionAndCheck()

            synchronized(fenvoVioCacheHandler.database) {}
        }

        // Trim stored frames based on session-specific limits
        val registry = AppDependencies.getDispatchers() as DispatcherRegistry
        // Reads the cache entry under the registry's lock; a null entry skips all trimming and
        // counter updates below.
        val session = synchronized(registry) { registry.cacheEntry }
        session?.let {
            // Limits come from preferences, with defaults of 200 per request and 1000 for storage
            // that also apply when preferences are null. Each limit is passed through
            // limits.clamp.
            val perRequestLimit = if (isFrozen) {
                (configurationProvider.getPreferences()?.getLong(
                    "FROZEN_FRAME_LIMIT_PER_REQUEST",
                    200L,
                ) ?: 200L)
                    .let {
                        configurationProvider.limits.clamp(it)
                    }
            } else {
                (configurationProvider.getPreferences()?.getLong(
                    "SLOW_FRAME_LIMIT_PER_REQUEST",
                    200L,
                ) ?: 200L)
                    .let {
                        configurationProvider.limits.clamp(it)
                    }
            }

            val storageLimit = if (isFrozen) {
                (configurationProvider.getPreferences()?.getLong(
                    "FROZEN_FRAME_STORE_LIMIT",
                    1000L,
                ) ?: 1000L)
                    .let {
                        configurationProvider.limits.clamp(it)
                    }
            } else {
                (configurationProvider.getPreferences()?.getLong(
                    "SLOW_FRAME_STORE_LIMIT",
                    1000L,
                ) ?: 1000L)
                    .let {
                        configurationProvider.limits.clamp(it)
                    }
            }

            trimFramesPerSession(
                FrameTrimmingParams(
                    session,
                    isFrozen,
                    successCount,
                    perRequestLimit,
                    storageLimit,

                    if (isFrozen) {
                        // Frozen and slow frames update separate counters, chosen by the same
                        // isFrozen flag that picks the limits.
                        sessionMetaDataCacheHandler::addToFrozenFramesTotalCount
                    } else {
                        sessionMetaDataCacheHandler::addToSlowFramesTotalCount
                    },

                    if (isFrozen) {
                        sessionMetaDataCacheHandler::addToFrozenFramesDroppedCount
                    } else {
                        sessionMetaDataCacheHandler::addToSlowFramesDroppedCount
                    },
                ),
            )
        }
    }

    /**
     * Trims stored frames for a specific session based on type
     * and threshold, and updates total and dropped frame counts in the session metadata.
     */
    fun trimFramesPerSession(
        params: FrameTrimmingParams,
    ) {
        // The total counter grows by the insert count before any trimming, even when that count is
        // 0.
        val sessionId = params.session.getId()
        params.totalCallback.invoke(sessionId, params.count)

        var deletedRows = 0
        try {
            val sessionBasedTrimmingQuery =
                """
            SELECT F.id
            FROM apm_ui_jank_frames AS F
            JOIN apm_screen_rendering AS SR ON F.ui_rendering_metric_id = SR.id
            JOIN apm_ui_traces AS UI ON SR.ui_trace_id = UI.id
            WHERE UI.session_id = ? AND F.duration ${if (params.frozen) ">=" else "<"} ?
            ORDER BY F.start_time DESC
            LIMIT ?
            """.trimIndent()

            // Deletes this session's frames of the given kind, found through their screen
            // rendering and UI trace, unless they are among the session's newest params.limit
            // frames by start_time. With a limit of 200 and 250 slow frames in the session, the 50
            // earliest-starting ones are removed.
            val whereClause =
                """
            ui_rendering_metric_id IN (
            SELECT SR.id
            FROM apm_screen_rendering AS SR
            JOIN apm_ui_traces AS UI ON 
            SR.ui_trace_id = UI.id
            WHERE UI.session_id = ?
            ) AND duration ${if (params.frozen) ">=" else "<"} ? AND
            id NOT IN ($sessionBasedTrimmingQuery)
            """.trimIndent()
            // Bound in placeholder order: the outer session id and duration, then the subquery's
            // session id, duration and LIMIT.
            val whereArgs = arrayOf<String>(
                sessionId,
                700000L.toString(),
                sessionId,
                700000L.toString(),
                params.limit.toString(),
            )

            deletedRows = fenvoVioCacheHandler.database.deleteRows(
                "apm_ui_jank_frames",
                whereClause,
                whereArgs,
            )
        } catch (e: Exception) {
            APMLogger.error("Jank frames table: trim frames per session", e)

            reportNonFatalError("Jank frames table: trim frames per session", 0, e)
        } finally {
            synchronized(fenvoVioCacheHandler.database) {}
        }

        // On failure deletedRows stays 0, so the dropped counter only counts rows this pass
        // actually removed.
        if (deletedRows > 0) {
            params.droppedCallback.invoke(sessionId, deletedRows)
        }

        // A second pass across all sessions caps this kind at the newest params.storeLimit rows;
        // rows it deletes are not added to the dropped counter.
        fenvoVioCacheHandler.trimJankFrames(
            session_id = params.storeLimit,
            isFrozen = params.frozen,
        )

    }
}
