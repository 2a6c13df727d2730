package app.content2

data class TeaserImage3(
        val __typename: String,
        val imageTeaserFragment: ImageTeaserFragment
) {
    /**
     * The label reads TeaserImage, dropping the 3 from the class name.
     */
    override fun toString(): String =
            "TeaserImage(__typename=$__typename, imageTeaserFragment=$imageTeaserFragment)"
}
