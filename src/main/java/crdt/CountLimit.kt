/*
 * A grouped sequence that keeps a running limit. Its rest raises the limit toward the n-th largest
 * key of the group and rebuilds itself by passing that limit and the group to c_2.M, while tail
 * returns the sequence unchanged.
 */
package crdt

import com.bumptech.glide.c_2

internal data class CountLimit(
  val n: Int,
  val limit: Comparable<*>?,
  val group: Map<Comparable<*>?, CrdtState>
) : Sequence2 {
  @Suppress("UNCHECKED_CAST")
  override fun rest(): Sequence2 {
    // The n-th key from the top of the sorted group, if the group holds at least n keys.
    val candidate =
      if (group.size >= n) {
        group.asSequence()
          .map(ValueSelector.KEY_SELECTOR)
          .sortedBy { it as Comparable<Any>? }
          .elementAt(if (group.size >= n) group.size - n else 0)
      } else {
        null
      }
    val mergedLimit =
      when {
        // Without a candidate the old limit stays; otherwise maxOf keeps the larger value, so the
        // limit only moves upward.
        candidate == null -> limit
        limit == null -> candidate
        else -> maxOf(a = candidate as Comparable<Any>, b = limit as Comparable<Any>)
      }
    return CountLimit(
      n = n,
      limit = mergedLimit,
      group = c_2.M(mergedLimit, group)
    )
  }

  override fun tail() = this

  /**
   * Empty only when there is neither a limit nor any group entry.
   */
  override fun isEmpty(): Boolean = limit == null && group.isEmpty()
}
