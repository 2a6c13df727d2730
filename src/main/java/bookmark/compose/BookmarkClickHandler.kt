/*
 * Renders one saved teaser as one of three card layouts and supplies small adapters that bind
 * callbacks to a teaser. The composable first works out which audio index to show, then picks a
 * card. It uses an episode card when the archive flag is on and the teaser has a media type or a
 * podcast lead format. Otherwise it uses a top split card when displayCount is 0, and a plain
 * split card in every other case. All three cards get the same expanded index and the same test
 * tag.
 */
package bookmark.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.content.feed.ArticleTeaser
import app.entitlement.ui.LeadFormat
import ui.compose.card.ArticleCardSplit
import ui.compose.card.ArticleCardSplitTop
import audio.IdMatcher

@Composable
fun bookmarkCardContent(
    bookmark: ArticleTeaser,
    expandedAudioId: String,
    expandedAudioIndex: Int,
    isSubscriptionArchiveEnabled: Boolean,
    displayCount: Int,
    onCardClick: (ArticleTeaser) -> Unit,
    onSummaryClick: (ArticleTeaser) -> Unit,
    onSaveClick: (ArticleTeaser) -> Unit,
    isSaveTabEnabled: Boolean
) {
    // The index is kept only when this bookmark's audio matches the active track
    val containsText = remember(bookmark.audio?.id, expandedAudioId, expandedAudioIndex) {
        // The value is recomputed only when one of the three keys changes. A teaser without audio
        // has a null id, which never equals the non-null expandedAudioId, so the result then
        // depends only on IdMatcher.matches.
        val audioId = bookmark.audio?.id
        if (audioId != expandedAudioId && !IdMatcher.matches(audioId, expandedAudioId)) 0 else expandedAudioIndex
    }
    // This check runs before displayCount is tested, so an episode with displayCount 0 still gets
    // the episode card, with isPrimaryCard true.
    if (isSubscriptionArchiveEnabled && (bookmark.mediaType != null || bookmark.leadFormat == LeadFormat.PODCAST)) {
        BookmarkEpisodeCard(
            teg = bookmark,
            isPrimaryCard = displayCount == 0,
            expandedIndex = containsText,
            onClick = onCardClick,
            onEpisodeCollected = onSummaryClick,
            onCollected = onSaveClick,
            modifier = Modifier.testTag("saved-article-card")
        )
    } else if (displayCount == 0) {
        // Remembering the lambda hands the card the same instance across recompositions until the
        // callback or the bookmark changes. The onBookmarkClick slot gets the summary callback,
        // and onCollected gets onSaveClick unwrapped.
        val onBookmarkClick7: () -> Unit = remember(onCardClick, bookmark) {
            { onCardClick(bookmark) }
        }
        val onSaveClick7: () -> Unit = remember(onSummaryClick, bookmark) {
            { onSummaryClick(bookmark) }
        }
        // The save-tab flag is also forced true when bookmark.type.isAvailable() returns false.
        ArticleCardSplitTop(
            teg = bookmark,
            onClick = onBookmarkClick7,
            onBookmarkClick = onSaveClick7,
            onCollected = onSaveClick,
            modifier = Modifier.testTag("saved-article-card"),
            visible = true,
            isSaveTabEnabled = isSaveTabEnabled || !bookmark.type.isAvailable(),
            expandedIndex = containsText
        )
    } else {
        val onBookmarkClick3: () -> Unit = remember(onCardClick, bookmark) {
            { onCardClick(bookmark) }
        }
        val onSaveClick3: () -> Unit = remember(onSummaryClick, bookmark) {
            { onSummaryClick(bookmark) }
        }
        // This card receives the flag as isFromSubscription, with no availability check.
        ArticleCardSplit(
            teg = bookmark,
            onClick = onBookmarkClick3,
            onBookmarkClick = onSaveClick3,
            onCollected = onSaveClick,
            modifier = Modifier.testTag("saved-article-card"),
            visible = true,
            isFromSubscription = isSaveTabEnabled,
            expandedIndex = containsText
        )
    }
}

// Callback adapters that ignore their argument and act on the captured teaser
internal fun teaserAction(action: (ArticleTeaser) -> Unit, teaser: ArticleTeaser): (ArticleTeaser) -> Unit =
    { action(teaser) }

/**
 * Only a true value invokes the action, and false is ignored.
 */
internal fun teaserToggleAction(action: (ArticleTeaser) -> Unit, teaser: ArticleTeaser): (Boolean) -> Unit =
    { checked -> if (checked) action(teaser) }

/**
 * The action gets the captured teaser's tegId, whatever teaser the returned lambda is called with.
 */
internal fun teaserIdAction(action: (String) -> Unit, teaser: ArticleTeaser): (ArticleTeaser) -> Unit =
    { action(teaser.tegId) }
