package app.feed.list

/**
 * QuickLink video was clicked item
 *
 * @param contentId The user clicked on this quick link video
 */
internal data class QuickLinkClicked(
    val contentId: String
) : HomeStateItem()
