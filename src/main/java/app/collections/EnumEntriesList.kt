/*
 * Presents an enum's entries array as a read-only, random-access, serializable list, and answers
 * membership and index queries in constant time through each element's ordinal instead of
 * scanning.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.collections

import app.collections.a_2
import java.io.Serializable
import java.util.RandomAccess
import kotlin.collections.AbstractList

class EnumEntriesList<T : Enum<T>>(@JvmField val entries: Array<T>) :
    AbstractList<T>(),
    a_2<T>,
    RandomAccess,
    Serializable {
  override val size: Int
    get() = entries.size

  /**
   * An enum constant can sit only at its own ordinal, so one identity check there replaces a
   * search; an ordinal past the array's end gives null, so the answer is false.
   */
  override fun contains(element: T): Boolean {
    return entries.getOrNull(element.ordinal) === element
  }

  override fun get(index: Int): T {
    AbstractList.checkElementIndex(index, entries.size)
    return entries[index]
  }

  override fun indexOf(element: T): Int {
    val ordinal = element.ordinal
    if (entries.getOrNull(ordinal) === element) return ordinal
    return -1
  }

  /**
   * Each constant appears once, so this matches indexOf.
   */
  override fun lastIndexOf(element: T): Int {
    val ordinal = element.ordinal
    if (entries.getOrNull(ordinal) === element) return ordinal
    return -1
  }
}
