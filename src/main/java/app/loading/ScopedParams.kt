/*
 * Pairs a list with a coroutine scope as a value object: two instances are equal only when both
 * fields are equal, the hash code mixes both fields, and toString labels the pair Param.
 */
package app.loading

import kotlinx.coroutines.CoroutineScope

class ScopedParams(items: List<*>, coroutineScope: CoroutineScope) {
  @JvmField val coroutineScope: CoroutineScope = coroutineScope
  @JvmField val items: List<*> = items

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ScopedParams) return false
    if (coroutineScope != other.coroutineScope) return false
    if (items != other.items) return false
    return true
  }

  override fun hashCode(): Int = items.hashCode() + coroutineScope.hashCode() * 31

  override fun toString() = "Param(coroutineScope=$coroutineScope, items=$items)"
}
