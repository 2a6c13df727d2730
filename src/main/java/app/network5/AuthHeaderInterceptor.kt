/*
 * Adds authentication headers to every outgoing OkHttp request: the client API key always, and,
 * only when the user holds an entitled product, an HMAC-signed authorization header with its
 * timestamp and correlation id plus optional contact and subscription headers. Each check runs
 * through a small suspend wrapper reading this interceptor's repositories, driven to completion by
 * runBlocking before headers are written.
 */
package app.network5

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import account.model.Account2
import app.config4.EnvironmentProvider
import app.entitlement2.EntitlementsRepository
import app.support.SharedHelpers
import auth.repository.AuthRepositoryImpl
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext

open class AuthHeaderInterceptor(
    val environmentProvider: EnvironmentProvider,
    val entitlementProvider: EntitlementsRepository,
    val authRepository: AuthRepositoryImpl
) : Interceptor{

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()

        // Blocks the calling OkHttp thread until the entitlement check finishes; its result
        // decides whether any signed headers are added below.
        val hasEntitlement: Boolean = runBlocking(EmptyCoroutineContext) {
            EntitlementCheckCoroutine(this@AuthHeaderInterceptor).invoke()
        }

        val hasSubscription: Boolean = runBlocking(EmptyCoroutineContext) {
            SubscriptionCheckCoroutine(this@AuthHeaderInterceptor).invoke()
        }

        // A null account only drops the contact-id header; the signed headers are still sent.
        val account2: Account2? = runBlocking(EmptyCoroutineContext) {
            ContactFetchCoroutine(this@AuthHeaderInterceptor).invoke()
        }


        newRequest.addHeader("x-teg-api-key", environmentProvider.clientApiKey())

        if (hasEntitlement) {
            // The same UUID and timestamp feed the signature and are sent as headers, so the
            // server can recompute the signature from them.
            val uuid = UUID.randomUUID().toString()
            val timeStamp = System.currentTimeMillis()
            val signature: String =
                SharedHelpers.computeHmacSignature(timeStamp, uuid, environmentProvider.signingSecret())

            newRequest.addHeader("Authorization", "Custom $signature")
            newRequest.addHeader("x-teg-type", "4")
            newRequest.addHeader("x-teg-timestamp", timeStamp.toString())
            newRequest.addHeader("x-teg-correlation-id", uuid)
            if (account2 != null) {
                newRequest.addHeader("x-teg-contact-id", account2.contactId)
            }

            if (hasSubscription) {
                newRequest.addHeader("x-teg-subscription-provider", "google")
            }
        }

        val proceed = chain.proceed(OkHttp3Instrumentation.build(newRequest))
        return proceed
    }
}
