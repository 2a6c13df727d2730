/*
 * Supplies a TracingInterceptorFactory with InterceptionPolicy(0) and type 0;
 * SecondaryStreamFactory differs only in type.
 */
package app.concurrent

import app.policy.InterceptionPolicy
import app.trace2.TracingInterceptorFactory

object PrimaryStreamFactory : () -> TracingInterceptorFactory {

    override fun invoke(): TracingInterceptorFactory = TracingInterceptorFactory(
        tracingInterceptorProvider = InterceptionPolicy(0),
        type = 0
    )
}
