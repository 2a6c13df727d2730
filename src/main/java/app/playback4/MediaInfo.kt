/*
 * Carries a media id and whether next and previous tracks exist.
 */
package app.playback4

data class MediaInfo(val mediaId: String, val hasNextTrack: Boolean, val hasPreviousTrack: Boolean)
