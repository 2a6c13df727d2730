/*
 * Groups the callbacks bookmark events use: reloading teaser collections and starting audio
 * playback with success, failure and state callbacks.
 */
package bookmark.compose

import app.content.feed.ArticleTeaser

data class BookmarkEventCallbacks(
    val getArticleTeaserCollections: () -> Unit,
    val playAudio: (
        teaser: ArticleTeaser,
        onSuccess: () -> Unit,
        onFail: () -> Unit,
        onStateReached: (Any?) -> Unit,
    ) -> Unit,
)
