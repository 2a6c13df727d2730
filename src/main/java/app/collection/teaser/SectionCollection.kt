/*
 * Places a CollectionTeaser in a collection list at a content position.
 */
package app.collection.teaser

data class SectionCollection(
    val collectionTeaser: CollectionTeaser,
    override val contentPosition: Int
) : CollectionItem()
