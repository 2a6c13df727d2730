/*
 * Immutable Mavericks state for the auth debug screen: entitlement flags defaulting to ten false
 * values, a logged-in flag and nullable account entitlements.
 */
package auth.debug

import app.account.Entitlements
import app.entitlement.iap.EntitlementFlags
import com.airbnb.mvrx.MavericksState

data class AuthDebugUiState(
    val entitlements: EntitlementFlags = EntitlementFlags(
        false, false, false, false, false, false, false, false, false, false
    ),
    val loggedIn: Boolean = false,
    val productEntitlements: Entitlements? = null
): MavericksState
