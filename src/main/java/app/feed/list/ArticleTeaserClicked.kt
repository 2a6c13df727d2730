/*
 * Click event for an article teaser, carrying the teaser, its containing collection and its item
 * type.
 */
package app.feed.list

import app.collection.teaser.CollectionTeaser
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType

public data class ArticleTeaserClicked(
    val teaser: ArticleTeaser,
    val collection: CollectionTeaser,
    val articleType: ItemType
  ) : HomeStateItem()
