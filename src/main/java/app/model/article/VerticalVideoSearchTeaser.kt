/*
 * Vertical video summary wrapped by VerticalVideoResult; only posterUrl can be null.
 */
package app.model.article

data class VerticalVideoSearchTeaser(
    val contentId: String,
    val videoKey: String,
    val playlistKey: String,
    val title: String,
    val posterUrl: String?
)
