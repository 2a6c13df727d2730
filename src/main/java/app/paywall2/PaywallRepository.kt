/*
 * Builds paywall entitlements from billing product details and remote paywall configuration.
 * Product details are fetched first, and a failure there is logged and returned. Card, benefit and
 * restore/terms settings each come from the caller's overrides when given, otherwise from remote
 * config. If any needed list is empty the result is an empty success. Otherwise each configured
 * product is mapped through the PaywallMapper.
 */
package app.paywall2

import app.billing4.ProductDetailsRepository
import app.buildqueue.PaywallMapper
import app.logging.AppLog
import app.paywall.config.PaywallEntitlementConfigBundle
import app.paywall.config.PaywallRestoreSubAndTermsConfigBundle
import app.paywall4.PaywallEntitlement
import app.paywall4.PaywallType
import app.remoteconfig2.RemoteConfigSource
import billing.BillingException
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import paywall.entitlement.PaywallSubscriptionOffersState

internal class PaywallRepository(
    private val productDetailsService: ProductDetailsRepository,
    private val configRepository: RemoteConfigSource,
    private val paywallEntitlementMapper: PaywallMapper
) {
    companion object {
        /** Returns [list] unless it is null or empty, else [fallback], else an empty list. */
        @JvmStatic
        fun <T> firstNonEmptyList(list: List<T>?, fallback: List<T>?): List<T> =
            list?.takeIf { it.isNotEmpty() } ?: fallback ?: listOf()
    }

    /**
     * Fails only when product details fail; a missing configuration yields an empty success, not a
     * failure.
     */
    suspend fun loadPaywallProducts(
        paywallType: PaywallType,
        offersState: PaywallSubscriptionOffersState,
        configOverrides: RemoteConfig.PaywallProductCardsConfigList?,
        modelOverrides: RemoteConfig.PaywallProductBenefitsConfigList?,
        settingsOverrides: PaywallRestoreSubAndTermsConfigBundle?
    ): Result<List<PaywallEntitlement>> {
        val productDetails = productDetailsService.fetchProductDetails()
        if (productDetails.isFailure) {
            // A failure without an attached exception still returns a throwable,
            // BillingException(null).
            val error = productDetails.exceptionOrNull() ?: BillingException(null)
            val logger = AppLog.tree
            logger.tag("PaywallRepositoryImpl")
            logger.error(error, "getProductDetailsResult failure")
            return Result.failure(error)
        }

        // A successful but null product list is treated as empty.
        val productDetails1 = productDetails.getOrNull() ?: listOf()

        val paywallConfig = configRepository.getPaywallConfig()

        // A missing paywall config gives empty lead-in text and no products, which later produces
        // an empty result.
        val leadInText = paywallConfig?.leadInText ?: ""
        val renderModel = paywallConfig?.products ?: listOf()

        // A non-null override wins even when its items are empty, so an empty override hides
        // remote config and forces an empty result.
        val configOverridesItems = configOverrides?.items ?: configRepository.getPaywallProductCardsConfigList()?.items ?: listOf()
        val modelOverridesItems = modelOverrides?.items ?: configRepository.getPaywallProductBenefitsConfigList()?.items ?: listOf()

        // Without overrides the region settings are used as is. Otherwise each of the five lists
        // falls back to the region list when the override's is null or empty. For example, an
        // empty override requiredItems with region [a] gives [a].
        val settings = if (settingsOverrides == null) configRepository.getRegionSettings() else configRepository.getRegionSettings().let {
            PaywallRestoreSubAndTermsConfigBundle(
                firstNonEmptyList(settingsOverrides.primaryItems, it.primaryItems),
                firstNonEmptyList(settingsOverrides.secondaryItems, it.secondaryItems),
                firstNonEmptyList(settingsOverrides.tertiaryItems, it.tertiaryItems),
                firstNonEmptyList(settingsOverrides.extraItems, it.extraItems),
                firstNonEmptyList(settingsOverrides.requiredItems, it.requiredItems)
            )
        }

        // An empty card, product, benefit or required-items list ends with success and no
        // entitlements.
        if (
            listOf(configOverridesItems, renderModel, modelOverridesItems, settings.requiredItems).any { it.isEmpty() }
        ) {
            return Result.success(listOf())
        }

        // One mapper call per configured product; null results are dropped, so the list may be
        // shorter than renderModel or empty.
        val result = renderModel.mapNotNull {
            paywallEntitlementMapper.buildPaywall(
                paywallType,
                PaywallEntitlementConfigBundle(
                    leadInText,
                    it,
                    configOverridesItems,
                    modelOverridesItems,
                    settings,
                    false
                ),
                productDetails1,
                offersState,
                listOf()
            )
        }

        return Result.success(result)
    }
}
