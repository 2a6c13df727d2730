/*
 * Snapshot of login state, connectivity, an optional paywall type and calendar description text,
 * with no logic of its own.
 */
package app.entitlements.model

import app.paywall4.PaywallType

data class GateState(
    val isLoggedIn: Boolean,
    val isConnected: Boolean,
    val paywallType: PaywallType?,
    val calendarDescription: String,
)
