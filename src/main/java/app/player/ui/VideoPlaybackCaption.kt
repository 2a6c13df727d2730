/*
 * Groups the caption display flag, the caption availability flag and the caption list into one
 * value.
 */
package app.player.ui

data class VideoPlaybackCaption(
    val showCaption: Boolean,
    val hasCaption: Boolean,
    val captions: List<Caption>
)
