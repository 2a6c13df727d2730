/*
 * Settles replay evaluation for sessions not yet evaluated, then starts V3NetworkJob. Saved replay
 * metadata is indexed by uuid, and session_table is queried for rows whose sr_evaluated is false.
 * The current session is excluded. Sessions without saved metadata are marked evaluated at once.
 * Saved sessions are passed to the evaluator: rejected ones lose their metadata and files and are
 * then marked, while accepted ones stay unmarked.
 */
package norlavo

import android.support.v4.media.session.b_2
import cache.SessionsCacheManager
import callbacks.SessionCallbackEntry
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.F
import app.fallback.BugReportEntry
import extensions.formatErrorMessage
import app.logging2.DataStore
import app.belmetor.core.SdkUtils
import network.V3NetworkJob
import app.session5.SessionConfig
import app.airship2.AppUtils

internal class NorlaVoSyncer(
    private val sessionSyncListener: NorlaVoEvaluator,
    private val metadataHandler: SessionMetadataDao,
    private val filesDirectory: NorlaVoFiles,
    private val analyticsDataStore: DataStore
) : SimpleAction {
    override fun execute() {
        val savedSessions = metadataHandler.getSessions().associateBy { it.uuid }
        val database = SessionConfig.getConfig()
        // A failed query is reported through both calls below and treated as an empty list.
        val sessions = runCatching {
            database.F(
                "session_table",
                null,
                null,
                "sr_evaluated = ?" to listOf(
                    BugReportEntry(AppUtils.booleanToInt(false).toString(), true)
                )
            )
        }.onFailure {
            val message = formatErrorMessage(
                "Something went wrong while query sessions by sr_evaluated value",
                it
            )
            c_2.g(message, 0, it)
            b_2.t("BELMETOR-Core", message, it)
        }.getOrNull()?.use { result ->
            buildList {
                // use closes the result after every row has been read.
                while (result.cursor.moveToNext()) {
                    add(SdkUtils.readSession(result))
                }
            }
        }.orEmpty()

        val otherSessions = sessions.filter {
            // With no current session, the comparison is against null, so normally nothing is
            // excluded.
            it.id != SessionCallbackEntry.currentSession?.id
        }

        // Sessions without saved replay metadata are marked right away.
        otherSessions.filter {
            savedSessions[it.id] == null
        }.forEach { session ->
            SessionsCacheManager.markSrEvaluated(session.id)
        }

        // Saved sessions that the evaluation callback rejects are dropped.
        otherSessions.asSequence()
            .filter { session ->
                savedSessions[session.id] != null && !sessionSyncListener.evaluate(session)
            }.map { session ->
                metadataHandler.deleteSession(session.id)
                // The sequence is lazy, so each rejected session is deleted and marked before the
                // next one is evaluated. Each evaluation can block for up to ten seconds.
                filesDirectory.submitOperation(SessionFilesOperation(session.id, 0))
                session
            }.forEach {
                SessionsCacheManager.markSrEvaluated(it.id)
            }

        // The job runs even when the query failed or nothing matched.
        V3NetworkJob.start()
    }
}
