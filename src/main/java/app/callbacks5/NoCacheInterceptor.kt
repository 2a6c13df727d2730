/*
 * An OkHttp interceptor that rebuilds each outgoing request with Cache-Control max-age=0, so
 * cached responses must be revalidated, then proceeds through New Relic's instrumented request
 * builder.
 */
package app.callbacks5

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

object NoCacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()
            .cacheControl(
                CacheControl.Builder()
                    .maxAge(0, TimeUnit.SECONDS)
                    .build(),
            )
        return chain.proceed(OkHttp3Instrumentation.build(newRequest))
    }
}
