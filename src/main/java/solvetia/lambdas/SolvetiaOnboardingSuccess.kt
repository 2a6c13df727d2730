package solvetia.lambdas

import app.viewmodel.SolviRenAccessUiState
/**
 * State once the free article access has been loaded
 *
 * @property solviRenAccessState free article access shown on the screen
 */
data class SolvetiaOnboardingSuccess(val solviRenAccessState: SolviRenAccessUiState): SolvetiaOnboardingUiState()
