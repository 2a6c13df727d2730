/*
 * Stamps each request with client identity headers and a fresh trace UUID, then, once the response
 * arrives, sends its status code, that UUID and its headers to the New Relic tracker. Tracking
 * failures are only logged and never stop the response from being returned.
 */
package app.network5

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import app.analytics2.NewRelicTracker
import app.client2.TypedHolder
import app.logging4.Logger2
import app.url.GeneralUtils
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.UUID

class UserAgentInterceptor(
    val versionName: String,
    val buildNumber: Int,
    val newRelicAgent: NewRelicTracker
)
    : Interceptor
{
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The same UUID goes out as x-app-trace-id and to the tracker, linking the request to its
        // tracked event.
        val uuid = UUID.randomUUID().toString()

        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()
        val userAgent = GeneralUtils.appendIntAndString(
            buildNumber,
            ") (android)",
            StringBuilder("Liskov/").append(versionName).append("(")
        )
        val consumerHeader = "ExampleNews-Liskov-android-$versionName-$buildNumber"

        builder.addHeader("User-Agent", userAgent)
        builder.addHeader("x-teg-client-name", "ExampleNews-Android")
        builder.addHeader("x-teg-client-os", "Android")
        builder.addHeader("x-teg-client-version", versionName)
        builder.addHeader("X-Economist-Consumer", consumerHeader)
        builder.addHeader("x-app-trace-id", uuid) // For tracing API's

        val request = OkHttp3Instrumentation.build(builder)
        val response = chain.proceed(request)

        // New relic
        try {
            // Runs after proceed, so it only happens when a response arrived; an IOException from
            // proceed skips tracking entirely.
            newRelicAgent.trackEvent(
                TypedHolder(response.code.toString(), uuid, headersToMap(response.headers)),
                emptyMap()
            )
        } catch (e: Exception) {
            Logger2.logger.e(e)
        }
        return response

    }

    companion object {
        // All response headers except "Location"
        @JvmStatic
        fun headersToMap(responseHeaders: Headers): LinkedHashMap<String, String> {
            // Names are compared ignoring case, so location or LOCATION is dropped too; for a
            // repeated header name, later values overwrite earlier ones, keeping the last.
            val indices = (0 until responseHeaders.size).filter { !responseHeaders.name(it).equals("Location", ignoreCase = true) }
            val result = LinkedHashMap<String, String>()
            indices.forEach { result[responseHeaders.name(it)] = responseHeaders.value(it) }
            return result
        }
    }
}
