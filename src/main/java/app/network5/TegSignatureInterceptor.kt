/*
 * Adds a consumer-service header and a fresh HMAC signature to each request. The signature is
 * computed from the current time, a random correlation id and the environment's signing secret.
 */
package app.network5

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response
import app.config4.EnvironmentProvider
import app.support.SharedHelpers
import java.util.UUID

class TegSignatureInterceptor(
    private val environmentProvider: EnvironmentProvider,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestWithHeaders = chain.request().newBuilder()
            .addHeader("x-consumer-service", "liskov")

        // Each call gets a new id and timestamp, so each signature differs. The same two values
        // are sent in headers beside it, matching what was signed.
        val contextId = UUID.randomUUID().toString()
        val requestTime = System.currentTimeMillis()

        val computedSig = SharedHelpers.computeHmacSignature(
            requestTime,
            contextId,
            environmentProvider.signingSecret,
        )

        requestWithHeaders
            .addHeader("x-teg-signature", computedSig)
            .addHeader("x-teg-timestamp", requestTime.toString())
            .addHeader("x-teg-correlation-id", contextId)

        return chain.proceed(OkHttp3Instrumentation.build(requestWithHeaders))
    }
}
