/*
 * Replays stored offline network requests as a WorkManager coroutine job. doWork loads the pending
 * requests from the repository, hands each one to retryRequest in turn, and then calls
 * reportFailures once. retryRequest sends a request through the handler and writes the outcome
 * back as a status string. reportFailures then uses those statuses to log failed requests and to
 * delete successful and permanently failed ones. An exception that escapes the loop or the cleanup
 * ends the run with Result.failure().
 */
package com.priraro.liskov.sync.offline

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.batch.RetryConfig
import app.batch.SyncRepository
import app.di.ApiFailure
import app.di.ApiSuccess
import app.di.OfflineRequestHandlerImpl as OfflineRequestHandler
import app.offline.OfflineNetworkRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal class OfflineNetworkWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val repository: SyncRepository,
    private val executor: OfflineRequestHandler,
    private val config: RetryConfig
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        try {
            val pendingRequests = repository.getPendingRequests()


            // With nothing pending the run succeeds at once, so reportFailures is skipped and the
            // last sync time is not updated.
            if (pendingRequests.isEmpty()) {
                return Result.success()
            }


            // Requests are sent one after another. Ordinary exceptions are caught inside
            // retryRequest, so one bad request does not stop the others.
            pendingRequests.forEach { request ->
                retryRequest(request)
            }


            reportFailures()
            return Result.success()
        } catch (e: CancellationException) {
            // Reached when retryRequest rethrows a cancellation, so the remaining requests in the
            // loop are not attempted.
            return Result.failure()
        } catch (e: Exception) {
            app.logging4.SubscriberRegistry.logger.error(e)
            return Result.failure()
        }
    }


    private suspend fun reportFailures() {
        // Clean up successful requests
        repository.deleteRequestsByStatus("success")


        // Store the time of this run
        repository.updateLastSyncTime(System.currentTimeMillis())


        // Log the requests that are in the failed state
        val failedRequests = repository.getFailedRequests()
        failedRequests.forEach{record ->
            app.logging4.SubscriberRegistry.logger.log("Failed request: ${record.url} ${record.responseCode} | ${record.errorMessage}")
        }


        //Clean up permanently failed requests
        repository.deleteRequestsByStatus("permanently_failed")
    }






    private suspend fun retryRequest(request: OfflineNetworkRequest) {
        try {
            // Skip requests that have exceeded max retries
            if (request.attemptCount >= config.maxRetries) {
                repository.updateRequestStatus(
                    requestId = request.id,
                    status = "failed",
                    errorMessage = "Maximum retry attempts exceeded",
                    incrementRetry = false
                )
                return
            }


            val result = executor.sendRequest(request)
            when (result) {
                is ApiSuccess -> {
                    repository.updateRequestStatus(
                        requestId = request.id,
                        status = "success",
                        statusCode = result.responseCode,
                        incrementRetry = true
                    )
                }
                is ApiFailure -> {
                    // Example with maxRetries 3 and attemptCount 1: a 503, 429 or 408 response, or
                    // one with no response code, gives "pending" so it is sent again. A 404 gives
                    // "failed".
                    val isRetryable = when {
                        request.attemptCount >= config.maxRetries -> false
                        result.responseCode == null -> true // No response code
                        result.responseCode in 500..599 -> true // Server errors
                        result.responseCode == 429 -> true // Too many requests
                        result.responseCode == 408 -> true // Request timeout
                        else -> false
                    }


                    repository.updateRequestStatus(
                        requestId = request.id,
                        status = if (isRetryable) "pending" else "failed",
                        errorMessage = result.errorMessage,
                        incrementRetry = true,
                        statusCode = result.responseCode
                    )
                }
            }
        } catch (e: CancellationException) {
            // Keep the request pending on cancellation so it is sent again on the next run
            withContext(NonCancellable) {
                repository.updateRequestStatus(
                    requestId = request.id,
                    status = "pending",
                    errorMessage = e.message ?: "Unknown error",
                    incrementRetry = true
                )
            }
            // Rethrowing passes the cancellation up to doWork, which stops the loop.
            throw e
        } catch (e: Exception) {
            // Other errors are only logged and the stored status is left as it was.
            app.logging4.SubscriberRegistry.logger.error(e)
        }
    }


}
