/*
 * Lets one class serve many callback sites: it holds a target object and an integer kind, and
 * implements several RxJava functional interfaces plus other callback interfaces. Each override
 * casts target to the type its kind expects and delegates to it, so a target of the wrong type
 * fails with ClassCastException when the method is called. send is the exception: it POSTs a
 * gzip-compressed JSON body over HttpURLConnection and turns the outcome into r7_2(status,
 * redirect URL, response). Connection failures become status 500, encoding and other write
 * failures become 400, and redirects are handed back to the caller rather than followed.
 */
package app.query.cache

import android.util.Log
import android.view.View
import com.priraro.liskov.feature.main.MainFragment
import com.google.android.gms.internal.ads.r7_2
import com.google.android.gms.internal.measurement.i5_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import com.welredor.android.config.api.model.SdkConfiguration
import kotlin.jvm.internal.Ref
import pw0.u
import xp.l0
import xp.r1
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import java.util.concurrent.atomic.AtomicReference

class CallbackDispatcher(
    val target: Any?,
    val kind: Int,
) : io.reactivex.functions.Consumer<Any?>,
    xp.n_2,
    q31.a_2,
    io.reactivex.functions.Function<Any?, Any?>,
    io.reactivex.functions.Predicate<Any?>,
    io.reactivex.functions.BiConsumer<Any?, Any?> {

    @Throws(IOException::class)
    fun send(request: mi0.g): r7_2 {
        // send only works when target is an ow0.b_2; its a supplies the encoder configuration and
        // g_2 the read timeout.
        val backend = target as ow0.b_2
        val url = request.b as URL
        run {
            val tag = "TRuntime." + "CctTransportBackend"
            // Level 4 is Log.INFO, so the URL is formatted only when info logging is enabled for
            // this tag.
            if (Log.isLoggable(tag, 4)) {
                LogInstrumentation.i(tag, String.format("Making request to: %s", url))
            }
        }
        val conn = URLConnectionInstrumentation.openConnection(
            url.openConnection(),
        ) as HttpURLConnection
        // The connect timeout is fixed at 30 000 ms, while the read timeout comes from the
        // backend.
        conn.connectTimeout = 30_000
        conn.readTimeout = backend.g_2
        conn.doOutput = true
        // Redirects are not followed automatically, so a 301, 302 or 307 can be returned below
        // together with its Location.
        conn.instanceFollowRedirects = false
        conn.requestMethod = "POST"
        conn.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        conn.setRequestProperty("Content-Encoding", "gzip")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept-Encoding", "gzip")
        // The key header is added only when request.d is non-null.
        val apiKey = request.d as String?
        if (apiKey != null) {
            conn.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // connection failures are reported as 500, encoding failures as 400
        try {
            // The writer itself is never closed, so enc.b.flush() must run before gzip is closed
            // by use; otherwise buffered characters never reach the stream. Closing the
            // GZIPOutputStream writes its trailer, so the body is complete before responseCode is
            // read.
            conn.outputStream.use { os ->
                GZIPOutputStream(os).use { gzip ->
                    val cca = backend.a
                    val payload = request.c as pw0.m
                    val writer = BufferedWriter(OutputStreamWriter(gzip))
                    val encoderConfig = cca.b as l31.d_2
                    val enc = l31.e_2(writer, encoderConfig.a, encoderConfig.b, encoderConfig.c, encoderConfig.d)
                    enc.g(payload)
                    enc.i()
                    enc.b.flush()
                }
            }
        } catch (e: ConnectException) {
            i5_2.f("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return r7_2(500, null, 0)
        } catch (e: UnknownHostException) {
            i5_2.f("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return r7_2(500, null, 0)
        } catch (e: j31.b_2) {
            i5_2.f("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return r7_2(400, null, 0)
        } catch (e: IOException) {
            i5_2.f("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return r7_2(400, null, 0)
        }
        // Reading responseCode sends the request and waits for the reply; an IOException thrown
        // here is not caught and propagates to the caller.
        val responseCode = conn.responseCode
        run {
            val tag = "TRuntime." + "CctTransportBackend"
            if (Log.isLoggable(tag, 4)) {
                LogInstrumentation.i(tag, String.format("Status Code: %d", responseCode))
            }
        }
        i5_2.e(
            conn.getHeaderField("Content-Type"),
            "CctTransportBackend",
            "Content-Type: %s",
        )
        i5_2.e(
            conn.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s",
        )
        // A redirect returns the status with the Location header as a URL and 0 as the third
        // value, which error results also use.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val redirect = conn.getHeaderField("Location")
            return r7_2(responseCode, URL(redirect), 0)
        }
        // Any status other than 200, including other 2xx codes, returns only the code without
        // reading the body.
        if (responseCode != 200) {
            return r7_2(responseCode, null, 0)
        }
        return conn.inputStream.use { inputStream ->
            val contentEncoding = conn.getHeaderField("Content-Encoding")
            // The response is decompressed only when Content-Encoding is exactly "gzip"; any other
            // value, or no header, reads the stream as is.
            val responseStream = if ("gzip" == contentEncoding) {
                GZIPInputStream(inputStream)
            } else {
                inputStream
            }
            responseStream.use { stream ->
                val r = BufferedReader(InputStreamReader(stream))
                // sb.a becomes the third value of the successful result, alongside the 200 status.
                val sb = u.a(r)
                val response = sb.a
                r7_2(responseCode, null, response)
            }
        }
    }

    /**
     * Every kind calls target as a one-argument function and ignores its result.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> (target as (Any?) -> Any?).invoke(value)
            10 -> (target as (Any?) -> Any?).invoke(value)
            24 -> (target as (Any?) -> Any?).invoke(value)
            else -> (target as (Any?) -> Any?).invoke(value)
        }
    }

    /**
     * Every kind except 11 calls target as a one-argument function and returns its result.
     */
    override fun apply(value: Any?): Any? {
        when (kind) {
            7 -> {
                val f = target as (Any?) -> Any?
                return f.invoke(value)
            }
            9 -> {
                val f = target as (Any?) -> Any?
                return f.invoke(value)
            }
            // Kind 11 ignores both value and target and returns organisation id "default" with
            // both contextual flags false.
            11 -> {
                // falls back to a default configuration whatever the error
                return SdkConfiguration(
                    organisationId = "default",
                    contextual = SdkConfiguration.Contextual(false, false),
                )
            }
            12 -> {
                val f = target as (Any?) -> Any?
                return f.invoke(value)
            }
            13 -> {
                val f = target as (Any?) -> Any?
                return f.invoke(value)
            }
            15 -> {
                val f = target as (Any?) -> Any?
                return f.invoke(value)
            }
            16 -> {
                val f = target as (Any?) -> Any?
                return f.invoke(value)
            }
            17 -> {
                val f = target as (Any?) -> Any?
                return f.invoke(value)
            }
            18 -> {
                val f = target as (Any?) -> Any?
                return f.invoke(value)
            }
            19 -> {
                val f = target as (Any?) -> Any?
                return f.invoke(value)
            }
            20 -> {
                val f = target as (Any?) -> Any?
                return f.invoke(value)
            }
            21 -> {
                val f = target as (Any?) -> Any?
                return f.invoke(value)
            }
            23 -> {
                val f = target as (Any?) -> Any?
                return f.invoke(value)
            }
            25 -> {
                val f = target as (Any?) -> Any?
                return f.invoke(value)
            }
            26 -> {
                val f = target as (Any?) -> Any?
                return f.invoke(value)
            }
            28 -> {
                val f = target as (Any?) -> Any?
                return f.invoke(value)
            }
            else -> {
                val f = target as (Any?) -> Any?
                return f.invoke(value)
            }
        }
    }

    /**
     * Kind 5 expects a ti.b_2 and every other kind a yl.d0_2; in both cases the AtomicReference in
     * c can only be cleared to null, because a non-null value from the provider throws before set.
     */
    override fun h(provider: q31.b_2) {
        when (kind) {
            5 -> {
                val d = target as ti.b_2
                val reference = d.c as AtomicReference<Any?>
                // only an absent value can be stored here
                if (provider.get() != null) {
                    throw ClassCastException()
                }
                reference.set(null)
            }
            else -> {
                val d = target as yl.d0_2
                val reference = d.c as AtomicReference<Any?>
                // only an absent value can be stored here
                if (provider.get() != null) {
                    throw ClassCastException()
                }
                reference.set(null)
            }
        }
    }

    /**
     * Kind 3 remembers the last insets in an ObjectRef. Only insets that differ from the stored
     * ones (compared with equals) are stored and passed through l0.d, whose result is returned;
     * repeated insets come back unchanged without calling l0.d.
     */
    override fun n(view: View, insets: r1): r1 {
        when (kind) {
            3 -> {
                val ref = target as Ref.ObjectRef<r1?>
                val insetsCompat = insets
                if (ref.element != insetsCompat) {
                    ref.element = insetsCompat
                    val insetsState = l0.d(view, insetsCompat)
                    return insetsState
                }
                return insetsCompat
            }
            else -> {
                // Any other kind stores the insets on the MainFragment before calling
                // updateBottomNavLayout, and returns them as given.
                val f = target as MainFragment
                f.windowInsets = insets
                f.updateBottomNavLayout()
                return insets
            }
        }
    }

    /**
     * Both branches call target as a predicate, so the kind makes no difference to the result.
     */
    override fun test(value: Any?): Boolean {
        when (kind) {
            8 -> {
                val f = target as (Any?) -> Boolean
                return f.invoke(value)
            }
            else -> {
                val f = target as (Any?) -> Boolean
                return f.invoke(value)
            }
        }
    }

    /**
     * The two-argument accept calls target as a two-argument function whatever the kind, and
     * discards the result.
     */
    override fun accept(value: Any?, second: Any?) {
        val f = target as (Any?, Any?) -> Any?
        f.invoke(value, second)
    }
}
