package app.content2

/**
 * Pairs the raw __typename with the image teaser fragment data.
 */
data class TeaserImage(
    val __typename: String,
    val imageTeaserFragment: ImageTeaserFragment,
)
