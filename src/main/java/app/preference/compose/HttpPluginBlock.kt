/*
 * Holds many small single-argument function bodies in one Function1 class, picked by the kind
 * given at construction. Some bodies set accessibility semantics on a SemanticsScope. Some test
 * the type of a DebugAction, a ConnectionStatus or an IndexedValue. Others install HTTP client
 * handlers: each reads the builder's pluginConfig once and registers handlers on named phases and
 * events. The secondary constructor always picks kind 15.
 */
package app.preference.compose

import actions.BackIconButtonPreviews
import actions.BookInfoComponents
import actions.CollectionsListBuilder
import actions.DebugAction
import actions.FeaturedVideoComponents
import actions.SeekAction
import actions.ToggleAction
import androidx.lifecycle.s
import app.client.plugins.AudioClickLambda2
import app.client.plugins.CharsetHandler
import app.client.plugins.CharsetWeightComparator
import app.client.plugins.FeatureFlags
import app.client.plugins.PipelineBuffers
import app.client.plugins.PluginConfig
import app.client.plugins.PluginEvents
import app.client.plugins.PluginUtils
import app.client.plugins.RequestBuffers
import app.client.plugins.RequestInterceptor
import app.client.plugins.TimeoutConfig
import app.client.plugins.TimeoutInterceptor
import app.continuelistening.ActionContinuation
import app.loading.LoadingStep
import app.network4.ConnectionStatus
import app.pdfviewer.HomeTabEventsEffect
import callbacks.ClientPhase
import callbacks.ClientPluginBuilder
import charsets.getCharsetName
import clientconfig.ConfigBuilder
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import app.coroutines.CoroutineLambda
import math.Measure
import network.response.ResponseEvents
import retry.RetryHandler
import semantics.SemanticsHelper
import semantics.SemanticsScope
import java.nio.charset.Charset

// Each kind selects one of several small lambda bodies sharing this class.
class HttpPluginBlock(
    @JvmField
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Every branch first casts p1 to the type that kind expects, so an argument of the wrong type
     * throws ClassCastException before any effect. Branches return either Unit or a Boolean, never
     * null.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val args: Any? = p1
                val p0 = args as SemanticsScope
                // Kinds 0 and 3 do the same thing, as do kinds 5 and 6, and kinds 1 and 24.
                SemanticsHelper.hideFromAccessibility(p0)
                return Unit
            }
            1 -> {
                val args: Any? = p1
                val p0 = args as SemanticsScope
                SemanticsHelper.setRole(p0, 0)
                return Unit
            }
            2 -> {
                val args: Any? = p1
                val p0 = args as String
                return Unit
            }
            3 -> {
                val args: Any? = p1
                val p0 = args as SemanticsScope
                SemanticsHelper.hideFromAccessibility(p0)
                return Unit
            }
            4 -> {
                val args: Any? = p1
                val p0 = args as String
                return Unit
            }
            5 -> {
                val args: Any? = p1
                val p0 = args as SemanticsScope
                SemanticsHelper.disableTraversal(p0)
                return Unit
            }
            6 -> {
                val args: Any? = p1
                val p0 = args as SemanticsScope
                SemanticsHelper.disableTraversal(p0)
                return Unit
            }
            7 -> {
                val args: Any? = p1
                val p0 = args as DebugAction
                return true
            }
            8 -> {
                val args: Any? = p1
                val p0 = args as DebugAction
                // Kinds 8 to 11 test the action's runtime class; kind 7 accepts any DebugAction.
                return (p0 is BackIconButtonPreviews || p0 is CollectionsListBuilder)
            }
            9 -> {
                val args: Any? = p1
                val p0 = args as DebugAction
                return (p0 is FeaturedVideoComponents || p0 is BookInfoComponents)
            }
            10 -> {
                val args: Any? = p1
                val p0 = args as DebugAction
                return (p0 is ToggleAction)
            }
            11 -> {
                val args: Any? = p1
                val p0 = args as DebugAction
                return (p0 is SeekAction)
            }
            12 -> {
                val args: Any? = p1
                val p0 = args as ConnectionStatus
                // Every status except NOT_CONNECTED gives true.
                return (p0 != ConnectionStatus.NOT_CONNECTED)
            }
            13 -> {
                val p0 = p1 as ConnectionStatus
                // Returns its input unchanged, as the same ConnectionStatus.
                return p0
            }
            14 -> {
                val p0 = p1 as ClientPluginBuilder
                // Registers one handler before each request and one after each response.
                p0.on(PluginEvents.beforeRequest, RetryHandler(3, 2, null))
                p0.on(PluginEvents.afterResponse, CoroutineLambda(2, 15, null))
                return Unit
            }
            15 -> {
                val p0 = p1 as PipelineBuffers
                // Setting enabled to false here is later read by kind 18 when it builds its
                // setupRequest handler.
                p0.enabled = false
                p0.requestHandlers.add(
                    HomeTabEventsEffect(2, null)
                )
                return Unit
            }
            16 -> {
                val p0 = p1 as ClientPluginBuilder
                p0.client.hooks.register(ResponseEvents.transform, LoadingStep(3, null))
                return Unit
            }
            17 -> {
                val p0 = p1 as ClientPluginBuilder
                (p0.pluginConfig as PluginUtils)
                AudioClickLambda2.getInstance().run()
                return Unit
            }
            18 -> {
                val p0 = p1 as ClientPluginBuilder

                // reversed() builds new lists, so the handlers are passed in the opposite order of
                // registration. Handlers added to the config after install do not reach these
                // lists.
                val requestInterceptors = (p0.pluginConfig as PipelineBuffers).requestHandlers.reversed()
                val responseInterceptors = (p0.pluginConfig as PipelineBuffers).responseHandlers.reversed()
                // The enabled flag is read once, at install time, and its value is captured in the
                // handler.
                p0.on(ClientPhase.setupRequest, ActionContinuation((p0.pluginConfig as PipelineBuffers).enabled, null))
                p0.on(ClientPhase.send, LoadingStep(requestInterceptors, null))
                p0.on(PluginEvents.requestError, RequestInterceptor(responseInterceptors, null, 0))
                // Both error events share the same reversed response list and differ only in the
                // final constructor argument, 0 or 1.
                p0.on(PluginEvents.receiveError, RequestInterceptor(responseInterceptors, null, 1))
                return Unit
            }
            19 -> {
                val p0 = p1 as ClientPluginBuilder
                val buffer: RequestBuffers = p0.pluginConfig as RequestBuffers

                // Turns the quality map into (charset, weight) pairs and sorts them with
                // comparator mode 1.
                val headerCharsets: List<Pair<Charset, Float>> = buffer.headerMap.toList().sortedWith(CharsetWeightComparator(1))
                // This charset is the header value used when both lists are empty, and it is the
                // charset given to the response-body handler.
                val charset: Charset = (p0.pluginConfig as RequestBuffers).charset

                // Charsets that have no entry in the quality map.
                val appendCharset: List<Charset> = (p0.pluginConfig as RequestBuffers)
                    .pendingRequests
                    .filter { it !in buffer.headerMap }
                    .sortedWith(CharsetWeightComparator(0))

                // Example: appendCharset [A] and headerCharsets [(B, 0.456)] give "A,B;q=0.46",
                // assuming round-to-nearest (45.6 becomes 46, then 46/100.0). Charsets without a
                // weight always come first.
                val acceptCharsetHeaderValue: String = buildString {
                    // - 1st, the charsets without a quality value.
                    for (element in appendCharset) {
                        // The comma test looks at the builder's length, so only the very first
                        // entry has no comma. This also holds across the two loops.
                        if (isNotEmpty()) append(",")
                        append(element.getCharsetName())
                    }
                    // - 2nd, the weighted charsets, each quality rounded
                    //   to two decimals.
                    for (value in headerCharsets) {
                        if (isNotEmpty()) append(",")
                        val quality = value.second.toDouble()
                        // check throws IllegalStateException for a weight below 0, above 1, or
                        // NaN, which stops the plugin from installing.
                        check(0.0 <= quality && quality <= 1.0)
                        append(value.first.getCharsetName() + ";q=" + (Measure.round(100 * value.second) / 100.0))
                    }
                }.ifEmpty { charset.getCharsetName() }

                // The response charset is the first unweighted charset, then the first weighted
                // one, then UTF-8.
                val responseCharset: Charset = appendCharset.firstOrNull() ?: headerCharsets.firstOrNull()?.first ?: kotlin.text.Charsets.UTF_8
                // The computed header value and the response charset go to the request-event
                // handler.
                p0.on(PluginEvents.request, FeatureFlags(acceptCharsetHeaderValue, responseCharset, null))
                p0.on(
                    ClientPhase.transformResponseBody,
                    CharsetHandler(
                        charset,
                        null,
                    )
                )
                return Unit
            }
            20 -> {
                val p0 = p1 as ClientPluginBuilder

                val config: PluginConfig = p0.pluginConfig as PluginConfig
                val configB: PluginConfig = p0.pluginConfig as PluginConfig

                // Passes the builder itself to the send handler; kind 21 does the same on receive,
                // with final argument 8 instead of 7.
                p0.on(ClientPhase.send, LoadingStep(p0, null, 7))
                return Unit
            }
            21 -> {
                val p0 = p1 as ClientPluginBuilder
                p0.on(PluginEvents.receive, LoadingStep(p0, null, 8))
                return Unit
            }
            22 -> {
                val p0 = p1 as ClientPluginBuilder
                // The three timeout values are copied into the interceptor when the plugin is
                // installed, so later changes to the config do not affect it.
                val config: TimeoutConfig = p0.pluginConfig as TimeoutConfig
                p0.on(
                    ClientPhase.send,
                    TimeoutInterceptor(
                        config.connectTimeoutMillis,
                        config.requestTimeoutMillis,
                        config.socketTimeoutMillis,
                        null,
                        1,
                    )
                )
                return Unit
            }
            23 -> {
                (p1 as Boolean)
                return Unit
            }
            24 -> {
                val p0 = p1 as SemanticsScope
                SemanticsHelper.setRole(p0, 0)
                return Unit
            }
            25 -> {
                val p0 = p1 as IndexedValue<*>
                // Only the element's value is tested; its index plays no part.
                return (p0.value is TextBodyPart)
            }
            26 -> {
                val p0 = p1 as s
                return Unit
            }
            27 -> {
                val p0 = p1 as SemanticsScope
                return Unit
            }
            28 -> {
                val p0 = p1 as SemanticsScope
                return Unit
            }
            else -> {
                // Handles every kind not listed above, including negative values and values above
                // 28.
                val p0 = p1 as SemanticsScope
                return Unit
            }
        }
    }

    /**
     * The ConfigBuilder argument is ignored; this constructor always builds the kind 15 body.
     */
    constructor(p1: ConfigBuilder) : this(15)
}
