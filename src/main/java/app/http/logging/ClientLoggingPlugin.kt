/*
 * Attaches a logging handler to one stage of a NetworkClient's pipelines, choosing the stage by
 * kind, and prints log messages with an HttpClient prefix. The companion exposes one preconfigured
 * instance for each kind from 0 to 4.
 */
package app.http.logging

import app.client.NetworkClient
import app.client.hooks.ClientHooks
import app.client.plugins.HandlerLambda
import callbacks.ResultCallback
import com.android.billingclient.api.w
import kotlin.jvm.functions.Function3
import network.response.RequestHooks
import network.response.ResponseHooks

class ClientLoggingPlugin(
    private val kind: Int,
) : ResultCallback<NetworkClient, Function3<Any?, Any?, Any?, Any?>>, HttpLogger {

    override fun onResult(client: NetworkClient, handler: Function3<Any?, Any?, Any?, Any?>) {
        // Kinds 0 and 4, like any other unmatched value, intercept the client pipeline's Default
        // hook.
        when (kind) {
            1 -> client.responsePipeline.intercept(ResponseHooks.Receive, HandlerLambda(handler, null, 3))
            2 -> {
                // Registers a new phase directly after the state phase and intercepts it
                val afterState = w("AfterState", 1)
                client.requestPipeline.insertPhaseAfter(RequestHooks.State, afterState)
                client.requestPipeline.intercept(afterState, HandlerLambda(handler, null, 4))
            }

            3 -> {
                client.requestPipeline.intercept(RequestHooks.State, HandlerLambda(handler, null, 5))
            }

            else -> client.clientPipeline.intercept(ClientHooks.Default, HandlerLambda(handler, null, 6))
        }
    }

    override fun log(message: String) {
        // Output goes to standard output through println, not to a platform logger.
        println("HttpClient: $message")
    }

    companion object {
        val phaseDefault = ClientLoggingPlugin(0)

        val phaseReceive = ClientLoggingPlugin(1)

        val phaseState = ClientLoggingPlugin(2)

        val phaseTransform = ClientLoggingPlugin(3)

        /**
         * phaseRender reaches the same else branch as phaseDefault.
         */
        val phaseRender = ClientLoggingPlugin(4)
    }
}
