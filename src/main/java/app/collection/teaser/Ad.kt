/*
 * Holds an AdCollectionGroup with its content position as a CollectionItemBase.
 */
package app.collection.teaser

data class Ad(
    val value: AdCollectionGroup,
    override val contentPosition: Int
) : CollectionItemBase()
