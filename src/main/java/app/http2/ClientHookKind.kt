/*
 * Installs a handler as an interceptor on one of an HttpClient's pipelines, with the pipeline and
 * phase chosen by an integer variant. The companion holds shared instances for variants 0 to 4.
 * Log messages are printed with an "HttpClient:" prefix.
 */
package app.http2

import app.client2.ResultCallback
import app.continuation2.HookInterceptor
import app.coroutines2.HttpClient
import app.http.response.ReceivePipelinePhase
import app.http.response.ResponsePipelinePhase
import app.http3.ReceivePipelinePhases
import handlers.Handler
import pipeline.PipelinePhase

class ClientHookKind(val variant: Int): ResultCallback, Logger2 {

    override fun onResult(client: HttpClient, handler: Handler) {
        // The handler must be a Function3; any other handler throws ClassCastException here.
        val function = handler as Function3<*, *, *, *>
        // Variants other than 1, 2 and 3 hook into the request pipeline.
        when (variant) {
            1 -> client.receivePipeline.intercept(ReceivePipelinePhase.receive, HookInterceptor(function, null, 3))
            2 -> {
                // A fresh AfterState phase is built on every call and registered before the
                // interceptor is attached to it.
                val afterState = PipelinePhase("AfterState", 0)
                client.responsePipeline.addPhase(ResponsePipelinePhase.state, afterState)
                client.responsePipeline.intercept(afterState, HookInterceptor(function, null, 4))
            }
            3 -> client.responsePipeline.intercept(ResponsePipelinePhase.state, HookInterceptor(function, null, 5))
            else -> client.requestPipeline.intercept(ReceivePipelinePhases.MONITORING, HookInterceptor(function, null, 6))
        }
    }

    override fun log(message: String) {
        println("HttpClient: $message")
    }

    companion object {
        @JvmField
        val PLAIN_HOOK: ClientHookKind = ClientHookKind(0)
        @JvmField
        val PIPELINE_HOOK: ClientHookKind = ClientHookKind(1)
        @JvmField
        val STATE_HOOK: ClientHookKind = ClientHookKind(2)
        @JvmField
        val CALL_HOOK: ClientHookKind = ClientHookKind(3)
        /**
         * Variant 4 matches no explicit branch, so it installs on the request pipeline in the same
         * way as PLAIN_HOOK.
         */
        @JvmField
        val ERROR_HOOK: ClientHookKind = ClientHookKind(4)
    }
}
