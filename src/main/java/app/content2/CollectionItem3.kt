/*
 * Pairs a __typename with its collection item fragment; toString labels the value Item9.
 */
package app.content2

data class CollectionItem3(
    val typename: String,
    val collectionItemFragment: CollectionItemFragment,
) {
    override fun toString(): String =
        "Item9(__typename=$typename, collectionItemFragment=$collectionItemFragment)"
}
