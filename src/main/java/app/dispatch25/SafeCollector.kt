package app.dispatch25

import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs block with the wrapped collector as receiver; false ends collection by throwing.
 */
public class SafeCollector<T> (
    private val block: suspend FlowCollector<T>.(value: T) -> Boolean,
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Stops the flow as soon as the block returns false
    if (!block(collector, value)) {
      throw AbortFlowException(this)
    }
  }
}
