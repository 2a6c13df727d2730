/*
 * Turns paged article teasers into rows of a lazy bookmarks list, plus a footer driven by the
 * paging append state. Each row picks an episode card or a split or split-top article card, and
 * receives playback state only if its audio matches the active track. When appending fails, the
 * footer shows a dismissible snackbar with retry, worded for offline or generic failure depending
 * on the error. A synced-confirmation card, a create-account banner and themed preview wrappers
 * for those two are also defined here.
 */
package bookmark.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.SnackbarDuration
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
import audio.isSameTrack
import banner.BannerInfo
import ui.compose.button.CloseIconButton
import ui.compose.card.ArticleCardSplit
import ui.compose.card.ArticleCardSplitTop
import app.ui.collection.CollectionItem
import com.priraro.lamarr.R
import app.entitlement.ui.ContentType
import errors.isConnectivityError
import errors.rootCause
import app.compose.dispatch.LiskovSnackbar
import java.io.IOException
import app.logging.Logger
import app.snackbar.SnackBarAction
import app.snackbar.SnackBarState
import app.content.feed.ArticleTeaser
import app.model.article.ItemDividerStyle
import app.ui.text2.LiskovText
import app.typography.Tier1Two as BodyText
import app.typography.Tier1Three as HeadingText
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTypography as LiskovTypography

/**
 * Adds just one slot, the footer; no article rows are emitted here, those come from bookmarkItems.
 */
internal fun LazyListScope.bookmarksList(pagingItems: LazyPagingItems<ArticleTeaser>) {
    item {
        BookmarksFooter(pagingItems)
    }
}

internal fun LazyListScope.bookmarkItems(
    pagingItems: LazyPagingItems<ArticleTeaser>,
    isSplitTop: Boolean,
    showEpisodeCards: Boolean,
    activeAudioTrackId: String,
    audioPlaybackState: Int,
    onArticleClick: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onBookmarkClick: (ArticleTeaser) -> Unit,
) {
    // One slot per current item count; indexing pagingItems also tells the pager which position is
    // being shown, so scrolling near the end triggers further loads.
    items(pagingItems.itemCount) { index ->
        val articleTeaser = pagingItems[index]
        // A null teaser is a placeholder not loaded yet, and its slot renders nothing until the
        // data arrives.
        if (articleTeaser != null) {
            BookmarkItem(
                articleTeaser,
                isSplitTop,
                showEpisodeCards,
                activeAudioTrackId,
                audioPlaybackState,
                onArticleClick,
                onAudioClick,
                onBookmarkClick,
            )
        }
    }
}

@Composable
internal fun BookmarkItem(
    articleTeaser: ArticleTeaser,
    isSplitTop: Boolean,
    showEpisodeCards: Boolean,
    activeAudioTrackId: String,
    audioPlaybackState: Int,
    onArticleClick: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onBookmarkClick: (ArticleTeaser) -> Unit,
) {
    // Only the item playing the active audio track shows the playback state
    val itemPlaybackState = remember(articleTeaser.audio?.id, activeAudioTrackId, audioPlaybackState) {
        // Keyed on the three inputs above, so the value is recomputed only when the track id, the
        // active track or the playback state changes. Example: active id "t1" with state 3 gives 3
        // to the item whose audio id is "t1" and 0 to every other item, unless isSameTrack matches
        // them.
        val trackId = articleTeaser.audio?.id
        if (trackId == activeAudioTrackId || isSameTrack(trackId, activeAudioTrackId)) audioPlaybackState else 0
    }
    // Marking each row a traversal group makes accessibility services go through its children
    // before moving to the next row, while mergeDescendants = false keeps those children as
    // separate nodes.
    val modifier = Modifier
        .padding(horizontal = LiskovTheme.dimen.layout.horizontalPadding)
        .semantics(mergeDescendants = false) { isTraversalGroup = true }
    CollectionItem(
        LiskovTheme.dimen.layout.itemSpacing,
        {
            // The episode card is used only when the flag is on and the teaser has an episode id
            // or podcast content type; with the flag off, podcasts fall through to the ordinary
            // article card.
            if (showEpisodeCards &&
                (articleTeaser.episodeId != null || articleTeaser.contentType == ContentType.PODCAST)
            ) {
                // Uses the same test tag as ArticleCard, so tests find a saved item under one tag
                // whichever card is shown.
                BookmarkEpisodeCard(
                    articleTeaser,
                    isSplitTop,
                    itemPlaybackState,
                    onArticleClick,
                    onAudioClick,
                    onBookmarkClick,
                    Modifier.testTag("saved-article-card"),
                )
            } else {
                ArticleCard(
                    articleTeaser,
                    isSplitTop,
                    itemPlaybackState,
                    onArticleClick,
                    onAudioClick,
                    onBookmarkClick,
                )
            }
        },
        modifier,
        dividerStyle = ItemDividerStyle.FULL,
    )
}

@Composable
private fun ArticleCard(
    articleTeaser: ArticleTeaser,
    isSplitTop: Boolean,
    audioPlaybackState: Int,
    onArticleClick: (ArticleTeaser) -> Unit,
    onAudioClick: (ArticleTeaser) -> Unit,
    onBookmarkClick: (ArticleTeaser) -> Unit,
) {
    val modifier = Modifier.testTag("saved-article-card")
    // Both layouts get the same click wiring, each callback bound to this teaser, and isBookmarked
    // = true because every row here comes from the bookmarks list.
    if (isSplitTop) {
        ArticleCardSplitTop(
            articleTeaser,
            { onArticleClick(articleTeaser) },
            { onAudioClick(articleTeaser) },
            { onBookmarkClick(articleTeaser) },
            modifier,
            isBookmarked = true,
            audioState = audioPlaybackState,
        )
    } else {
        ArticleCardSplit(
            articleTeaser,
            { onArticleClick(articleTeaser) },
            { onAudioClick(articleTeaser) },
            { onBookmarkClick(articleTeaser) },
            modifier,
            isBookmarked = true,
            audioState = audioPlaybackState,
        )
    }
}

@Composable
private fun BookmarksFooter(pagingItems: LazyPagingItems<ArticleTeaser>) {
    // Only the append state matters: Loading shows the loading footer, Error shows the snackbar,
    // and any other state just logs and renders nothing.
    when (val appendState = pagingItems.loadState.append) {
        is LoadState.Loading -> {
            Logger.log("Append state: loading")
            LoadingFooter()
        }
        is LoadState.Error -> {
            Logger.log("Load append error ${appendState.error}")
            // Remembered so a dismissal survives recomposition; once this branch leaves
            // composition, for example when a retry moves append to Loading, the flag is forgotten
            // and a later error shows again.
            var showError by remember { mutableStateOf(true) }
            if (showError) {
                // Retry calls pagingItems.retry(), which re-attempts the failed load; dismiss only
                // hides the snackbar and starts no new load.
                BookmarkPagingError(pagingItems, { pagingItems.retry() }, { showError = false })
            }
        }
        else -> Logger.log("Append state: $appendState")
    }
}

@Composable
fun BookmarkSyncedCard(onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    val spacing = LiskovTheme.dimen.layout.spacing
    // Corner radius uses spacing.medium, and the card is inset horizontally by spacing.small from
    // whatever modifier the caller passes.
    Card(
        modifier.padding(horizontal = spacing.small),
        RoundedCornerShape(spacing.medium),
        CardDefaults.cardColors(containerColor = LiskovTheme.colors.background.card),
    ) {
        Row {
            // weight(1f) gives the text column all width left over after the close button, so long
            // text wraps rather than pushing the button off the card.
            Column(
                Modifier
                    .weight(1f)
                    .padding(horizontal = spacing.medium, vertical = spacing.large)
            ) {
                LiskovText(
                    AnnotatedString(stringResource(R.string.text_bookmark_synced_title)),
                    HeadingText,
                    style = LiskovTypography.primarySansLf.titleSmall,
                    color = LiskovTheme.colors.text.primary,
                )
                Spacer(Modifier.height(4.dp))
                LiskovText(
                    AnnotatedString(stringResource(R.string.text_bookmark_synced_body)),
                    BodyText,
                    style = LiskovTypography.primarySansLf.bodySmall,
                    color = LiskovTheme.colors.text.secondary,
                )
            }
            CloseIconButton(onDismiss, Modifier.padding(top = spacing.extraSmall))
        }
    }
}

@Composable
fun BookmarkCreateAccountMessage(
    onCreateAccount: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val title = stringResource(R.string.bookmark_create_account_title)
    // Wraps the action label in bracket-and-parenthesis link syntax followed by a period; how that
    // text is shown is up to BannerInfo.
    val text = "[${stringResource(R.string.bookmark_create_account_action)}](https://www.publisher.example)."
    BannerInfo(
        title,
        text,
        { onCreateAccount() },
        modifier,
        true,
        onCloseClick,
    )
}

@Composable
private fun BookmarkPagingError(
    pagingItems: LazyPagingItems<ArticleTeaser>,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
) {
    val offlineMessage = stringResource(R.string.you_appear_to_be_offline)
    val genericMessage = stringResource(R.string.something_went_wrong)
    // Called only from the Error branch of BookmarksFooter, so at that point the append state is
    // an Error and the cast holds.
    val error = (pagingItems.loadState.append as LoadState.Error).error
    // Offline wording is used when the root cause is a connectivity error or the error itself is
    // an IOException; for example, a plain IOException gives the offline message and any other
    // failure the generic one.
    val message =
        if (isConnectivityError(rootCause(error)) || error is IOException) offlineMessage else genericMessage
    val modifier = Modifier.padding(bottom = LiskovTheme.dimen.snackbar.bottomPadding)
    val action = SnackBarAction(
        stringResource(R.string.str_retry),
        stringResource(R.string.str_retry),
        onRetry,
    )
    // Indefinite duration with no built-in dismiss action, so the snackbar stays until retry
    // changes the state or closeClick runs onDismiss.
    LiskovSnackbar(
        SnackBarState(message, duration = SnackbarDuration.Indefinite, withDismissAction = false, action = action, closeClick = onDismiss),
        modifier,
    )
}

/**
 * Wraps the card in the theme with a no-op dismiss, since theme values are read inside the card.
 */
@Composable
fun BookmarkSyncedCardPreview() {
    LiskovTheme {
        BookmarkSyncedCard({})
    }
}

/**
 * Same pattern for the create-account banner: themed, both callbacks no-ops.
 */
@Composable
fun BookmarkCreateAccountPreview() {
    LiskovTheme {
        BookmarkCreateAccountMessage(onCreateAccount = {}, onCloseClick = {})
    }
}
