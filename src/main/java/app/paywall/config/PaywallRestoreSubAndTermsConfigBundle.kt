/*
 * Keeps five lists of one config type, one per section: restore, get access, how subscriptions
 * work, auto renewal and terms. The alias is PaywallRemoteProductConfig, the element type of the
 * benefit lists.
 */
package app.paywall.config

import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductConfig as PaywallRestoreSubAndTermsConfig

data class PaywallRestoreSubAndTermsConfigBundle(
    val paywallRestoreSubConfig: List<PaywallRestoreSubAndTermsConfig>,
    val paywallGetAccessConfig: List<PaywallRestoreSubAndTermsConfig>,
    val paywallHowSubsWorkConfig: List<PaywallRestoreSubAndTermsConfig>,
    val paywallAutoRenewalConfig: List<PaywallRestoreSubAndTermsConfig>,
    val paywallTermsConfig: List<PaywallRestoreSubAndTermsConfig>
)
