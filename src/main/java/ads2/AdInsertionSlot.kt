/*
 * Pairs an insertion index with the AdParam used at that slot.
 */
package ads2

 data class AdInsertionSlot(
  val insertionIndex: Int,
  val adParam: AdParam,
)
