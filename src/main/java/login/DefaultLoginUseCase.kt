/*
 * The login steps on the account server that the setting `liskov.host` names (see
 * SettingsServicesEnvironment): the sign-in page is the server's /api/auth/login (the login
 * endpoint's path in config's endpoints), with register=true for account creation. Registering the
 * device asks the server for that page and succeeds when it answers without an error.
 */
package login

import environment.ServicesEnvironmentProvider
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

    private companion object {
        const val LOGIN_PATH = "/api/auth/login"
        const val TIMEOUT_MS = 10_000
    }
}
