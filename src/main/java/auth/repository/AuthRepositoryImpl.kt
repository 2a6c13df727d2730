package auth.repository

import account2.AccountManagerImpl as AccountManager
import account2.SaveTokensCoroutine
import app.logging3.NewRelicLogger as Monitoring
import app.remoteconfig3.RemoteConfigService as FeatureGate
import app.salesforce.SFLoginInfo as LoginInfo
import com.priraro.liskov.core.database.AppDatabase as DatabaseLambdas
import com.newrelic.agent.android.NewRelic
import fcx.FcxTokenApiService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.logging7.LogDispatcher
import oauth.OAuthHelper
import salesforce.AuthenticationService
import urls.parseUrl

internal class AuthRepositoryImpl(
    val loginInfo: LoginInfo,
    val sfRestApiService: AuthenticationService,
    private val fcxTokenApiService: FcxTokenApiService,
    val oAuthHelper: OAuthHelper,
    val accountManager: AccountManager,
    private val appDatabase: DatabaseLambdas,
    monitoring: Monitoring,
    private val ioDispatcher: CoroutineDispatcher,
    private val featureGate: FeatureGate
) {

    val accountInfo = accountManager.accountFlow
    /**
     * Mutex is not reentrant, so a method holding it must not call another locked getter.
     */
    internal val mutex = Mutex() // Mutex lock for token access

    /** Whether a reader is signed in, at each account that the account manager publishes. */
    fun getAuthenticatedUserState(): Flow<Boolean> = accountInfo.map { it != null }

    suspend fun exchangeSignInToken(
        idToken: String,
        accessToken: String,
        refreshToken: String,
        expectedSessionId: Long
    ): Boolean {
        val isSuccess = SaveTokensCoroutine(
            accountManager,
            idToken,
            refreshToken,
            expectedSessionId,
            accessToken
        ).run()

        // A failed save returns false and logs nothing.
        if (isSuccess) {
            LogDispatcher.info("exchangeSignInToken - token saved", "AuthRepositoryImpl")
        }

        return isSuccess
    }

    suspend fun fetchSessionId(): String? {
        // Thread-safe way to fetch the access token
        mutex.withLock {
            return accountManager.getAccessToken()
        }
    }

    // Builds the return URL carrying the session id and the login URL that redirects to the start URL
    suspend fun frontdoorLogin(
        startUrl: String,
        returnUrl: String,
        loginUrl: String
    ): String {
        // startUrl is nested inside the login URL, which is then nested again as retURL of the
        // returned URL.
        val updatedLoginUrl = loginUrl.parseUrl {
            params["redirect"] = startUrl
        }.build()
        return returnUrl.parseUrl {
            // When no access token is stored, sid is still added, with an empty value.
            params["sid"] = fetchSessionId() ?: ""
            params["retURL"] = updatedLoginUrl.toString()
        }.build().toString()
    }

    /**
     * Returns the FCX user token, not the access token that fetchSessionId returns.
     */
    suspend fun fetchAccessToken(): String? {
        // Thread-safe way to fetch the access token
        mutex.withLock {
            return accountManager.getFcxUserToken() // Read the FCX user token
        }
    }

    suspend fun fetchRefreshToken(): String? {
        // Thread-safe way to fetch the refresh token
        mutex.withLock {
            return accountManager.getAuthToken() // Read the refresh token
        }
    }

    suspend fun refreshAccount() {
        withContext(ioDispatcher) {
            try {
                // Failures are reported and swallowed, so callers get no sign the refresh failed,
                // and a failed fetch leaves the saved token untouched.
                val fcxToken =
                    fcxTokenApiService.getFcxToken() // Make the API call to fetch the new FCX token

                // Save the new FCX token via accountManager
                accountManager.saveSession(fcxToken.fcxUserToken, fcxToken.expiresIn, "fcx_user", null, null)

                LogDispatcher.info(
                    message = "refreshFcxToken - fcx authToken refreshed",
                    tag = "AuthRepositoryImpl"
                )
            } catch (exception: Exception) {
                // Handle failure
                recordException(exception, "refreshFcxToken")
            }
        }
    }

    internal fun recordException(
        exception: Exception,
        functionName: String,
        attributes: Map<String, Any> = emptyMap()
    ) {
        // The right-hand map wins on duplicate keys, so a "tag" entry in attributes replaces this
        // one; e.g. "refreshFcxToken" gives tag "AuthRepositoryImpl refreshFcxToken".
        val updatedAttributes = mapOf("tag" to "AuthRepositoryImpl $functionName") + attributes
        NewRelic.recordHandledException(
            exception,
            updatedAttributes,
        )
    }

    companion object {
        internal val ERROR_STATUS_RANGE = 400..401
    }
}
