/*
 * Pairs an insertion index with the ad parameters placed there.
 */
package ads.model

data class AdInsertionSlot(val insertionIndex: Int, val adParam: AdParam)
