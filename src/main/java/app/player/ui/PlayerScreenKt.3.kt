/*
 * Lays out the large player screen from state passed in as parameters. PlayerMediaInfoPanel shows
 * the cover image, a section header and the track title from an optional PlayerTrackState, and
 * falls back to string resources when the state or its fields are null. PlayerPanel stacks that
 * panel, PlayerProgressPanel and PlayerControlPanel on a themed background. It passes playback
 * state down unchanged and hands click callbacks straight to the child that triggers them. The AI
 * narrated button appears only for queue items flagged as AI generated.
 */
package app.player.ui

import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.playback4.PlaybackProgress
import app.textscale.TextScale
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import com.priraro.lamarr.R
import playback.PlaybackSpeed
import playback.SleepTimerState
import ui.compose.button.AiGeneratedButton

@Composable
fun PlayerMediaInfoPanel(
    playerTrackState: PlayerTrackState?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // This is null when the track state, its queue item or its image is missing, so
        // AudioCoverImage then gets a null url.
        val coverImage = playerTrackState?.playerTrackQueueItem?.coverImage
        val coverImageModifier = Modifier
            .height(ThemeAccessor.dimen.player.coverImageHeight())
            .testTag("large-player-track-image")

        AudioCoverImage(
            coverImage?.url,
            if (coverImage != null && coverImage.hasRoundedCorners) {
                coverImageModifier.clip(RoundedCornerShape(4))
            } else {
                coverImageModifier
            }
        )

        Spacer(Modifier.height(ThemeAccessor.dimen.player.coverImageSpacing()))

        // With no section title, the header falls back to the "your queue" resource. The heading
        // semantics let screen readers jump to this line.
        Text(
            text = playerTrackState?.playerTrackQueueItem?.sectionTitle
                ?: stringResource(R.string.player_section_header_your_queue),
            modifier = Modifier.semantics { heading() },
            color = ThemeAccessor.colors.secondary.label,
            fontSize = 15.sp,
            maxLines = 1,
            style = TypographyTheme.primarySansOsf.body
        )

        Spacer(Modifier.height(ThemeAccessor.dimen.base.spacing.small))

        // maxLines is 1, so a title wider than the panel scrolls sideways. It waits 5000 ms before
        // the first scroll and 5000 ms between repeats, with the theme's large spacing between the
        // end of the text and its next copy. Center alignment only shows when the title fits.
        Text(
            text = playerTrackState?.playerTrackQueueItem?.title
                ?: stringResource(R.string.audio_player_no_track_selected),
            modifier = Modifier
                .testTag("large-player-headline")
                .semantics { heading() }
                .basicMarquee(
                    repeatDelayMillis = 5000,
                    initialDelayMillis = 5000,
                    spacing = MarqueeSpacing(ThemeAccessor.dimen.base.spacing.large)
                ),
            color = ThemeAccessor.colors.base.headline,
            fontSize = 26.sp,
            textAlign = TextAlign.Center,
            lineHeight = 32.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TypographyTheme.primarySerifLf.headline
        )
    }
}

@Composable
fun PlayerPanel(
    isPlaying: Boolean,
    playerStatus: PlayerBaseState,
    trackState: PlayerTrackState?,
    progressState: PlaybackProgress,
    queueCallbacks: PlayerQueueCallbacks?,
    playerSpeed: PlaybackSpeed,
    canChangeSpeed: Boolean,
    sleepTimerState: SleepTimerState,
    isSleepTimerEnabled: Boolean,
    learnMoreClick: () -> Unit,
    onPlayerSpeedClick: () -> Unit,
    modifier: Modifier = Modifier,
    onSleepTimerClick: () -> Unit,
) {
    // The theme colors are read once and used for the box background.
    val localRubricColors = ThemeAccessor.colors
    Box(
        modifier = modifier
            .background(
                color = localRubricColors.base.background
            )
    ) {
        // This zero-height spacer fills the available width, so the Box takes the full width even
        // when the column beside it is narrower.
        Spacer(
            modifier = Modifier.fillMaxWidth(fraction = 1f)
        )

        Column(
            horizontalAlignment = Alignment.Start
        ) {
            PlayerMediaInfoPanel(
                playerTrackState = trackState,
                modifier = Modifier,
            )

            // Medium theme spacing separates the info, progress and control sections.
            Spacer(Modifier.height(ThemeAccessor.dimen.base.spacing.medium))

            PlayerProgressPanel(
                isPlaying = isPlaying,
                progressState = progressState,
                queueCallbacks = queueCallbacks,
                modifier = Modifier
            )

            Spacer(Modifier.height(ThemeAccessor.dimen.base.spacing.medium))

            // Audio Player controls.
            PlayerControlPanel(
                playerStatus = playerStatus,
                isPlaying = isPlaying,
                trackState = trackState,
                queueCallbacks = queueCallbacks,
                playerSpeed = playerSpeed,
                canChangeSpeed = canChangeSpeed,
                isSleepTimerEnabled = isSleepTimerEnabled,
                modifier = Modifier.widthIn(
                    max = ThemeAccessor.dimen.player.controlsMaxWidth()
                ),
                onPlayerSpeedClick = onPlayerSpeedClick,
                onSleepTimerClick = onSleepTimerClick,
                sleepTimerState = sleepTimerState,
            )

            // Comparing with true also treats a null track state or queue item as not AI
            // generated, so the button is left out.
            if (trackState?.playerTrackQueueItem?.isAiGenerated == true) {
                // Top padding on an empty Spacer gives it that height, which separates the button
                // from the controls.
                Spacer(modifier = Modifier.padding(top = ThemeAccessor.dimen.base.spacing.medium))

                // Tapping the button calls learnMoreClick, which the caller supplies.
                AiGeneratedButton(
                    text = stringResource(R.string.ai_narrated),
                    onClick = learnMoreClick,
                    style = TextScale.Default
                )
            }

        }
    }
}
