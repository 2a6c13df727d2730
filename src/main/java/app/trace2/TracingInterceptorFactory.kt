/*
 * Builds a traced wrapper for one URL and connection pair, choosing the wrapper chain by kind.
 * Each call asks the policy for a fresh delegate, so no state is kept between calls. Both branches
 * share the same shape: build inside runCatching, pass any error to the reporting calls, then
 * return the result or null.
 */
package app.trace2

import app.error2.CoreUtils
import app.interception.InterceptionPolicy
import app.network.NetworkComponents
import app.transform.Transformer
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * Wraps a connection in a traced request when an interceptor delegate is available.
 *
 * [kind] 0 handles plain [HttpURLConnection]s, any other value handles
 * [HttpsURLConnection]s. Failures are logged and yield null.
 */
class TracingInterceptorFactory(
	private val interceptorDelegateProvider: InterceptionPolicy,
	private val kind: Int,
) : Transformer<Pair<URL, HttpURLConnection>, Any?> {

	override fun transform(type: Pair<URL, HttpURLConnection>): Any? {
		when (kind) {
			0 -> {
				val result = runCatching {
					// A null delegate is not an error, so the result is null and nothing is
					// reported.
					val interceptorDelegate = interceptorDelegateProvider.invoke()
					if (interceptorDelegate != null) {
						val connection = InstrumentedUrlConnection(
							type.first,
							type.second,
							interceptorDelegate,
							NetworkComponents.processor,
						)
						TraceRequestWrapper(connection)
					} else {
						null
					}
				}
				val error = result.exceptionOrNull()
				if (error != null) {
					val message = CoreUtils.buildErrorMessage(null, error)
					com.bumptech.glide.c_2.g(message, 0, error)
					android.support.v4.media.session.b_2.t("BELMETOR-Core", message, error)
				}
				return result.getOrNull()
			}
			else -> {
				val result = runCatching {
					val interceptorDelegate = interceptorDelegateProvider.invoke()
					if (interceptorDelegate != null) {
						// With a nonzero kind, a plain connection makes the cast throw
						// ClassCastException, which runCatching catches, so the call returns null.
						val trace = HttpsRequestTrace(
							type.first,
							type.second as HttpsURLConnection,
							interceptorDelegate,
							NetworkComponents.processor,
						)
						HttpsTraceRequestWrapper(trace)
					} else {
						null
					}
				}
				val error = result.exceptionOrNull()
				if (error != null) {
					val message = CoreUtils.buildErrorMessage(null, error)
					com.bumptech.glide.c_2.g(message, 0, error)
					android.support.v4.media.session.b_2.t("BELMETOR-Core", message, error)
				}
				// Callers cannot tell a failure from a missing delegate, since both give null.
				return result.getOrNull()
			}
		}
	}
}
