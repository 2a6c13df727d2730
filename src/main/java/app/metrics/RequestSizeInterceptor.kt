/*
 * Records a request's body size as a metric when the request carries a marker header. The header
 * is stripped before the request is sent, whether or not a metric was tracked.
 */
package app.metrics

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import extensions.toOption
import optional.EmptyIdentity
import optional.LookupHit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class RequestSizeInterceptor(val metricTracker: MetricTracker) : Interceptor {
    @Throws(IOException::class)
    public override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The header value becomes the metric name, and the body's content length is narrowed to
        // Int. For example, header "upload" with a 2048-byte body tracks Metric("upload", 2048.0).
        // Without the header or a body, nothing is tracked.
        val pair = request.header("TrackRequestSizeMetric").toOption().flatMap { name ->
            request.body()?.contentLength().toOption()
                .map { length -> length.toInt() }
                .map { length -> name to length }
        }
        return when (pair) {
            is EmptyIdentity -> chain.proceed(removeSizeHeader(request))
            is LookupHit -> {
                val (name, size) = pair.value
                metricTracker.track(
                    Metric(name, size.toDouble())
                )
                chain.proceed(removeSizeHeader(request))
            }
        }
    }

    companion object {
        @JvmStatic
        public fun removeSizeHeader(request: Request): Request {
            val builder = request.newBuilder()
                .headers(
                    request.headers().newBuilder().removeAll("TrackRequestSizeMetric").build()
                )
            return OkHttp3Instrumentation.build(builder)
        }
    }
}
