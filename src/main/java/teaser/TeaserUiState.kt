package teaser

import holder.ContentHolder

/**
 * The teaser status of a page as its list shows it: the teasers' content, the list's layout and
 * style, and whether the status has come.
 */
data class TeaserUiState(
    val content: ContentHolder,
    val layout: String,
    val style: String,
    val status: TeaserStatus,
) {
    /** This state with [teasers] as its content, loaded. */
    fun withTeasers(teasers: TeaserContent): TeaserUiState =
        copy(content = ContentHolder(teasers), status = TeaserStatus.LOADED)

    companion object {
        const val defaultLayout = "list"
        const val defaultStyle = "standard"
    }
}
