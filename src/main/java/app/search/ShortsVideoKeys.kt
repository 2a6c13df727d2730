/*
 * Pairs the playlist and video keys read from a video URL path.
 */
package app.search

data class ShortsVideoKeys(
    val playlistKey: String,
    val videoKey: String,
)
