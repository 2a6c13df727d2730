/*
 * Navigation action asking for the given teaser's audio to be played.
 */
package app.bookmark

import app.content.feed.ArticleTeaser

data class PlayAudio(
    val teaser: ArticleTeaser,
) : NavigationAction() {

    override fun toString(): String =
        "PlayAudio(teaser=$teaser)"
}
