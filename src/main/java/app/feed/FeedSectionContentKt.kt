package app.feed

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import app.collection.teaser.CollectionTeaser
import app.content.feed.ArticleTeaser
import app.entitlement.ui.ItemType
import app.feed.events.CollectionItem
import app.feed.events.Recommended
import app.feed.events.StandOutStory
import feed.compose.RecommendedCollection
import feed.compose.StandOutCollection

/**
 * One section of the For You feed, drawn by its kind's collection. A click reports the article
 * with its section's teaser and the article's kind in it; [index] is the section's place in the
 * feed. [columns] is the active audio's playing state, which the card of the playing article
 * shows. Each viewed article is reported through [onImpression].
 */
@Composable
internal fun FeedSectionContent(
    item: CollectionItem,
    index: Int,
    scrollStates: Map<String, ScrollState>,
    savedArticleIds: Set<String>,
    activeAudioTrackId: String,
    columns: Int,
    jobTitleUiState: JobTitleUiState,
    onArticleClick: (ArticleTeaser, CollectionTeaser, ItemType, Int) -> Unit,
    onBookmarkClick: (ArticleTeaser, Int) -> Unit,
    onAudioClick: (ArticleTeaser, List<ArticleTeaser>, Int) -> Unit,
    onRetry: () -> Unit,
    onImpression: (ArticleTeaser, Int) -> Unit,
) {
    val teaser = item.getContent()
    val onClick = { article: ArticleTeaser, _: Any, collectionIndex: Int ->
        val itemType = teaser.teaserItems.firstOrNull { it.articleTeaser.id == article.id }?.articleType ?: ItemType.ARTICLE
        onArticleClick(article, teaser, itemType, collectionIndex)
    }
    when (item) {
        is Recommended -> RecommendedCollection(
            collection = item,
            savedArticleIds = savedArticleIds,
            activeAudioTrackId = activeAudioTrackId,
            activeAudioIndicator = columns,
            onArticleClick = onClick,
            onBookmarkClick = onBookmarkClick,
            onAudioClick = onAudioClick,
            collectionIndex = index,
            onArticleViewed = { onImpression(it, index) },
        )
        is StandOutStory -> StandOutCollection(
            collection = item,
            savedArticleIds = savedArticleIds,
            activeAudioTrackId = activeAudioTrackId,
            activeAudioStyle = columns,
            onArticleClick = onClick,
            onBookmarkClick = onBookmarkClick,
            onAudioClick = onAudioClick,
            sourceIndex = index,
            onArticleAction = { onImpression(it, index) },
        )
    }
}
