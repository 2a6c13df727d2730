/*
 * Success screen state holding free-trial availability and the access UI state that the engagement
 * content renders.
 */
package app.solvetia

import app.viewmodel.SolviRenAccessUiState

data class SuccessState(
    val isFreeTrialAvailable: Boolean,
    val solviRenAccessState: SolviRenAccessUiState,
) : SolvetiaSideEffect() {
    override fun toString(): String =
        "Success(isFreeTrialAvailable=$isFreeTrialAvailable, solviRenAccessState=$solviRenAccessState)"
}
