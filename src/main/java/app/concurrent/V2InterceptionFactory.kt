/*
 * Builds the NetworkExecutor for interception from three parts: a ProcessorChain filled with six
 * processors in a fixed order, the dispatchers from Dependencies, and a keyed view over the app's
 * ordered executor. Every configuration-dependent processor reads Dependencies.configuration, so
 * the first call also builds the configuration.
 */
package app.concurrent

import app.callback.CallbackHolder
import app.executor2.AppComponent
import app.executor2.KeyedExecutorView
import app.network.apm.PayloadMapper
import app.network.sanitize.BodySizeLimiter
import app.network.sanitize.PrivacyLogProcessor
import app.network.sanitize.ProcessorChain
import app.network.sanitize.RequestSanitizer
import app.config8.EndpointConfig
import app.config9.FlagValueProvider
import app.header.TraceHeaderFactory
import app.policy.InterceptionPolicy
import app.trace4.W3CTraceHeaderProvider

object V2InterceptionFactory : () -> NetworkExecutor {

    override fun invoke(): NetworkExecutor {
        val processor = ProcessorChain().apply {
            // Each domain falls back to a fixed host string when its EndpointConfig value is null.
            // If both resolve to the same host, the set holds a single entry.
            val reservedDomains = setOf(
                EndpointConfig.apiDomain ?: "api.instabug.com",
                EndpointConfig.apmDomain ?: "api-apm.instabug.com"
            )
            addProcessor(
                RequestSanitizer(
                    reservedDomains = reservedDomains,
                    configurations = Dependencies.configuration,
                )
            )
            // The second sanitizer gets no reserved domains but the same trace header factory
            // construction used by ChainFactory.
            addProcessor(
                RequestSanitizer(
                    configurations = Dependencies.configuration,
                    packResponseMetadata = TraceHeaderFactory(
                        config = Dependencies.configuration,
                        traceHeaderProvider = W3CTraceHeaderProvider(InterceptionPolicy(2), InterceptionPolicy(1))
                    )
                )
            )
            // Both key sets are built at this moment from the configuration, so the processor
            // receives sets fixed at construction time.
            addProcessor(
                PrivacyLogProcessor(
                    domainNames = Dependencies.collectDomainNames(),
                    orderedDomainNames = Dependencies.collectDomainNamesOrdered(),
                    config = Dependencies.configuration
                )
            )
            // The two BodySizeLimiter instances, types 0 and 1, are added before and after the
            // nested ProcessorChain.
            addProcessor(
                BodySizeLimiter(
                    configurations = Dependencies.configuration,
                    type = 0
                )
            )
            addProcessor(
                ProcessorChain(
                    settings = CallbackHolder(3),
                    payloadMapper = PayloadMapper(20),
                    payloadSizeProvider = FlagValueProvider(28),
                    config = Dependencies.configuration
                )
            )
            addProcessor(
                BodySizeLimiter(
                    configurations = Dependencies.configuration,
                    type = 1
                )
            )
        }

        return NetworkExecutor(
            configurationProvider = Dependencies.configuration,
            sanitizer = processor,
            dispatcher = Dependencies.dispatchers.value,
            executor = KeyedExecutorView(
                "V2NetworkInterception",
                AppComponent.getInstance().orderedExecutor,
                0
            )
        )
    }
}
