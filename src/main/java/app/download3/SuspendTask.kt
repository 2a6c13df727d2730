/*
 * Holds independent private suspend helpers that run a prepared request, build and fill a cache
 * folder, apply a download update summary, poll a gate with backoff, emit values resolved from a
 * shared registry entry, turn an HTTP exchange into GraphQL responses, and push a looked-up text
 * range into a selection controller. The helpers share no state with one another, so each one's
 * call order rules are local to it.
 */
package app.download3

import android.database.sqlite.SQLiteException
import android.net.Uri
import cache.CacheFolder
import cache.CacheLoader
import callbacks.UpdateCallback
import chains.InterceptorChain
import com.urbanairship.UALog
import dbutil.runInContext
import downloads.DownloadTask
import downloadstate.DownloadStatus
import downloadstate.PauseReason
import errorcodes.ErrorCode
import failures.DownloadException
import gating.GateClient
import graphql.CustomScalars
import graphql.GraphQlRequest
import graphql.GraphQlResponse
import handlers.RequestEntry
import handlers.RequestHandler
import handlers.RequestRunner
import handlers.RequestScope
import headers.contentTypeOf
import app.errors.HttpStatusException
import json.JsonStreamReader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.AppLog
import mapping.OffsetTranslator
import parsing.toGraphQlResponse
import positions.PositionLookup
import positions.SelectionController
import ranges.selectionOf
import requests.HttpRequest
import responses.multipartParts
import retry.RetryWindow
import selection.TextSelection
import sharing.SharedObserver
import transport.HttpTransport
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private suspend fun refreshDownloadTask(
    runner: RequestRunner,
    request: RequestHandler,
    errorRep: RequestEntry,
    value: Long,
    getFont: Job,
    errorState: RequestScope,
) {
    // The prepared state must be stored on the runner before execute runs, and the completion
    // lambda reuses the same entry that was passed to prepare.
    runner.prepared = request.prepare(errorRep, value)
    val fontProxy = UpdateCallback(request, runner, getFont, errorState)
    runner.execute(fontProxy) { request.complete(runner, errorRep) }
}


private suspend fun CoroutineScope.prepareCacheFolder(
    loader: CacheLoader,
    identifier: String,
    items: List<*>,
): Result<CacheFolder> {
    val store = loader.store
    val startTime = System.currentTimeMillis()
    val folderRoot = store.root
    with(folderRoot) {
        // The final exists() check accepts a directory created by someone else between the first
        // check and mkdirs, because mkdirs returns false when the directory already exists.
        if (!exists() && !mkdirs() && !exists()) {
            throw IOException("Failed to create cache folder: ${path}")
        }
    }
    Uri.fromFile(folderRoot)
    val file = File(folderRoot, identifier)

    with(file) {
        if (!exists() && !mkdirs()) {
            throw IOException("Failed to create cache sub-folder! $identifier")
        }
    }
    try {
        // A failure here is only logged; the folder is still built and returned.
        store.storageManager.setCacheBehaviorGroup(file, true)
    } catch (e: IOException) {
        UALog.e(e) { "Failed to set cache behavior group on ${file.path}" }
    }

    val folder = CacheFolder(file, store)
    // coroutineScope waits for every launched cacheItem call before timing is logged, and a
    // failure in one child cancels its siblings and propagates out of this function.
    coroutineScope {
        items.forEach { item -> launch { loader.cacheItem(folder, identifier, item) } }
    }
    val currentTimeMillis = System.currentTimeMillis()
    UALog.d { "Cached ${items.size} items for $identifier in ${currentTimeMillis - startTime} ms" }
    // isActive checks the receiver scope, so if that scope was cancelled during caching, a failed
    // Result carrying a CancellationException is returned instead of the folder.
    return if (isActive) {
        Result.success(folder)
    } else {
        Result.failure(CancellationException())
    }
}

private suspend fun processRequestEntry(
    downloadProgresses: DownloadTask,
    downloadProcessor: DownloadUpdater,
    downloadResult: Map<String, String>,
) {
    val downloadDao = downloadProcessor.dao
    val call = downloadProgresses.request
    // When the status cannot be switched to UPDATING, the entry is logged and skipped without
    // touching the database or the scheduler.
    if (!downloadDao.tryMarkStatus(call.id, DownloadStatus.UPDATING)) {
        AppLog.debug(
            "Download request ${call.id} has been proceed in [${call.status.label}, queue skipped.]"
        )
        return
    }
    val logger = downloadProcessor.loggers.forRequest(call.id)
    val summary = downloadProcessor.summarizer.summarize(downloadProgresses, downloadResult)
    val changes = summary.pendingChanges
    val database = downloadProcessor.databaseProvider.getDatabase()
    try {
        // Pending changes are written inside the database's context only when there are any; the
        // outcome checks below run either way.
        if (changes.isNotEmpty()) {
            runInContext(database.context) { database.applyChanges(changes) }
        }
        logger?.log(null, "[${call.id}] update summary: ${DownloadUpdater.describeSummary(downloadProcessor, summary)}")
        // Outcomes: total 0 marks it completed, and waiting for Wi-Fi sets that pause reason. If
        // total 5 and completed 5, the pause reason is cleared but the entry is not marked
        // completed. If total 5 and completed 3, a hung entry is first cancelled and then
        // re-enqueued.
        if (summary.totalCount == 0) {
            downloadDao.markCompleted(call.id)
        } else {
            if (!summary.shouldWaitForWifi(
                    downloadProgresses,
                    downloadProcessor.networkState
                )
            ) {
                if (summary.completedCount == summary.totalCount) {
                    downloadDao.setPauseReason(call.id, null)
                } else {
                    if (downloadDao.isHung(downloadProgresses, false)) {
                        logger?.log(null, "[${call.id}] HUNG - updating - cancel")
                        downloadDao.cancel(call.id, false)
                    }
                    downloadDao.scheduler.enqueue(downloadProgresses, true)
                }
            } else {
                downloadDao.setPauseReason(
                    call.id,
                    PauseReason.PAUSED_WAITING_FOR_WIFI
                )
            }
        }
    } catch (e: SQLiteException) {
        AppLog.error(
            e,
            "Failed to execute db operation"
        )
        throw DownloadException(
            ErrorCode.OPERATION_ERROR,
            e
        )
    }
}

private suspend fun FlowCollector<Result<Any?>>.pollGateTimer(
    gate: GateClient,
    input: String,
    changeToken: UUID,
    lastInput: Ref.ObjectRef<String?>,
) {
    val delayFor = gate.timer
    var wait = GateClient.INITIAL_BACKOFF

    // The loop never returns on its own and ends only through cancellation or a thrown exception.
    while (true) {
        val result = gate.fetchStatus(input, changeToken)
        if (result.isSuccess) {
            emit(result)
            // Wait until the retry window reported by the limiter has passed.
            val window = gate.limiter.d as RetryWindow
            // If resumeAt has already passed, the difference is negative and is clamped so the
            // sleep is zero.
            var remaining = window.resumeAt - window.clock.currentTimeMillis()
            if (remaining < 0L) {
                remaining = 0L
            }
            delayFor.sleep(remaining.toDuration(DurationUnit.MILLISECONDS))
            // A success resets the backoff, so the next failure starts again from the initial
            // wait.
            wait = GateClient.INITIAL_BACKOFF
        } else {
            // A failure is only reported once per input.
            if (lastInput.element != input) {
                emit(result)
            }
            delayFor.sleep(wait)
            // Failure waits grow as initial, 2×initial, 4×initial and so on until they reach
            // MAX_BACKOFF.
            wait = minOf(wait * 2, GateClient.MAX_BACKOFF)
        }
        // lastInput is updated after every attempt, including successes, so a failure that follows
        // a success for the same input is not emitted either.
        lastInput.element = input
    }
}

private suspend fun FlowCollector<Any?>.runRetriedOperation(
    observer: SharedObserver,
    key: Any?,
    ready: CompletableDeferred<*>,
) {
    // The entry is acquired before waiting on ready, so the finally block also releases it when
    // cancellation happens during that wait.
    val state = observer.registry.acquire(key)
    val requestId = observer.sequence.incrementAndGet()

    try {
        ready.await()
        // mapLatest cancels an unfinished resolve when a newer value arrives, and each call is
        // tagged with this collection's sequence number.
        emitAll(state.mapLatest { value -> observer.resolve(key, requestId, value) })
    } finally {
        observer.registry.release(key, state)
    }
}

private suspend fun FlowCollector<GraphQlResponse>.uploadChannel(
    httpRequest: HttpRequest,
    request: GraphQlRequest,
    params: HttpTransport,
    evt: CustomScalars,
) {
    val startTime = System.currentTimeMillis()
    var failure: Throwable? = null
    val response = try {
        // The first handler receives a chain that starts at index 1, so each interceptor hands off
        // to the next one and the engine interceptor comes last.
        val handlers = params.interceptors + params.engineInterceptor
        check(handlers.size > 0)
        handlers[0].intercept(httpRequest, InterceptorChain(handlers, 1))
    } catch (e: Throwable) {
        // Cancellation is rethrown so it is not reported as an error response; any other throwable
        // becomes a single error response.
        if (e is CancellationException) throw e
        failure = e
        null
    }

    val responses: Flow<GraphQlResponse>
    if (response == null) {
        responses = flowOf(HttpTransport.errorResponse(request.operation, failure!!))
    } else {
        val statusCode = response.statusCode
        val contentType = contentTypeOf(response.headers)
        // A non-2xx status is an error unless the content type is
        // application/graphql-response+json. For example, 500 with application/json yields an
        // HttpStatusException, but 400 with application/graphql-response+json is parsed as a
        // normal response.
        if ((statusCode < 200 || statusCode >= 300) &&
            (contentType == null || !contentType.startsWith("application/graphql-response+json", ignoreCase = true))
        ) {
            if (!params.keepErrorBody) {
                // The body is released here unless the transport is configured to keep error
                // bodies.
                response.body?.close()
            }
            responses = flowOf(
                HttpTransport.errorResponse(
                    request.operation,
                    HttpStatusException(
                        statusCode,
                        "Http request failed with status code `$statusCode`",
                        response.headers,
                    )
                )
            )
        } else if (contentType != null && contentType.startsWith("multipart/", ignoreCase = true)) {
            val operation = request.operation
            // Each multipart part is parsed on its own; a stream error emits one error response,
            // after which the flow completes.
            responses = multipartParts(response)
                .map { part -> params.parsePart(part, operation, evt) }
                .catch { error -> emit(HttpTransport.errorResponse(operation, error)) }
        } else {
            val body = response.body!!
            val builder = JsonStreamReader(body)
                .toGraphQlResponse(request.operation, null, evt, null)
                .newBuilder()
            // A plain JSON body produces exactly one response, so it is flagged as the last one.
            builder.isLast = true
            responses = flowOf(builder.build())
        }
    }

    // Every response, error ones included, is passed through withTiming with the original start
    // time; response is null when the chain threw.
    emitAll(responses.map { params.withTiming(it, request, response, startTime) })
}

private suspend fun resolveCachedFeed(
    lookup: PositionLookup,
    getQuery: String,
    position: Long,
    previousSelection: TextSelection,
    controller: SelectionController,
    translator: OffsetTranslator,
) {
    // No range found means the selection stays untouched.
    val j = lookup.findRange(getQuery, position) ?: return
    val packed = j.packedValue
    // The packed value holds the first offset in its high 32 bits and the second in its low 32
    // bits. For example, 0x0000000500000009 gives 5 and 9, and each is mapped through toOriginal.
    val newStatus = selectionOf(
        translator.toOriginal((packed shr 32).toInt()),
        translator.toOriginal((packed and 0xFFFFFFFFL).toInt())
    )

    val previous = previousSelection
    if (newStatus != previous) {
        val getLocalStatus = controller

        // The update is applied only if the controller still shows the same text and uses the same
        // translator, so results computed for older text are dropped.
        if (getLocalStatus.currentValue().content.text == getQuery && translator == getLocalStatus.translator) {
            val getRemoteStatus = getLocalStatus.onValueChange
            val originStatus = getLocalStatus.currentValue()
            getRemoteStatus.invoke(SelectionController.withSelection(originStatus.content, newStatus))
            // lastSelection is recorded after the change callback has been invoked.
            getLocalStatus.lastSelection = newStatus
        }
    }
}
