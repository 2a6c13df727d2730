/*
 * Stand-in (sign-in): the signed-in reader's session cookie for the web views of first-party pages
 * (the app's session manager, app/app/fcx/session/FcxSessionManager.kt, needs the account and token
 * chain, which is not in the build). No reader is signed in here, so there is no cookie to set.
 */
package app.entitlement2

class FcxSessionManager {

    /** Sets the reader's session cookie for [url] before a web view loads it: none when signed out. */
    suspend fun setCookie(url: String) = Unit
}
