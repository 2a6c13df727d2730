/*
 * Builds the header injector chain: an outer NetworkHeadersInjector holding a one-element list
 * whose injector adds trace headers through TraceHeaderFactory and W3CTraceHeaderProvider.
 */
package app.concurrent

import app.header.TraceHeaderFactory
import app.policy.InterceptionPolicy
import app.trace4.NetworkHeadersInjector
import app.trace4.W3CTraceHeaderProvider

object ChainFactory : () -> NetworkHeadersInjector {
    /**
     * The same TraceHeaderFactory construction appears in V2InterceptionFactory's second
     * RequestSanitizer, so the two match only when both are edited together.
     */
    override fun invoke(): NetworkHeadersInjector = NetworkHeadersInjector(
        networkHeadersInjectors = listOf(
            NetworkHeadersInjector(
                networkHeaderFactory = TraceHeaderFactory(
                    config = Dependencies.configuration,
                    traceHeaderProvider = W3CTraceHeaderProvider(InterceptionPolicy(2), InterceptionPolicy(1))
                )
            )
        )
    )
}
