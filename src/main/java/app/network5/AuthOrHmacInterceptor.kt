package app.network5

import account2.AccountManagerImpl
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response
import signing.RequestSigner

/**
 * If the current user has an fcxToken attempt to use the fcx path
 * else sign the request.
 */
class AuthOrHmacInterceptor(
    private val accountManager: AccountManagerImpl,
    private val hmacHeaderFactory: RequestSigner,
) : BearerAuthInterceptor(accountManager) {
    override fun intercept(chain: Interceptor.Chain): Response {
        val fcxToken = accountManager.fcxUserToken
        // A null token and an empty token both go to HMAC signing. Only a non-empty token uses the
        // bearer path.
        if (!fcxToken.isNullOrEmpty()) {
            return super.intercept(chain)
        } else {
            val requestWithHeaders = chain.request().newBuilder()
            // The signer adds its headers to this builder in place.
            hmacHeaderFactory.signRequest(requestWithHeaders)
            return chain.proceed(OkHttp3Instrumentation.build(requestWithHeaders))
        }
    }
}
