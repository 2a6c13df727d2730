package app.content2

/**
 * Printed as LeadComponent, so its log text shares that class's name.
 */
data class LeadImageComponent(
    val __typename: String,
    val onImageComponent: ImageComponent?
) {
    // Printed under the schema selection's name.
    override fun toString(): String =
        "LeadComponent(__typename=${__typename}, onImageComponent=$onImageComponent)"
}
