/*
 * Impression of one article in one collection; handleAction tracks each pair once.
 */
package app.feed

data class OnArticleImpressionEvent(
    val articleId: String,
    val collectionIndex: Int,
) : ErrorStateBase()
