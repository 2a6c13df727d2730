/*
 * Installs a suspend handler into an HttpClient at the place chosen by ordinal: 0 adds it to an
 * installed plugin's interceptors, 1 and 2 intercept the request pipeline at its BEFORE and
 * TRANSFORM phases, and any other value intercepts the response pipeline's TRANSFORM phase. The
 * companion holds one shared instance for each ordinal from 0 to 3.
 */
package app.client2

import builtin.CrossheadBodyItemKt
import builtin.installedPluginsKey

import app.coroutines2.HttpClient
import app.coroutines2.RequestPipelineStage

import kotlin.coroutines.jvm.internal.SuspendLambda

import pipeline.ResponsePipelineStage

import app.http3.RequestPipelinePhases

import app.http.response.ReceivePipelinePhase

import app.client.RequestLambda

import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function5

/**
 * Installs a handler on the client; [ordinal] selects whether it goes to the sender plugin,
 * or to a phase of the request or response pipeline.
 */
public class ClientHook(private val ordinal: Int) :
    ResultCallback {
    override fun onResult(client: HttpClient, handler: SuspendLambda) {
        when (ordinal) {
            0 -> {
                // Each branch casts the handler to the function arity its wrapper expects; a
                // handler of another shape fails here with ClassCastException.
                val block = handler as Function3<*, *, *, *>
                val plugin = CrossheadBodyItemKt.UA

                val feature = client.attributes.getOrNull(installedPluginsKey)
                // Fails with IllegalStateException when the installed-plugins attribute or the
                // plugin entry is absent, so the plugin must be installed before this hook runs.
                val pluginInstance = feature?.getOrNull(CrossheadBodyItemKt.key)
                    ?: error("Plugin $plugin is not installed. Consider using `install(${CrossheadBodyItemKt.key})` in client config first.")

                val requestLambda = RequestLambda(block, client, null, 3)
                pluginInstance.interceptors.add(requestLambda)
            }

            1 -> {
                val block = handler as Function2<*, *, *>
                client.requestPipeline.intercept(RequestPipelinePhases.BEFORE, RequestPipelineStage(block, null, 7))
            }

            2 -> {
                val block = handler as Function5<*, *, *, *, *>
                client.requestPipeline.intercept(RequestPipelinePhases.TRANSFORM, RequestPipelineStage(block, null, 8))
            }

            else -> {
                val block = handler as Function5<*, *, *, *, *>
                client.responsePipeline.intercept(
                    ReceivePipelinePhase.TRANSFORM,
                    ResponsePipelineStage(block, null, 8)
                )
            }
        }
    }

    /**
     * Names pair with ordinals as declared; for example, responseHook uses ordinal 1, so it goes
     * to the request pipeline's BEFORE phase.
     */
    public companion object {
        public val requestHook: ClientHook = ClientHook(0)
        public val responseHook: ClientHook = ClientHook(1)
        public val receiveHook: ClientHook = ClientHook(2)
        public val sendHook: ClientHook = ClientHook(3)
    }
}
