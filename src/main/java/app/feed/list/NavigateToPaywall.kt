/*
 * Wraps a PaywallType as a QueueItem with a single field.
 */
package app.feed.list

import app.paywall4.PaywallType

data class NavigateToPaywall(
  val paywallType: PaywallType
) : QueueItem()
