/*
 * Reads and changes rows of the session_replay_metadata table through an optional LocalStore. Each
 * method wraps its work in runCatching. Queries return an empty list when the store is null, the
 * query yields null or an error occurs. Deletes and updates do nothing on a null store and report
 * failures rather than throwing. Rows are matched by suuid, and the companion converts between
 * SessionMetadata and column values.
 */
package norlavo

import com.android.billingclient.api.m0_2
import com.google.android.gms.internal.measurement.a4_2
import cursors.getLongColumn
import cursors.getNonNullStringColumn
import app.fallback.LocalStore
import database.QueryParam
import app.fallback.QueryResult
import results.getOrReportError
import results.reportIfFailure

/**
 * DAO (Data Access Object) class to facilitate interaction with `session_replay_metadata` DB Table
 */
class SessionMetadataDao(private val database: LocalStore?) {

    fun getSessions(): List<SessionMetadata> {
        return runCatching {
            // Returning from runCatching here gives a successful empty list, so a missing store is
            // not reported as an error.
            val db = database ?: return@runCatching emptyList<SessionMetadata>()

            a4_2.F(db, "session_replay_metadata", null, null, null, 126)
                ?.use { parseSessions(it) } ?: emptyList()
        }.getOrReportError(emptyList(), "Failed to query SR sessions")
    }

    fun getSessionsByStatus(vararg statuses: String): List<SessionMetadata> {
        return runCatching {
            val db = database ?: return@runCatching emptyList<SessionMetadata>()

            // An empty statuses argument still runs the query, with an empty list.
            val arrStatus = statuses.toList()
            a4_2.F(
                db,
                "session_replay_metadata",
                null,
                null,
                "status IN " + a4_2.D(arrStatus) to a4_2.h(arrStatus),
                62,
            )?.use { parseSessions(it) } ?: emptyList()
        }.getOrReportError(emptyList(), "Failed to query SR sessions metadata by status")
    }

    fun deleteSession(uuid: String) {
        val result = runCatching {
            database?.let {
                a4_2.E(
                    it,
                    "session_replay_metadata",
                    "suuid = ?",
                    listOf(QueryParam(uuid, true)),
                )
            }
        }
        reportIfFailure(6, result, "Failed to delete SR session metadata", null)
    }

    fun updateSessionStatus(uuid: String, status: String) {
        val result = runCatching {
            val values = m0_2(12).apply {
                I("status", status, true)
            }
            // Only the status column is set, for rows whose suuid equals uuid. A null store skips
            // the update without reporting.
            database?.update(
                "session_replay_metadata",
                values,
                "suuid = ?",
                listOf(QueryParam(uuid, true)),
            )
        }
        reportIfFailure(6, result, "Failed to update SR session metadata status", null)
    }

    companion object {

        /**
         * All four SessionMetadata fields are written, and the UInt partialId is widened to Long
         * for storage.
         */
        fun toContentValues(metadata: SessionMetadata): m0_2 {
            return m0_2(12).apply {
                I("suuid", metadata.uuid, true)
                G(metadata.startTime, "start_time", true)
                G(metadata.partialId.toLong(), "partial_id", true)
                I("status", metadata.status, true)
            }
        }

        fun parseSessions(result: QueryResult): ArrayList<SessionMetadata> {
            val sessions = ArrayList<SessionMetadata>()
            // The cursor is read forward from its current position, and closing it is left to the
            // callers' use blocks.
            while (result.cursor.moveToNext()) {
                // partial_id is read as Long, truncated to Int and reinterpreted as UInt. A value
                // stored by toContentValues such as 4294967295 therefore comes back as
                // UInt.MAX_VALUE.
                val metadata = SessionMetadata(
                    uuid = result.getNonNullStringColumn("suuid"),
                    startTime = result.getLongColumn("start_time"),
                    partialId = result.getLongColumn("partial_id").toInt().toUInt(),
                    status = result.getNonNullStringColumn("status"),
                )
                sessions.add(metadata)
            }
            return sessions
        }
    }
}
