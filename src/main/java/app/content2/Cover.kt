/*
 * Holds an object's __typename together with its EditionCoverFragment fields.
 */
package app.content2

data class Cover(
    val __typename: String,
    val editionCoverFragment: EditionCoverFragment
)
