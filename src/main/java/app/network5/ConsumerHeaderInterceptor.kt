/*
 * Adds the environment's API key and a fixed consumer-service header to each request, then sends
 * the rebuilt request down the chain.
 */
package app.network5

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import environment.ServicesEnvironmentProvider as EnvironmentProvider
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ConsumerHeaderInterceptor(
    val environmentProvider: EnvironmentProvider
)
    : Interceptor
{
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()
        // addHeader appends rather than replaces, so an existing x-api-key on the request stays
        // alongside this one.
        builder.addHeader("x-api-key", environmentProvider.apiKey())
        builder.addHeader("x-consumer-service", "liskov")
        val request = OkHttp3Instrumentation.build(builder)
        return chain.proceed(request)
    }
}
