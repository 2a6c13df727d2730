/*
 * Stamps each outgoing request with the API key and index id from the environment before passing
 * it on.
 */
package app.network5

import app.config4.EnvironmentProvider
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ApiKeyInterceptor(private val environment: EnvironmentProvider) :
    Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value already set under these names, so each request carries one
        // value for each.
        val requestWithHeaders = chain.request().newBuilder()
            .header("x-api-key", environment.apiKey)
            .header("x-index-id", environment.indexId)
        return chain.proceed(OkHttp3Instrumentation.build(requestWithHeaders))
    }
}
