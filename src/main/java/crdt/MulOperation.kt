/*
 * Describes a multiplicative operation with a repeat count n and an optional bound, which it
 * reports as its number.
 */
package crdt

internal data class MulOperation(override val n: Int, val bound: Number?) : SizedNumber {
  override fun withN(n: Int): SizedValue = MulOperation(n = n, bound = bound)

  override val number: Number?
    get() = bound

  override fun toString() = "Mul(n=$n, bound=$bound)"
}
