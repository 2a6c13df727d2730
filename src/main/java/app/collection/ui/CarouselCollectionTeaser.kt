/*
 * Composable that unpacks a carousel collection teaser into its default teaser, carousel variant
 * and image flag, then forwards these to the shared carousel items composable. All other
 * parameters, including the callbacks, scroll state and index, pass through unchanged.
 */
package app.collection.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.model.article.Article
import cards.ArticleCardTypeAlias
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.DefaultCarouselCollectionTeaser

/**
 * Renders the carousel collection teaser items by delegating to [DefaultCarouselCollectionItems].
 */
@Composable
fun CarouselCollectionTeaserItems(
    cardWidth: Dp,
    collection: DefaultCarouselCollectionTeaser,
    activeAudioTrackId: String,
    savedArticleIds: Set<String>,
    scrollState: ScrollState,
    index: Int,
    onItemClick: (Article, CollectionTeaser, ArticleCardTypeAlias) -> Unit,
    onAudioClick: (Article) -> Unit,
    onToggleBookmark: (Article, ArticleCardTypeAlias) -> Unit,
    modifier: Modifier = Modifier,
    isFreeUser: Boolean = false,
) {
    // Nothing is computed here, so click, audio and bookmark handling, scrolling and free-user
    // behaviour are all decided by the callee. isFreeUser defaults to false and modifier defaults
    // to the empty Modifier when callers omit them.
    DefaultCarouselCollectionItems(
        cardWidth = cardWidth,
        collection = collection.defaultCollectionTeaser,
        variant = collection.carouselVariant,
        showImages = collection.showImages,
        activeAudioTrackId = activeAudioTrackId,
        savedArticleIds = savedArticleIds,
        scrollState = scrollState,
        index = index,
        onItemClick = onItemClick,
        onAudioClick = onAudioClick,
        onToggleBookmark = onToggleBookmark,
        modifier = modifier,
        isFreeUser = isFreeUser,
    )
}
