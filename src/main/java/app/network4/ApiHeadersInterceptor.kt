/*
 * Adds the client's identifying headers to every outgoing OkHttp request before it continues down
 * the chain. These are user agent, API key, platform type, application id, a fixed version and the
 * JSON content type.
 */
package app.network4

import app.di2.UserAgentProvider
import app.clientinfo.PlatformDetector
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response

class ApiHeadersInterceptor(
    private val userAgentProvider: UserAgentProvider,
    private val platformProvider: PlatformDetector,
    private val apiKey: String,
    private val applicationId: String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a request that already has one of these names
        // ends up carrying both values.
        val builder = chain
            .request()
            .newBuilder()
            .addHeader("User-Agent", userAgentProvider.userAgent)
            .addHeader("X-API-Key", apiKey)
            .addHeader("X-Platform", platformProvider.deviceType.value)
            .addHeader("X-Application-Id", applicationId)
            .addHeader("X-Version", "1.12.0")
            .addHeader("Content-Type", "application/json")
        // The request is built through the New Relic OkHttp instrumentation helper instead of
        // calling build directly.
        return chain.proceed(OkHttp3Instrumentation.build(builder))
    }
}
