/*
 * Holds a typename with a required edition cover fragment, printed under the SquareCover label.
 */
package app.content2

data class SquareCoverHolder(
    val __typename: String,
    val editionCoverFragment: EditionCoverFragment,
) {
    override fun toString(): String =
        "SquareCover(__typename=$__typename, editionCoverFragment=$editionCoverFragment)"
}
