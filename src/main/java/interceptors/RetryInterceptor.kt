/*
 * Retries only when forceRetry or retryOnError is set, with null treated as false; both retry
 * stages it builds share one attempts counter.
 */
package interceptors

import chains.InterceptorChain

import errors.RetryCheck

import execution.RequestFlowBlock

import flow.BlockFlow
import kotlinx.coroutines.flow.Flow
import flow.OperatorFlow

import kotlin.jvm.internal.v0

import requests.Request

/**
 * Passes the request on unchanged unless it asks for retries; then its flow is wrapped in retry steps.
 */
class RetryInterceptor : Interceptor2 {

    override fun intercept(request: Request, chain: InterceptorChain): Flow<*> {

        val forceRetry = request.forceRetry ?: false
        val retry = request.retryOnError ?: false

        if (!forceRetry && !retry) return chain.proceed(request)

        val attempts = v0(0)
        // The upstream flow is requested from the chain once and wrapped by RequestFlowBlock, with
        // RetryCheck applied in an operator flow of mode 7 before RetryCoroutine is added.
        val upstream = chain.proceed(request)
        val retrying = OperatorFlow(
            BlockFlow(RequestFlowBlock(forceRetry, this, request, upstream, null)),
            RetryCheck(retry, attempts, null),
            7
        )
        return OperatorFlow(retrying, RetryCoroutine(attempts, this, null))

    }
}
