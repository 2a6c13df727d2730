/*
 * Pairs a __typename with its parsed fragment; toString labels the value Item2.
 */
package app.adapters

data class CollectionItem(
    val __typename: String,
    val collectionItemFragment: ArticleRepository2
) {
    override fun toString(): String =
        "Item2(__typename=$__typename, collectionItemFragment=$collectionItemFragment)"
}
