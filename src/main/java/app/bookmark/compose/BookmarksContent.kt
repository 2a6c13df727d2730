/*
 * Adds one CollectionItem per bookmarked article to a lazy list. Each item gets one of three
 * cards. An episode card is used when episode cards are enabled and the article has audio or a
 * podcast. Otherwise layout 0 gives a split-top card and any other layout gives a compact split
 * card. Every card gets an index that equals activeIndex only when its audio id matches the
 * autoplay id. A loading footer can follow the last item while more items load.
 */
package app.bookmark.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import app.audio.AudioIdMatcher
import app.domain.hasAudioOrPodcast
import app.model.article.Article
import app.model.article.ItemDividerStyle
import app.ui.collection.CollectionItem
import app.ui.theme.AppTheme
import ui.compose.card.ArticleCardSplit
import ui.compose.card.ArticleCardSplitTop

/**
 * Layout 0 means expanded cards and any other value means compact ones. All three card kinds carry
 * the same test tag, so that one tag finds every bookmark card.
 */
internal fun LazyListScope.bookmarksContent(
    items: List<Article>,
    isLoadingMore: Boolean,
    autoPlayArticleId: String,
    activeIndex: Int,
    showEpisodeCards: Boolean,
    currentLayout: Int,
    onArticleClicked: (Article) -> Unit,
    onAudioClicked: (Article) -> Unit,
    onBookmarkClicked: (Article) -> Unit,
    hideAudioButton: Boolean,
) {
    items(items.size) { idx ->
        val showLoadingFooter = remember(items.lastIndex, isLoadingMore) {
            mutableStateOf(isLoadingMore && idx == items.lastIndex)
        }
        val article = items[idx]
        CollectionItem(
            spaceBy = AppTheme.getDimen().spacing.itemSpacing,
            itemContent = {
                // Only the card whose audio is the active track receives the active index.
                val cardIndex = remember(article.audio?.id, autoPlayArticleId, activeIndex) {
                    val audioId = article.audio?.id
                    // Either an exact id match or AudioIdMatcher.match counts. For an article
                    // without audio, the null id fails the exact comparison, which leaves the
                    // decision to the matcher.
                    if (audioId == autoPlayArticleId || AudioIdMatcher.match(audioId, autoPlayArticleId)) {
                        activeIndex
                    } else {
                        // Every card that does not match gets the same index, 0.
                        0
                    }
                }
                if (showEpisodeCards && article.hasAudioOrPodcast()) {
                    BookmarkEpisodeCard(
                        teaser = article,
                        expanded = currentLayout == 0,
                        index = cardIndex,
                        onArticleClicked = onArticleClicked,
                        onAudioClicked = onAudioClicked,
                        onBookmarkClicked = onBookmarkClicked,
                        modifier = Modifier.testTag("saved-article-card"),
                    )
                } else if (currentLayout == 0) {
                    // The split-top card also hides its audio button when the article's access is
                    // not free. The compact card below uses the caller's flag alone.
                    ArticleCardSplitTop(
                        article = article,
                        onArticleClicked = { onArticleClicked(article) },
                        onAudioClicked = { onAudioClicked(article) },
                        onBookmarkClicked = onBookmarkClicked,
                        modifier = Modifier.testTag("saved-article-card"),
                        initialCommentState = true,
                        hideAudioButton = hideAudioButton || !article.access.isFree(),
                        cardIndex = cardIndex,
                    )
                } else {
                    ArticleCardSplit(
                        article = article,
                        onArticleClicked = { onArticleClicked(article) },
                        onAudioClicked = { onAudioClicked(article) },
                        onBookmarkClicked = onBookmarkClicked,
                        modifier = Modifier.testTag("saved-article-card"),
                        showTruncated = true,
                        hideAudioButton = hideAudioButton,
                        cardIndex = cardIndex,
                    )
                }
            },
            modifier = Modifier
                .padding(horizontal = AppTheme.getDimen().spacing.horizontalPadding)
                .semantics(mergeDescendants = false) { isTraversalGroup = true },
            dividerStyle = ItemDividerStyle.FULL,
        )
        // The footer is emitted inside the same lazy item as the last article, so it scrolls with
        // that row.
        if (showLoadingFooter.value) {
            LoadingFooter()
        }
    }
}
