/*
 * Adds a set of identifying headers to each outgoing OkHttp request before passing it down the
 * chain: user agent, API key, platform, application id, a fixed version string and a JSON content
 * type.
 */
package app.callbacks5

import app.media.callback.PlatformProvider
import app.welredor.data.PlatformHolder
import okhttp3.Interceptor
import okhttp3.Response

class ApiHeaderInterceptor(
    val userAgentProvider: PlatformHolder,
    val platformProvider: PlatformProvider,
    val apiKey: String,
    val applicationId: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a header the caller already set on the
        // request is sent twice.
        return chain.proceed(
            chain.request().newBuilder()
                .addHeader("User-Agent", userAgentProvider.lazyPlatform.value)
                .addHeader("X-API-Key", apiKey)
                .addHeader("X-Platform", platformProvider.deviceType.value)
                .addHeader("X-Application-Id", applicationId)
                .addHeader("X-Version", "1.12.0")
                .addHeader("Content-Type", "application/json")
                .build()
        )
    }
}
