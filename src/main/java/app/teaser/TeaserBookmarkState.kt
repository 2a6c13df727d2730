package app.teaser

/** Bundles the bookmark state and its toggle callback for teasers. */
data class TeaserBookmarkState(
    val isBookmarked: Boolean,
    val onToggleBookmark: () -> Unit,
)
