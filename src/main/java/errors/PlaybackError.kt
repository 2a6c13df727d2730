/*
 * A failed playback and its cause, as the player shows it in an error dialog.
 */
package errors

data class PlaybackError(val cause: PlaybackErrorCause)
