/*
 * Effect sending the user to a paywall, with free-article status.
 */
package app.pdfviewer

import app.paywall4.PaywallType

data class NavigateToPaywall(
    val paywallType: PaywallType,
    val isSolviRenAccessConsumed: Boolean,
) : ViewerEffect()
