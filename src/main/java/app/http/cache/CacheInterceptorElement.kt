/*
 * Carries a RequestInterceptor inside a request's execution context, where it is stored and found
 * under the shared KEY.
 */
package app.http.cache

import app.network.interceptor.RequestInterceptor
import app.context.ContextEntry
import app.context.ContextKey

class CacheInterceptorElement(val interceptor: RequestInterceptor) : ContextEntry {
    override val key: ContextKey<*>
        get() = KEY

    companion object {
        val KEY = AudioClickLambda()
    }
}
