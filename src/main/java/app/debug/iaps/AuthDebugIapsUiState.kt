/*
 * Screen state holding billing purchases; empty list until first update.
 */
package app.debug.iaps

import app.coroutines6.MavericksState
import com.android.billingclient.api.Purchase

data class AuthDebugIapsUiState(
    val purchases: List<Purchase> = emptyList(),
) : MavericksState
