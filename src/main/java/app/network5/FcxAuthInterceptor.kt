/*
 * Adds TEG authentication headers to requests tagged RequestTag.FCX_TOKEN and hands every other
 * request to the inherited TegHeaderInterceptor logic. For tagged requests it blocks the calling
 * thread on entitlement and account lookups and always adds the TEG API key. It adds the bearer,
 * client id, contact id and provider headers only when a live or cached insider entitlement
 * exists.
 */
package app.network5

import app.billing.TopicGroups
import app.config4.EnvironmentProvider
import app.entitlement2.EntitlementsRepository
import app.request.RequestTag
import auth.repository.AuthRepositoryImpl
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class FcxAuthInterceptor(
    private val environmentProvider: EnvironmentProvider,
    private val entitlementProvider: EntitlementsRepository,
    private val authRepository: AuthRepositoryImpl,
) : TegHeaderInterceptor(environmentProvider, entitlementProvider, authRepository) {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return if (chain.request().tag(RequestTag::class.java) == RequestTag.FCX_TOKEN) {
            val requestWithHeaders = chain.request().newBuilder()
            val containsEntitledProduct = runBlocking {
                entitlementProvider.containsEntitledProduct(TopicGroups.insiderTopics)
            }
            val containsAnyProducts = runBlocking {
                entitlementProvider.containsCachedEntitledProduct(TopicGroups.insiderTopics)
            }
            // Either source is enough. For example, live true and cached false still gives the
            // bearer and client id headers, but no provider header.
            val requiredAuth = containsEntitledProduct || containsAnyProducts

            val currentAccount = runBlocking { authRepository.accountManager.getAccount() }

            requestWithHeaders.addHeader("x-teg-api-key", environmentProvider.tegApiKey)

            if (requiredAuth) {
                // Locking on the interceptor serialises token fetches, so concurrent tagged
                // requests call fetchAuthToken one at a time.
                val token = synchronized(this) {
                    runBlocking {
                        fetchAuthToken()
                    }
                }
                requestWithHeaders.addHeader("Authorization", "Bearer $token")
                requestWithHeaders.addHeader(
                    "x-teg-sf-client-id",
                    environmentProvider.sfClientId,
                )
                // The contact id is left off when no account is found, but the other auth headers
                // are still sent.
                currentAccount?.let {
                    requestWithHeaders.addHeader(
                        "x-teg-contact-id",
                        it.contactId,
                    )
                }
                // The provider header depends only on the cached entitlement check, not on the
                // live one.
                if (containsAnyProducts) {
                    requestWithHeaders.addHeader("x-teg-subscription-provider", "google")
                }
            }

            return chain.proceed(OkHttp3Instrumentation.build(requestWithHeaders))
        } else {
            super.intercept(chain)
        }
    }
}
