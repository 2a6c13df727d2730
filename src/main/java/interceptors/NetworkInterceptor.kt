/*
 * Sends a request whose operation is a NetworkOperation to the first transport and returns that
 * flow; any other request throws IllegalStateException.
 */
package interceptors

import chains.InterceptorChain

import kotlinx.coroutines.flow.Flow

import requests.NetworkOperation
import requests.Request

import transport.NetworkTransport

class NetworkInterceptor(@JvmField val networkTransport: NetworkTransport, subscriptionNetworkTransport: NetworkTransport) : Interceptor2 {
    override fun intercept(request: Request, chain: InterceptorChain): Flow<*> {
        return if(request.operation is NetworkOperation)
            networkTransport.execute(request)
        else
            throw IllegalStateException("")
    }
}
