/*
 * Pairs one collection sub-group with its content position within a collection.
 */
package app.collection.teaser

data class CollectionGroupItem(
    val collectionSubGroup: CollectionSubGroup,
    override val contentPosition: Int
) : CollectionItemBase()
