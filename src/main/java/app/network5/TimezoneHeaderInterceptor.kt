/*
 * Adds the device's default timezone id to every request. For Retrofit calls whose interface
 * method carries RequiresSubscription, it also adds a subscription type header taken from the
 * current account.
 */
package app.network5

import account2.AccountManagerImpl
import com.priraro.liskov.core.network.restapi.RequiresSubscription
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import java.io.IOException
import java.util.TimeZone

class TimezoneHeaderInterceptor(private val accountManager: AccountManagerImpl) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val timezone = TimeZone.getDefault().id
        val requestBuilder = original.newBuilder()
            .addHeader("X-Timezone", timezone)
        // Requests not created through Retrofit have no Invocation tag and only get the timezone
        // header.
        val invocation = original.tag(Invocation::class.java)
        if (invocation != null) {
            val isRequired = invocation.method()
                ?.isAnnotationPresent(RequiresSubscription::class.java) == true
            // An X-Subscription-Type header the caller already set takes precedence. With no
            // current account or no account type, the header is left off.
            if (isRequired && original.header("X-Subscription-Type") == null) {
                accountManager.currentAccount?.accountType?.let {
                    requestBuilder.header("X-Subscription-Type", it)
                }
            }
        }
        return chain.proceed(OkHttp3Instrumentation.build(requestBuilder))
    }
}
