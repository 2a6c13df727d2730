/*
 * Builds a HeaderBodyHandler with only the header chain from Dependencies.chains. The interceptor,
 * body swap, stream wrapper and status injector are all null.
 */
package app.concurrent

import net.jalvovia.headers.HeaderBodyHandler

object RequestHandlerFactory : () -> HeaderBodyHandler {
    override fun invoke(): HeaderBodyHandler = HeaderBodyHandler(
        headerChainProvider = Dependencies.chains.value,
        interceptor = null,
        bodySwap = null,
        streamWrapperFactory = null,
        statusInjector = null,
    )
}
