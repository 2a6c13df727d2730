/*
 * Holds a collection's type, title, position and content position.
 */
package app.event

data class EventCollectionInfo(
    val collectionType: String,
    val collectionTitle: String,
    val collectionPosition: Int,
    val collectionContentPosition: Int,
)
