/*
 * Stand-in (sign-in): the signed-in reader's session cookie for the web views of first-party pages
 * (the app's session manager, app/app/fcx/session/FcxSessionManager.kt, needs its token refresh and
 * cross-entitlement tasks, which are not in the build). No cookie is set here: the pages show as to
 * a signed-out reader.
 */
package app.entitlement2

class FcxSessionManager {

    /** Sets the reader's session cookie for [url] before a web view loads it: none here. */
    suspend fun setCookie(url: String) = Unit
}
