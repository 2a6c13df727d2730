/*
 * Pairs a GraphQL typename with its collection item fragment.
 */
package app.content2

data class Item6(
    val __typename: String,
    val collectionItemFragment: CollectionItemFragment,
)
