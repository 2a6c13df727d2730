/*
 * Holds a padding amount as dp plus a list of resource ids; `add` combines two by summing the dp
 * and joining the lists.
 */
package glance.layout

import dimensions.DpComparisons
import textbuild.BuilderFinisher
import textformat.TextAppenders

class PaddingDimension {
  constructor(
    dp: Float = 0.0F,
    resourceIds: List<Int> = emptyList()
  ) {
    this.dp = dp
    this.resourceIds = resourceIds
  }

  /**
   * This instance's resource ids come before the other's, so (4dp, [a]) plus (2dp, [b]) gives
   * (6dp, [a, b]).
   */
  fun add(other: PaddingDimension): PaddingDimension {
    return PaddingDimension(
        dp = this.dp + other.dp,
        resourceIds = this.resourceIds + other.resourceIds
    )
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PaddingDimension) return false
    // `dp` is compared through `DpComparisons.areEqual` rather than with ==.
    if (!DpComparisons.areEqual(dp, other.dp)) return false
    if (resourceIds != other.resourceIds) return false
    return true
  }

  override fun hashCode(): Int {
    var result = dp.hashCode()
    result = 31 * result + resourceIds.hashCode()
    return result
  }

  override fun toString(): String {
    val builder = StringBuilder("PaddingDimension(dp=")
    TextAppenders.appendDp(dp, ", resourceIds=", builder)
    return BuilderFinisher.appendAndBuild(builder, resourceIds, ')')
  }

  val dp: Float

  val resourceIds: List<Int>

  companion object {
    // Zero dp with no resource ids, equal by value to `PaddingDimension()`.
    val DEFAULT_MODE = PaddingDimension(
        dp = 0.0F
    )
  }
}
