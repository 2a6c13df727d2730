/*
 * A grouped sequence whose rest walks its group in key order and collects the keys of each entry's
 * unbounded map. It stops at the first outer key where n distinct inner keys have been gathered,
 * and that key raises the limit before the group is passed to c_2.M.
 */
package crdt

import com.bumptech.glide.c_2

internal data class UniqueLimit(
  val n: Int,
  val limit: Comparable<*>?,
  val group: Map<Comparable<*>?, CrdtState>
) : Sequence2 {
  @Suppress("UNCHECKED_CAST")
  override fun rest(): Sequence2 {
    val sorted = group.toList().sortedBy { it.first as Comparable<Any>? }
    val keys = mutableSetOf<Comparable<*>?>()
    // Starts from the smallest key, so a non-empty group with no unbounded entries still yields a
    // candidate.
    var candidate: Comparable<*>? = sorted.firstOrNull()?.first
    // Walk the sorted keys until at least n distinct unbounded keys have been seen.
    for ((key, value) in sorted) {
      // Entries whose state is not an unbounded map are skipped and never become the candidate.
      val unbounded = value?.asUnbounded() ?: continue
      keys.addAll(elements = unbounded.value.keys)
      candidate = key
      // With n = 2, and outer keys 1 and 2 holding inner keys {a} and {a, b}, the set reaches size
      // 2 at key 2, so key 2 becomes the candidate. If n is never reached, the last unbounded key
      // stays the candidate.
      if (keys.size >= n) break
    }
    val mergedLimit =
      when {
        candidate == null -> limit
        limit == null -> candidate
        else -> maxOf(a = candidate as Comparable<Any>, b = limit as Comparable<Any>)
      }
    return UniqueLimit(
      n = n,
      limit = mergedLimit,
      group = c_2.M(mergedLimit, group)
    )
  }

  override fun tail() = this

  override fun isEmpty(): Boolean = limit == null && group.isEmpty()
}
