/*
 * Holds the shared network components, each produced by a factory object in this package. Kotlin
 * lazy is used for configuration, dispatchers and the session store, and
 * CollectionUtils.lazyInstance for the rest. Factories read back into this object, so building one
 * value can build others first. The key collectors rebuild their sets on every call.
 */
package app.concurrent

import app.network4.ClientConfig
import app.network4.NetworkFeatures
import app.network4.SanitizationKeySets
import app.work2.CollectionUtils
import java.util.LinkedHashSet

/**
 * Central wiring for network components.
 */
object Dependencies {

    /**
     * Kotlin lazy with a function object as initializer uses the default synchronized mode, so
     * ConfigurationFactory runs once even under concurrent first access.
     */
    val configurationProvider: Lazy<ClientConfig> = lazy(
        ConfigurationFactory,
    )

    /**
     * Reads go through the Lazy, so callers get the single instance built by ConfigurationFactory.
     */
    val configuration: ClientConfig get() = configurationProvider.value

    val dispatchers = lazy(
        DispatcherFactory,
    )

    val sessionStore: Lazy<ArticleSelections> = lazy(
        NewInstanceFactory
    )

    val v2Interception = CollectionUtils.lazyInstance(
        featureProviderFactory = V2InterceptionFactory
    )

    val mainPipeline = CollectionUtils.lazyInstance(
        featureProviderFactory = FullPipelineFactory
    )

    val alternatePipeline = CollectionUtils.lazyInstance(
        featureProviderFactory = AlternatePipelineFactory
    )

    val chains = CollectionUtils.lazyInstance(
        featureProviderFactory = ChainFactory
    )

    val interceptors = CollectionUtils.lazyInstance(
        featureProviderFactory = NetworkInterceptorFactory
    )

    private val primaryStream = CollectionUtils.lazyInstance(
        featureProviderFactory = PrimaryStreamFactory
    )

    private val secondaryStream = CollectionUtils.lazyInstance(
        featureProviderFactory = SecondaryStreamFactory
    )

    private val requestHandler = CollectionUtils.lazyInstance(
        featureProviderFactory = RequestHandlerFactory
    )

    internal val policy = CollectionUtils.lazyInstance(
        featureProviderFactory = InterceptionPolicyFactory
    )

    /**
     * Collects the default sanitization keys and the configured auto-masking
     * header keys, lowercased.
     */
    fun collectDomainNames(): Set<String> {
        val set = mutableSetOf<String>()
        set.addAll(SanitizationKeySets.defaultKeys().map { it.lowercase() })
        // The cast holds because ConfigurationFactory returns NetworkFeatures; a factory returning
        // another ClientConfig type would throw ClassCastException here. Lowercasing merges case
        // variants, e.g. "Authorization" and "authorization" end up as one entry.
        set.addAll((configuration as NetworkFeatures).autoMaskingBEHeaderKeys.map { it.lowercase() })
        // Returns a copy typed as read-only Set, so callers cannot add to the working set.
        return set.toSet()
    }

    /**
     * Collects the default sanitization keys and the configured auto-masking
     * query keys, lowercased, in insertion order.
     */
    fun collectDomainNamesOrdered(): LinkedHashSet<String> {
        val set = LinkedHashSet<String>()
        set.addAll(SanitizationKeySets.defaultKeys().map { it.lowercase() })
        // A query key already present among the defaults keeps its earlier position rather than
        // moving to the end.
        set.addAll((configuration as NetworkFeatures).autoMaskingBEQueryKeys.map { it.lowercase() })
        return set
    }
}
