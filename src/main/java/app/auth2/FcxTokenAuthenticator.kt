/*
 * Extends the signed-header authenticator so that requests tagged FCX_TOKEN are retried with a
 * freshly refreshed Bearer token. Untagged requests fall back to the parent's signed "Custom"
 * header. authenticate repeats the parent's 401 and entitlement gate, and its call to
 * buildAuthRequest resolves to the override here. Both the token refresh and the token fetch run
 * inside synchronized(this). Concurrent 401s on one instance therefore refresh and fetch one at a
 * time instead of in parallel. Every failure path returns null, so OkHttp stops retrying.
 */
package app.auth2

import app.billing.TopicGroups
import app.config4.EnvironmentProvider
import app.entitlement2.EntitlementsRepository
import app.logging4.LH
import app.sync6.RefreshResult
import app.util9.NetworkAndSessionHelper
import auth.repository.AuthRepositoryImpl
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class FcxTokenAuthenticator(
    environmentProvider: EnvironmentProvider,
    private val entitlementProvider: EntitlementsRepository,
    private val doRefreshTokenUseCase: NetworkAndSessionHelper,
    private val authRepository: AuthRepositoryImpl,
) : CustomAuthAuthenticator(environmentProvider, entitlementProvider) {

    override fun buildAuthRequest(response: Response): Request? {
        // Same chain count as the parent: counts 0 to 2 may retry, and a count of 3 or more gives
        // up.
        var responseCount = 0
        var priorResponse = response.priorResponse
        while (priorResponse != null) {
            responseCount++
            priorResponse = priorResponse.priorResponse
        }
        if (responseCount <= 2) {
            // The tag is read from the failed request, so only requests built with
            // RequestTag.FCX_TOKEN take the refresh path.
            return if (response.request.tag(RequestTag::class.java) == RequestTag.FCX_TOKEN) {
                // runBlocking inside the lock blocks this network thread until the refresh
                // returns, and other threads hitting a 401 wait on the same monitor.
                val tokenRefreshStatus = synchronized(this) {
                    runBlocking {
                        doRefreshTokenUseCase.runInBackground()
                    }
                }
                // Any status other than REFRESHED returns null without a retry.
                if (tokenRefreshStatus == RefreshResult.REFRESHED) {
                    try {
                        val tag = response.request.tag(RequestTag::class.java)
                        val requestBuilder = response.request.newBuilder()
                        if (tag == RequestTag.FCX_TOKEN) {
                            val newToken = synchronized(this) { runBlocking { authRepository.fetchAccessToken() } }
                            // header() replaces any existing Authorization value, so the stale
                            // token is not sent alongside the new one.
                            requestBuilder.header("Authorization", "Bearer $newToken")
                        }
                        requestBuilder.build()
                    } catch (e: Exception) {
                        LH.error(e)
                        null
                    }
                } else {
                    null
                }
            } else {
                // Untagged requests get the parent's HMAC-signed header and retry cap.
                super.buildAuthRequest(response)
            }
        } else {
            return null
        }
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        return if (response.code == 401) {
            val isEntitled = runBlocking {
                entitlementProvider.containsEntitledProduct(TopicGroups.insiderTopics) || entitlementProvider.containsCachedEntitledProduct(
                    TopicGroups.insiderTopics
                )
            }
            if (isEntitled) {
                buildAuthRequest(response)
            } else {
                null
            }
        } else {
            null
        }
    }
}
