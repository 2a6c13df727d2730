/*
 * Event for tapping an article's audio, carrying the teaser and its collection's articles.
 */
package app.feed.events

import app.model.article.Article

data class OnAudioClick(
    val articleTeaser: Article,
    val collectionArticles: List<Any?>,
    val collectionIndex: Int
) : AbstractFeedItem()
