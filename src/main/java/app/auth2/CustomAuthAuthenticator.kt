/*
 * Retries a request that got a 401 with a newly signed "Custom" Authorization header, but only
 * while the user holds an insider-topics entitlement, checked live first and then from the cache.
 * authenticate checks the status and the entitlement, then calls the open buildAuthRequest, which
 * subclasses override to build other retries. buildAuthRequest caps retries by walking the
 * prior-response chain. It signs a random UUID and the current time with the environment's signing
 * key. Returning null makes OkHttp stop and hand the 401 to the caller.
 */
package app.auth2

import app.billing.TopicGroups
import app.config4.EnvironmentProvider
import app.entitlement2.EntitlementsRepository
import app.logging4.LH
import app.support.SharedHelpers
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

open class CustomAuthAuthenticator(
    private val environmentProvider: EnvironmentProvider,
    private val entitlementProvider: EntitlementsRepository,
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        return if (response.code == 401) {
            // runBlocking holds the OkHttp network thread until both checks finish, and the cached
            // check runs only when the live one returns false.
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

    open fun buildAuthRequest(response: Response): Request? {
        // Each retried response links to the one before it, so the chain length counts earlier
        // attempts: the first 401 gives 0, and the retry's 401 gives 1.
        var responseCount = 0
        var priorResponse = response.priorResponse
        while (priorResponse != null) {
            responseCount++
            priorResponse = priorResponse.priorResponse
        }
        // Counts 0, 1 and 2 get a retry, so after the original 401 at most three signed retries
        // are sent before null ends the loop.
        if (responseCount <= 2) {
            try {
                val uuid = UUID.randomUUID().toString()
                val timeStamp = System.currentTimeMillis()
                val signature =
                    SharedHelpers.computeHmacSignature(timeStamp, uuid, environmentProvider.getSigningKey())
                val requestBuilder = response.request.newBuilder()
                // addHeader appends rather than replaces, so the old values are removed first to
                // keep each header single.
                requestBuilder.removeHeader("Authorization")
                requestBuilder.removeHeader("x-teg-correlation-id")
                requestBuilder.removeHeader("x-teg-timestamp")
                requestBuilder.addHeader("Authorization", "Custom $signature")
                requestBuilder.addHeader("x-teg-timestamp", "$timeStamp")
                requestBuilder.addHeader("x-teg-correlation-id", uuid)

                return requestBuilder.build()
            } catch (e: Exception) {
                LH.error(e)
                return null
            }
        } else {
            return null
        }
    }
}
