/*
 * MVI view model that holds the login state and turns a login result action into a success or a
 * failure event.
 */
package app.login.state

import app.auth.PlayerSettings
import app.mvi.BaseMviViewModel
import app.mvi.UiState
import app.mvi.ViewAction

internal class ContinueListeningViewModel : BaseMviViewModel() {

    override fun getInitialState(): UiState {
        // The settings stay null until onAuthAction supplies them.
        return LoginStateSource(null)
    }

    override fun handleAction(action: ViewAction) {
        // The unchecked cast throws ClassCastException for any other ViewAction.
        val loginAction = action as HasUserLoggedInSuccessfully
        if (loginAction.hasLoggedInSuccessfully) {
            sendEvent(UserLoginSuccess(hasRegistered = loginAction.hasRegistered))
        } else {
            sendEvent(UserLoginFailed)
        }
    }

    fun onAuthAction(authAction: PlayerSettings) {
        val playerSettings = authAction
        // Replaces the whole state rather than merging into it.
        reduceState { LoginStateSource(playerSettings) }
    }
}
