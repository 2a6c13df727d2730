/*
 * Uploads locally recorded progress rows to Brirarix and stores the progress Brirarix returns for
 * searched content ids. An outbox run, under a mutex, captures the local sync generation and the
 * gate clock's value in a SyncSession, then pulls pending rows in batches of 25. Each batch is
 * sent in bulk, with one bulk retry of the rejected rows and a per-row fallback when the failure
 * is classed as RETRY. Rows are written back as SYNCED or FAILED, and the generation and clock
 * value are re-checked between steps so a run stops once the gate closes or the outbox is cleared.
 * Searches use the same check, in chunks of 100 ids.
 */
package app.sync5

import app.error.AppException
import app.error.HttpError
import app.error.NetworkError
import app.error.ServiceError
import app.error.ErrorInfo
import app.error.model.ErrorType
import app.error.model.NetworkErrorType
import app.mapping.normalizeText
import app.mapping.toBrirarixRequest
import app.apm.network.AppHelper
import app.sync.BulkUpdateAccepted
import app.sync.BulkUpdateResponse
import app.sync.BrirarixHistorySync
import app.sync.SyncEntryHistory
import app.sync.model.ActivityType
import app.sync.model.CompletedSyncResult
import app.sync.model.MediaType2
import app.sync.model.ProgressHistory
import app.sync.model.RemoteProgress
import app.sync.model.SearchItem
import app.sync.model.StoppedSyncResult
import app.sync.model.SyncDisabled
import app.sync.model.SyncFailureReason
import app.sync.model.SyncResult
import app.sync.model.SyncState
import app.time.parseEpochMillis
import com.priraro.liskov.core.network.model.brirarix.BrirarixContentResponse
import com.priraro.liskov.core.network.model.brirarix.BrirarixSearchContentsRequest
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Uploads locally recorded progress to Brirarix and stores the progress
 * returned by Brirarix content searches.
 */
class BrirarixSyncRepository(
    private val localDataSource: BrirarixHistorySync,
    private val remoteDataSource: AppHelper,
    private val syncGate: SyncGate,
    private val ioDispatcher: CoroutineDispatcher,
) {
    // Keeps outbox runs from overlapping.
    private val lock = Mutex()

    /**
     * Keeps input order and duplicates; searchContents uses it to split one chunk into the audio
     * and video id lists of a single request.
     */
    private fun idsOfKind(list: List<SearchItem>, kind: MediaType2): List<String> =
        list.filter { it.mediaType == kind }.map { it.contentId }

    /**
     * Per-row fallback: upserts entries one at a time, stopping at the first AUTH, TRANSIENT or
     * gate outcome, and returns counts of rows it committed.
     */
    private suspend fun syncItemResults(list: List<SyncEntry>, session: SyncSession): BatchOutcome {
        val synced = ArrayList<SyncEntry>()
        val rejected = ArrayList<SyncEntry>()
        var stop: SyncFailureReason? = null
        for (entry in list) {
            // The gate is re-checked before every row, so closing it mid-loop ends the batch at
            // the next row instead of finishing it.
            val outcome = if (isSessionCurrent(session)) syncSingle(entry) else UpsertOutcome.StopGate
            when (outcome) {
                UpsertOutcome.Synced -> synced += entry
                UpsertOutcome.Rejected -> rejected += entry
                UpsertOutcome.StopAuth -> stop = SyncFailureReason.AUTH
                UpsertOutcome.StopTransient -> stop = SyncFailureReason.TRANSIENT
                UpsertOutcome.StopGate -> stop = SyncFailureReason.GATE_CLOSED
            }
            // The row that caused the stop is in neither list, so it is not committed and keeps
            // its previous local state.
            if (stop != null) break
        }
        // Runs even after a stop, so rows already upserted are recorded before the batch reports
        // BatchStopped.
        commitOutcomes(synced, rejected)
        return if (stop == null) {
            BatchCompleted(synced.size, rejected.size)
        } else {
            BatchStopped(synced.size, rejected.size, stop)
        }
    }

    private suspend fun syncSingle(entry: SyncEntry): UpsertOutcome {
        val error = remoteDataSource.upsert(entry.request).exceptionOrNull() ?: return UpsertOutcome.Synced
        // The classifier's Kind decides the outcome: AUTH and TRANSIENT stop the whole batch,
        // while RETRY only fails this row.
        val kind = FailureClassifier.classify(error)
        ol1.d_2.a.p(error, "BrirarixSyncRepository: single upsert failed: $kind http=${(error as? HttpError)?.code}")
        return when (kind) {
            Kind.AUTH -> UpsertOutcome.StopAuth
            // A RETRY failure at this stage is final for the row, which is then committed as
            // FAILED by commitOutcomes.
            Kind.RETRY -> UpsertOutcome.Rejected
            Kind.TRANSIENT -> UpsertOutcome.StopTransient
        }
    }

    private suspend fun markFailed(list: List<ProgressHistory>) {
        if (list.isEmpty()) return
        // Each row is rewritten through withStatus, keeping its ids and replacing only its state.
        localDataSource.commit(list.map { withStatus(it, SyncState.FAILED) })
    }

    private suspend fun commitOutcomes(synced: List<SyncEntry>, failed: List<SyncEntry>) {
        // Both groups go into one commit call; nothing is written when both lists are empty.
        val rows = synced.map { withStatus(it.history, SyncState.SYNCED) } +
            failed.map { withStatus(it.history, SyncState.FAILED) }
        if (rows.isNotEmpty()) {
            localDataSource.commit(rows)
        }
    }

    private suspend fun onBulkUpdateFailed(
        list: List<SyncEntry>,
        t: Throwable,
        session: SyncSession,
    ): BatchOutcome {
        // AUTH and TRANSIENT return zero counts without committing, so none of these rows change
        // state; only RETRY falls back to per-row upserts.
        val kind = FailureClassifier.classify(t)
        ol1.d_2.a.p(t, "BrirarixSyncRepository: bulk-update failed: $kind http=${(t as? HttpError)?.code}")
        return when (kind) {
            Kind.AUTH -> BatchStopped(0, 0, SyncFailureReason.AUTH)
            Kind.RETRY -> syncItemResults(list, session)
            Kind.TRANSIENT -> BatchStopped(0, 0, SyncFailureReason.TRANSIENT)
        }
    }

    private suspend fun uploadBulk(entries: List<SyncEntry>, session: SyncSession): BatchOutcome {
        // Checked before any network call so a run whose session went stale sends nothing.
        if (!isSessionCurrent(session)) {
            return BatchStopped(0, 0, SyncFailureReason.GATE_CLOSED)
        }
        return remoteDataSource.bulkUpdate(entries.map { it.request }).fold(
            onSuccess = { applyBulkResponse(entries, it, session) },
            onFailure = { onBulkUpdateFailed(entries, it, session) },
        )
    }

    /**
     * Handles a successful bulk call. For example, with 5 entries and rejectedIndices {1, 3},
     * entries 0, 2 and 4 are committed as SYNCED and entries 1 and 3 are sent once more in bulk;
     * if that retry rejects one of them the result is BatchCompleted(4, 1).
     */
    private suspend fun applyBulkResponse(
        entries: List<SyncEntry>,
        response: BulkUpdateResponse,
        session: SyncSession,
    ): BatchOutcome {
        // Any response other than BulkUpdateAccepted commits nothing and stops the run as
        // TRANSIENT.
        if (response !is BulkUpdateAccepted) {
            return BatchStopped(0, 0, SyncFailureReason.TRANSIENT)
        }
        // rejectedIndices are positions in the submitted list, so withIndex is needed to match
        // them back to entries.
        val (rejected, accepted) = entries.withIndex().partition { it.index in response.rejectedIndices }
        val synced = accepted.map { it.value }
        commitOutcomes(synced, emptyList())
        if (rejected.isEmpty()) {
            return BatchCompleted(synced.size, 0)
        }
        if (!isSessionCurrent(session)) {
            return BatchStopped(synced.size, 0, SyncFailureReason.GATE_CLOSED)
        }
        // Rejected rows get one more bulk attempt before being handled individually.
        val retry = rejected.map { it.value }
        // In the retry response, rejected indices refer to positions in this shorter retry list,
        // not in the original entries.
        val outcome = remoteDataSource.bulkUpdate(retry.map { it.request }).fold(
            onSuccess = { applyRetryResponse(retry, it) },
            onFailure = { onBulkUpdateFailed(retry, it, session) },
        )
        // Rows synced by the first bulk call are added to whatever the retry or its fallback
        // reports, so the caller sees one total.
        val size = synced.size
        return when (outcome) {
            is BatchCompleted -> BatchCompleted(outcome.synced + size, outcome.failed)
            is BatchStopped -> BatchStopped(outcome.synced + size, outcome.failed, outcome.reason)
        }
    }

    /**
     * Second and last bulk attempt: accepted rows become SYNCED, and rejected ones are marked
     * FAILED at once with no per-row fallback.
     */
    private suspend fun applyRetryResponse(
        entries: List<SyncEntry>,
        response: BulkUpdateResponse,
    ): BatchOutcome {
        if (response !is BulkUpdateAccepted) {
            return BatchStopped(0, 0, SyncFailureReason.TRANSIENT)
        }
        val (rejected, accepted) = entries.withIndex().partition { it.index in response.rejectedIndices }
        commitOutcomes(accepted.map { it.value }, emptyList())
        markFailed(rejected.map { it.value.history })
        return BatchCompleted(accepted.size, rejected.size)
    }

    private suspend fun searchRemote(items: List<SearchItem>): Result<Int> {
        // Only ids for which FailureClassifier.idPattern.f returns true are sent, and the first
        // item wins for a repeated contentId.
        val usable = items
            .filter { FailureClassifier.idPattern.f(it.contentId) }
            .distinctBy { it.contentId }
        if (usable.size < items.size) {
            ol1.d_2.a.a("BrirarixSyncRepository: search dropped ${items.size - usable.size} unusable or duplicate ids")
        }
        // The generation and clock value are captured once, so every chunk is judged against the
        // state at the start of the search.
        val version = syncGate.clock.now()
        val generation = localDataSource.syncGeneration
        var applied = 0
        for (chunk in usable.chunked(100)) {
            if (!isVersionCurrent(generation, version)) {
                ol1.d_2.a.a("BrirarixSyncRepository: search abandoned: gate closed or outbox cleared")
                // Abandoning still counts as success and reports how many progress rows were
                // applied before the gate closed.
                return Result.success(applied)
            }
            val result = searchContents(chunk, generation, version)
            // A failed chunk ends the search with its error; chunks committed earlier stay stored.
            if (result.isFailure) return result
            applied += result.getOrThrow()
        }
        return Result.success(applied)
    }

    private suspend fun searchContents(
        list: List<SearchItem>,
        generation: Long,
        version: Long,
    ): Result<Int> {
        // A request failure is returned as is, before anything is stored.
        val page = remoteDataSource.searchContents(
            BrirarixSearchContentsRequest(
                audioIds = idsOfKind(list, MediaType2.AUDIO),
                videoIds = idsOfKind(list, MediaType2.VIDEO),
            ),
        ).getOrElse { return Result.failure(it) }
        // The search can take a while; re-check the gate before persisting its response.
        if (!isVersionCurrent(generation, version)) {
            ol1.d_2.a.a("BrirarixSyncRepository: search abandoned: gate closed or outbox cleared")
            return Result.success(0)
        }
        // Only the first page of the response is used, so progress for ids beyond it is not stored
        // by this call.
        if (page.hasMore) {
            ol1.d_2.a.o("BrirarixSyncRepository: search returned more pages; only first page applied")
        }
        val requestedById = list.associateBy { it.contentId }
        // One timestamp for the whole page serves as "now" in every expiry check in parseResponse.
        val receivedAtMillis = System.currentTimeMillis()
        val entities = page.items.mapNotNull { item ->
            parseResponse(item, requestedById, receivedAtMillis)
        }
        // Exceptions thrown while storing the results are converted into the app's error types, so
        // callers receive a failed Result rather than an exception.
        return try {
            Result.success(localDataSource.commitSearch(entities))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still cancels instead of being reported as
            // a failed Result by the catch-all below.
            throw e
        } catch (e: qz.b_2) {
            Result.failure(HttpError(e.a, e, ErrorInfo(operationName = null, traceId = null)))
        } catch (e: qz.c_2) {
            val type = when {
                e.cause is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                e.cause is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            Result.failure(ServiceError(type, e, ErrorInfo(operationName = null, traceId = null)))
        } catch (e: qz.a_2) {
            Result.failure(ServiceError(ErrorType.APOLLO_ERROR, e, ErrorInfo(operationName = null, traceId = null)))
        } catch (e: SocketTimeoutException) {
            Result.failure(NetworkError(NetworkErrorType.NETWORK_TIMEOUT, e, ErrorInfo(operationName = null)))
        } catch (e: UnknownHostException) {
            Result.failure(NetworkError(NetworkErrorType.NETWORK_OFFLINE, e, ErrorInfo(operationName = null)))
        } catch (e: ConnectException) {
            Result.failure(NetworkError(NetworkErrorType.NETWORK_OFFLINE, e, ErrorInfo(operationName = null)))
        } catch (e: HttpException) {
            Result.failure(
                HttpError(
                    e.code(),
                    e,
                    ErrorInfo(
                        url = e.response()?.raw()?.request?.url?.toString(),
                        operationName = null,
                        statusCode = e.code().toString(),
                    ),
                ),
            )
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(ServiceError(ErrorType.GENERIC_ERROR, e, ErrorInfo(operationName = null, traceId = null)))
        }
    }

    /**
     * Returns null, so the item is skipped, unless b matches a requested id, the content type and
     * activity pair is podcast/listen or video/watch, that activity agrees with the requested
     * media type, and j parses to a timestamp.
     */
    private fun parseResponse(
        response: BrirarixContentResponse,
        requested: Map<String, SearchItem>,
        now: Long,
    ): RemoteProgress? {
        val assetId = response.b ?: return null
        val requestedItem = requested[assetId] ?: return null

        val contentType = response.c?.lowercase()
        val progress = response.d?.lowercase()
        val type = when {
            contentType == "podcast" && progress == "listen" -> ActivityType.LISTEN
            contentType == "video" && progress == "watch" -> ActivityType.WATCH
            else -> return null
        }
        val expectedType = when (requestedItem.mediaType) {
            MediaType2.AUDIO -> ActivityType.LISTEN
            MediaType2.VIDEO -> ActivityType.WATCH
        }
        // A valid pair that does not fit the request, such as a watch result for an AUDIO id, is
        // dropped.
        if (type != expectedType) return null

        val updatedAt = response.j?.let { parseEpochMillis(it) } ?: return null
        val expiresAt = response.k?.let { parseEpochMillis(it) }
        // An expiry equal to the receive time counts as expired; a missing or unparseable k never
        // expires the item.
        if (expiresAt != null && expiresAt <= now) return null

        val label = requestedItem.label.takeUnless { it.isNullOrBlank() }
        val positionSeconds = response.h ?: 0
        // Negative positions clamp to zero, and seconds become milliseconds: h = 90 gives 90000, h
        // = -5 gives 0, and a null h gives 0.
        val positionMillis = (if (positionSeconds < 0) 0 else positionSeconds) * 1000L
        // A zero, negative or missing g leaves the duration null instead of 0.
        val durationMillis = response.g?.takeIf { it > 0 }?.let { it * 1000L }

        return RemoteProgress(
            requestedItem.contentId,
            type,
            positionMillis,
            durationMillis,
            response.i == true,
            updatedAt,
            label,
            normalizeText(response.f),
            label != null,
        )
    }

    /**
     * A session is current only while Brirarix sync is enabled, the local generation is unchanged
     * and the gate clock still returns the value captured at session start.
     */
    private suspend fun isSessionCurrent(session: SyncSession): Boolean {
        if (!syncGate.isBrirarixSyncEnabled() || localDataSource.syncGeneration != session.generation) {
            return false
        }
        return syncGate.clock.now() == session.version
    }

    /**
     * Applies the same three conditions to loose values, for searches that have no SyncSession.
     */
    private suspend fun isVersionCurrent(generation: Long, version: Long): Boolean {
        if (!syncGate.isBrirarixSyncEnabled() || localDataSource.syncGeneration != generation) {
            return false
        }
        return syncGate.clock.now() == version
    }

    /**
     * Runs at most 8 batches of 25, so a single run handles up to 200 pending rows.
     */
    private suspend fun syncBatch(session: SyncSession): SyncResult {
        // At most eight batches per run; afterwards only check whether work is left.
        repeat(8) {
            if (!isSessionCurrent(session)) {
                return StoppedSyncResult(session.synced, session.failed, SyncFailureReason.GATE_CLOSED)
            }
            val pending = localDataSource.pending(25)
            if (pending.isEmpty()) {
                return CompletedSyncResult(session.synced, session.failed)
            }
            val toSync = ArrayList<SyncEntry>()
            val nonUsable = ArrayList<ProgressHistory>()
            for (history in pending) {
                val request = history.toBrirarixRequest()
                // Rows with no Brirarix request, or whose id fails idPattern.f, are never uploaded
                // and are marked FAILED straight away.
                if (request != null && FailureClassifier.idPattern.f(history.id)) {
                    toSync += SyncEntry(history, request)
                } else {
                    nonUsable += history
                }
            }

            if (nonUsable.isNotEmpty()) {
                markFailed(nonUsable)
                // Counts accumulate on the shared session, so stopped and completed results both
                // report totals for the whole run.
                session.failed += nonUsable.size
            }

            if (toSync.isNotEmpty()) {
                val outcome = uploadBulk(toSync, session)
                session.synced += outcome.synced
                session.failed += outcome.failed
                if (outcome is BatchStopped) {
                    return StoppedSyncResult(session.synced, session.failed, outcome.reason)
                }
            }
        }
        // After the eighth batch a one-row probe decides between completed and BATCH_LIMIT, so a
        // caller can tell whether another run is needed.
        if (localDataSource.pending(1).isEmpty()) {
            return CompletedSyncResult(session.synced, session.failed)
        }
        return StoppedSyncResult(session.synced, session.failed, SyncFailureReason.BATCH_LIMIT)
    }

    /**
     * Returns true if the current clock value is already marked prepared, even when sync is
     * unavailable; otherwise it marks the value only if sync is available.
     */
    suspend fun ensurePrepared(): Boolean {
        val version = syncGate.clock.now()
        if (localDataSource.isPrepared(version)) return true
        if (!syncGate.isSyncAvailable()) return false
        localDataSource.markPrepared(version)
        return true
    }

    suspend fun syncOutbox(): SyncResult {
        // The enabled check is made before switching dispatcher or taking the lock, so a disabled
        // sync returns SyncDisabled at once.
        if (!syncGate.isBrirarixSyncEnabled()) return SyncDisabled
        return withContext(ioDispatcher) {
            lock.withLock {
                // The session is created inside the lock, so a run that waited for another
                // captures the generation and clock value that exist when it starts.
                syncBatch(SyncSession(localDataSource.syncGeneration, syncGate.clock.now()))
            }
        }
    }

    suspend fun fetchRemoteProgress(items: ArrayList<SearchItem>): Result<Int> {
        // When sync is disabled this reports success with zero rows rather than a failure, and
        // searches never take the outbox lock.
        if (!syncGate.isBrirarixSyncEnabled()) return Result.success(0)
        return withContext(ioDispatcher) {
            searchRemote(items)
        }
    }

    private companion object {
        /**
         * Copies only the id fields into a new SyncEntryHistory with the given state.
         */
        fun withStatus(h: ProgressHistory, status: SyncState): SyncEntryHistory = SyncEntryHistory(
            id = h.id,
            tegId = h.tegId,
            audioId = h.audioId,
            assetId = h.assetId,
            state = status,
        )
    }
}
