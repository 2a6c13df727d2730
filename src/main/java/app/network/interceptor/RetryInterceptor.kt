/*
 * Wraps a request's flow in retry layers when the request opts in to retrying network errors or
 * other failures, and otherwise passes the request straight down the chain. The layers are built
 * in order, each on top of the previous one, and RetryWithBackoff is outermost.
 */
package app.network.interceptor

import app.chain.InterceptorChain
import app.context.OperationRequest
import app.flow2.FetchCoroutine
import app.home.ContentSyncCoroutine
import kotlin.jvm.internal.u0
import flow.d0_2
import flow.i_2
import flow.r1

class RetryInterceptor : RequestInterceptor {
    override fun intercept(request: OperationRequest, chain: InterceptorChain): i_2<*> {
        val acceptsRetryOnNetworkError = request.retryOnNetworkError ?: false
        val acceptsRetryOnFailures = request.retryOnFailures ?: false
        // A null flag counts as false, so a request that sets neither flag gets its flow with no
        // retry wrapping.
        if (!acceptsRetryOnNetworkError && !acceptsRetryOnFailures) {
            return chain.proceed(request)
        }

        // The same counter, starting at 0, goes to both ContentSyncCoroutine and RetryWithBackoff,
        // so both see one attempt count across retries.
        val attemptCounter = u0(0)
        val requestFlow = chain.proceed(request)

        val networkRetryFlow = r1(
            FetchCoroutine(acceptsRetryOnNetworkError, this, request, requestFlow, null, 9)
        )

        val genericRetryFlow = d0_2(
            networkRetryFlow,
            ContentSyncCoroutine(acceptsRetryOnFailures, attemptCounter, null),
            7
        )

        val backoffRetryFlow = d0_2(
            genericRetryFlow,
            RetryWithBackoff(
                attemptCounter = attemptCounter,
                owner = this
            )
        )
        return backoffRetryFlow
    }
}
