/*
 * List entry wrapping a CollectionSubGroup together with its content position.
 */
package collection.teaser

data class Group(
        val collectionSubGroup: CollectionSubGroup,
        val contentPosition: Int
): CollectionListItem()
