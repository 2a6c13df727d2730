/*
 * Pairs a __typename with the image component fragment read from the same JSON object.
 */
package app.content2

data class TeaserImage9(
    val typename: String,
    val imageComponentFragment: ImageComponentFragment,
) {
    override fun toString(): String =
        "TeaserImage(__typename=$typename, imageComponentFragment=$imageComponentFragment)"
}
