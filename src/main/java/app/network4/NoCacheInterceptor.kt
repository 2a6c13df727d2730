/*
 * Makes every request revalidate rather than use a cached copy. It does this by replacing the
 * request's Cache-Control with a max age of zero before passing it down the OkHttp chain.
 */
package app.network4

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * [Interceptor] setting a cache control with a max age of zero seconds on every request.
 */
object NoCacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain
            .request()
            .newBuilder()
            .cacheControl(
                CacheControl.Builder()
                    .maxAge(0, TimeUnit.SECONDS)
                    .build(),
            )
        // As in ApiHeadersInterceptor, the request is built through the New Relic instrumentation
        // helper.
        return chain.proceed(OkHttp3Instrumentation.build(builder))
    }
}
