/*
 * Renders one episode card for a continue-listening list: a header row with show title, episode
 * title and cover image, then the audio toolbar and a bottom gap. A click on the whole card is
 * wired only when the episode has an article id and the caller supplies an item callback. Audio
 * and download taps from the toolbar go to the caller's callbacks. Descendant semantics are
 * merged, so accessibility services treat the card as one node.
 */
package app.podcast.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.LineHeightStyle

import coil.compose.AsyncImage

import com.priraro.lamarr.R

import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.theme.Dimens

import app.podcast.ui.EpisodeUiModel

import app.task2.DownloadState2 as DownloadState

import app.ui.text2.LiskovText

import app.audio.teaser.AudioTeaserToolbar

import app.typography.Tier1One
import app.typography.Tier1Two

@Composable
fun ContinueListeningItemCard(
    activeAudioTrackId: String,
    index: Int,
    episode: EpisodeUiModel,
    onAudioClick: (String, String) -> Unit,
    onDownloadActionClick: () -> Unit,
    modifier: Modifier = Modifier,
    downloadState: DownloadState = DownloadState.NOT_DOWNLOADED,
    playbackSpeed: Float = 0.0f,
    onItemClick: ((String) -> Unit)? = null,
) {
    // Copying articleId into a local lets the null check below smart-cast it to non-null inside
    // the click lambda.
    val articleId = episode.articleId
    val clickModifier = if (articleId != null) {
        onItemClick?.let { onClick ->
            val indication = ripple()
            // composed gives the modifier its own composition scope, so remember keeps one
            // MutableInteractionSource for this card across recompositions.
            Modifier.composed {
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = indication,
                ) { onClick(articleId) }
            }
        } ?: Modifier
    } else {
        // Without an article id the card body is not clickable, but the toolbar buttons still
        // respond.
        Modifier
    }
    // Only the card of the currently playing track passes its index on to the toolbar.
    val elementIndex = if (activeAudioTrackId == episode.audioId) index else 0
    // Both text lines share this style: text is centred within its line height, and Trim.None
    // keeps the spacing above the first line and below the last.
    val lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None)
    // Merging semantics before attaching the click lets the merged card node carry the click
    // action.
    Column(
        modifier = modifier
            .background(ThemeAccessor.colors.palette.background)
            .semantics(mergeDescendants = true) {}
            .then(clickModifier)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // Weight 1 gives the text column the width left over after the spacer and the
            // fixed-size image, so long titles wrap instead of pushing the image aside.
            Column(modifier = Modifier.weight(1.0f)) {
                // A null show title becomes an empty string, so the spacer and the title below
                // keep their positions.
                LiskovText(
                    AnnotatedString(episode.showTitle ?: ""),
                    Tier1One,
                    color = ThemeAccessor.colors.palette.text,
                    style = TypographyTheme.primarySansLf.label.copy(lineHeightStyle = lineHeightStyle),
                )
                Spacer(Modifier.height(Dimens.spacingXs))
                LiskovText(
                    AnnotatedString(episode.title),
                    Tier1Two,
                    color = ThemeAccessor.colors.palette.text,
                    style = TypographyTheme.primarySerifLf.body.copy(lineHeightStyle = lineHeightStyle),
                )
            }
            Spacer(Modifier.width(Dimens.spacingMd))
            // The image has no content description because the titles already describe the card.
            // The same placeholder shows while loading and on failure, and Crop fills the square.
            AsyncImage(
                model = episode.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(ThemeAccessor.dimen.sizes.teaserImage)
                    .clip(RoundedCornerShape(Dimens.spacingSm)),
                placeholder = painterResource(R.drawable.image_placeholder),
                error = painterResource(R.drawable.image_placeholder),
                contentScale = ContentScale.Crop,
            )
        }
        // The audio tap sends the episode's audio id, or an empty string when there is none,
        // together with its title.
        AudioTeaserToolbar(
            playbackDuration = episode.audioDurationFormatted,
            publishedDate = episode.publishedDateFormatted,
            isPlayable = episode.showAudioButton,
            isLive = episode.completed,
            onAudioClick = { onAudioClick(episode.audioId.orEmpty(), episode.title) },
            showDownload = true,
            modifier = Modifier.fillMaxWidth(),
            downloadState = downloadState,
            downloadProgress = playbackSpeed,
            onDownloadActionClick = { onDownloadActionClick() },
            isResumable = episode.shouldShowRemainingDuration,
            label = episode.audioRemainingDurationFormatted,
            progress = episode.playbackProgressPercentage,
            playerStatus = elementIndex,
            color = ThemeAccessor.colors.palette.icon,
        )
        // The trailing gap separates this card from the next one in the list.
        Spacer(Modifier.height(Dimens.spacingSm))
    }
}
