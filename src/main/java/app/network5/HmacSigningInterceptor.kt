/*
 * Signs each request with HMAC headers through RequestSigner and then forwards it.
 */
package app.network5

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response
import signing.RequestSigner

class HmacSigningInterceptor(private val hmacHeaderFactory: RequestSigner) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestWithHmacHeaders = request.newBuilder()
        // The signer's return value is ignored, so signing works by changing this builder in place
        // before it is built.
        hmacHeaderFactory.signRequest(requestWithHmacHeaders)

        return chain.proceed(OkHttp3Instrumentation.build(requestWithHmacHeaders))
    }
}
