/*
 * List entry wrapping an AdCollectionGroup together with its content position.
 */
package collection.teaser

data class Ad(
        val value: AdCollectionGroup,
        val contentPosition: Int
): CollectionListItem()
