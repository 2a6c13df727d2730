/*
 * Builds a HeaderBodyHandler whose header chain comes from Dependencies.chains. The interceptor,
 * body swap, stream wrapper and status injector wrappers are created anew on each call. Unlike
 * FullPipelineFactory, the stream wrapper and status injector are separate objects, each wrapping
 * its own StreamWrapperFactory (built with 1 and 0 respectively).
 */
package app.concurrent

import app.bridge4.DelegatingHandler
import app.filter.FlaggedDelegate
import app.net.capture.StreamWrapperFactory
import app.source.NetworkBodyFilter
import app.viewmodel.ServiceAdapter
import net.jalvovia.headers.HeaderBodyHandler

object AlternatePipelineFactory : () -> HeaderBodyHandler {
    /**
     * The interceptor wraps a NetworkBodyFilter built with 0. The body swap wraps the
     * Dependencies.interceptors value, which NetworkInterceptorFactory builds with 1.
     */
    override fun invoke(): HeaderBodyHandler = HeaderBodyHandler(
        headerChainProvider = Dependencies.chains.value,
        interceptor = FlaggedDelegate(
            delegateFactory = NetworkBodyFilter(Dependencies.configuration, 0),
            config = Dependencies.configuration,
            type = 1
        ),
        bodySwap = FlaggedDelegate(
            delegateFactory = Dependencies.interceptors.value,
            config = Dependencies.configuration
        ),
        streamWrapperFactory = DelegatingHandler(
            streamWrapperFactory = StreamWrapperFactory(
                Dependencies.configuration,
                com.google.android.material.datepicker.k_2(),
                1
            )
        ),
        statusInjector = ServiceAdapter().apply {
            wrapped = StreamWrapperFactory(
                Dependencies.configuration,
                com.google.android.material.datepicker.k_2(),
                0
            )
        }
    )
}
