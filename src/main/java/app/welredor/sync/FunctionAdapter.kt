/*
 * Lets one captured object stand in for several callback interfaces, with kind choosing the cast
 * and call for accept and apply. onMessage, b, i0, test and sendRequest ignore kind and expect one
 * fixed type of captured object. sendRequest posts a gzip-compressed JSON batch over
 * HttpURLConnection and turns connection and encoding failures into status results instead of
 * exceptions. i0 keeps shared state across calls in the captured reference.
 */
package app.welredor.sync

import android.os.Bundle
import android.util.Log
import android.view.View
import callbacks.EventCallback
import com.google.android.gms.internal.ads.s7_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import handlers.ResultHandler
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlin.jvm.internal.Ref
import kw0.u
import listeners.MessageListener
import mapping.ValueFunction
import messaging.MessageHub
import tasks.CompletableTask

/**
 * Routes RxJava, listener and insets callbacks to a captured object; [kind] selects which call is made.
 */
@Suppress("UNCHECKED_CAST")
class FunctionAdapter(@JvmField val function: Any?, @JvmField val kind: Int) :
    Function<Any?, Any?>,
    Consumer<Any?>,
    Predicate<Any?>,
    MessageListener,
    xp.n_2,
    io.talbelia.functions.a_2,
    rq.b1_2 {

    /**
     * Passes the message to each receiver of the captured hub, in list order.
     */
    override fun onMessage(message: String) {
        val hub = function as MessageHub
        for (receiver in hub.receivers) {
            receiver.receive(message)
        }
    }

    override fun accept(t: Any?) {
        // Any kind not listed is cast to EventCallback.
        when (kind) {
            2 -> (function as ThirdPartyPipeline).invoke(t)
            9 -> (function as AudienceMatchingSteps).invoke(t)
            14 -> (function as ResultHandler).invoke(t)
            17 -> (function as CompletableStep).invoke(t)
            23 -> (function as SyncConsumer).invoke(t)
            24 -> (function as SyncConsumer).invoke(t)
            else -> (function as EventCallback).invoke(t)
        }
    }

    /**
     * The kind has to match the captured object's type, because each branch casts to one type. For
     * example, AudienceMatchingCall wraps its kind 2 cache fallback with kind 5.
     */
    override fun apply(t: Any?): Any? = when (kind) {
        0 -> (function as ValueFunction).invoke(t)
        1 -> (function as ThirdPartyPipeline).invoke(t)
        3 -> (function as AudienceMatchingSteps).invoke(t)
        4 -> (function as AudienceMatchingSteps).invoke(t)
        5 -> (function as AudienceMatchingSteps).invoke(t)
        6 -> (function as AudienceMatchingSteps).invoke(t)
        7 -> (function as ValueFunction).invoke(t)
        8 -> (function as ValueFunction).invoke(t)
        10 -> (function as ValueFunction).invoke(t)
        11 -> (function as CompletableStep).invoke(t)
        12 -> (function as CompletableStep).invoke(t)
        13 -> (function as CompletableStep).invoke(t)
        15 -> (function as ValueFunction).invoke(t)
        16 -> (function as CompletableStep).invoke(t)
        18 -> (function as ValueFunction).invoke(t)
        20 -> {
            // Runs the function, then completes right away
            (function as ValueFunction).invoke(t)
            // Returns f_2.b in place of the function's result.
            io.reactivex.internal.operators.completable.f_2.b
        }
        21 -> (function as ValueFunction).invoke(t)
        else -> (function as CompletableTask).invoke(t)
    }

    /**
     * Key and bundle are ignored; the captured object is run as a no-argument function.
     */
    override fun b(key: String, bundle: Bundle) {
        (function as Function0<*>).invoke()
    }

    /**
     * Posts the gzipped JSON batch. Encoding failures answer 400, unreachable hosts 500,
     * redirects carry the new location.
     */
    @Throws(IOException::class)
    fun sendRequest(request: ny0.e_2): s7_2 {
        val backend = function as jw0.b_2
        val url = request.b as URL
        val tag = "TRuntime." + "CctTransportBackend"
        // Logging happens only when the tag is loggable at level 4, which is Log.INFO.
        if (Log.isLoggable(tag, 4)) {
            LogInstrumentation.i(tag, String.format("Making request to: %s", url))
        }
        val conn = URLConnectionInstrumentation.openConnection(url.openConnection()) as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend's g_2.
        conn.setConnectTimeout(30000)
        conn.setReadTimeout(backend.g_2)
        conn.setDoOutput(true)
        // Redirects are not followed automatically, so the 301, 302 and 307 handling below can
        // hand the Location back to the caller.
        conn.setInstanceFollowRedirects(false)
        conn.setRequestMethod("POST")
        conn.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        conn.setRequestProperty("Content-Encoding", "gzip")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept-Encoding", "gzip")
        (request.d as String?)?.let { apiKey ->
            conn.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Closing the gzip stream through use writes its trailer before the connection stream
            // closes. The explicit flush first pushes the writer's buffered output into the gzip
            // stream.
            conn.getOutputStream().use { os ->
                GZIPOutputStream(os).use { gzippedOutputStream ->
                    val encoder = backend.a
                    val settings = encoder.b as g31.d_2
                    val context = g31.e_2(
                        BufferedWriter(OutputStreamWriter(gzippedOutputStream)),
                        settings.a,
                        settings.b,
                        settings.c,
                        settings.d
                    )
                    context.g(request.c as kw0.m)
                    context.i()
                    context.b.flush()
                }
            }
        } catch (e: ConnectException) {
            // Refused connections and unknown hosts become status 500 with no redirect URL and 0
            // as the third value.
            vi.a_2.o("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return s7_2(500, null as URL?, 0L)
        } catch (e: UnknownHostException) {
            vi.a_2.o("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return s7_2(500, null as URL?, 0L)
        } catch (e: e31.b_2) {
            // Encoding errors and any other IOException raised while writing become 400.
            // ConnectException and UnknownHostException are caught first because they are
            // IOException subclasses.
            vi.a_2.o("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return s7_2(400, null as URL?, 0L)
        } catch (e: IOException) {
            vi.a_2.o("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return s7_2(400, null as URL?, 0L)
        }
        // Exceptions from here on are not caught; they propagate to the caller as declared by
        // @Throws.
        val responseCode = conn.getResponseCode()
        if (Log.isLoggable(tag, 4)) {
            LogInstrumentation.i(tag, String.format("Status Code: %d", responseCode))
        }
        vi.a_2.n(conn.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        vi.a_2.n(conn.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")
        // Only 301, 302 and 307 count as redirects; for example, a 308 goes to the non-200 branch
        // and returns without a location.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val redirect = conn.getHeaderField("Location")
            return s7_2(responseCode, URL(redirect), 0L)
        }
        // Any other non-200 code is returned as is, without reading the body.
        if (responseCode != 200) {
            return s7_2(responseCode, null as URL?, 0L)
        }
        val `is`: InputStream = conn.getInputStream()
        return `is`.use {
            // The body is decompressed only when the response declares gzip Content-Encoding.
            val inputStream: InputStream = if ("gzip" == conn.getHeaderField("Content-Encoding")) {
                GZIPInputStream(`is`)
            } else {
                `is`
            }
            // The nested use blocks close both the decoding stream and the raw stream, even if
            // parsing throws.
            inputStream.use {
                val response = u.a(BufferedReader(InputStreamReader(inputStream)))
                s7_2(responseCode, null as URL?, response.a)
            }
        }
    }

    // Skips insets equal to the ones applied last time
    override fun i0(view: View, insets: xp.q1): xp.q1 {
        val lastAppliedInset = function as Ref.ObjectRef<xp.q1?>
        // Comparison uses equality, not identity, so an equal but distinct insets object also
        // counts as a repeat and leaves the stored reference unchanged.
        if (lastAppliedInset.element == insets) {
            return insets
        }
        lastAppliedInset.element = insets
        return xp.l0.d(view, insets)
    }

    /**
     * The captured function must return a Boolean, or the cast fails.
     */
    override fun test(t: Any?): Boolean = (function as ValueFunction).invoke(t) as Boolean
}
