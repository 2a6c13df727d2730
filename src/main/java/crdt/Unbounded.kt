/*
 * An unbounded key map of states. Its rest returns itself, and its tail advances each non-empty
 * state by one step and drops the empty ones.
 */
package crdt

internal data class Unbounded(
  val value: Map<Comparable<*>?, CrdtState>
) : Sequence2 {
  override fun rest() = this

  override fun tail(): Unbounded {
    // Sized to the source with a load factor of 1.0, since the result never holds more entries
    // than the input.
    val result = HashMap<Comparable<*>?, CrdtState>(value.size, 1.0f)
    value.forEach { key, state ->
      ValueSelector.UNBOUNDED_SELECTOR(state)?.let { result[key] = it }
    }
    return Unbounded(
      value = result
    )
  }

  override fun isEmpty(): Boolean = value.isEmpty()
}
