/*
 * Wraps the account manager for sign-in tokens: it saves exchanged tokens, reads the access,
 * session and id tokens under one shared mutex, builds front-door redirect URLs from the access
 * token, and sends handled exceptions to NewRelic. buildRedirectUrl reads the token through
 * getAccessToken, so it waits on the same lock.
 */
package auth

import account.AccountManagerImpl
import app.ads4.AdParamsBuilder
import app.analytics2.Monitoring
import app.feed.compose.SaveTokensCoroutine
import app.logging.Logger2
import app.multitask.MultiTaskHost
import app.transport.FeatureGate
import com.google.crypto.tink.internal.r_2
import com.newrelic.agent.android.NewRelic
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import login.LoginInfo
import network.newUrlBuilder
import storage.SecureStorageRecovery

class AuthRepositoryImpl(
    private val loginInfo: LoginInfo,
    private val sfRestApiService: MultiTaskHost,
    private val fcxTokenApiService: AdParamsBuilder,
    private val oAuthHelper: r_2,
    private val accountManager: AccountManagerImpl,
    private val secureStorageRecovery: SecureStorageRecovery,
    private val appDatabase: AppDatabase2,
    monitoring: Monitoring,
    private val ioDispatcher: CoroutineDispatcher,
    private val featureGate: FeatureGate
) {

    val accountState = accountManager.accountEvents
    /**
     * Kotlin's Mutex is not reentrant, so code that already holds this lock must not call the
     * token getters, or it will suspend forever.
     */
    private val mutex = Mutex()

    companion object {
        // Both ends are included, so 400 and 401 both fall in the range.
        val UNAUTHORIZED_RANGE = 400..401
    }

    suspend fun exchangeSignInToken(
        accessToken: String, refreshToken: String, idToken: String, fcmToken: Long
    ): Boolean {
        // The save runs on the account manager's own IO dispatcher. A false result is returned
        // without logging.
        val saved: Boolean = withContext(
            accountManager.ioDispatcher,
            SaveTokensCoroutine(accountManager, accessToken, idToken, fcmToken, refreshToken, null)
        )
        if (saved) {
            Logger2.info("exchangeSignInToken - token saved", "AuthRepositoryImpl")
        }
        return saved
    }

    suspend fun getAccessToken(): String? {
        mutex.withLock {
            return accountManager.getAccessToken()
        }
    }

    // Front-door URL carrying the session id and a return URL that redirects to [host].
    suspend fun buildRedirectUrl(
        host: String,
        frontdoorDestination: String,
        frontDoorRetURL: String
    ): String {
        val retURL = newUrlBuilder(frontDoorRetURL).run {
            parameters.append(
                "redirect",
                host
            )
            build()
        }
        val url: String =
            (newUrlBuilder(frontdoorDestination)).run {
                parameters.append(
                    "sid", getAccessToken() ?: ""
                )
                // The return URL already carries redirect=host, so the whole URL is nested as the
                // retURL value.
                parameters.append("retURL", retURL.toString())
                build().toString()

            }

        return url
    }

    suspend fun fetchSessionToken(): String? {
        mutex.withLock {
            return accountManager.getFcxUserToken()
        }
    }

    suspend fun fetchIdToken(): String? {
        mutex.withLock {
            return accountManager.getAuthToken()
        }
    }

    suspend fun refreshSession() {
        return withContext(ioDispatcher) {
            // Runs on the injected IO dispatcher, not the account manager's dispatcher used for
            // saving tokens.
            SessionRestoreOre(accountManager.session)
        }
    }

    fun recordException(
        exception: Exception,
        tag: String,
        customAttributes: Map<String, Any> = emptyMap()
    ) {
        // Custom attributes are added last, so a "tag" key in them replaces the default tag. For
        // example, passing "tag" to "x" records the tag "x".
        val attributes =
            mapOf<String, Any>("tag" to "AuthRepositoryImpl $tag") + customAttributes
        NewRelic.recordHandledException(exception, attributes)
    }

}
