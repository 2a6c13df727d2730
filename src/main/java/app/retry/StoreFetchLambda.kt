package app.retry

import app.flow7.Dispatcher2
import app.lambda.MultiActionLambda
import app.wrappers.TaggedHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.mobilenativefoundation.store.store5.StoreReadResponse

class StoreFetchLambda(
    val kind: Int,
    val context: Dispatcher2,
    val key: Any,
) {

    /** Kind 0: forwards every value of the flow built for [key] to [collector]. */
    internal suspend fun invokeFlow(collector: FlowCollector<Any?>) {
        // The primary must be a TaggedHolder wrapping a MultiActionLambda, and the lambda's result
        // must be a Flow, or a ClassCastException is thrown.
        val fetch = (context.primary as TaggedHolder).value as MultiActionLambda
        val stream = fetch.invoke(key) as Flow<Any?>
        collector.emitAll(stream)
    }

    /** Kind 1: hands the non-null value of a data response to the network cache, if there is one. */
    internal suspend fun invokeResponse(response: StoreReadResponse<*>) {
        // Only non-null Data values are written, so loading, errors and null data leave the cache
        // untouched.
        val data = when (response) {
            is StoreReadResponse.Data -> response.value ?: return
            else -> return
        }

        // A null secondary means there is no cache, so the value is dropped.
        val cache = context.secondary as NetworkCache? ?: return
        cache.write(key, data)
    }
}
