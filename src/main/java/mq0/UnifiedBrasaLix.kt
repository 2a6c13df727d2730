/*
 * Draws a compact player bar: a thin progress line on top, then a row holding an optional video
 * box, a single-line scrolling title, a play/pause slot, a rewind button and a close button. The
 * caller passes in all state (player status, track, progress) and one callbacks object. Each
 * button forwards to a single callback, and tapping any other part of the bar runs onClick. The
 * play/pause slot shows either a spinner or a toggle button, depending on the player status. Two
 * previews and a helper that builds a sample track show the audio and video layouts.
 */
package mq0

import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString

import com.priraro.lamarr.R

import app.ui.text2.LiskovText

import app.player.ui2.PlayerProgress as PlaybackProgress

import ui.compose.button.Backward10sIconButton
import ui.compose.button.CloseIconButton
import ui.compose.button.PlayPausePlayerIconButton
import ui.compose.button.PlayPauseState

import app.player.ui.InactiveState as LoadingStatus
import app.player.ui.PausedState as PausedStatus
import app.player.ui.PlayerBaseState
import app.player.ui2.PlayerActions as PlayerQueueCallbacks
import app.player.ui2.NoOpPlayerActions
import app.player.ui.PlayerTrackImage
import app.player.ui.PlayerTrackQueueItem
import app.player.ui.PlayerTrackState
import app.player.ui.PlayingState as PlayingStatus
import app.player.ui.StoppedState

import app.typography.Tier2Two

import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme

/**
 * The function holds no state of its own. It redraws from its parameters. hasSkipButton is passed
 * through as the rewind button's third argument. isVideoModeForced changes the horizontal padding
 * and also decides whether the video slot, and so videoContent, is composed.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun UnifiedCompactScreen(
    playerStatus: PlayerBaseState,
    playerTrackState: PlayerTrackState?,
    progressState: PlaybackProgress,
    playerAction: PlayerQueueCallbacks,
    hasSkipButton: Boolean,
    modifier: Modifier = Modifier,
    isVideoModeForced: Boolean = false,
    videoContent: @Composable () -> Unit = {},
    onClick: () -> Unit = {},
) {
    // If the track state or its queue item is null, the title becomes empty. The bar keeps its
    // layout, with a blank text slot.
    val title = playerTrackState?.playerTrackQueueItem?.trackTitle ?: ""
    // clickable is on the whole column, so any tap the inner buttons don't consume reaches
    // onClick. Setting testTagsAsResourceId exposes the test tags below this node as resource ids
    // to UI automation tools.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeAccessor.colors.player.background, RectangleShape)
            .clickable(onClick = onClick)
            .semantics { testTagsAsResourceId = true }
            .testTag("unified-compact-player")
    ) {
        // progress is given as a lambda, so the value is read when the bar is drawn.
        // drawStopIndicator is empty, so no end marker appears at the right end of the track.
        LinearProgressIndicator(
            // The progress bar is hidden from accessibility services.
            modifier = Modifier
                .clearAndSetSemantics { }
                .fillMaxWidth()
                .height(ThemeAccessor.dimen.player.compact.progressHeight),
            color = ThemeAccessor.colors.progress.indicator,
            trackColor = ThemeAccessor.colors.progress.track,
            strokeCap = StrokeCap.Square,
            gapSize = ThemeAccessor.dimen.player.compact.progressGapSize,
            progress = { progressState.progress },
            drawStopIndicator = {},
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = if (isVideoModeForced) {
                        ThemeAccessor.dimen.player.contentHorizontalPadding
                    } else {
                        ThemeAccessor.dimen.player.compact.contentPadding
                    },
                    vertical = ThemeAccessor.dimen.player.compact.contentPadding,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The video slot exists only in forced video mode. Its box has a fixed thumbnail size
            // and is clipped, so videoContent cannot draw past it or change the row height.
            if (isVideoModeForced) {
                Box(
                    modifier = Modifier
                        .size(ThemeAccessor.dimen.video.thumbnailWidth, ThemeAccessor.dimen.video.thumbnailHeight)
                        .clip(RectangleShape)
                        .testTag("unified-compact-player-video")
                ) {
                    videoContent()
                }
            }
            // weight(1f) gives the title all the width left over after the fixed-size controls.
            // basicMarquee scrolls it only when the text is wider than that width. It runs up to
            // 2000 passes, waiting 2000 ms between them. maxLines = 1 keeps long titles on one
            // scrolling line.
            LiskovText(
                AnnotatedString(title),
                Tier2Two,
                Modifier
                    .weight(1f)
                    .padding(start = ThemeAccessor.dimen.player.compact.titleStartPadding)
                    .basicMarquee(
                        iterations = 2000,
                        repeatDelayMillis = 2000,
                        spacing = MarqueeSpacing(ThemeAccessor.dimen.player.compact.marqueeSpacing),
                    )
                    .testTag("unified-compact-player-title"),
                TypographyTheme.primarySansLf.body,
                ThemeAccessor.colors.player.content,
                maxLines = 1,
            )
            // The lambda reads playerAction when tapped, so the toggle always calls the current
            // callbacks object.
            CompactPlayPauseButton(playerStatus, { playerAction.togglePlayPause() })
            Backward10sIconButton(
                { playerAction.rewind() },
                Modifier.testTag("unified-compact-player-rewind-button"),
                hasSkipButton,
            )
            CloseIconButton(
                { playerAction.closePlayer() },
                Modifier.testTag("unified-compact-player-close-button"),
                contentDescription = stringResource(R.string.audio_player_compact_accessibility_close),
            )
        }
    }
}

/**
 * The fixed-size box keeps the row steady when the spinner and the toggle button swap.
 */
@Composable
private fun CompactPlayPauseButton(
    playerStatus: PlayerBaseState,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .size(ThemeAccessor.dimen.player.buttonSize)
            .testTag("unified-compact-player-play-pause-button"),
        contentAlignment = Alignment.Center,
    ) {
        // LoadingStatus shows a spinner instead of a button, so nothing can be tapped while
        // loading. Playing, paused and stopped all show the toggle.
        when (playerStatus) {
            is LoadingStatus -> CircularProgressIndicator(
                modifier = Modifier.size(ThemeAccessor.dimen.player.loadingIndicatorSize),
                color = ThemeAccessor.colors.player.loadingIndicator,
                strokeWidth = ThemeAccessor.dimen.player.compact.loadingStrokeWidth,
            )
            is PlayingStatus, is PausedStatus, is StoppedState -> {
                // Only PlayingStatus gives the PLAYING state and the pause-button test tag. Paused
                // and stopped both give PAUSED and the play-button tag. For example, a stopped
                // player shows the play control.
                val isPlaying = playerStatus is PlayingStatus
                PlayPausePlayerIconButton(
                    onClick,
                    if (isPlaying) PlayPauseState.PLAYING else PlayPauseState.PAUSED,
                    Modifier.testTag(
                        if (isPlaying) "unified-compact-player-pause-button" else "unified-compact-player-play-button"
                    ),
                )
            }
        }
    }
}

/**
 * Audio layout: trackType 0, with isVideoModeForced left at false, so there is no video box.
 */
@Composable
private fun UnifiedCompactAudioPreview() {
    LiskovThemePreview {
        UnifiedCompactScreen(
            playerStatus = PlayingStatus,
            playerTrackState = createPreviewState(0),
            progressState = PlaybackProgress(),
            playerAction = NoOpPlayerActions,
            hasSkipButton = true,
        )
    }
}

/**
 * Video layout: trackType 1 with forced video mode. videoContent keeps its empty default, so the
 * thumbnail box stays blank.
 */
@Composable
private fun UnifiedCompactVideoPreview() {
    LiskovThemePreview {
        UnifiedCompactScreen(
            playerStatus = PlayingStatus,
            playerTrackState = createPreviewState(1),
            progressState = PlaybackProgress(),
            playerAction = NoOpPlayerActions,
            hasSkipButton = true,
            isVideoModeForced = true,
        )
    }
}

/**
 * Builds a sample queue item from positional arguments. trackType goes in the nineteenth slot, and
 * every other field is fixed.
 */
fun createPreviewState(trackType: Int): PlayerTrackState {
    val playerTrackQueueItem = PlayerTrackQueueItem(
        "id",
        "",
        "",
        "The world this week: markets, politics and the economy",
        "The world this week",
        PlayerTrackImage("", false),
        "Date published",
        10000L,
        0,
        false,
        "",
        0.0f,
        false,
        false,
        null,
        null,
        null,
        false,
        trackType,
        false,
        null,
    )
    // The sample state reports a next track but no previous one. It passes "12:12" as its second
    // argument.
    return PlayerTrackState(playerTrackQueueItem, "12:12", hasNextTrack = true, hasPrevTrack = false)
}
