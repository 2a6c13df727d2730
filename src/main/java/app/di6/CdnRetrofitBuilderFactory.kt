/*
 * Supplies a Retrofit builder for the CDN service type, reading the cache, tracker, both base URLs
 * and both interceptors from their suppliers each time get is called. Because the suppliers are
 * resolved on every call, each builder reflects what they return at that moment.
 */
package app.di6

import app.article.ui2.ApiTracker
import app.network4.ApiHeadersInterceptor
import app.network4.JitterDelayInterceptor
import app.network4.JitterDelayInterceptorProvider
import app.network4.ServiceType
import welredor.provider.Provider2
import app.supplier.Supplier2
import app.util.ProvisionChecks
import okhttp3.Cache
import retrofit2.Retrofit

internal class CdnRetrofitBuilderFactory(
    apiConfig: ApiConfig,
    private val cache: Supplier2<Cache>,
    private val metricTracker: Supplier2<ApiTracker>,
    private val baseUrl: Supplier2<String>,
    private val cdnBaseUrl: Supplier2<String>,
    delayRequestInterceptor: JitterDelayInterceptorProvider,
    headersInterceptor: ServiceProvider
) : Provider2<Retrofit.Builder?> {
    /**
     * Held as a star-typed supplier, so get returns an untyped value that is cast to
     * JitterDelayInterceptor where it is used.
     */
    private val delayRequestInterceptor: Supplier2<*> = delayRequestInterceptor
    /**
     * The ServiceProvider must be built with id 0, the only branch that returns an
     * ApiHeadersInterceptor, or the cast in get throws ClassCastException.
     */
    private val headersInterceptor: Supplier2<*> = headersInterceptor

    override fun get(): Retrofit.Builder? {
        val builder = ApiConfig.Companion.createRetrofitBuilder(
            type = ServiceType.CDN,
            cache = cache.get(),
            metricTracker = metricTracker.get(),
            baseUrl = baseUrl.get(),
            cdnBaseUrl = cdnBaseUrl.get(),
            delayRequestInterceptor = delayRequestInterceptor.get() as JitterDelayInterceptor,
            headersInterceptor = headersInterceptor.get() as ApiHeadersInterceptor
        )
        ProvisionChecks.requireProvided(builder)
        return builder
    }
}
