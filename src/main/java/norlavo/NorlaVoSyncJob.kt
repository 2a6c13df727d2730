/*
 * A network job for session replay whose start enqueues a TaskRunnable on the "CORE" queue. At
 * construction it builds a SESSION_REPLAY rate limiter around a SessionFilesRateLimitAction that
 * shares this job's files and metadata objects. Its helpers either remove an empty session or move
 * one to READY_FOR_SCREENSHOTS_SYNC.
 */
package norlavo

import actions.SessionFilesRateLimitAction
import ai.belmetor.library.networkv2.NetworkManager
import api.CompositeSource
import dispatch.NetworkJob
import app.files.HubLog
import ratelimit.RateLimitSettings
import ratelimit.RateLimitedFeature
import ratelimit.RateLimiter
import app.tasks7.TaskRunnable
import java.io.File

internal class NorlaVoSyncJob(
    private val networkManager: NetworkManager,
    private val metadataHandler: SessionMetadataDao,
    private val filesDirectory: NorlaVoFiles,
    private val configurations: CompositeSource
) : NetworkJob() {

    private val rateLimiter: RateLimiter

    init {
        val sessionFilesRateLimitAction = SessionFilesRateLimitAction(13, filesDirectory, metadataHandler)
        val feature = RateLimitedFeature.SESSION_REPLAY
        rateLimiter = RateLimiter(RateLimitSettings(feature), sessionFilesRateLimitAction, feature)
    }

    override fun start() {
        enqueue("CORE", TaskRunnable(this, 11))
    }

    fun deleteEmptySession(session: SRSessionMetadata) {
        HubLog.log(3, "No logs or screenshots found for session ${session.uuid}, deleting...", null)
        val sessionId = session.uuid

        // The metadata row goes first. File removal then runs asynchronously on the files
        // executor, and the returned future is ignored.
        metadataHandler.deleteSession(sessionId)
        filesDirectory.submitOperation(SessionFilesOperation(sessionId, 0))
    }

    fun markReadyForScreenshotsSync(session: SRSessionMetadata, directory: SessionDirectory) {
        val sessionId = session.uuid

        metadataHandler.updateSessionStatus(sessionId, "READY_FOR_SCREENSHOTS_SYNC")
        // The in-memory object is updated too, so callers holding this session see the stored
        // status.
        session.status = "READY_FOR_SCREENSHOTS_SYNC"

        // The copy of the logs is deleted only if it exists, and the result of delete is ignored.
        directory.getLogsCpFile()
            .takeIf(File::exists)
            ?.delete()
    }
}
