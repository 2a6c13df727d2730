/*
 * Builds one of four dependencies chosen by id from seven suppliers: a Retrofit instance for the
 * API variant, one for the cached API variant, a SessionTracker, or a PerformanceTracker. Each
 * constructor fixes which branch applies and which concrete supplier types sit in each slot. The
 * casts in get() rely on that, so a supplier of another type in a slot makes get() throw. Every
 * call asks each supplier of its branch once and builds a new object.
 */
package app.di6

import app.analytics6.UserIdProvider
import app.article.ui2.ApiTracker
import app.bridge3.SessionTracker
import app.device.DeviceInfoProvider
import app.di2.AudienceMatchingCache
import app.flow.emit.FlowMarker
import app.network.NetworkMonitor
import app.network4.ApiHeadersInterceptor
import app.network4.ApiVariant
import app.network4.JitterDelayInterceptor
import app.client.plugins.LambdaDispatcher
import app.perf.PerformanceTracker
import app.perf.module.ComponentFactory
import app.perf.module.InstanceFactory
import app.provider2.ConfigProvider
import app.session.SessionConfig
import welredor.provider.Provider2
import app.supplier.Supplier
import app.support4.CrashReporter
import common.BelmetorUtils
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.perf.session.SessionManager
import com.squareup.moshi.Moshi
import okhttp3.Cache
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

// Switching provider: the id selects which dependency get() builds from the held suppliers.
class ServiceFactory : Provider2<Any?> {
    /**
     * Selects the branch in get(). Ids 0 and 1 come from the first constructor; 2 and 3 are fixed
     * by the other two constructors.
     */
    val id: Int
    val firstProvider: Supplier<*>
    val secondProvider: Supplier<*>
    val thirdProvider: Supplier<*>
    val fourthProvider: Supplier<*>
    val fifthProvider: Supplier<*>
    val sixthProvider: Supplier<*>
    val seventhProvider: Supplier<*>

    /**
     * Used for ids 0 and 1. apiConfig is not kept, and the two interceptor suppliers are stored in
     * the sixth and seventh slots.
     */
    constructor(
        apiConfig: ApiConfig,
        firstProvider: Supplier<*>,
        secondProvider: Supplier<*>,
        thirdProvider: Supplier<*>,
        fourthProvider: Supplier<*>,
        fifthProvider: Supplier<*>,
        jitterDelayInterceptorProvider: LambdaDispatcher,
        headersInterceptorProvider: AudienceSegmentRepository,
        id: Int
    ) {
        this.id = id
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
        this.fifthProvider = fifthProvider
        sixthProvider = jitterDelayInterceptorProvider
        seventhProvider = headersInterceptorProvider
    }

    override fun get(): Any? {
        return when (id) {
            0 -> {
                val moshi = firstProvider.get() as Moshi
                val cache = secondProvider.get() as Cache
                val metricTracker = thirdProvider.get() as ApiTracker
                val baseUrl = fourthProvider.get() as String
                // Branch 0 casts the fifth, sixth and seventh suppliers to concrete types before
                // calling get(). This branch therefore needs a Provider2, a LambdaDispatcher and
                // an AudienceSegmentRepository in those slots, while branch 1 calls them through
                // the plain Supplier type.
                val cdnBaseUrl = (fifthProvider as Provider2<*>).get() as String
                val delayRequestInterceptor = (sixthProvider as LambdaDispatcher).get() as JitterDelayInterceptor
                val headersInterceptor = (seventhProvider as AudienceSegmentRepository).get() as ApiHeadersInterceptor
                // Both Retrofit branches share createRetrofitBuilder and differ only in the
                // variant. The variant decides cache use, bypass, delay, tracking, and whether
                // baseUrl or cdnBaseUrl is used. Moshi is added as the converter here because the
                // builder comes without one.
                val retrofit: Retrofit = ApiConfig.createRetrofitBuilder(
                    ApiVariant.API, cache, metricTracker, baseUrl, cdnBaseUrl, delayRequestInterceptor, headersInterceptor
                ).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
                BelmetorUtils.checkNotNull(retrofit)
                retrofit
            }
            1 -> {
                val moshi = firstProvider.get() as Moshi
                val cache = secondProvider.get() as Cache
                val metricTracker = thirdProvider.get() as ApiTracker
                val baseUrl = fourthProvider.get() as String
                val cdnBaseUrl = fifthProvider.get() as String
                val delayRequestInterceptor = sixthProvider.get() as JitterDelayInterceptor
                val headersInterceptor = seventhProvider.get() as ApiHeadersInterceptor
                val retrofit: Retrofit = ApiConfig.createRetrofitBuilder(
                    ApiVariant.CACHED_API, cache, metricTracker, baseUrl, cdnBaseUrl, delayRequestInterceptor, headersInterceptor
                ).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
                BelmetorUtils.checkNotNull(retrofit)
                retrofit
            }
            2 -> {
                val trackingNonCacheMetricTracker = firstProvider.get() as AudienceMatchingCache
                // The SessionTracker arguments are not in slot order: the fifth supplier feeds the
                // second argument, and the second, third and fourth suppliers follow it.
                val segmentPerformanceTracker = (fifthProvider as Provider2<*>).get() as AudienceMatchingCache
                val deviceIdProvider = secondProvider.get() as UserIdProvider
                val deviceInfoProvider = thirdProvider.get() as ConfigProvider
                val applicationInfoContext = fourthProvider.get() as FlowMarker
                // Both values are only checked to be no-argument functions and handed on; this
                // branch does not invoke them.
                val applicationLifecycleContext = (sixthProvider as AppValuesProvider).get() as Function0<*>
                val engineSessionFactory = seventhProvider.get() as Function0<*>
                SessionTracker(
                    trackingNonCacheMetricTracker,
                    segmentPerformanceTracker,
                    deviceIdProvider,
                    deviceInfoProvider,
                    applicationInfoContext,
                    applicationLifecycleContext,
                    engineSessionFactory
                )
            }
            else -> {
                // Branch 3 needs ComponentFactory in the first four slots and InstanceFactory in
                // the last three. The second and fourth slots both yield a NetworkMonitor, and
                // each is passed as a separate argument.
                val sessionConfig = (firstProvider as ComponentFactory).get() as SessionConfig
                val networkMonitor = (secondProvider as ComponentFactory).get() as NetworkMonitor
                val crashReporter = (thirdProvider as ComponentFactory).get() as CrashReporter
                val aquaDataSource = (fourthProvider as ComponentFactory).get() as NetworkMonitor
                val remoteConfig = (fifthProvider as InstanceFactory).get() as RemoteConfigManager
                val deviceInfoProvider = (sixthProvider as InstanceFactory).get() as DeviceInfoProvider
                val firebaseSessionManager = (seventhProvider as InstanceFactory).get() as SessionManager
                PerformanceTracker(
                    sessionConfig,
                    networkMonitor,
                    crashReporter,
                    aquaDataSource,
                    remoteConfig,
                    deviceInfoProvider,
                    firebaseSessionManager
                )
            }
        }
    }

    /**
     * Fixes id 3, the PerformanceTracker branch.
     */
    constructor(
        firstProvider: ComponentFactory,
        secondProvider: ComponentFactory,
        thirdProvider: ComponentFactory,
        fourthProvider: ComponentFactory,
        fifthProvider: InstanceFactory,
        sixthProvider: InstanceFactory,
        seventhProvider: InstanceFactory
    ) {
        id = 3
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
        this.fifthProvider = fifthProvider
        this.sixthProvider = sixthProvider
        this.seventhProvider = seventhProvider
    }

    /**
     * Fixes id 2. fifthProvider comes second in the parameter list, so callers must follow this
     * parameter order rather than slot order. The sixth slot must hold an AppValuesProvider for
     * the cast in branch 2.
     */
    constructor(
        firstProvider: Supplier<*>,
        fifthProvider: Provider2<*>,
        secondProvider: Supplier<*>,
        thirdProvider: Supplier<*>,
        fourthProvider: Supplier<*>,
        sixthProvider: AppValuesProvider,
        seventhProvider: InstanceFactory
    ) {
        id = 2
        this.firstProvider = firstProvider
        this.fifthProvider = fifthProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
        this.sixthProvider = sixthProvider
        this.seventhProvider = seventhProvider
    }
}
