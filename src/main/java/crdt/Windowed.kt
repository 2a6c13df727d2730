/*
 * A group tied to one key. Its rest rebuilds the group by passing that key and the group to c_2.M,
 * or returns itself when no key is set.
 */
package crdt

import com.bumptech.glide.c_2

internal data class Windowed(
  val key: Comparable<*>?,
  val group: Map<Comparable<*>?, CrdtState>
) : Sequence2 {
  override fun rest(): Sequence2 {
    val k = key ?: return this
    return Windowed(key = k, group = c_2.M(k, group))
  }

  override fun tail() = this

  /**
   * Empty only when there is no key and no group entry.
   */
  override fun isEmpty(): Boolean = key == null && group.isEmpty()
}
