/*
 * Pairs an object's __typename with a CollectionItemFragment read from it.
 */
package app.content2

data class Item(
    val __typename: String,
    val collectionItemFragment: CollectionItemFragment,
)
