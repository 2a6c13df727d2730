/*
 * Carries the remote paywall configuration with a list of products, where the entitlement bundle
 * holds one; every other field matches that bundle by name and type.
 */
package app.paywall.config

import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductConfig
import com.priraro.liskov.core.model.paywall.v2.PaywallProductCardsConfig

import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProduct

data class PaywallRemoteConfigData(
    val leadInText: String,
    val productList: List<PaywallRemoteProduct>,
    val productCardsConfigList: List<PaywallProductCardsConfig>,
    val productBenefitsConfigList: List<PaywallRemoteProductConfig>,
    val payWallRestoreSubAndTermsConfigBundle: PaywallRestoreSubAndTermsConfigBundle,
    val isUpgradeFromAnnualSubscription: Boolean,
)
