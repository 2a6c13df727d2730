/*
 * Whether the now-playing part and the play-next part of the player's custom queue are being
 * edited.
 */
package playback

data class EditQueueState(
    val isEditNowPlayingEnabled: Boolean,
    val isEditPlayNextEnabled: Boolean,
)
