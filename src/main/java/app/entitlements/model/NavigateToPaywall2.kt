/*
 * A ChapterBodyItemsKt value that asks to navigate to a paywall of the given type.
 */
package app.entitlements.model

import app.paywall4.PaywallType

internal data class NavigateToPaywall2(val paywallType: PaywallType) : ChapterBodyItemsKt {
  override fun toString(): String {
    return "NavigateToPaywall(paywallType=$paywallType)"
  }
}
