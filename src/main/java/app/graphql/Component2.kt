package app.graphql

import app.content2.CollectionComponentFragment

/**
 * Pairs the object's __typename with its CollectionComponentFragment fields.
 */
data class Component(
    val __typename: String,
    val collectionComponentFragment: CollectionComponentFragment,
)
