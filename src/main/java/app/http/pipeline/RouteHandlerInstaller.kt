/*
 * Receives a client and a suspend handler, and registers the handler on the client's response
 * pipeline at ResponsePipelinePhase, wrapped in a HandlerCoroutine.
 */
package app.http.pipeline

import app.client2.ResultCallback
import app.continuation2.SuspendLambda
import app.coroutines.worker.HandlerCoroutine
import app.coroutines2.HttpClient
import app.http.response.ResponsePipeline
import kotlin.jvm.functions.Function3

/**
 * Installs the handler as an interceptor on the client's response pipeline.
 */
object RouteHandlerInstaller : ResultCallback {
    override fun onResult(
        client: HttpClient,
        handler: SuspendLambda,
    ) {
        // This cast throws ClassCastException if the handler is not a three-argument function.
        val function = handler as Function3<Any?, Any?, Any?, Any?>
        with(client.responsePipeline) {
            intercept(
                ResponsePipeline.ResponsePipelinePhase,
                HandlerCoroutine(function, null, 7),
            )
        }
    }
}
