/*
 * Renders one continue-listening card for an episode: a text column with the fly title and title
 * sits beside a cropped thumbnail, and an audio toolbar below carries the play, download and
 * progress state. The caller passes the active track id and the card's index. The card hands that
 * index on to the toolbar only when its episode is the active one. Taps on the whole card send the
 * episode link to the optional callback, while toolbar clicks go to the audio and download
 * callbacks.
 */
package app.podcasts.ui2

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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.LineHeightStyle
import app.downloads.DownloadState
import app.podcasts.feed.Episode
import app.teaser.AudioTeaserToolbar
import app.ui.text2.LiskovText
import app.ui.textrole.LabelRole
import app.ui.textrole.TitleRole
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import coil3.compose.AsyncImage
import com.priraro.lamarr.R

/**
 * Everything shown comes from the parameters, so callers recompose it with new downloadState or
 * progress values. Those default to not downloaded and 0f.
 */
@Composable
fun ContinueListeningItemCard(
    activeAudioTrackId: String,
    index: Int,
    episode: Episode,
    onAudioClick: (trackId: String, trackTitle: String) -> Unit,
    onDownloadActionClick: () -> Unit,
    modifier: Modifier = Modifier,
    downloadState: DownloadState = DownloadState.NOT_DOWNLOADED,
    progress : Float = 0f,
    onPlaybackPositionChange: ((resumeLabelValue : String)->Unit)? = null
) {
    // Copied into a local val so that, after the null check, the compiler smart-casts it to a
    // non-null String that the click lambda can pass on.
    val link = episode.link
    // The card is clickable only when the episode has a link and a callback is given
    val boxModifier: Modifier = if (link != null) {
        // Yields null when no callback is given, and the elvis below then falls back to a plain
        // Modifier with no click handling.
        var upatedModifier = onPlaybackPositionChange?.let { callback ->
            val indication = ripple()
            // composed remembers the interaction source for each place the modifier is used, while
            // the ripple is created outside it in the card's own composition.
            Modifier.composed {
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = indication,
                    onClick = { callback(link) }
                )
            }
        }
        upatedModifier ?: Modifier
    } else {
        Modifier
    }
    // Example: with activeAudioTrackId "t1", an episode whose audioTrackId is "t1" and index 3
    // gives the toolbar 3, and any other episode gives it 0.
    val selectedIndex = if(activeAudioTrackId == episode.audioTrackId) index else 0
    // The background comes before the click modifier, and mergeDescendants joins the texts into
    // one accessibility node, so the card is read and tapped as a single item.
    Column(
        modifier.background(color = AppTheme.colors.card.background, shape = RectangleShape)
            .semantics(mergeDescendants = true) {}
            .then(boxModifier)
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {

            // weight(1f) gives the text column the width left after the spacer and thumbnail, so
            // long titles wrap instead of pushing the image out.
            Column(Modifier.weight(1f)) {
                // A null fly title renders as an empty label, and the spacer below is still kept;
                // centred line height with no trim keeps full line spacing above and below.
                LiskovText(AnnotatedString(episode.flyTitle ?: ""), LabelRole,
                    style = AppTypography.primarySansLf.label.copy(
                        lineHeightStyle = LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Center,
                            trim = LineHeightStyle.Trim.None
                        )
                    ),
                    color = AppTheme.colors.card.content)

                Spacer(Modifier.height(AppDimens.titleSpacing))

                LiskovText(AnnotatedString(episode.title), TitleRole,
                    style = AppTypography.primarySerifLf.headline.copy(
                        lineHeightStyle = LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Center,
                            trim = LineHeightStyle.Trim.None
                        )
                    ),
                    color = AppTheme.colors.card.content)

            }

            Spacer(Modifier.width(AppDimens.imageSpacing))

            // The same placeholder shows while loading and on failure, and a null
            // contentDescription keeps the image out of the merged accessibility text.
            AsyncImage(
                model = episode.imageUrl,
                contentDescription = null,
                modifier = Modifier.size(AppTheme.dimen.images.thumbnail)
                    .clip(RoundedCornerShape(AppDimens.imageCornerRadius)),
                placeholder =  painterResource(R.drawable.image_placeholder),
                error = painterResource(R.drawable.image_placeholder),
                contentScale = ContentScale.Crop)
        }

        // The audio click forwards the episode's trackId and trackTitle, and download taps go
        // straight to onDownloadActionClick.
        AudioTeaserToolbar(
            episode.trackId,
            episode.trackTitle,
            episode.isSaved,
            episode.isListened,
            { onAudioClick(episode.trackId, episode.trackTitle) },
            true,
            Modifier.fillMaxWidth(),
            downloadState,
            progress, onDownloadActionClick,
            isLive = episode.isLive, label = episode.label, duration = episode.duration,
            index = selectedIndex, color = AppTheme.colors.card.accent
        )

    }

}
