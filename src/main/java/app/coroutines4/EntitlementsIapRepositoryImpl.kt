/*
 * Fetches IAP entitlements for a list of product IDs from the remote service through the retry
 * policy, and returns them as a Result instead of throwing. A mutex guards one shared in-flight
 * request and the IDs it was started for. A call with equal IDs, made while that request is
 * active, awaits the same Deferred. A call with other IDs cancels the old request, waits for it to
 * finish, and then starts its own.
 */
package app.coroutines4

import app.billing2.PurchaseGateway
import app.error.ErrorType
import sdk.error.TypedException as ApolloFailure
import app.failure.HttpError
import app.retry.RetryPolicy
import com.priraro.liskov.core.network.restapi.EntitlementsIapService
import com.priraro.liskov.domain.entity.entitlements.IapEntitlementSet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import timber.log.Timber
import java.util.concurrent.CancellationException

class EntitlementsIapRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val iapService: EntitlementsIapService,
    private val retryPolicy: RetryPolicy,
    private val entitlementsIapCache: EntitlementsIapCache,
    private val productsIapCache: ProductsIapCache,
    private val iapBillingRepository: PurchaseGateway
) {

    // Mutex for thread-safe access to shared state
    private val mutex = Mutex()

    // Track in-flight requests to prevent duplicate API calls
    private var inFlightRequest: Deferred<*>? = null
    /**
     * This is compared with == against the caller's list, so the same IDs in a different order
     * count as a different request.
     */
    private var inFlightProductIds: List<String>? = null

    suspend fun fetchEntitlements(productIds: List<String>): Result<IapEntitlementSet> {
        // Use mutex to ensure thread safety
        val newJob = mutex.withLock {
            val currentJob = inFlightRequest

            // Reuse existing job for same product IDs
            if (inFlightProductIds == productIds && currentJob != null && currentJob.isActive) {
                Timber.tag(TAG)
                Timber.d("Reusing in-flight request for $productIds")

                // Return Deferred directly, let caller handle cancellation/timeout
                return@withLock inFlightRequest as Deferred<Result<IapEntitlementSet>>
            }

            // Cancel any previous request and start a new one
            currentJob?.cancelAndJoin()

            inFlightProductIds = productIds
            // The job runs in its own scope rather than the caller's. Cancelling one awaiting
            // caller therefore does not cancel a request that other callers share.
            val ioScope = CoroutineScope(ioDispatcher)
            val job: Deferred<Result<IapEntitlementSet>> = ioScope.async {
                try {
                    Result.success(retryPolicy.execute { iapService.retrieveEntitlements(productIds) })
                } catch (e: Exception) {
                    // Any exception caught from the retried call is mapped by toErrorResult and
                    // returned as a failed Result.
                    Result.failure(e.toErrorResult())
                }
            }

            inFlightRequest = job
            job
        }

        // Awaiting happens outside the lock, so other callers can join or replace the request in
        // the meantime. A cancellation seen while awaiting is returned as a failure. It can come
        // from this caller or from a newer call with other IDs cancelling the job.
        return try {
            newJob.await()
        } catch (e: CancellationException) {
            Timber.tag(TAG)
            Timber.i("Request cancelled while awaiting for $productIds")
            Result.failure(e)
        } catch (e: Exception) {
            Timber.tag(TAG)
            Timber.e(e, "Unexpected error awaiting result for $productIds")
            Result.failure(e)
        } finally {
            // Clear the shared state once this request has completed
            mutex.withLock {
                // Only a caller whose job is still the shared one and has finished clears the
                // state. If a newer call has replaced the job, or the job is still running for a
                // joined caller, the state is kept.
                if (inFlightRequest == newJob && newJob.isCompleted) {
                    inFlightRequest = null
                    inFlightProductIds = null
                    Timber.tag(TAG)
                    Timber.d("Cleared job state for $productIds")
                }
            }
        }
    }

    // ========== Private Helpers ==========

    /**
     * Extension function to convert exceptions to ApolloFailure
     */
    private fun Exception.toErrorResult(): ApolloFailure {
        // HTTP errors keep their status code. Unknown-host and socket-timeout errors get network
        // error types, and anything else becomes GENERIC_ERROR, with the original exception as
        // cause.
        return when (this) {
            is HttpException -> HttpError(statusCode = this.code(), cause = this)
            is java.net.UnknownHostException -> ApolloFailure(
                errorType = ErrorType.NETWORK_OFFLINE,
                cause = this
            )
            is java.net.SocketTimeoutException -> ApolloFailure(
                errorType = ErrorType.NETWORK_TIMEOUT,
                cause = this
            )
            else -> ApolloFailure(
                errorType = ErrorType.GENERIC_ERROR,
                cause = this
            )
        }
    }

    companion object {
        private const val TAG = "EntitlementsIapRepositoryImpl"
    }
}
