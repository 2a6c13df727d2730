/*
 * Packs many small one-argument functions into one class: the kind passed at construction picks a
 * branch, and invoke casts its argument to the type that branch expects and runs it. The branches
 * set Compose semantics properties, test or pass through Event and ConnectionState values, or
 * register handlers on hooks of a Ktor ClientPluginBuilder from its plugin config. Kind 14 writes
 * the fields c and a of a gd1.r_2 that kind 17 reads back from a plugin config, so when both get
 * the same object the values from 14 reach the handlers of 17. An argument of the wrong type
 * throws ClassCastException.
 */
package video.player.compose

import android.graphics.RectF
import android.view.SurfaceView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.connection.ConnectionState
import app.jobs.CueSelectionBlock
import app.insider.ui.EventUiModel
import app.network.PluginHandlerLambda
import app.player2.StateUpdateLambda
import app.privacy.AdRequest
import app.privacy.CohortUpdate
import app.privacy.ConsentRevoked
import app.privacy.ConsentUpdated
import app.privacy.Event
import app.privacy.EventPublished
import app.privacy.EventTracked
import app.requests.RequestLambda
import com.google.android.gms.internal.measurement.a4_2
import feedback.ArticleLoader
import io.ktor.client.plugins.api.ClientPluginBuilder
import java.nio.charset.Charset
import kotlin.text.Charsets

class ControlDispatchFunction(
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Gives kind 14 whatever the argument is, since the argument is not stored.
     */
    constructor(config: ad1.g) : this(14)

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Kinds 0, 3 and 24 to 28, and the else branch, only cast the argument and return
            // Unit; a wrong type still throws.
            0 -> {
                p1 as SurfaceView
                Unit
            }
            1 -> {
                wn.b0_2.w(p1 as SemanticsPropertyReceiver)
                Unit
            }
            2 -> {
                // Kinds 2 and 4 differ only in the float passed, 0.0F and 1.0F.
                wn.b0_2.x(p1 as SemanticsPropertyReceiver, 0.0F)
                Unit
            }
            3 -> {
                p1 as SurfaceView
                Unit
            }
            4 -> {
                wn.b0_2.x(p1 as SemanticsPropertyReceiver, 1.0F)
                Unit
            }
            5 -> {
                // Returns the cause, which is null when the throwable has none.
                val e = p1 as Throwable
                e.cause
            }
            6 -> {
                p1 as Event
                // Accepts every Event; only the cast can fail.
                true
            }
            7 -> {
                val action = p1 as Event
                action is EventTracked || action is EventPublished
            }
            8 -> {
                val action = p1 as Event
                action is ConsentUpdated || action is ConsentRevoked
            }
            9 -> {
                val action = p1 as Event
                action is AdRequest
            }
            10 -> {
                val action = p1 as Event
                action is CohortUpdate
            }
            11 -> {
                val it = p1 as ConnectionState
                // Any state but NOT_CONNECTED counts as true.
                it != ConnectionState.NOT_CONNECTED
            }
            12 -> {
                val it = p1 as ConnectionState
                it
            }
            13 -> {
                val builder = p1 as ClientPluginBuilder<*>
                builder.on(gd1.a_2.c, gd1.c_2(3, 0, null))
                builder.on(gd1.a_2.b, RequestLambda(2, 9, null))
                Unit
            }
            14 -> {
                val validator = p1 as gd1.r_2
                // Appends to validator.a rather than replacing it, so calling this twice on one
                // object adds two blocks.
                validator.c = false
                validator.a.add(CueSelectionBlock(2, null))
                Unit
            }
            15 -> {
                val builder = p1 as ClientPluginBuilder<*>
                builder.client.h.g(pd1.a_2.f, PluginHandlerLambda(3, null))
                Unit
            }
            16 -> {
                val builder = p1 as ClientPluginBuilder<*>
                builder.pluginConfig as gd1.v0
                gd1.q_2.a().d()
                Unit
            }
            17 -> {
                val builder = p1 as ClientPluginBuilder<*>
                // The list is reversed, so the block appended last in kind 14 comes first here.
                val sendReversed = (builder.pluginConfig as gd1.r_2).a.reversed()
                val config = builder.pluginConfig as gd1.r_2
                val handlersReversed = config.b.reversed()
                val expectSuccess = config.c
                builder.on(hd1.h_2.c, StateUpdateLambda(expectSuccess, null))
                builder.on(hd1.h_2.b, PluginHandlerLambda(sendReversed, null, 4))
                builder.on(gd1.a_2.f, gd1.t(handlersReversed, null, 0))
                builder.on(gd1.a_2.d, gd1.t(handlersReversed, null, 1))
                Unit
            }
            18 -> {
                val builder = p1 as ClientPluginBuilder<*>
                // config.b maps charsets to qualities; each entry becomes a pair, and the pairs
                // are ordered by the comparator gd1.e0_2(1).
                val sortedCharsetQuality = (builder.pluginConfig as gd1.a0_2).b.toList().sortedWith(gd1.e0_2(1))
                val config = builder.pluginConfig as gd1.a0_2
                val defaultCharset = config.c
                val availableCharsets = config.a
                val withoutQuality = ArrayList<Charset>()
                for (element in availableCharsets) {
                    val charset = element as Charset
                    // Only charsets with no quality entry go here, so a charset listed in both
                    // places is written once, with its q value.
                    if (!config.b.containsKey(charset)) {
                        withoutQuality.add(element)
                    }
                }
                val sortedAlternativeCharsets = withoutQuality.sortedWith(gd1.e0_2(0))
                // Charsets without a quality come first, then the weighted ones with their q value
                val acceptCharsetHeaderBuilder = StringBuilder()
                for (charset in sortedAlternativeCharsets) {
                    // A comma comes before every entry except the first, in both loops.
                    if (acceptCharsetHeaderBuilder.length > 0) acceptCharsetHeaderBuilder.append(",")
                    acceptCharsetHeaderBuilder.append(a4_2.x(charset))
                }
                for ((charset, quality) in sortedCharsetQuality) {
                    val qNumber = quality.toFloat()
                    if (acceptCharsetHeaderBuilder.length > 0) acceptCharsetHeaderBuilder.append(",")
                    val qNumberDouble = qNumber.toDouble()
                    // A quality outside 0 to 1, such as 1.5, throws IllegalStateException before
                    // anything is appended for it.
                    check(0.0 <= qNumberDouble && qNumberDouble <= 1.0)
                    // For a quality of 0.5 this passes 50.0 to kf1.c_2.b and divides the result by
                    // 100.0.
                    val roundedQNumber = kf1.c_2.b(100 * qNumber) / 100.0
                    // With available charsets UTF-8 and ISO-8859-1 and a quality of 0.5 for
                    // ISO-8859-1 only, the header is the a4_2.x value of UTF-8, a comma, then that
                    // of ISO-8859-1 followed by ";q=" and the rounded quality.
                    acceptCharsetHeaderBuilder.append(a4_2.x(charset) + ";q=" + roundedQNumber)
                }
                // The default charset is written only when both lists are empty.
                if (acceptCharsetHeaderBuilder.length == 0) acceptCharsetHeaderBuilder.append(a4_2.x(defaultCharset))
                val headerValue = acceptCharsetHeaderBuilder.toString()
                // The response charset is the first unweighted charset, else the first weighted
                // one, else UTF-8. It can therefore differ from the defaultCharset passed to the
                // second handler.
                val defaultResponseCharset = sortedAlternativeCharsets.firstOrNull()
                    ?: sortedCharsetQuality.firstOrNull()?.first
                    ?: Charsets.UTF_8
                builder.on(gd1.a_2.e, gd1.c0_2(headerValue, defaultResponseCharset, null))
                builder.on(hd1.h_2.e, gd1.d0_2(defaultCharset, null))
                Unit
            }
            19 -> {
                val builder = p1 as ClientPluginBuilder<*>
                // The two casts have no result; they throw if the plugin config is not a gd1.g0.
                builder.pluginConfig as gd1.g0
                builder.pluginConfig as gd1.g0
                // The handler gets the builder itself, not its config.
                builder.on(hd1.h_2.b, PluginHandlerLambda(builder, null, 5))
                Unit
            }
            20 -> {
                val builder = p1 as ClientPluginBuilder<*>
                builder.on(gd1.a_2.g_2, PluginHandlerLambda(builder, null, 6))
                Unit
            }
            21 -> {
                val builder = p1 as ClientPluginBuilder<*>
                val config = builder.pluginConfig as gd1.r0_2
                // The fields a, b and c are passed to gd1.m in that order, so the order of its
                // first three arguments must match.
                val requestTimeoutMillis = config.a
                val connectTimeoutMillis = config.b
                val socketTimeoutMillis = config.c
                builder.on(
                    hd1.h_2.b,
                    gd1.m(requestTimeoutMillis, connectTimeoutMillis, socketTimeoutMillis, null, 1),
                )
                Unit
            }
            22 -> {
                wn.b0_2.d(p1 as SemanticsPropertyReceiver)
                Unit
            }
            23 -> {
                // Kinds 22 and 23 run the same call.
                wn.b0_2.d(p1 as SemanticsPropertyReceiver)
                Unit
            }
            24 -> {
                p1 as String
                Unit
            }
            25 -> {
                p1 as Boolean
                Unit
            }
            26 -> {
                p1 as ArticleLoader
                Unit
            }
            27 -> {
                p1 as EventUiModel
                Unit
            }
            28 -> {
                p1 as String
                Unit
            }
            else -> {
                // Kind 29 and any other unlisted value, negative ones included, land here.
                p1 as RectF
                Unit
            }
        }
}
