/*
 * Refreshes the stored OAuth tokens for AuthRepositoryImpl, using the repository's mutex so
 * concurrent callers share one refresh per token. The refresh token is read once before locking
 * and again inside the lock, and a changed value means another caller already rotated it.
 * Otherwise the refresh request goes through oAuthHelper, and the new tokens are committed with
 * exchangeSignInToken against the session id captured on entering the lock. A failure status
 * inside ERROR_STATUS_RANGE clears local auth data, while other failures are only logged and
 * recorded.
 */
package auth.repository

import account2.AccountClearCoroutine
import app.logging7.LogDispatcher
import app.logging7.LogLevel
import auth.model.FailureResponse
import auth.model.GrantType
import auth.model.SuccessResponse
import app.player.PlayerException
import java.io.IOException
import kotlinx.coroutines.sync.withLock

internal suspend fun AuthRepositoryImpl.refreshToken(): RefreshResult {
    // Returns without taking the lock when no token is stored; the value read here is kept to
    // compare with the one read under the lock.
    val initialRefreshToken = accountManager.getRefreshToken() ?: run {
        LogDispatcher.info("refreshToken - skipped: no initial refresh token", "AuthRepositoryImpl")
        return RefreshResult.NO_REFRESH_TOKEN
    }

    LogDispatcher.info("refreshToken - invoked", "AuthRepositoryImpl")

    val mutex = this.mutex

    // withLock unlocks in a finally block, so the early returns inside this block still release
    // the mutex.
    return mutex.withLock {
        try {
            // Captured before the network call so the commit can be checked against it; a false
            // result from exchangeSignInToken is treated as a logout during the refresh.
            val expectedSessionId = accountManager.getSessionId()
            // Read again under the lock, because a caller that held the lock meanwhile may have
            // cleared or replaced the token.
            val refreshToken = accountManager.getRefreshToken() ?: run {
                LogDispatcher.info(
                    "refreshToken - skipped: missing refresh token after lock",
                    "AuthRepositoryImpl"
                )
                return RefreshResult.NO_REFRESH_TOKEN
            }

            // Another caller already rotated the token while this one waited for the lock.
            if (refreshToken != initialRefreshToken) {
                LogDispatcher.info(
                    "refreshToken - skipped: token already refreshed by another caller",
                    "AuthRepositoryImpl"
                )
                return RefreshResult.REFRESHED
            }

            val refreshParams = mapOf(
                "client_id" to loginInfo.sfClientId,
                "grant_type" to GrantType.RefreshToken.value,
                "refresh_token" to refreshToken
            )

            LogDispatcher.info("refreshToken - attempted", "AuthRepositoryImpl")
            when (val response = oAuthHelper.refreshToken(refreshParams)) {
                is SuccessResponse -> {
                    // If the response has no new refresh token, the one just sent is kept.
                    val committed = exchangeSignInToken(
                        idToken = response.body.idToken,
                        accessToken = response.body.accessToken,
                        refreshToken = response.body.refreshToken ?: refreshToken,
                        expectedSessionId = expectedSessionId
                    )
                    if (committed) {
                        LogDispatcher.info("refreshToken - succeeded", "AuthRepositoryImpl")
                        RefreshResult.REFRESHED
                    } else {
                        LogDispatcher.info(
                            "refreshToken - discarded: logged out during refresh",
                            "AuthRepositoryImpl"
                        )
                        RefreshResult.FAILED
                    }
                }

                is FailureResponse -> {
                    val detailsMsg = response.errorDetails()
                    // Only codes inside ERROR_STATUS_RANGE count as expiry and clear the account;
                    // any other code returns FAILED and leaves stored credentials untouched.
                    if (response.statusCode !in AuthRepositoryImpl.ERROR_STATUS_RANGE) {
                        LogDispatcher.error("refreshToken - failed: $detailsMsg", null, "AuthRepositoryImpl")
                        recordException(
                            exception = PlayerException("refreshToken failed"),
                            functionName = "refreshToken",
                            attributes = mapOf("message" to detailsMsg)
                        )
                        RefreshResult.FAILED
                    } else {
                        LogDispatcher.info("refreshToken - expired: $detailsMsg", "AuthRepositoryImpl")
                        AccountClearCoroutine(accountManager).clearAuthData()
                        LogDispatcher.info("refreshToken - local logout completed", "AuthRepositoryImpl")
                        RefreshResult.EXPIRED_LOGGED_OUT
                    }
                }
            }
        } catch (e: IOException) {
            recordException(e, "refreshToken")
            LogDispatcher.log(LogLevel.INFO, "AuthRepositoryImpl", e, "refreshToken - failed (no network)")
            RefreshResult.NO_REFRESH_TOKEN
        } catch (e: Exception) {
            recordException(e, "refreshToken")
            LogDispatcher.error("refreshToken - exception ${e.message}", e, "AuthRepositoryImpl")
            RefreshResult.NO_REFRESH_TOKEN
        }
    }
}
