/*
 * The login steps on the account server that the setting `liskov.host` names (see
 * SettingsServicesEnvironment): the sign-in page is the server's /api/auth/login (the login
 * endpoint's path in config's endpoints), with register=true for account creation. Registering the
 * device asks the server for that page and succeeds when it answers without an error. The page
 * opens with the auth repository's OAuth parameters (its OAuth helper's), and the account server
 * sends the reader back to the app's return address with a code, which the login exchanges with
 * the server for the account's tokens: the auth repository saves them (the account manager stores
 * and publishes the account) and refreshes the account's first-party (FCX) token, with which the
 * server gives the account's entitlements, which the account manager keeps.
 */
package login

import android.net.Uri
import auth.LoginResult
import auth.repository.AuthRepositoryImpl
import com.priraro.liskov.core.network.restapi.request.TokenExchangeRequest
import environment.ServicesEnvironmentProvider
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import oauth.OAuthHelper

class DefaultLoginUseCase internal constructor(
    private val environment: ServicesEnvironmentProvider,
    private val authRepository: AuthRepositoryImpl,
) : LoginUseCase {

    private fun loginUrl(): String = environment.hostName().trimEnd('/') + LOGIN_PATH

    override suspend fun registerMobileDeviceWithMasthead(): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val connection = URL(loginUrl()).openConnection() as HttpURLConnection
            try {
                connection.instanceFollowRedirects = false
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                val code = connection.responseCode
                check(code < 400) { "The account server answered $code" }
            } finally {
                connection.disconnect()
            }
        }
    }

    override suspend fun getSignInOrRegisterUrlWithMobilePassword(register: Boolean): Result<String> =
        runCatching {
            val page = if (register) loginUrl() + "?register=true" else loginUrl()
            authRepository.oAuthHelper.generateOAuthUrl(page, authRepository.loginInfo.sfClientId, isExistingUser = !register)
        }

    /**
     * Exchanges the code of the page that the account server returned to: a page without a code,
     * or a code that the server refuses (4xx), is the server's failure, any other failure the app's;
     * no answer at all means offline. The entitlements that the server then gives are kept.
     */
    override suspend fun login(url: String): LoginResult {
        val code = Uri.parse(url).getQueryParameter("code") ?: return LoginResult.FAILURE
        return try {
            val accountManager = authRepository.accountManager
            val sessionId = accountManager.getSessionId()
            val request = TokenExchangeRequest(
                authRepository.loginInfo.sfClientId, code, authRepository.oAuthHelper.codeVerifier().orEmpty(),
                "authorization_code", OAuthHelper.REDIRECT_URI,
            )
            val tokens = authRepository.sfRestApiService.exchangeToken(request) ?: return LoginResult.FAILURE
            // In the order that the account manager's save takes them: the id token (the account's
            // claims), the access token, the refresh token, and the session it was asked in.
            if (!authRepository.exchangeSignInToken(tokens.idToken, tokens.accessToken, tokens.refreshToken, sessionId)) {
                return LoginResult.INTERNAL_ERROR
            }
            // The account's first-party (FCX) token, which the entitlements are asked with.
            authRepository.refreshAccount()
            authRepository.fetchAccessToken()?.let { authRepository.sfRestApiService.getEntitlements(it) }
                ?.let { accountManager.updateEntitlements(it, null) }
            LoginResult.SUCCESS
        } catch (e: IOException) {
            LoginResult.OFFLINE
        } catch (e: Exception) {
            LoginResult.INTERNAL_ERROR
        }
    }

    private companion object {
        const val LOGIN_PATH = "/api/auth/login"
        const val TIMEOUT_MS = 10_000
    }
}
