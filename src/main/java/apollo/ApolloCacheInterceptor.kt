/*
 * Forwards a product request down the interceptor chain after checking that its source is a
 * ProductSource and that its context holds an ImmutableSnapshot under the default key; either
 * check throws before any flow is returned.
 */
package apollo

import app.billing3.ImmutableSnapshot
import billing.ProductRequest
import app.billing3.ProductSource
import caching.CachingInterceptor
import caching.FetchFromCache
import interceptors.Interceptor2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import pipeline.InterceptorChain
import app.dispatch11.ComponentHost

class ApolloCacheInterceptor(private val store: ComponentHost) : Interceptor2, CachingInterceptor {
    override fun intercept(request: ProductRequest, chain: InterceptorChain): Flow<ProductResponse> {
        val query = request.source

        val requestContext = request.context

        // Checked eagerly, so an unknown source fails when intercept is called rather than when
        // the flow is collected.
        if (query !is ProductSource) {
            throw IllegalStateException("Unknown operation ${request.source}")
        }
        // The !! throws NullPointerException if the key is missing, and the cast throws
        // ClassCastException for any other type.
        val cachePolicy = requestContext[ImmutableSnapshot.DEFAULT_KEY]!! as ImmutableSnapshot
        val fetchFromCache = requestContext[FetchFromCache.Companion] != null

        // The flow is cold, so chain.proceed runs on each collection and not here.
        return flow {
            emitAll(chain.proceed(request))
        }
    }
}
