/*
 * The item that plays now, and whether the player can go back or on from it.
 */
package app.playback

data class CurrentTrackState(
    val mediaId: String,
    val hasPrevious: Boolean,
    val hasNext: Boolean,
)
