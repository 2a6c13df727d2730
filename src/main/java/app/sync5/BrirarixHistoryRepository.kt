/*
 * Stores playback progress locally and pushes it to a remote service in the background, steered by
 * the sync switch, the pending switch and the generation counter of the SyncGate. The store
 * methods write locally and may call syncRow. syncRow runs capture, which reads the gate, looks up
 * the row, builds a request and may mark the row pending, and then launches upsertAndSync.
 * upsertAndSync writes SYNCED or FAILED back only for rows that capture marked pending. capture
 * and markPending turn every non-cancellation exception into a typed failure, log it, and return
 * null or false instead of throwing.
 */
package app.sync5

import analytics.events3.toBrirarixContentRequest
import app.apm.network.AppHelper
import app.apollo.ApiException
import app.apollo.ApolloErrorException
import app.apollo.ApolloNetworkFailure
import app.diagnostics.util.Logger3
import app.error.ErrorCategory
import app.error.ErrorInfo
import app.error.NetworkErrorKind
import app.sync.BrirarixHistorySync
import app.sync.SyncStateUpdate
import app.sync.model.AudioProgressHistory
import app.sync.model.ProgressHistory
import app.sync.model.SyncState
import app.sync.model.WatchProgressHistory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import retrofit2.HttpException
import sdk.error.ErrorCodeException
import sdk.error.NetworkException
import sdk.error.SdkBaseException
import sdk.error.TypedException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Joins local progress writes ([BrirarixHistorySync]) with best-effort remote sync
 * ([AppHelper]), driven by the switches of the [SyncGate].
 */
class BrirarixHistoryRepository(
    private val brirarixHistoryLocalDataSource: BrirarixHistorySync,
    private val brirarixRemoteDataSource: AppHelper,
    private val brirarixSyncGate: SyncGate,
    ioDispatcher: CoroutineDispatcher,
) {
    // SupervisorJob so one failed launched sync doesn't cancel its siblings.
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher + CoroutineExceptionHandler { _, _ -> })

    /**
     * Resolves the local row for [contentId] into a sync target, marking it pending
     * when allowed. Returns null when there is nothing to sync or the capture failed.
     */
    suspend fun capture(contentId: String): SyncEntryState? {
        val result: Result<SyncEntryState?> = try {
            val entry = run {
                // The generation is read before any local write. markPending compares against this
                // value, so a generation change during capture stops the pending mark.
                val generation = brirarixSyncGate.currentGeneration()
                val syncEnabled = brirarixSyncGate.isSyncEnabled()
                val pendingEnabled = brirarixSyncGate.isPendingEnabled()
                // With both switches off, capture returns null without reading or writing the
                // local store.
                if (!syncEnabled && !pendingEnabled) return@run null
                if (pendingEnabled) {
                    // Reconciling happens only when pending marking is on. With sync alone
                    // enabled, the local generation is left as is.
                    brirarixHistoryLocalDataSource.reconcileGeneration(generation)
                }
                val timestamp = brirarixHistoryLocalDataSource.currentTimestamp()
                val row = findRow(contentId)
                if (row == null) {
                    Logger3.instance.log("BrirarixHistoryRepository: no local row for $contentId, nothing to sync")
                    return@run null
                }
                val request = row.toBrirarixContentRequest()
                if (request == null) {
                    Logger3.instance.log("BrirarixHistoryRepository: local row $contentId is not syncable progress")
                    return@run null
                }
                // A row can be marked pending only when the pending switch is on,
                // SyncHistoryFilter accepts the row, and its id matches
                // FailureClassifier.idPattern.
                val canMarkPending = pendingEnabled &&
                    SyncHistoryFilter.accepts(row) &&
                    FailureClassifier.idPattern.matches(row.id)
                // With sync off, the entry exists only to mark the row pending. If the row cannot
                // be marked, there is nothing left to do.
                if (!syncEnabled && !canMarkPending) return@run null
                val markedPending = if (canMarkPending) markPending(row.id, timestamp, generation) else false
                // Example: sync off, pending on, and the generation moved from 4 to 5 since it was
                // read, so markPending returns false and this returns null. With sync on and no
                // mark, the entry still goes out with markedPending false, and no status is
                // written back later.
                if (!syncEnabled && !markedPending) return@run null
                SyncEntryState(row, request, markedPending, syncEnabled)
            }
            Result.success(entry)
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            Result.failure(ErrorCodeException(e.code, e, ErrorInfo(121, null, contentId, null, null, null, null, null)))
        } catch (e: ApolloNetworkFailure) {
            // The failure is typed by its cause. For example, an UnknownHostException cause
            // becomes NETWORK_OFFLINE, and any other cause becomes APOLLO_ERROR.
            val category = when (e.cause) {
                is UnknownHostException -> ErrorCategory.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorCategory.NETWORK_TIMEOUT
                else -> ErrorCategory.APOLLO_ERROR
            }
            Result.failure(TypedException(category, e, ErrorInfo(121, null, contentId, null, null, null, null, null)))
        } catch (e: ApolloErrorException) {
            Result.failure(
                TypedException(ErrorCategory.APOLLO_ERROR, e, ErrorInfo(121, null, contentId, null, null, null, null, null)),
            )
        } catch (e: SocketTimeoutException) {
            // Plain socket errors become NetworkException, not TypedException. The catch order
            // matters: these specific types must come before the final Exception catch, or they
            // would be reported as GENERIC_ERROR.
            Result.failure(
                NetworkException(NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo(125, null, contentId, null, null, null, null, null)),
            )
        } catch (e: UnknownHostException) {
            Result.failure(
                NetworkException(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, contentId, null, null, null, null, null)),
            )
        } catch (e: ConnectException) {
            Result.failure(
                NetworkException(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, contentId, null, null, null, null, null)),
            )
        } catch (e: HttpException) {
            val code = e.code()
            // The URL is null when the HTTP response or its raw request is absent. The failure is
            // still built, with a null URL.
            val url = e.response()?.raw()?.request?.url?.toString()
            Result.failure(
                ErrorCodeException(code, e, ErrorInfo(116, url, contentId, null, e.code().toString(), null, null, null)),
            )
        } catch (e: SdkBaseException) {
            // SDK exceptions already carry their own type and info, so they pass through
            // unwrapped.
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(
                TypedException(ErrorCategory.GENERIC_ERROR, e, ErrorInfo(121, null, contentId, null, null, null, null, null)),
            )
        }
        // Every failure is logged here once. Callers then see only null, never the exception.
        result.exceptionOrNull()?.let { e ->
            Logger3.instance.logFailure(e, "BrirarixHistoryRepository: capture for $contentId failed")
        }
        // Null covers both outcomes: a failed capture and a successful capture that found nothing
        // to sync.
        return result.getOrNull()
    }

    suspend fun updateCoordinates(x: Double, y: Double, count: Int) =
        brirarixHistoryLocalDataSource.updateCoordinates(x, y, count)

    /**
     * Marks the row pending, but only while the gate still reports [expectedGeneration].
     * Returns false when the generation moved on or the write failed.
     */
    suspend fun markPending(contentId: String, timestamp: Long, expectedGeneration: Long): Boolean {
        val result: Result<Boolean> = try {
            val generation = brirarixSyncGate.currentGeneration()
            // The local store is reconciled to the current generation even when that generation no
            // longer matches the expected one.
            brirarixHistoryLocalDataSource.reconcileGeneration(generation)
            // Example: capture read generation 4, and the gate now reports 5. The row is not
            // marked, and false is returned.
            val marked = if (generation != expectedGeneration) {
                false
            } else {
                brirarixHistoryLocalDataSource.markPending(contentId, timestamp)
            }
            Result.success(marked)
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            Result.failure(ErrorCodeException(e.code, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (e: ApolloNetworkFailure) {
            val category = when (e.cause) {
                is UnknownHostException -> ErrorCategory.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorCategory.NETWORK_TIMEOUT
                else -> ErrorCategory.APOLLO_ERROR
            }
            Result.failure(TypedException(category, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (e: ApolloErrorException) {
            Result.failure(
                TypedException(ErrorCategory.APOLLO_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null)),
            )
        } catch (e: SocketTimeoutException) {
            Result.failure(
                NetworkException(NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo(125, null, null, null, null, null, null, null)),
            )
        } catch (e: UnknownHostException) {
            Result.failure(
                NetworkException(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null)),
            )
        } catch (e: ConnectException) {
            Result.failure(
                NetworkException(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null)),
            )
        } catch (e: HttpException) {
            val code = e.code()
            val url = e.response()?.raw()?.request?.url?.toString()
            Result.failure(
                ErrorCodeException(code, e, ErrorInfo(116, url, null, null, e.code().toString(), null, null, null)),
            )
        } catch (e: SdkBaseException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(
                TypedException(ErrorCategory.GENERIC_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null)),
            )
        }
        result.exceptionOrNull()?.let { e ->
            Logger3.instance.logFailure(e, "BrirarixHistoryRepository: markPending failed")
        }
        // Any failure counts as not marked, so capture then treats the row as not pending.
        return result.getOrDefault(false)
    }

    /** Captures the row and, when syncing is enabled, pushes it in the background. */
    suspend fun syncRow(contentId: String) {
        // A null capture means there is nothing to send, or capture already logged a failure.
        val entry = capture(contentId) ?: return
        // An entry can exist with sync off, when it was captured only to mark the row pending.
        // Such entries are never sent.
        if (!entry.syncEnabled) return
        // syncRow returns before the remote call finishes. Exceptions from the launched job go to
        // the scope's handler, which does nothing with them.
        scope.launch { upsertAndSync(entry) }
    }

    /** Upserts the request remotely and records the outcome on rows that were marked pending. */
    private suspend fun upsertAndSync(entry: SyncEntryState) {
        // fetchContent gives back a Result. Failures arrive through onFailure, not as exceptions.
        val upsert = brirarixRemoteDataSource.fetchContent(entry.request)
        upsert.fold(
            onSuccess = {
                if (entry.markedPending) {
                    // Rows that were never marked pending get no status update, even after a
                    // successful upsert.
                    syncRowStatus(entry, SyncState.SYNCED)
                }
            },
            onFailure = { error ->
                Logger3.instance.logFailure(error, "BrirarixHistoryRepository: upsert for ${entry.request.contentId} failed")
                if (entry.markedPending && FailureClassifier.classify(error) == FailureKind.REJECTED) {
                    syncRowStatus(entry, SyncState.FAILED)
                }
            },
        )
    }

    suspend fun saveAll(histories: List<ProgressHistory>) {
        brirarixHistoryLocalDataSource.saveAll(histories)
    }

    /**
     * Looks the row up directly first; otherwise falls back to the wider lookup and
     * accepts its row only when [id] is its id or teg id.
     */
    suspend fun findRow(id: String): ProgressHistory? {
        // A direct hit returns at once, without trying the alias lookup.
        brirarixHistoryLocalDataSource.findRow(id)?.let { return it }
        val row = brirarixHistoryLocalDataSource.findRowByAlias(id, null)
        // The alias result is kept only when the id matches exactly. Example: a lookup for "c"
        // that returns a row with id "a" and teg id "b" gives null.
        return row?.takeIf { it.id == id || it.tegId == id }
    }

    private suspend fun syncRowStatus(entry: SyncEntryState, status: SyncState) {
        val history = entry.history
        // The update uses the row as it was read during capture, including its lastUpdatedAt and
        // completion flags, not the row as it is now.
        brirarixHistoryLocalDataSource.updateSyncStatus(
            SyncStateUpdate(history.id, history.lastUpdatedAt, history.audioListenCompleted, history.watchCompleted, status),
        )
    }

    suspend fun storeRecord(record: AudioProgressHistory, triggerSync: Boolean) {
        // The local write finishes before syncRow runs, so capture can find the new row by its id.
        brirarixHistoryLocalDataSource.storeRecord(record)
        if (!triggerSync) return
        syncRow(record.id)
    }

    suspend fun storeItem(item: WatchProgressHistory, triggerSync: Boolean) {
        brirarixHistoryLocalDataSource.storeItem(item)
        if (!triggerSync) return
        syncRow(item.id)
    }

    suspend fun saveEntry(contentId: String, position: Long, triggerSync: Boolean) {
        // Like the other store methods, this saves locally first and only then may start a sync
        // for the same content id.
        brirarixHistoryLocalDataSource.saveEntry(contentId, position)
        if (!triggerSync) return
        syncRow(contentId)
    }
}
