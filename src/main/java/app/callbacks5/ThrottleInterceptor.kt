/*
 * Fails OkHttp requests with an IOException while the shared jitter end time lies in the future,
 * and otherwise passes them on unchanged.
 */
package app.callbacks5

import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ThrottleInterceptor(
    val jitterTimeEnd: BehaviorSubject<Long>,
    val currentTimeFunc: () -> Number
) : Interceptor {

    // Fails the request while the current jitter period has not ended yet.
    override fun intercept(chain: Interceptor.Chain): Response {
        val time = jitterTimeEnd.value
        return if (time != null) {
            // Strictly greater, so a request made exactly at the end time proceeds.
            if (time > currentTimeFunc().toLong()) {
                throw IOException()
            } else {
                chain.proceed(chain.request())
            }
        } else {
            // No end time has been published yet, so nothing is throttled.
            chain.proceed(chain.request())
        }
    }
}
