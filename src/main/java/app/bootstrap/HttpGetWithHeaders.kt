/*
 * Performs an HTTPS-only GET with the given request headers. It returns the response body as text
 * on HTTP 200 and null in every other case.
 */
package app.bootstrap

import common.TypedDelegate as ValueHolder
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.uber.rxdogtag.p

import java.net.HttpURLConnection
import java.net.URL

internal object HttpGetWithHeaders : (URL, Map<String, String>) -> String? {
    override fun invoke(url: URL, headers: Map<String, String>): String? {
        // A URL that is not HTTPS is refused before any connection is opened.
        if (url.protocol != "https") return null
        var connection: HttpURLConnection? = null
        return try {
            connection = ValueHolder.openMonitoredConnection(url) as HttpURLConnection
            connection.requestMethod = "GET"
            for ((name, value) in headers) {
                connection.setRequestProperty(name, value)
            }
            // Both timeouts are 15 seconds and are set before responseCode is read, because
            // reading it starts the request.
            connection.connectTimeout = 15_000
            connection.readTimeout = 15_000
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                connection.inputStream
                    .bufferedReader(Charsets.UTF_8)
                    .use { p.N(it) }
            } else {
                null
            }
        } catch (t: Throwable) {
            // Any failure, including a timeout, is logged and turned into null. The finally block
            // disconnects whether or not the request worked.
            LogInstrumentation.d("Belmetor-Arch", "Arch resolution fetch failed", t)
            null
        } finally {
            connection?.disconnect()
        }
    }
}
