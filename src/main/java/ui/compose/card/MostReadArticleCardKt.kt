/*
 * Renders one ranked teaser: an optional top divider, then a clickable row with the rank number
 * beside a column of fly title, title and a toolbar for audio, bookmark and metadata. All
 * visibility flags are worked out from the Article before layout starts. Audio shows only with a
 * non-empty audio URL, bookmarking is left out for games, and durations show only when they are
 * present. Every user action goes to the caller's callbacks. The card keeps no state of its own
 * beyond a remembered bookmark lambda.
 */
package ui.compose.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.content.feed.ArticleTeaser as Article
import app.content.feed.ArticleTheme
import app.content.article.ArticleType
import app.audio.teaser.ArticleCardFlyTitle
import app.audio.teaser.ArticleCardTitle
import app.audio.teaser.ArticleTeaserToolbar
import app.teaser.RankNumber
import app.audio.teaser.TeaserAudioState
import app.audio.teaser.TeaserBookmarkState
import app.audio.teaser.TeaserMetadataState
import app.ui.collection.CollectionItemDivider
import app.ui.theme.AppDimens

/**
 * Card design with a headline and a rank number which is part of the whole clickable area.
 * Layout:
 *  - fly title
 *  - title
 *  - audio icon
 *  - bookmark button
 *  - duration of reading
 *  - date / flags
 * @param [showDivider] if `true` divider (from top) is displayed
 * */
@Composable
fun MostReadArticleCard(
    rank: Int,
    teaser: Article,
    isBookmarked: Boolean,
    audioState: Int,
    onClick: () -> Unit,
    onAudioClick: () -> Unit,
    onToggleBookmark: () -> Unit,
    modifier: Modifier = Modifier,
    showDivider: Boolean = true,
) {
    // The safe call yields null when audio is null, so a missing audio object, a null URL and an
    // empty URL all hide the button.
    val showAudioButton = !teaser.audio?.url.isNullOrEmpty()
    // Game articles get a null bookmark state, which is handed to the toolbar unchanged. The
    // wrapper lambda is remembered with onToggleBookmark as its key, so the same instance is
    // reused across recompositions until the caller passes a different callback.
    val bookmarkState = if (teaser.type != ArticleType.GAME) {
        TeaserBookmarkState(isBookmarked, remember(onToggleBookmark) { { onToggleBookmark() } })
    } else {
        null
    }
    // Both conditions must hold: an article with a remaining duration but no audio URL still hides
    // it.
    val showAudioDuration = teaser.shouldShowRemainingDuration && showAudioButton

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The divider sits outside the clickable Row, so taps on the divider and its padding never
        // fire onClick.
        if (showDivider) {
            CollectionItemDivider(Modifier.padding(vertical = AppDimens.contentSpacing))
        }
        // The whole row is the click target, including the rank number and the spacers. Passing a
        // null interactionSource together with a ripple indication lets Compose create the
        // interaction source only when it is needed.
        Row(
            modifier = Modifier.clickable(interactionSource = null, indication = ripple(), onClick = onClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Card padding is added only on the start edge; nothing trails the text column.
            Spacer(modifier = Modifier.width(AppDimens.cardPadding))
            RankNumber(rank = rank)
            Spacer(modifier = Modifier.width(AppDimens.contentSpacing))
            // weight(1f) gives this column all the width left after the fixed spacers and the rank
            // number, so long titles wrap instead of pushing the rank aside.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // EIGHTEEN_FORTY_THREE cards never show a fly title, even a non-empty one. Its
                // spacer is skipped along with it, so the title becomes the top line.
                if (teaser.theme != ArticleTheme.EIGHTEEN_FORTY_THREE) {
                    if (teaser.flyTitle.isNotEmpty()) {
                        ArticleCardFlyTitle(teaser.flyTitle, teaser.subFlyTitle, teaser.theme)
                        Spacer(modifier = Modifier.height(AppDimens.flyTitleSpacing))
                    }
                }
                // flyTitle is still passed to the title even when it was not drawn above it.
                ArticleCardTitle(teaser.title, teaser.flyTitle, teaser.theme)
                Spacer(modifier = Modifier.height(AppDimens.titleSpacing))
                // Audio state is always built and its visibility travels in the visible flag.
                // Bookmarking, by contrast, is hidden by passing null.
                ArticleTeaserToolbar(
                    teaserAudioState = TeaserAudioState(
                        audioState = audioState,
                        onAudioClick = onAudioClick,
                        showAudioButton = showAudioButton,
                    ),
                    bookmarkState = bookmarkState,
                    metadataState = TeaserMetadataState(
                        playbackRemainingDurationFormatted = teaser.playbackRemainingDurationFormatted,
                        playbackProgressPercentage = teaser.playbackProgressPercentage,
                        showRemainingDuration = showAudioDuration,
                        hasBeenRead = teaser.hasBeenViewed,
                        showPlaybackDuration = teaser.playbackDuration.isNotEmpty(),
                        playbackDuration = teaser.playbackDuration,
                        readingTime = teaser.readingTime,
                    ),
                )
            }
        }
    }
}
