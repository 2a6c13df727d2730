/*
 * Fails OkHttp requests with an IOException while the latest jitter end time on the subject is
 * still in the future. When no time was ever published, requests proceed unchanged.
 */
package app.network4

import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class JitterDelayInterceptor(
    private val jitterTimeEnd: BehaviorSubject<Long>,
    private val currentTimeFunc: () -> Long,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val latestTimeMadeAvailable = jitterTimeEnd.value
        return if (latestTimeMadeAvailable == null)
            chain.proceed(chain.request())
        else {
            // An end time equal to the current time counts as elapsed, so that request proceeds.
            if (latestTimeMadeAvailable > currentTimeFunc.invoke()) {
                throw IOException()
            } else {
                chain.proceed(chain.request())
            }
        }
    }
}
