/*
 * Adds a bearer Authorization header with the account's fcx user token to each request. The class
 * is open so AuthOrHmacInterceptor can delegate to it.
 */
package app.network5

import account2.AccountManagerImpl
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

open class BearerAuthInterceptor(private val accountManager: AccountManagerImpl) :
    Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // No emptiness check happens here; AuthOrHmacInterceptor checks the token before it calls
        // this method.
        val requestWithHeaders = chain.request().newBuilder()
            .addHeader("Authorization", "Bearer ${accountManager.fcxUserToken}")
        return chain.proceed(OkHttp3Instrumentation.build(requestWithHeaders))
    }
}
