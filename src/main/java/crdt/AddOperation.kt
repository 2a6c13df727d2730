/*
 * Describes an additive operation with a repeat count n and an optional bound, which it also
 * reports as its number.
 */
package crdt

internal data class AddOperation(override val n: Int = 1, val bound: Number? = null) : SizedNumber {
  override fun withN(n: Int): SizedValue = AddOperation(n = n, bound = bound)

  override val number: Number?
    get() = bound

  override fun toString() = "Add(n=$n, bound=$bound)"
}
