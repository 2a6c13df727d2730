/*
 * What a token refresh came to: refreshed, nothing to do, nothing done for want of a network, or
 * the user was logged out because the refresh was refused.
 */
package app.auth

enum class AuthStatus {
    TOKEN_REFRESHED,
    NO_ACTION,
    NO_ACTION_NETWORK_ERROR,
    USER_LOGGED_OUT,
}
