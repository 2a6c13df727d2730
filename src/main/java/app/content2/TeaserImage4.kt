package app.content2

/**
 * The class name differs from its printed name; both fields are required.
 */
data class TeaserImage4(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment
) {
    // Printed under the schema selection's name.
    override fun toString(): String =
        "TeaserImage(__typename=${__typename}, imageComponentFragment=$imageComponentFragment)"
}
