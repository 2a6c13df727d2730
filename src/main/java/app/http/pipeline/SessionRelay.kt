/*
 * Passes a response to a handler and lets the pipeline continue, but only when no matcher is given
 * or the matcher accepts the request data. If the body is already saved, the handler runs first
 * and the same response goes on. Otherwise the body channel is split in two. The handler is
 * launched on the client's scope with one copy, and the pipeline proceeds at once with a call
 * built on the other.
 */
package app.http.pipeline

import app.client2.PluginConfigBuilder
import app.common.AppHelpers
import app.coroutines.context.ObserverContext
import app.coroutines.worker.AggregateMetrics
import app.http.response.HttpResponseBase
import app.http2.ChannelResponseReplacer
import core.util.CoreUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

object SessionRelay {
    suspend fun relay(
        holder: ContextHolder,
        session: HttpResponseBase,
        requestMatcher: ((Any?) -> Boolean)?,
        config: PluginConfigBuilder,
        handler: suspend (HttpResponseBase) -> Unit,
    ) {
        if (requestMatcher == null || requestMatcher(session.requestData)) {
            // Falls back to EmptyCoroutineContext when the current coroutine has no
            // ObserverContext element, so withContext and launch then add nothing.
            val coroutineContext = coroutineContext[ObserverContext] ?: EmptyCoroutineContext
            if (AggregateMetrics.isBodySaved(session)) {
                withContext(coroutineContext) {
                    // runBlock returns a handler failure as a Result that is ignored here, so a
                    // throwing handler does not prevent proceedWith.
                    SuspendBlockRunner.runBlock(handler, session)
                }
                holder.context.proceedWith(session)
            } else {
                // The body is split: the handler reads one copy in the background, the pipeline goes on with the other.
                val pair = AppHelpers.splitByteChannel(session.content, session)
                val called = CoreUtils.createHttpClientCall(
                    session.requestData,
                    ChannelResponseReplacer(pair.second, 1),
                ).response
                val static = CoreUtils.createHttpClientCall(
                    session.requestData,
                    ChannelResponseReplacer(pair.first, 1),
                ).response
                // This coroutine is not awaited, so proceedWith below can run before the handler
                // finishes reading its copy.
                config.client.launch(coroutineContext) {
                    SuspendBlockRunner.runBlockAndDiscard(handler, static)
                }
                holder.context.proceedWith(called)
            }
        }
    }
}
