/*
 * Turns a 401 into a retry by running the refresh handler and resending the request with the
 * account manager's current FCX token. The retry is sent only when the handler reports Started or
 * Completed.
 */
package app.auth2

import account2.AccountManagerImpl
import app.logging4.LH
import app.sync6.SyncStatus
import app.tasks6.AppTaskHandler
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * An OkHttp Authenticator that refreshes the FCX token and retries the request with it.
 */
class TokenRefreshAuthenticator(
    private val accountManager: AccountManagerImpl,
    private val refreshFcxTokenUseCase: AppTaskHandler,
) : Authenticator {
    /**
     * Every path except the Started/Completed branch reaches the final return null, including 401s
     * past the retry cap and thrown exceptions.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.code == 401) {
            var responseCount = 0
            var priorResponse = response.priorResponse
            while (priorResponse != null) {
                responseCount++
                priorResponse = priorResponse.priorResponse
            }

            // Counts 0, 1 and 2 retry, so at most three retries follow the first 401.
            if (responseCount <= 2) {
                try {
                    when (runBlocking {
                        refreshFcxTokenUseCase()
                    }) {
                        SyncStatus.Idle, SyncStatus.Init, SyncStatus.NoNetwork -> {
                            return null
                        }

                        // fcxUserToken is read at this moment, so with Started the header carries
                        // whatever token the account manager holds then.
                        SyncStatus.Started, SyncStatus.Completed -> {
                            return response.request
                                .newBuilder()
                                .removeHeader("Authorization")
                                .addHeader("Authorization", "Bearer ${accountManager.fcxUserToken}")
                                .build()
                        }
                    }
                } catch (e: Exception) {
                    // Errors from the refresh or from building the request are only logged and
                    // then fall through to null.
                    LH.error(e)
                }
            }
        }

        return null
    }
}
