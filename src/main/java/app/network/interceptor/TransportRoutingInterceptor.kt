/*
 * Ends the interceptor chain for queries by running them on networkTransport rather than calling
 * chain.proceed. Any other operation type throws IllegalStateException.
 */
package app.network.interceptor

import app.chain.InterceptorChain
import app.context.GraphQLQuery
import app.context.OperationRequest
import app.transport.NetworkTransport
import flow.i_2

internal class TransportRoutingInterceptor(
    private val networkTransport: NetworkTransport,
    subscriptionNetworkTransport: NetworkTransport
) : RequestInterceptor {
    override fun intercept(request: OperationRequest, chain: InterceptorChain): i_2<*> {
        val routeThroughNetwork = (request.operation is GraphQLQuery)
        if (!routeThroughNetwork) {
            throw IllegalStateException("")
        }
        return networkTransport.execute(request)
    }
}
