/*
 * UI state for a failed load: error type plus button action.
 */
package app.viewmodel

import app.eldania.SwitchThunk
import paywall.PaywallErrorType

data class Error(
    val type: PaywallErrorType,
    val buttonAction: SwitchThunk,
) : SolvetiaEngagementUiState()
