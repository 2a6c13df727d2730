/*
 * Success state carrying free-article access; its toString prints Success(...) without the full
 * class name.
 */
package solvetia.onboarding

import app.viewmodel.SolviRenAccessUiState

data class SolvetiaOnboardingSuccess(
    val solviRenAccessState: SolviRenAccessUiState,
) : SolvetiaOnboardingUiState() {
    override fun toString(): String = "Success(solviRenAccessState=$solviRenAccessState)"
}
