/*
 * Immutable Mavericks state for the auth debug screen: entitlement flags defaulting to ten false
 * values, a logged-in flag and nullable account entitlements.
 */
package auth.debug

import account.model.ProductEntitlement
import app.entitlement.iap.Entitlements
import com.airbnb.mvrx.MavericksState

data class AuthDebugUiState(
    val entitlements: Entitlements = Entitlements(
        false, false, false, false, false, false, false, false, false, false
    ),
    val loggedIn: Boolean = false,
    val productEntitlements: ProductEntitlement? = null
): MavericksState
