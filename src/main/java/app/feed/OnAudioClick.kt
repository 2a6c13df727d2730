/*
 * Audio tap action carrying the teaser, its collection's articles and collection index.
 */
package app.feed

import app.content.feed.ArticleTeaser

data class OnAudioClick(
    val articleTeaser: ArticleTeaser,
    val collectionArticles: List<ArticleTeaser>,
    val collectionIndex: Int
) : ErrorStateBase()
