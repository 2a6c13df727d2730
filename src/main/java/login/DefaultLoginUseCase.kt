/*
 * The login steps on the account server that the setting `liskov.host` names (see
 * SettingsServicesEnvironment): the sign-in page is the server's /api/auth/login (the login
 * endpoint's path in config's endpoints), with register=true for account creation. Registering the
 * device asks the server for that page and succeeds when it answers without an error; a sign-in's
 * returned page is exchanged the same way.
 */
package login

import auth.LoginResult
import environment.ServicesEnvironmentProvider
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultLoginUseCase(private val environment: ServicesEnvironmentProvider) : LoginUseCase {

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
        runCatching { if (register) loginUrl() + "?register=true" else loginUrl() }

    /**
     * Asks the account server for the returned page: an answer under 400 is a sign-in, a refusal
     * (4xx) the server's failure, any other answer the app's; no answer at all means offline.
     */
    override suspend fun login(url: String): LoginResult = withContext(Dispatchers.IO) {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.instanceFollowRedirects = false
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                when (connection.responseCode) {
                    in 0..399 -> LoginResult.SUCCESS
                    in 400..499 -> LoginResult.FAILURE
                    else -> LoginResult.INTERNAL_ERROR
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            LoginResult.OFFLINE
        }
    }

    private companion object {
        const val LOGIN_PATH = "/api/auth/login"
        const val TIMEOUT_MS = 10_000
    }
}
