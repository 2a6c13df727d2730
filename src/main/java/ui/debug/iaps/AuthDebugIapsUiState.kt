/*
 * UI state listing billing purchases, empty by default.
 */
package ui.debug.iaps

import app.mvi.UiState
import com.android.billingclient.api.Purchase

data class AuthDebugIapsUiState(val purchases: List<Purchase> = emptyList()) : UiState
