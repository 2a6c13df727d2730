/*
 * The contract of the activity-scoped auth handler (AuthActionHandler): its state, the actions it
 * is told and the one-off events it sends to the screens that share it (onboarding, promo,
 * create-account). The onboarding screens name the login events UserLoginEvent, UserLoginSuccess
 * and UserLoginFailure; those names stand for the same events here.
 */
package feature.auth

import auth.AuthMode

/** The mode (log in or register) that the user last chose, null until one is chosen. */
data class FaqState(val authAction: AuthMode?)

sealed interface AuthAction {
    /**
     * The session's login status changed: [token] is the session's token when logged in, and
     * [hasUserRegistered] is true when the login created the account.
     */
    data class LoginStatusChanged(
        val isLoggedIn: Boolean,
        val token: String?,
        val hasUserRegistered: Boolean = false,
    ) : AuthAction
}

interface FaqEvent2 {
    data class UserLoginSuccess(val token: String?, val hasUserRegistered: Boolean) : FaqEvent2

    data object UserLoginFailure : FaqEvent2
}

typealias UserLoginEvent = FaqEvent2
typealias UserLoginSuccess = FaqEvent2.UserLoginSuccess
typealias UserLoginFailure = FaqEvent2.UserLoginFailure
