/*
 * Content event signalling that audio was requested for one article teaser.
 */
package app.weekly

import app.content.feed.ArticleTeaser

data class AudioClicked(
    val teaser: ArticleTeaser,
) : ContentEvent()
