/*
 * The account sign-in steps that the sign-in screens run before they open the account pages:
 * register this device with the account server, then get the page that signs in or creates an
 * account.
 */
package login

import auth.LoginResult

interface LoginUseCase {
    /** Registers this device with the account server; a failure means it can't be reached. */
    suspend fun registerMobileDeviceWithMasthead(): Result<Unit>

    /** The page that signs in, or creates an account when [register] is true. */
    suspend fun getSignInOrRegisterUrlWithMobilePassword(register: Boolean): Result<String>

    /** Exchanges the sign-in that [url] (the page the account server returned to) carries, and says how it ended. */
    suspend fun login(url: String): LoginResult
}
