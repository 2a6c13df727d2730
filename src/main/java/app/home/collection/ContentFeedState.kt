/*
 * One entry of a home content feed (an article, a game or a podcast episode), with the kind of
 * item it is, which also tells where a click on it comes from.
 */
package app.home.collection

import app.home.model.ArticleClickSource

interface ContentFeedState {
    val type: ArticleClickSource
}
