package auth

import feature.auth.FaqEvent2

/**
 * The outcome of a sign-in that the auth handler (feature.auth.AuthActionHandler) reports to the
 * screens that started it.
 */
sealed interface AuthEffect : FaqEvent2 {
    data object Success : AuthEffect

    /** No account has the email the user entered. */
    data object UserNotFound : AuthEffect

    data object Failure : AuthEffect

    data object Unauthorised : AuthEffect

    /** The email the user tried to register already has an account. */
    data object AlreadyRegistered : AuthEffect

    data object WebFlowSuccess : AuthEffect

    data object WebFlowUnauthorized : AuthEffect
}
