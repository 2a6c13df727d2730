/*
 * Handles a 401 by refreshing the session and retrying the request with a Bearer token. Retries
 * are capped at three by counting prior responses. Inside synchronized(this) it logs the attempt
 * and runs the refresh. Only a REFRESHED result goes on: the token is read from the wrapped use
 * case's delegate and placed in the Authorization header. A failed refresh, a failure while
 * reading the token, or going past the cap returns null and ends retrying.
 */
package app.auth2

import app.logging4.LH
import app.sync6.RefreshResult
import app.util9.NetworkAndSessionHelper
import auth.repository.AuthRepositoryImpl
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class SfTokenRefreshAuthenticator(
    private val getIDTokenUseCase: app.graphql.builder.TypedWrapper,
    private val doRefreshTokenUseCase: NetworkAndSessionHelper,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        return if (response.code == 401) {
            // The first 401 has no prior response, so it counts 0, and each retry adds one.
            var responseCount = 0
            var priorResponse = response.priorResponse
            while (priorResponse != null) {
                responseCount++
                priorResponse = priorResponse.priorResponse
            }
            if (responseCount <= 2) {
                LH.setTag("SFTokenRefreshAuthenticator")
                // route can be null, in which case the safe calls log the text "null" for the URL.
                LH.debug("${route?.address?.url} request failed with code 401 ")
                // Serialising the refresh on this instance makes parallel 401s run their refreshes
                // one after another rather than concurrently.
                val tokenRefreshStatus = synchronized(this) {
                    LH.setTag("SFTokenRefreshAuthenticator")
                    LH.info("refreshToken - invoking")
                    runBlocking {
                        doRefreshTokenUseCase.runInBackground()
                    }
                }
                if (tokenRefreshStatus == RefreshResult.REFRESHED) {
                    try {
                        val newToken = runBlocking {
                            // The cast is inside the try, so a delegate of another type throws
                            // ClassCastException, which is logged and turned into null.
                            val authRepository = (getIDTokenUseCase.delegate as AuthRepositoryImpl)
                            // The value placed in the Bearer header is the one fetchRefreshToken
                            // returns.
                            authRepository.fetchRefreshToken()
                        }
                        response.request
                            .newBuilder()
                            .removeHeader("Authorization")
                            .header("Authorization", "Bearer $newToken")
                            .build()
                    } catch (e: Exception) {
                        LH.error(e)
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
    }
}
