/*
 * Attaches a bearer Authorization header to each request, with the value taken from the auth
 * repository's refresh token.
 */
package app.network5

import auth.repository.AuthRepositoryImpl
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class TokenBearerInterceptor(private val authRepository: AuthRepositoryImpl) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking blocks the calling OkHttp thread until fetchRefreshToken completes, so each
        // request waits on that lookup.
        val requestWithHeaders = chain.request().newBuilder()
            .addHeader(
                "Authorization",
                "Bearer ${runBlocking { authRepository.fetchRefreshToken() }}"
            )
        return chain.proceed(OkHttp3Instrumentation.build(requestWithHeaders))
    }
}
