/*
 * Sends non-query operations straight down the chain. Queries go to whichever interceptor the
 * execution context names, so callers can swap in any ChainInterceptor mode per request by storing
 * a CacheInterceptorElement.
 */
package app.http.cache

import kotlinx.coroutines.flow.Flow
import app.network.interceptor.RequestInterceptor
import app.context.GraphQLQuery
import app.context.OperationRequest
import options.OptionKey
import pipeline.InterceptorChain

/**
 * Passes query requests to the interceptor set in their execution context.
 */
object CacheRequestInterceptor : RequestInterceptor, CacheMarker {
    override fun intercept(request: OperationRequest, chain: InterceptorChain): Flow<*> {
        val query = request.operation
        val context = request.executionContext
        if (query !is GraphQLQuery<*, *>) {
            return chain.proceed(request)
        } else {

            // any element stored under this key is rejected
            if (context.get(OptionKey) != null) {
                throw ClassCastException()
            }
            // A missing element gives null here and selects PRIMARY_INTERCEPTOR, the mode 1
            // ChainInterceptor.
            val interceptor = (context.get(CacheInterceptorElement.KEY) as CacheInterceptorElement?)?.interceptor ?: CacheUtils.PRIMARY_INTERCEPTOR
            return interceptor.intercept(request, chain)
        }
    }
}
