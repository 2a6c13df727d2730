package app.podcasts.feed

/**
 * A tapped quick link: its section, the link's key and the section's list position.
 */
data class QuickLinkClicked(
    val sectionId: String,
    val key: String,
    val index: Int,
) : UiEvent()
