/*
 * Kinds of playback failure that are not network failures.
 */
package errors

enum class PlaybackErrorKind {
    PLAYBACK_ERROR,
    SOURCE_ERROR,
    BG_RESTRICTION_ERROR
}
