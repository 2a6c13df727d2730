package app.content2

data class LeadImage2(
        val __typename: String,
        val imageComponentFragment: ImageComponentFragment
) {
    /**
     * The label reads LeadImage, dropping the 2 from the class name.
     */
    override fun toString(): String =
            "LeadImage(__typename=$__typename, imageComponentFragment=$imageComponentFragment)"
}
