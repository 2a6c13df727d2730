/*
 * Stores Brirarix playback progress locally and pushes it to the remote source. Each local write
 * runs on the handler's primary context, and when report is true, syncRequest builds a request
 * from the stored row and uploads it in a background scope, so callers don't wait for the network.
 * capture checks login and remote config, finds the row by id or a fallback query, converts it,
 * and turns any thrown error into a typed failure that is logged and returned as null. The local
 * write must finish before syncRequest so capture reads the new row.
 */
package app.network.fetch

import app.error.ErrorInfo
import app.error.ErrorType
import app.error.NetworkErrorKind
import com.apollographql.apollo3.exception.ApolloException as ApolloError
import com.apollographql.apollo3.exception.ApolloNetworkException as ApolloNetworkError
import app.errors.HttpStatusException
import app.history.AudioProgressHistory
import app.history.BrirarixHistory
import app.history.WatchProgressHistory
import app.history.toContentRequest
import app.logging4.Logger2
import app.remoteconfig2.RemoteConfigSource
import app.tasks6.AppTaskHandler
import account2.AccountManagerImpl
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.network.model.brirarix.BrirarixContentRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import remote.PuwiloRemoteDataSource
import sdk.error.SdkBaseException as ApiErrorException
import sdk.error.TypedException as ApolloFailure
import failures.HttpError
import sdk.error.ErrorCodeException as NetworkFailure

/**
 * Repository for Brirarix history sync.
 * Bridges the local [AppTaskHandler] and the remote [PuwiloRemoteDataSource].
 */
internal class BrirarixHistoryRepository(
    private val brirarixHistoryLocalDataSource: AppTaskHandler,
    private val brirarixRemoteDataSource: PuwiloRemoteDataSource,
    private val configRepository: RemoteConfigSource,
    private val accountManager: AccountManagerImpl,
    ioDispatcher: CoroutineDispatcher
) {

    // Background uploads run here; the exception handler keeps their failures
    // from crashing the app.
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher + CoroutineExceptionHandler { _, _ -> })

    // One-shot remote write; a failure is logged, not rethrown.
    suspend fun upsert(request: BrirarixContentRequest) {
        // send returns a Result, so a failed upload is only logged here; nothing reaches the
        // launched coroutine in syncRequest.
        brirarixRemoteDataSource.send(request).onFailure {
            Logger2.logError(it, "BrirarixHistoryRepository: upsert for ${request.contentId} failed")
        }
    }

    /**
     * Builds the sync request for [contentId] from the local row. Returns null when
     * sync is off, the row is missing or not syncable, or building the request failed.
     */
    suspend fun capture(
        contentId: String,
    ): BrirarixContentRequest? {
        // The early returns inside the try leave capture directly with null and skip the error
        // log, because they are expected outcomes, not failures.
        val result: Result<BrirarixContentRequest?> = try {
            // When sync is off there is nothing to capture, so don't touch
            // the local store at all.
            if (!isSyncEnabled()) return null

            val ent = findRow(contentId)
            if (ent == null) {
                Logger2.logInfo("BrirarixHistoryRepository: no local row for $contentId, nothing to sync")
                return null
            }

            val request = ent.toContentRequest()
            if (request == null) {
                Logger2.logInfo("BrirarixHistoryRepository: local row $contentId is not syncable progress")
                return null
            }

            Result.success(request)
        } catch (e: CancellationException) {
            // Rethrown so cancelling the calling coroutine still stops it instead of being logged
            // as a capture failure.
            throw e
        } catch (e: HttpStatusException) {
            Result.failure(HttpError(e.statusCode, e, ErrorInfo(contentId = contentId, operationName = null)))
        } catch (e: ApolloNetworkError) {
            // Apollo network errors are classified by their cause. For example, an
            // UnknownHostException cause gives NETWORK_OFFLINE, and any other cause gives
            // APOLLO_ERROR.
            val kind = when {
                e.cause is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                e.cause is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            Result.failure(ApolloFailure(kind, e, ErrorInfo(contentId = contentId, operationName = null)))
        } catch (e: ApolloError) {
            // Reached only by Apollo errors that aren't network errors, because the network
            // subclass is caught in the branch above.
            Result.failure(ApolloFailure(ErrorType.APOLLO_ERROR, e, ErrorInfo(contentId = contentId, operationName = null)))
        } catch (e: SocketTimeoutException) {
            // Plain Java network exceptions map to NetworkErrorKind, not ErrorType. Both an
            // unknown host and a refused connection count as offline.
            Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo(contentId = contentId)))
        } catch (e: UnknownHostException) {
            Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(contentId = contentId)))
        } catch (e: ConnectException) {
            Result.failure(NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(contentId = contentId)))
        } catch (e: HttpException) {
            val code = e.code()
            // The URL is read from the raw response and is null when the exception carries no
            // response. The status is also stored as text, so 404 becomes apiErrorCode "404".
            val requestUrl = e.response()?.raw()?.request?.url?.toString()
            Result.failure(
                HttpError(
                    code,
                    e,
                    ErrorInfo(requestUrl = requestUrl, contentId = contentId, apiErrorCode = e.code().toString())
                )
            )
        } catch (e: ApiErrorException) {
            // Already a typed SDK error, so it is passed on unchanged.
            Result.failure(e)
        } catch (e: Exception) {
            // Any other exception becomes a GENERIC_ERROR failure.
            Result.failure(ApolloFailure(ErrorType.GENERIC_ERROR, e, ErrorInfo(contentId = contentId, operationName = null)))
        }
        // Logging happens once for all failure kinds, and getOrNull then gives callers the same
        // null as for disabled sync or a missing row.
        return result.onFailure {
            Logger2.logError(it, "BrirarixHistoryRepository: capture for $contentId failed")
        }.getOrNull()
    }

    suspend fun updateProgress(
        progress: Double,
        duration: Double,
        completionPct: Int
    ) = withContext(brirarixHistoryLocalDataSource.primary) {
        // Writes only to the local store; no remote sync is started.
        brirarixHistoryLocalDataSource.updateProgress(progress, duration, completionPct)
    }

// Sync only when the user is logged in, either the play global launch or the
// podcasts BFF flag is on, and Brirarix API sync is enabled.
    private fun isSyncEnabled(): Boolean {

        // Logged in means a non-null user token.
        val isLoggedIn = accountManager.fcxUserToken != null
        // The podcasts flag counts as off when it has no config value.
        val progressive = configRepository.isFeatureOn(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED) ||
                configRepository.isEnabledOrDefault(RemoteConfigKey.PODCASTS_BFF_ENABLED,false)

        // All three conditions are required, and the API sync flag also defaults to off.
        return isLoggedIn && progressive &&
                configRepository.isEnabledOrDefault(RemoteConfigKey.BRIRARIX_API_SYNC_ENABLED, false)
    }

    /** Captures [id] and forwards the one-shot upsert when syncable. */
    suspend fun syncRequest(id: String) {
        // capture runs in the caller's coroutine, so the row is read before this returns; only the
        // upload is detached and may finish later.
        val request = capture(id) ?: return
        scope.launch {
            upsert(request)
        }
    }

    suspend fun upsertList(list: List<BrirarixContentRequest?>) {
        // Entries are passed to the local store as given, nulls included, and no sync is started.
        withContext(brirarixHistoryLocalDataSource.primary) { brirarixHistoryLocalDataSource.upsertList(list) }
    }

    private suspend fun findRow(contentId: String): BrirarixHistory? {
        // 1) Direct lookup by id.
        withContext(brirarixHistoryLocalDataSource.primary) { brirarixHistoryLocalDataSource.findById(contentId) }?.let { return it }
        // 2) Fallback lookup; only a row whose id or tegId matches counts.
        val vid = withContext(brirarixHistoryLocalDataSource.primary) { brirarixHistoryLocalDataSource.fetchFirst(videoId = contentId, feedId = null) }
        // A fallback row found by videoId counts only if its id or tegId equals contentId; any
        // other row yields null.
        if (vid != null && (vid.id == contentId || vid.tegId == contentId)) return vid

        return null
    }

    suspend fun saveSnapshot(data: AudioProgressHistory, report: Boolean) {
        // The snapshot is saved before syncing so capture reads the row just written.
        withContext(brirarixHistoryLocalDataSource.primary) { brirarixHistoryLocalDataSource.saveSnapshot(data) }
        // With report false, the change stays local.
        if (!report) return
        syncRequest(data.id)
    }

    suspend fun saveProgress(data: WatchProgressHistory, report: Boolean) {
        // Same order as saveSnapshot: local write first, then an optional sync.
        withContext(brirarixHistoryLocalDataSource.primary) { brirarixHistoryLocalDataSource.saveProgress(data) }
        if (!report) return
        syncRequest(data.id)
    }

    suspend fun recordProgress(contentId: String, progressSec: Long, report: Boolean) {
        // Progress is stored in seconds and keyed by contentId, which is also the id used for
        // sync.
        withContext(brirarixHistoryLocalDataSource.primary) { brirarixHistoryLocalDataSource.recordProgress(contentId, progressSec) }
        if (!report) return
        syncRequest(contentId)
    }
}
