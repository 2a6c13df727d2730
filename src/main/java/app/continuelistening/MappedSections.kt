/*
 * Holds the mapped section items, the requested and resolved filter ids, and a cached-rows flag.
 */
package app.continuelistening

import kotlinx.collections.immutable.ImmutableList

data class MappedSections(
    val items: ImmutableList<ContinueListeningSectionUiModel>,
    val requestedFilterId: String?,
    val resolvedFilterId: String?,
    val hasCachedRows: Boolean
) {
    /**
     * Swaps in new items and keeps the filter ids and cached-rows flag.
     */
    fun withItems(items: ImmutableList<ContinueListeningSectionUiModel>): MappedSections = copy(items = items)
}
