/*
 * Holds the mapped section items, the requested and resolved filter ids, and a cached-rows flag.
 */
package app.continuelistening

data class MappedSections(
    val items: ji1.b_2,
    val requestedFilterId: String?,
    val resolvedFilterId: String?,
    val hasCachedRows: Boolean
) {
    /**
     * Swaps in new items and keeps the filter ids and cached-rows flag.
     */
    fun withItems(items: ji1.b_2): MappedSections = copy(items = items)
}
