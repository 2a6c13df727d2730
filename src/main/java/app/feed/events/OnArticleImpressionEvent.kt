/*
 * Event recording that an article was shown, by its id and collection position.
 */
package app.feed.events

data class OnArticleImpressionEvent(
    val articleId: String,
    val collectionIndex: Int
) : AbstractFeedItem()
