/*
 * A WebPageEvent carrying a LoginResult; equality and hashing follow that result alone.
 */
package app.coroutines7

import auth.LoginResult

internal data class NavigateToError(
    val result: LoginResult,
) : WebPageEvent()
