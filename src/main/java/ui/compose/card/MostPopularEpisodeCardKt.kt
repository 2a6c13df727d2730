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

import app.compose.jc

import app.model.article.Article

import modifier.IndicationClickableElement

import app.teaser.ArticleTeaserToolbar
import app.teaser.EpisodeTeaserFlyTitle
import app.teaser.EpisodeTeaserHeadline
import app.schema.EpisodeType
import app.teaser.RankNumber
import app.teaser.TeaserAudioState
import app.teaser.TeaserBookmarkState
import app.teaser.TeaserMetadataState

import app.ui.theme.AppTheme

import typography.HeadlineTextStyle

@Composable
fun MostPopularEpisodeCard(rank: Int, teaser: Article, isBookmarked: Boolean, audioState: Int, onClick: () -> Unit, onAudioClick: () -> Unit, onToggleBookmark: () -> Unit, modifier: Modifier = Modifier, showDivider: Boolean = true) {
    val backgroundColor = AppTheme.colors.card.background
    val shortTitle = teaser.shortTitle ?: ""
    // A null or empty shortTitle falls back to title: shortTitle null becomes "", so title is
    // shown.
    val title = if (shortTitle.length == 0) teaser.title else shortTitle
    // Only the exact value "VIDEO" selects the video type; any other content type is shown as
    // audio.
    val episodeType = if (teaser.contentType == "VIDEO") EpisodeType.VIDEO else EpisodeType.AUDIO
    // The audio control is only enabled when the teaser has an audio URL.
    val teaserAudioState = TeaserAudioState(audioState, onAudioClick, !teaser.audio?.url.isNullOrEmpty())
    Column(modifier.fillMaxWidth()) {
        if (showDivider) {
            CollectionItemDivider(Modifier.padding(vertical = AppTheme.dimen.layout.spacing.gap))
        }
        // The whole row, not only the headline, triggers onClick.
        Row(Modifier.then(IndicationClickableElement(jc.a(0.0f, 7, 0L, false), onClick)), verticalAlignment = rm.b_2.j) {
            Spacer(Modifier.width(AppTheme.dimen.layout.spacing.cardStart))
            RankNumber(rank)
            Spacer(Modifier.width(AppTheme.dimen.layout.spacing.gap))
            // The weight gives the text column all the width left after the rank and spacers.
            Column(Modifier.weight(1.0f, true)) {
                // When both titles are empty, the fly title and its spacer are skipped, so the
                // headline starts at the top.
                if (title.length > 0) {
                    EpisodeTeaserFlyTitle(title, episodeType, color = backgroundColor, maxLines = 1)
                    Spacer(Modifier.height(AppTheme.dimen.layout.spacing.afterFlyTitle))
                }
                EpisodeTeaserHeadline(teaser.headline, HeadlineTextStyle.Small, color = backgroundColor)
                Spacer(Modifier.height(AppTheme.dimen.layout.spacing.afterHeadline))
                // The third metadata flag is true only for a playable teaser with a non-empty
                // audio URL, and the fifth only when playbackDuration is non-empty.
                ArticleTeaserToolbar(teaserAudioState, bookmarkState = TeaserBookmarkState(isBookmarked, onToggleBookmark), metadataState = TeaserMetadataState(teaser.remainingDurationFormatted, teaser.playbackProgress, teaser.isPlayable && !teaser.audio?.url.isNullOrEmpty(), teaser.hasBeenRead, teaser.playbackDuration.length > 0, teaser.playbackDuration, 0))
            }
        }
    }
}
