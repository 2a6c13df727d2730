/*
 * UI state for a failed load: error type plus button action.
 */
package app.viewmodel

import paywall.PaywallErrorType

data class Error(
    val type: PaywallErrorType,
    val buttonAction: () -> Unit,
) : SolvetiaEngagementUiState()
