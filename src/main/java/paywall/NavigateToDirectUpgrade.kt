/*
 * Value-equal data holder naming the paywall type for a direct upgrade navigation.
 */
package paywall

import app.podcast2.AppCommonUtils
import app.paywall4.PaywallType

public data class NavigateToDirectUpgrade(public val type: PaywallType) : AppCommonUtils()
