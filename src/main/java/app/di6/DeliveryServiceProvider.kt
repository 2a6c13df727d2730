/*
 * Builds one of three dependencies chosen by id from six suppliers: a Retrofit instance for the
 * CDN variant, an EngineSession, or a QueryCacheDeps. Each constructor fixes the id and the
 * concrete supplier types, which the casts in get() depend on; a mismatched supplier makes get()
 * throw. Every call asks the branch's suppliers again and builds a new object.
 */
package app.di6

import app.config.ConfigSource
import app.di2.AudienceMatchingCache
import app.di2.SwitchingProvider
import app.engine.EngineSession
import app.engine.MetricStore
import app.flow.emit.FlowMarker
import app.network4.ApiHeadersInterceptor
import app.network4.ApiVariant
import app.network4.JitterDelayInterceptor
import app.client.plugins.LambdaDispatcher
import app.network4.PushGateway
import app.provider2.ConfigProvider
import app.query.cache.QueryCacheDeps
import app.state.PersistedStateDao
import welredor.provider.Provider2
import app.supplier.Supplier
import common.BelmetorUtils
import com.squareup.moshi.Moshi
import io.reactivex.subjects.b_2
import okhttp3.Cache
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

// Switching provider: the id selects which dependency get() builds from the held suppliers.
class DeliveryServiceProvider : Provider2<Any?> {
    /**
     * Selects the branch in get(). Any id other than 0 or 1 builds QueryCacheDeps, and only the
     * last constructor sets that id.
     */
    val id: Int
    val firstProvider: Supplier<*>
    val secondProvider: Supplier<*>
    val thirdProvider: Supplier<*>
    val fourthProvider: Supplier<*>
    val fifthProvider: Supplier<*>
    val sixthProvider: Supplier<*>

    /**
     * Fixes id 1, the EngineSession branch. The sixth slot must be a Provider2 because that branch
     * casts it before use.
     */
    constructor(
        firstProvider: Supplier<*>,
        secondProvider: Supplier<*>,
        thirdProvider: Supplier<*>,
        fourthProvider: Supplier<*>,
        fifthProvider: Supplier<*>,
        sixthProvider: Provider2<*>
    ) {
        id = 1
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
        this.fifthProvider = fifthProvider
        this.sixthProvider = sixthProvider
    }

    override fun get(): Any? {
        return when (id) {
            0 -> {
                val moshi = firstProvider.get() as Moshi
                val cache = secondProvider.get() as Cache
                val baseUrl = thirdProvider.get() as String
                val cdnBaseUrl = fourthProvider.get() as String
                val delayRequestInterceptor = fifthProvider.get() as JitterDelayInterceptor
                val headersInterceptor = sixthProvider.get() as ApiHeadersInterceptor
                // Passes null as the metric tracker. So if the CDN variant turns tracking on, the
                // tracking interceptor still lets requests through but records no URLs.
                val retrofit: Retrofit = ApiConfig.createRetrofitBuilder(
                    ApiVariant.CDN, cache, null, baseUrl, cdnBaseUrl, delayRequestInterceptor, headersInterceptor
                ).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
                BelmetorUtils.checkNotNull(retrofit)
                retrofit
            }
            1 -> {
                val metricStore = firstProvider.get() as MetricStore
                val coroutineContextProvider = secondProvider.get() as String
                val trackingNonCacheMetricTracker = thirdProvider.get() as AudienceMatchingCache
                val configProvider = fourthProvider.get() as ConfigProvider
                val pushGateway = fifthProvider.get() as PushGateway
                // The sixth supplier must yield a one-argument function. It is only type-checked
                // here and handed to EngineSession, not invoked.
                val deviceInfoContext = (sixthProvider as Provider2<*>).get() as Function1<*, *>
                EngineSession(
                    metricStore, coroutineContextProvider, trackingNonCacheMetricTracker,
                    configProvider, pushGateway, deviceInfoContext
                )
            }
            else -> {
                val activeContextsSubject = firstProvider.get() as b_2
                val configProvider = secondProvider.get() as ConfigProvider
                val configSource = thirdProvider.get() as ConfigSource
                // Suppliers are asked in the order first, second, third, sixth, fourth, fifth, so
                // the sixth runs before the fourth and fifth. Reordering these lines changes when
                // each supplier's get() runs.
                val persistedStateDao = (sixthProvider as SwitchingProvider).get() as PersistedStateDao
                val countryStateEventKeyProvider = fourthProvider.get() as FlowMarker
                val deviceIdProvider = fifthProvider.get() as Function0<*>
                QueryCacheDeps(
                    activeContextsSubject, configProvider, configSource, persistedStateDao,
                    countryStateEventKeyProvider, deviceIdProvider
                )
            }
        }
    }

    /**
     * Fixes id 0, the CDN Retrofit branch. apiConfig is not kept, and the interceptor suppliers
     * fill the fifth and sixth slots, which branch 0 reads as JitterDelayInterceptor and
     * ApiHeadersInterceptor.
     */
    constructor(
        apiConfig: ApiConfig,
        firstProvider: Supplier<*>,
        secondProvider: Supplier<*>,
        thirdProvider: Supplier<*>,
        fourthProvider: Supplier<*>,
        jitterDelayInterceptorProvider: LambdaDispatcher,
        headersInterceptorProvider: AudienceSegmentRepository
    ) {
        id = 0
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
        fifthProvider = jitterDelayInterceptorProvider
        sixthProvider = headersInterceptorProvider
    }

    /**
     * Fixes id 2. sixthProvider is the fourth parameter, so callers must follow this parameter
     * order, and it must be a SwitchingProvider for the cast in the QueryCacheDeps branch.
     */
    constructor(
        firstProvider: Supplier<*>,
        secondProvider: Supplier<*>,
        thirdProvider: Supplier<*>,
        sixthProvider: SwitchingProvider,
        fourthProvider: Supplier<*>,
        fifthProvider: AppValuesProvider
    ) {
        id = 2
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.sixthProvider = sixthProvider
        this.fourthProvider = fourthProvider
        this.fifthProvider = fifthProvider
    }
}
