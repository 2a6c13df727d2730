/*
 * UI state for loaded content: trial availability and article access.
 */
package app.viewmodel

data class Success(
    val isFreeTrialAvailable: Boolean,
    val solviRenAccessState: SolviRenAccessUiState,
) : SolvetiaEngagementUiState()
