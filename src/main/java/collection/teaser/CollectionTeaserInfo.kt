/*
 * Identifies a collection by id, type, title and position.
 */
package collection.teaser

data class CollectionTeaserInfo(
    val collectionId: String,
    val collectionType: String,
    val collectionTitle: String,
    val collectionPosition: Int
)
