/*
 * Event asking the observer to show a paywall of the given type.
 */
package app.coroutines14

import app.paywall4.PaywallType

data class NavigateToPaywall(val paywallType: PaywallType) : ContinueListeningEvent
