/*
 * Chooses one interception behaviour by mode. Modes 0, 1 and 3 wrap the chain and request in a
 * BlockFlow. Mode 2 passes on a rebuilt request that carries an added ExecutionContext. Any other
 * mode forwards the request unchanged.
 */
package app.http.cache

import app.article.ui3.ArticleSuspendBlock
import flow.BlockFlow
import kotlinx.coroutines.flow.Flow
import app.network.interceptor.RequestInterceptor
import io.ktor.utils.io.j0_2
import app.context.OperationRequest
import pipeline.InterceptorChain

class ChainInterceptor(private val mode: Int) : RequestInterceptor {
    override fun intercept(request: OperationRequest, chain: InterceptorChain): Flow<*> {
        when (mode) {
            0 -> {
                return BlockFlow(ArticleSuspendBlock(chain, request, null, 16))
            }

            1 -> {
                return BlockFlow(j0_2(chain, request, null, 6))
            }

            2 -> {

                val executionRequest = request.newBuilder()
                CacheUtils.addExecutionContext(executionRequest)
                return chain.proceed(executionRequest.build())

            }

            3 -> {
                return BlockFlow(j0_2(chain, request, null, 7))
            }

            else -> {
                // Mode 4 and above end here, so FETCH_INTERCEPTOR only forwards the request.
                return chain.proceed(request)
            }

        }

    }
}
