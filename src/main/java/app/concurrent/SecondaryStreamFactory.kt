/*
 * Supplies the TracingInterceptorFactory twin of PrimaryStreamFactory, identical except for type
 * 1.
 */
package app.concurrent

import app.policy.InterceptionPolicy
import app.trace2.TracingInterceptorFactory

object SecondaryStreamFactory : () -> TracingInterceptorFactory {

    override fun invoke(): TracingInterceptorFactory = TracingInterceptorFactory(
        tracingInterceptorProvider = InterceptionPolicy(0),
        type = 1
    )
}
