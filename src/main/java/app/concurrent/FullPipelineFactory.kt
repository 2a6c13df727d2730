/*
 * Builds the main HeaderBodyHandler with these parts: the header chain from Dependencies.chains,
 * an interceptor wrapping NetworkBodyFilter, and a CompressedResponseFilter as body swap. A single
 * TaggedHolder serves as both stream wrapper and status injector.
 */
package app.concurrent

import app.filter.FlaggedDelegate
import app.filter.CompressedResponseFilter
import anr.TaggedHolder
import app.deeplink2.ProxyHolder
import app.source.NetworkBodyFilter
import net.jalvovia.headers.HeaderBodyHandler

object FullPipelineFactory : () -> HeaderBodyHandler {
    override fun invoke(): HeaderBodyHandler {
        // One instance serves both the stream wrapper and the status injector.
        val streamHandler = TaggedHolder(
            config = Dependencies.configuration,
            streamWrapperFactory = ProxyHolder().apply {
                // wrapped is set inside apply, which finishes before TaggedHolder receives the
                // ProxyHolder, so the holder is handed an already configured proxy.
                wrapped = com.google.android.material.datepicker.k_2()
            }
        )
        return HeaderBodyHandler(
            headerChainProvider = Dependencies.chains.value,
            interceptor = FlaggedDelegate(
                delegateFactory = NetworkBodyFilter(Dependencies.configuration, 0),
                config = Dependencies.configuration,
                type = 0
            ),
            bodySwap = CompressedResponseFilter(
                config = Dependencies.configuration,
                type = 1
            ),
            streamWrapperFactory = streamHandler,
            statusInjector = streamHandler
        )
    }
}
