/*
 * A one-off effect of the paywall debug screen: where its view model sends the screen next
 * (NavigateToPaywall, NavigateToDirectUpgrade).
 */
package app.paywall5

abstract class PaywallDebugEffect
