/*
 * A teaser's bookmark flag and the callback that toggles it.
 */
package app.audio.teaser

data class TeaserBookmarkState(
  val isBookmarked: Boolean,
  val onToggleBookmark: () -> Unit,
)
