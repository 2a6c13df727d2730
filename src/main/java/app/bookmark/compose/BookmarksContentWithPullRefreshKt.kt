/*
 * Renders the saved-articles screen: paged bookmark cards, a paging footer, and two dismissible
 * info cards, one asking the user to create an account and one saying bookmarks are synced.
 * bookmarkItems turns each loaded Article into a BookmarkItem. BookmarkItem gives the playback
 * position only to the article whose audio is the active track, then picks an episode card or a
 * standard article card. bookmarksList adds one footer that reads the append load state and shows
 * a loading footer or a retryable error snackbar.
 */
package app.bookmark.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import ui.compose.card.ArticleCardSplit
import ui.compose.card.ArticleCardSplitTop
import audio.matchesAudioTrackId
import banner.BannerInfo
import button.CloseIconButton
import app.ui.collection.CollectionItem
import com.priraro.lamarr.R
import app.model.article.Article
import app.model.article.ItemDividerStyle
import network.errorKind
import network.isKindOfOffline
import podcast.isEpisode
import snackbar.LiskovSnackbar
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import timber.log.Timber
import typography.BodyTextType
import typography.TitleTextType
import uimodel.SnackbarAction
import uimodel.SnackbarState
import java.io.IOException

/**
 * Shared by both article layouts and the episode card, so tests find every saved item by one tag
 * whatever layout it uses.
 */
private const val TEST_TAG_SAVED_ARTICLE_CARD = "saved-article-card"

/**
 * Always marks the card as bookmarked, because every entry on this list is a saved article. The
 * audio feature flag chooses the ArticleCardSplitTop layout over ArticleCardSplit; each callback
 * is wrapped so it receives this card's article.
 */
@Composable
private fun ArticleCard(
    article: Article,
    isAudioFeatureEnabled: Boolean,
    position: Int,
    onArticleSelect: (Article) -> Unit,
    onBookmark: (Article) -> Unit,
    onShare: (Article) -> Unit,
) {
    val modifier = Modifier.testTag(TEST_TAG_SAVED_ARTICLE_CARD)
    if (isAudioFeatureEnabled) {
        ArticleCardSplitTop(
            article,
            { onArticleSelect(article) },
            { onBookmark(article) },
            { onShare(article) },
            modifier,
            isBookmarked = true,
            playbackState = position,
        )
    } else {
        ArticleCardSplit(
            article,
            { onArticleSelect(article) },
            { onBookmark(article) },
            { onShare(article) },
            modifier,
            isBookmarked = true,
            playbackState = position,
        )
    }
}
/**
 * The action link text comes from a string resource wrapped in link markup inside the description.
 * The action button calls onCreateAccount, and the banner's close control calls onCloseClick.
 */
@Composable
fun BookmarkCreateAccountMessage(
    onCreateAccount: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BannerInfo(
        title = stringResource(R.string.bookmark_create_account_title),
        description = "[${stringResource(R.string.bookmark_create_account_action)}](https://www.news.example).",
        { onCreateAccount() },
        modifier = modifier,
        showActionButton = true,
        onCloseClick,
    )
}
/**
 * Preview with no-op callbacks, wrapped in LiskovTheme so AppTheme values resolve.
 */
@Composable
fun BookmarkCreateAccountPreview() {
    LiskovTheme {
        BookmarkCreateAccountMessage(
            onCreateAccount = {},
            onCloseClick = {},
        )
    }
}
/**
 * currentAudioTrackId and position describe the one track playing across the whole list. Each item
 * decides for itself whether that track is its own.
 */
@Composable
private fun BookmarkItem(
    article: Article,
    isAudioFeatureEnabled: Boolean,
    isPlayerVisible: Boolean,
    currentAudioTrackId: String,
    position: Int,
    onArticleSelect: (article: Article) -> Unit,
    onBookmark: (article: Article) -> Unit,
    onShare: (article: Article) -> Unit,
) {
    // Only the item whose audio is the active track gets the playback state; the others get 0.
    val itemPlaybackState = remember(article.audio?.id, currentAudioTrackId, position) {
        // If the article has no audio, the id is null and never equals the non-null
        // currentAudioTrackId, so matchesAudioTrackId alone decides the result. Example: current
        // track "a1" at position 42 gives 42 to the item with audio "a1" and 0 to every other
        // item.
        val audioId = article.audio?.id
        if (audioId == currentAudioTrackId || matchesAudioTrackId(audioId, currentAudioTrackId)) position else 0
    }
    // The traversal-group semantics make accessibility services read the card's contents together
    // before moving to the next item.
    CollectionItem(
        borderSize = AppTheme.dimen.spacer.dividerSize,
        content = {
            if (isPlayerVisible && article.isEpisode()) {
                // The episode layout is used only when the player is visible and the article is an
                // episode; otherwise the article card is used even for episodes.
                BookmarkEpisodeCard(
                    article = article,
                    isAudioFeatureEnabled = isAudioFeatureEnabled,
                    isCurrentlyPlaying = itemPlaybackState,
                    onEpisodePlayClick = onArticleSelect,
                    onEpisodeBookmarkClick = onBookmark,
                    onEpisodeShareClick = onShare,
                    modifier = Modifier.testTag(TEST_TAG_SAVED_ARTICLE_CARD),
                )
            } else {
                ArticleCard(
                    article,
                    isAudioFeatureEnabled,
                    itemPlaybackState,
                    onArticleSelect,
                    onBookmark,
                    onShare,
                )
            }
        },
        modifier = Modifier
            .padding(horizontal = AppTheme.dimen.spacer.horizontalMargin)
            .semantics { isTraversalGroup = true },
        dividerStyle = ItemDividerStyle.FULL,
    )
}
/**
 * Adds only the footer item. The article rows come from bookmarkItems, so callers must call both,
 * bookmarkItems first, for the footer to sit after the rows.
 */
private fun LazyListScope.bookmarksList(items: LazyPagingItems<Article>) {
    item {
        BookmarksFooter(items)
    }
}
private fun LazyListScope.bookmarkItems(
    items: LazyPagingItems<Article>,
    isAudioFeatureEnabled: Boolean,
    isPlayerVisible: Boolean,
    audioId: String,
    position: Int,
    onArticleSelect: (article: Article) -> Unit,
    onBookmark: (article: Article) -> Unit,
    onShare: (article: Article) -> Unit,
) {
    // Reading items[i] also tells the paging library which index is being shown, which lets it
    // load more pages. A null result is a placeholder for data not loaded yet, and its slot stays
    // empty.
    items(count = items.itemCount) { i ->
        val item = items[i]
        if (item != null) {
            BookmarkItem(
                item,
                isAudioFeatureEnabled,
                isPlayerVisible,
                audioId,
                position,
                onArticleSelect,
                onBookmark,
                onShare,
            )
        }
    }
}
@Composable
fun BookmarkSyncedCard(onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier.padding(horizontal = AppTheme.dimen.spacer.sizes.margin),
        shape = RoundedCornerShape(AppTheme.dimen.spacer.sizes.medium),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.card.border,
        ),
    ) {
        Row {
            // The weighted column takes all width the close button leaves, which keeps the button
            // at the row's end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        horizontal = AppTheme.dimen.spacer.sizes.medium,
                        vertical = AppTheme.dimen.spacer.sizes.small,
                    ),
            ) {
                LiskovText(
                    AnnotatedString(stringResource(R.string.text_bookmark_synced_title)),
                    TitleTextType,
                    style = AppTypography.descriptorSemiBold,
                    color = AppTheme.colors.text.primary,
                )
                Spacer(modifier = Modifier.height(4.dp))
                LiskovText(
                    AnnotatedString(stringResource(R.string.text_bookmark_synced_body)),
                    BodyTextType,
                    style = AppTypography.body,
                    color = AppTheme.colors.text.secondary,
                )
            }
            CloseIconButton(onDismiss, Modifier.padding(top = AppTheme.dimen.spacer.sizes.tiny))
        }
    }
}
/**
 * Preview with a no-op dismiss, wrapped in LiskovTheme so AppTheme values resolve.
 */
@Composable
fun BookmarkSyncedCardPreview() {
    LiskovTheme {
        BookmarkSyncedCard(
            onDismiss = {},
        )
    }
}
@Composable
private fun BookmarksFooter(items: LazyPagingItems<Article>) {
    // Only the append state, which covers loading further pages, is checked here, so refresh and
    // prepend states never produce a footer.
    when (val appendState = items.loadState.append) {
        is LoadState.Loading -> {
            Timber.d("Append state: loading")
            LoadingFooter()
        }
        is LoadState.Error -> {
            Timber.d("Load append error ${appendState.error}")
            // This remembered flag belongs to the Error branch. When the state moves to Loading or
            // NotLoading, the branch leaves composition and the flag is dropped, so a later error
            // shows the snackbar again even after a dismissal.
            var visible by remember { mutableStateOf(true) }
            if (visible) {
                // Retry asks the paging source to run the failed load again, and dismissal only
                // hides the snackbar without retrying.
                BookmarkPagingError(items, { items.retry() }, { visible = false })
            }
        }
        else -> {
            Timber.d("Append state: $appendState")
        }
    }
}
@Composable
private fun BookmarkPagingError(
    items: LazyPagingItems<Article>,
    reload: () -> Unit,
    closeSnackbar: () -> Unit,
) {
    val offlineMessage = stringResource(R.string.you_appear_to_be_offline)
    val genericErrorMessage = stringResource(R.string.something_went_wrong)
    // Precondition: callers reach this only while append is LoadState.Error. Any other state would
    // make the cast throw.
    val error = (items.loadState.append as LoadState.Error).error
    // An error counts as offline if its error kind says so or if it is an IOException, so raw
    // network exceptions also get the offline message. Any other error gets the generic message.
    val errorMessage = if (error.errorKind().isKindOfOffline() || error is IOException) {
        offlineMessage
    } else {
        genericErrorMessage
    }
    // hasImpact is false, and dismissal calls closeSnackbar, which hides this snackbar until the
    // next append error.
    LiskovSnackbar(
        snackbarState = SnackbarState(
            message = errorMessage,
            primaryAction = SnackbarAction(
                content = stringResource(R.string.str_retry),
                contentDescription = stringResource(R.string.str_retry),
                action = reload,
            ),
            hasImpact = false,
            onDismiss = closeSnackbar,
        ),
        modifier = Modifier.padding(
            bottom = AppTheme.dimen.screen.bottomMargin,
        ),
    )
}
