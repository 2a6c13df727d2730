package state

import app.dispatch2.SaveEditionScrollPositionUseCase

/**
 * preferenceRepository is read before the null check, so its getter still runs.
 */
suspend fun SaveEditionScrollPositionUseCase.invokeSuspend() {
    val repository = preferenceRepository
    // This value is always null, so the call below is never reached.
    val missing: Any? = null
    missing!!
    repository.refreshPreferences(null, false)
}
