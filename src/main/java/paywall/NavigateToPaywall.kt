/*
 * Value-equal data holder naming the paywall type for a paywall navigation.
 */
package paywall

import app.podcast2.AppCommonUtils
import app.paywall4.PaywallType

public data class NavigateToPaywall(public val type: PaywallType) : AppCommonUtils()
