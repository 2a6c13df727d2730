/*
 * Pairs an AdCollectionGroup with its content position as a CollectionItem.
 */
package app.collection.teaser

data class AdCollection(
    val value: AdCollectionGroup,
    override val contentPosition: Int
) : CollectionItem()
