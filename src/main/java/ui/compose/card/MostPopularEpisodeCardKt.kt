/*
 * Renders one ranked row in a most-popular list of episodes, driven entirely by the caller's
 * arguments with no state of its own. An optional divider sits above a clickable row holding the
 * rank number and a text column. The column stacks an optional fly title, the headline and a
 * toolbar. Audio, bookmark and metadata values are wrapped in state objects, so the toolbar
 * receives the callbacks and flags together.
 */
package ui.compose.card

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.ui.collection.CollectionItemDivider

import androidx.compose.foundation.clickable
import androidx.compose.material3.ripple
import androidx.compose.ui.Alignment

import app.content.feed.ArticleTeaser as Article


import app.audio.teaser.ArticleTeaserToolbar
import app.audio.teaser.EpisodeTeaserFlyTitle
import app.audio.teaser.EpisodeTeaserHeadline
import app.ui.theme.AppDimens
import app.teaser.RankNumber
import app.audio.teaser.TeaserAudioState
import app.audio.teaser.TeaserBookmarkState
import app.audio.teaser.TeaserMetadataState

import app.ui.theme.AppTheme

import app.typography.Tier1Two

@Composable
fun MostPopularEpisodeCard(rank: Int, teaser: Article, isBookmarked: Boolean, audioState: Int, onClick: () -> Unit, onAudioClick: () -> Unit, onToggleBookmark: () -> Unit, modifier: Modifier = Modifier, showDivider: Boolean = true) {
    val backgroundColor = AppTheme.colors.card.headline
    val shortTitle = teaser.flyTitle
    // An empty shortTitle is kept as is, so the headline is not repeated as a fly title.
    val title = shortTitle
    // Only the exact value "VIDEO" selects the video type; any other content type is shown as
    // audio.
    val episodeType = teaser.getMediaType()
    // The audio control is only enabled when the teaser has an audio URL.
    val teaserAudioState = TeaserAudioState(!teaser.audio?.url.isNullOrEmpty(), audioState, onAudioClick)
    Column(modifier.fillMaxWidth()) {
        if (showDivider) {
            CollectionItemDivider(Modifier.padding(vertical = AppDimens.contentSpacing))
        }
        // The whole row, not only the headline, triggers onClick.
        Row(Modifier.clickable(interactionSource = null, indication = ripple(), onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.width(AppDimens.cardPadding))
            RankNumber(rank)
            Spacer(Modifier.width(AppDimens.contentSpacing))
            // The weight gives the text column all the width left after the rank and spacers.
            Column(Modifier.weight(1.0f, true)) {
                // When the fly title is empty, the fly title and its spacer are skipped, so the
                // headline starts at the top.
                if (title.length > 0) {
                    EpisodeTeaserFlyTitle(title, episodeType, color = backgroundColor, maxLines = 1)
                    Spacer(Modifier.height(AppDimens.flyTitleSpacing))
                }
                EpisodeTeaserHeadline(teaser.title, Tier1Two, color = backgroundColor)
                Spacer(Modifier.height(AppDimens.titleSpacing))
                // The third metadata flag is true only for a playable teaser with a non-empty
                // audio URL, and the fifth only when playbackDuration is non-empty.
                ArticleTeaserToolbar(teaserAudioState, bookmarkState = TeaserBookmarkState(isBookmarked, onToggleBookmark), metadataState = TeaserMetadataState(teaser.playbackRemainingDurationFormatted, teaser.playbackProgressPercentage, teaser.shouldShowRemainingDuration && !teaser.audio?.url.isNullOrEmpty(), teaser.hasBeenViewed, teaser.playbackDuration.length > 0, teaser.playbackDuration, 0))
            }
        }
    }
}
