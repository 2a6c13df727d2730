/*
 * Screen state holding billing purchases; empty list until first update.
 */
package app.debug.iaps

import com.airbnb.mvrx.MavericksState
import com.android.billingclient.api.Purchase

data class AuthDebugIapsUiState(
    val purchases: List<Purchase> = emptyList(),
) : MavericksState
