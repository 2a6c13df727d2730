/*
 * Groups the callbacks that bookmark event handling needs: loading teaser collections and starting
 * audio playback.
 */
package app.bookmark.compose

data class BookmarkEventCallbacks(
    val getArticleTeaserCollections: () -> Unit,
    val playAudio: (String, String, Long, Boolean) -> Unit,
)
