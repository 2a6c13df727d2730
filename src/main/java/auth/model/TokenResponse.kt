/*
 * The account server's answer to a token refresh (oauth.OAuthHelper.refreshToken): the new tokens,
 * or the status and body of a refusal.
 */
package auth.model

import app.salesforce.SFRefreshTokenData

sealed interface TokenResponse

class SuccessResponse(val body: SFRefreshTokenData) : TokenResponse

class FailureResponse(val statusCode: Int, private val errorBody: String) : TokenResponse {
    /** The refusal's status and the server's error body, for the log. */
    fun errorDetails(): String = "$statusCode $errorBody"
}
