/*
 * Keeps the chosen auth mode in state and turns login status changes into one-off events.
 */
package feature.auth

import app.mvi.BaseMviViewModel
import auth.AuthMode

class AuthActionHandler : BaseMviViewModel<FaqState, AuthAction, FaqEvent2>() {

    /** The email the user last signed in or registered with, when the sign-in screen reported one. */
    var lastUsedEmail: String? = null

    override fun createInitialState() = FaqState(
        authAction = null
    )

    override fun handleAction(action: AuthAction) {
        when (action) {
            is AuthAction.LoginStatusChanged -> {
                // A logged-in status sends a success event that carries the token. Otherwise a
                // failure event with no payload is sent.
                if (action.isLoggedIn) {
                    dispatchEvent(FaqEvent2.UserLoginSuccess(action.token, action.hasUserRegistered))
                } else {
                    dispatchEvent(FaqEvent2.UserLoginFailure)
                }
            }
        }
    }

    fun onAuthAction(authAction: AuthMode) {
        updateState { it.copy(authAction = authAction) }
    }
}
