/*
 * Navigation event carrying the ids and settings needed to open an article; collectionType is the
 * weekly edition collection unless one is given.
 */
package app.coroutine4

import app.model.content.CollectionType

data class NavigateToArticleDetails(
    val articleId: String,
    val collectionType: CollectionType = CollectionType.WEEKLY_EDITION_COLLECTION,
    val collectionId: String,
    val editionDatePublished: String,
    val offScreenPageLimit: Int,
    val pagerSessionId: String?
) : NavigationEvent()
