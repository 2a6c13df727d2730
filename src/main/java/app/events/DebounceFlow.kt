/*
 * Debounces a flow with a per-item timeout from selectorMillis. A negative timeout fails with
 * IllegalArgumentException, and zero emits immediately.
 */
package app.events

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

@OptIn(FlowPreview::class)
internal fun <T : Any> Flow<T>.debounceFlow(selectorMillis: (T) -> Long): Flow<T> {
    return debounce { event ->
        selectorMillis(event).also { time ->
            require(time >= 0) { "Debounce timeout should not be negative" }
        }
    }
}
