/*
 * Holds API endpoint settings and builds a Retrofit builder whose OkHttp client is set up from an
 * ApiVariant's flags. The converter is left to the caller.
 */
package app.di6

import app.article.ui2.ApiTracker
import app.network4.ApiHeadersInterceptor
import app.network4.ApiVariant
import app.network4.JitterDelayInterceptor
import app.network4.NoCacheInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class ApiConfig(
    val baseUrl: String,
    val cdnBaseUrl: String,
    val apiKey: String,
    val workspaceId: String
) {

    companion object {
        @JvmStatic
        fun createRetrofitBuilder(
            variant: ApiVariant,
            cache: Cache,
            metricTracker: ApiTracker?,
            baseUrl: String,
            cdnBaseUrl: String,
            delayRequestInterceptor: JitterDelayInterceptor,
            headersInterceptor: ApiHeadersInterceptor
        ): Retrofit.Builder {
            var httpClient = OkHttpClient.Builder()

            if (variant.useCache) {
                httpClient.cache(cache)
            }
            if (variant.bypassCache) {
                httpClient.addInterceptor(NoCacheInterceptor)
            }
            if (variant.isApi) {
                httpClient.addInterceptor(delayRequestInterceptor)
            }
            // Application interceptors run in the order added, so the cache-bypass and delay
            // interceptors, when present, see the request before the headers interceptor does.
            httpClient.addInterceptor(headersInterceptor)
            if (variant.trackMetrics) {
                // Registered as a network interceptor, so it runs for each request that reaches
                // the network and not for cache hits. A null tracker still lets the request
                // proceed, with nothing recorded.
                httpClient.addNetworkInterceptor { chain ->
                    chain.proceed(chain.request().also {
                        metricTracker?.api(url = it.url.toString())
                    })
                }
            }

            return Retrofit.Builder()
                .client(httpClient.build())
                .baseUrl(if (variant.isApi) baseUrl else cdnBaseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }
    }
}
