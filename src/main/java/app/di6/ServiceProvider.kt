/*
 * Creates one of four dependencies chosen by an integer id fixed at construction: the API headers
 * interceptor, the JSON repository factory, the audience matching data source or the feature gate.
 * The three suppliers and the module slot are read only inside get, and what they must hold
 * depends on the id. For id 0 module is an ApiConfig, for id 2 a Provider2, and for id 3 a
 * Supplier2; id 1 ignores it. Every call to get builds a new instance.
 */
package app.di6

import android.content.Context
import app.bridge3.SegmentListenerMarker
import app.clientinfo.PlatformDetector
import app.database.QueryStateDao
import app.di2.DefaultVariantAndGroupProvider
import app.di2.JsonRepositoryFactory
import app.di2.PreferencesStore
import app.di2.SwitchingProvider
import app.error.ErrorReporter
import app.features.BaseFeatureGate
import app.flow.emit.FlowMarker
import app.network4.ApiHeadersInterceptor
import welredor.provider.Provider2
import app.provider2.ConfigProvider
import app.query.cache.AudienceMatchingApi
import app.query.cache.AudienceMatchingDataSource
import app.query.cache.AudienceMatchingRepository
import app.supplier.Supplier2
import com.squareup.moshi.Moshi

// Builds the dependency selected by id from the held providers.
internal class ServiceProvider : Provider2<Any?> {
    private val id: Int
    private val provider: Supplier2<*>
    private val provider2: Supplier2<*>
    private val provider3: Supplier2<*>
    private val module: Any?

    constructor(
        module: Any?,
        provider: Supplier2<*>,
        provider2: Supplier2<*>,
        provider3: Supplier2<*>,
        id: Int
    ) {
        this.id = id
        this.module = module
        this.provider = provider
        this.provider2 = provider2
        this.provider3 = provider3
    }

    /**
     * Any id other than 0, 1 or 2 falls to the feature gate branch. Each branch casts supplier
     * results to fixed types, so a supplier passed in the wrong slot fails only when get runs.
     */
    override fun get(): Any? = when (this.id) {
        0 -> {
            val apiConfig = module as ApiConfig
            // The package name comes from the Context held by provider3, and a null name is
            // replaced so the constructor always gets a non-null String.
            ApiHeadersInterceptor(
                provider.get() as DefaultVariantAndGroupProvider,
                provider2.get() as PlatformDetector,
                apiConfig.apiKey,
                (provider3.get() as Context).packageName ?: ""
            )
        }

        1 -> JsonRepositoryFactory(
            provider.get() as PreferencesStore,
            provider2.get() as Moshi,
            provider3.get() as ErrorReporter
        )

        2 -> AudienceMatchingDataSource(
            this.provider.get() as ConfigProvider,
            this.provider2.get() as AudienceMatchingRepository,
            (module as Provider2<*>).get() as AudienceMatchingApi,
            this.provider3.get() as QueryStateDao
        )

        else -> BaseFeatureGate(
            this.provider.get() as SegmentListenerMarker,
            this.provider2.get() as ConfigProvider,
            provider3.get() as ErrorReporter,
            (module as Supplier2<*>).get() as FlowMarker
        )
    }

    /**
     * Fixes id at 2, so module must yield the AudienceMatchingApi and provider3 the QueryStateDao.
     */
    constructor(
        provider: Supplier2<*>,
        provider2: Supplier2<*>,
        module: Provider2<*>,
        provider3: SwitchingProvider
    ) {
        this.id = 2
        this.provider = provider
        this.provider2 = provider2
        this.module = module
        this.provider3 = provider3
    }

    /**
     * Fixes id at 3, so module must supply the FlowMarker passed last to the feature gate.
     */
    constructor(
        provider: Supplier2<*>,
        provider2: Supplier2<*>,
        provider3: Supplier2<*>,
        module: Supplier2<*>
    ) {
        this.id = 3
        this.provider = provider
        this.provider2 = provider2
        this.provider3 = provider3
        this.module = module
    }
}
