/*
 * Renders one article of a collection as a split-top card inside a collection item, and turns the
 * card's tap, audio and save gestures into callbacks that carry the article teaser, its collection
 * and its item type. Saved and read flags come from whether the teaser's tegId is in the given id
 * sets. Audio progress is currentIndex only for the teaser whose audio matches the active track. A
 * private preview shows the collection's first article inside the theme.
 */
package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import app.audio.IdMatcher
import app.collection.teaser.CollectionArticle
import app.collection.teaser.CollectionTeaser
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.ui.collection.CollectionItem
import ui.compose.card.ArticleCardImageStyle
import ui.compose.card.ArticleCardSplitTop

/**
 * Caller owns all state; the card keeps none, so saved, read and progress change only when new
 * sets or indices are passed in. The badge is set from index > 0, so the item at index 0 never
 * shows it and index 2 does.
 */
@Composable
public fun CollectionCardTag(width: Dp, index: Int, collection: CollectionTeaser, article: CollectionArticle, savedArticleIds: Set<String>, readArticleIds: Set<String>, activeAudioTrackId: String, currentIndex: Int, onItemClick: (ArticleTeaser, CollectionTeaser, ItemType) -> Unit, onAudioClick: (ArticleTeaser) -> Unit, onToggleBookmark: (ArticleTeaser, ItemType) -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier goes on this outer column, while the card itself always gets its own
    // test tag modifier.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CollectionItem(
            width = width,
            content = {
                ArticleCardSplitTop(
                    article = article.articleTeaser,
                    onCardTap = { onItemClick(article.articleTeaser, collection, article.type) },
                    onAudioClick = { onAudioClick(article.articleTeaser) },
                    onToggleSave = { onToggleBookmark(article.articleTeaser, article.type) },
                    modifier = Modifier.testTag("article-card"),
                    imageStyle = ArticleCardImageStyle.PROMINENT_IMAGE,
                    isSaved = savedArticleIds.contains(article.articleTeaser.tegId),
                    isRead = readArticleIds.contains(article.articleTeaser.tegId),
                    // Only the track that is currently playing shows its progress
                    audioProgress = if (
                        article.articleTeaser.audio?.id == activeAudioTrackId || IdMatcher.matches(
                            article.articleTeaser.audio?.id,
                            activeAudioTrackId
                        )
                    ) {
                        // A match is either plain equality or IdMatcher.matches, so an id that
                        // differs in text can still count as the active track.
                        currentIndex
                    } else {
                        // Example: active track a1, teaser audio b2, and no IdMatcher match gives
                        // progress 0.
                        0
                    }
                )
            },
            type = collection.type,
            hasNewBadge = index > 0
        )
    }
}

/**
 * Needs a collection with at least one article, since first() throws on an empty list.
 */
@Composable
private fun CollectionTopicPreview(collection: CollectionTeaser) {
    LiskovTheme {
        // Empty id sets and index 0 show an unsaved, unread card without the badge.
        CollectionCardTag(
            width = ThemeAccessor.dimen.layout.card.collectionWidth,
            index = 0,
            collection = collection,
            article = CollectionArticle(collection.articles.first(), ItemType.ARTICLE),
            savedArticleIds = emptySet(),
            readArticleIds = emptySet(),
            activeAudioTrackId = "",
            currentIndex = 0,
            onItemClick = { _, _, _ -> },
            onAudioClick = {},
            onToggleBookmark = { _, _ -> }
        )
    }
}
