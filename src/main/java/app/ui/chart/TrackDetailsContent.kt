/*
 * The compact player's row inside its ConstraintLayout (app.player.screen.PlayerCompactScreen): the
 * playing track's artwork at the start, its title and show title beside it, the play/pause button,
 * which pauses a playing track and plays any other, and at the end the close button, which closes
 * the player (the first commit's bar, app.lambdas2.BrasaLixContent, has it on every composition).
 */
package app.ui.chart

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.player.screen.CompactTrackArtwork
import app.player.screen.PlayerCompactCta
import app.player.ui.PlayerBaseState
import app.player.ui.PlayerTrackState
import app.player.ui.PlayingState
import app.player.ui2.PlayerActions
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import com.priraro.lamarr.R
import ui.compose.button.CloseIconButton

/** Where the compact player's play and pause taps are reported as coming from. */
private const val INTERACTION_SOURCE = "compact"

/** [isSleepTimerEnabled] is taken as the screen hands it on; the compact row has no timer control. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ConstraintLayoutScope.TrackDetailsContent(
    trackState: PlayerTrackState?,
    playerAction: PlayerActions,
    isSleepTimerEnabled: Boolean,
    status: PlayerBaseState,
) {
    val (artwork, titles, cta, close) = createRefs()
    val item = trackState?.playerTrackQueueItem
    CompactTrackArtwork(
        imageInfo = item?.trackImage,
        modifier = Modifier
            .constrainAs(artwork) {
                start.linkTo(parent.start)
                centerVerticallyTo(parent)
            }
            .size(ThemeAccessor.dimen.sizes.imageSize),
    )
    androidx.compose.foundation.layout.Column(
        modifier = Modifier
            .constrainAs(titles) {
                start.linkTo(artwork.end)
                end.linkTo(cta.start)
                centerVerticallyTo(parent)
                width = Dimension.fillToConstraints
            }
            .padding(horizontal = ThemeAccessor.dimen.sizes.spacing.paddingMedium),
    ) {
        Text(
            text = item?.trackTitle.orEmpty(),
            style = TypographyTheme.primarySansLf.body,
            color = ThemeAccessor.colors.player.text,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.testTag("compact-player-track-title"),
        )
        item?.trackSectionTitle?.takeIf { it.isNotEmpty() }?.let { show ->
            Text(
                text = show,
                style = TypographyTheme.primarySansLf.regular,
                color = ThemeAccessor.colors.player.content,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.testTag("compact-player-track-subtitle"),
            )
        }
    }
    PlayerCompactCta(
        status = status,
        onClick = {
            if (status is PlayingState) {
                playerAction.onPauseClicked(INTERACTION_SOURCE)
            } else {
                playerAction.onPlayClicked(INTERACTION_SOURCE)
            }
        },
        modifier = Modifier.constrainAs(cta) {
            end.linkTo(close.start)
            centerVerticallyTo(parent)
        },
    )
    CloseIconButton(
        onClick = { playerAction.onStop() },
        modifier = Modifier
            .constrainAs(close) {
                end.linkTo(parent.end)
                centerVerticallyTo(parent)
            }
            .testTag("compact-player-close-button"),
        contentDescription = stringResource(R.string.audio_player_compact_accessibility_close),
    )
}
