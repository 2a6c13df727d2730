/*
 * Each collector casts an emitted value to a string-keyed map and keeps only the entries whose
 * keys are in allowedKeys. It then passes the result to the upstream collector. One collector
 * first wraps the result with CommonUtils.toImmutableMap.
 */
package app.article.ui3

import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.flow.FlowCollector

/** Emits only the map entries whose keys are in [allowedKeys], as an immutable map. */
internal class FilteringCollector2(
    private val upstream: FlowCollector<Any?>,
    private val allowedKeys: Set<String>
) : FlowCollector<Any?> {
    /**
     * A value that is not a Map throws ClassCastException before anything reaches upstream.
     */
    override suspend fun emit(value: Any?) {
        (value as Map<String, Any?>)
            .filter { (key, _) -> key in allowedKeys }
            .let { upstream.emit(it.toImmutableMap()) }
    }
}

/** Emits only the map entries whose keys are in [allowedKeys]. */
internal class FilteringCollector(
    private val upstream: FlowCollector<Any?>,
    private val allowedKeys: Set<String>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as Map<String, Any?>)
            .filter { (key, _) -> key in allowedKeys }
            .let { upstream.emit(it) }
    }
}
