/*
 * A ViewerEffect subtype carrying a PaywallType and the isSolviRenAccessConsumed flag.
 */
package app.jobs

import app.paywall4.PaywallType

data class NavigateToPaywall(
    val paywallType: PaywallType,
    val isSolviRenAccessConsumed: Boolean
) : ViewerEffect()
