package app.graphql

import app.content2.CollectionComponentFragment

/**
 * Pairs the object's __typename with its CollectionComponentFragment fields.
 */
data class Component2(
    val __typename: String,
    val collectionComponentFragment: CollectionComponentFragment,
)
