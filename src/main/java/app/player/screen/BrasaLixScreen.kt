/*
 * Shows a compact audio player bar and chooses between two layouts for it. PlayerCompactRoute
 * reads the status, track, progress, theme and a unified-player flag from an activity-scoped
 * Mavericks view model. It then passes them either to UnifiedCompactScreen, together with an
 * artwork or video slot, or to PlayerCompactScreen. PlayerCompactScreen places a thin progress bar
 * above a ConstraintLayout that holds TrackDetailsContent, and the view model itself serves as the
 * playback action callbacks. CompactTrackArtwork and PlayerCompactCta are internal helpers for the
 * artwork and for the loading or play/pause control, and the preview functions wrap sample data in
 * the theme.
 */
package app.player.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import mq0.UnifiedCompactScreen
import app.player.ui2.PlayerViewModel as AudioPlayerViewModel
import app.player.ui.InactiveState as LoadingStatus
import app.player.ui.PausedState as PausedStatus
import app.player.ui.PlayerBaseState
import app.player.ui2.PlayerActions as PlayerQueueCallbacks
import app.player.ui.PlayingState as PlayerSurfaceOption
import app.player.ui.PlayingState as PlayingStatus
import app.player.ui.PlayerTrackImage
import app.player.ui.PlayerTrackState
import app.player.ui2.PlayerProgress as PlaybackProgress
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.ui.chart.TrackDetailsContent
import ui.compose.button.PlayPausePlayerIconButton
import ui.compose.button.PlayPauseState
import app.video2.VideoSurface
import coil.compose.AsyncImage
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.priraro.lamarr.R

/**
 * Stateless legacy layout. The whole panel gets one accessibility description and exposes its test
 * tags as resource ids, so UI tests outside Compose can find them by id.
 */
@Composable
fun PlayerCompactScreen(
    status: PlayerBaseState,
    isSleepTimerEnabled: Boolean,
    trackState: PlayerTrackState?,
    progressState: PlaybackProgress,
    playerAction: PlayerQueueCallbacks,
    modifier: Modifier = Modifier
) {
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics lambda below.
    val panelDescription = stringResource(R.string.audio_player_compact_accessibility_panel)
    Column(
        modifier = modifier
            .semantics {
                contentDescription = panelDescription
                testTagsAsResourceId = true
            }
            .fillMaxWidth()
            .background(
                color = ThemeAccessor.colors.brasaLix.background,
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Progress is passed as a lambda, so the value is read when the bar draws rather than
        // during composition. clearAndSetSemantics drops the bar from the accessibility tree so
        // only the panel description is announced. The empty drawStopIndicator suppresses the end
        // marker, and the bar height reuses the medium spacing token.
        LinearProgressIndicator(
            progress = { progressState.progress },
            modifier = Modifier
                .clearAndSetSemantics { }
                .fillMaxWidth()
                .height(ThemeAccessor.dimen.sizes.spacing.paddingMedium),
            color = ThemeAccessor.colors.brasaLix.progress,
            trackColor = ThemeAccessor.colors.brasaLix.progressTrack,
            strokeCap = StrokeCap.Square,
            gapSize = ThemeAccessor.dimen.sizes.spacing.progressGap,
            drawStopIndicator = { }
        )
        // The details row gets no progress value. Only the bar above it shows playback position.
        PlayerCompactTrackDetails(
            status = status,
            isSleepTimerEnabled = isSleepTimerEnabled,
            trackState = trackState,
            playerAction = playerAction
        )
    }
}

/**
 * Gives TrackDetailsContent a ConstraintLayout to lay out in, with medium padding all round and
 * the "compact-player" test tag on the container.
 */
@Composable
private fun PlayerCompactTrackDetails(
    status: PlayerBaseState,
    isSleepTimerEnabled: Boolean,
    trackState: PlayerTrackState?,
    playerAction: PlayerQueueCallbacks,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(
        content = {
            TrackDetailsContent(
                trackState = trackState,
                playerAction = playerAction,
                isSleepTimerEnabled = isSleepTimerEnabled,
                status = status
            )
        },
        modifier = modifier
            .fillMaxWidth()
            .padding(ThemeAccessor.dimen.sizes.spacing.paddingMedium)
            .semantics {
                testTagsAsResourceId = true
            }
            .testTag("compact-player")
    )
}

@Composable
internal fun CompactTrackArtwork(
    imageInfo: PlayerTrackImage?,
    modifier: Modifier = Modifier
) {
    // The same painter serves as both the loading placeholder and the error image, so a failed
    // load looks the same as one still in progress.
    val placeholder = painterResource(R.drawable.image_placeholder)
    // A null contentDescription marks the image as decorative. Crop scales it to cover the whole
    // box and trims any overflow instead of letterboxing.
    AsyncImage(
        model = imageInfo?.url,
        contentDescription = null,
        modifier = modifier.fillMaxSize(),
        placeholder = placeholder,
        error = placeholder,
        contentScale = ContentScale.Crop
    )
}

@Composable
internal fun PlayerCompactCta(
    status: PlayerBaseState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The box has a fixed ctaSize, so swapping between the spinner and the button never changes
    // the size of the surrounding layout.
    Box(
        modifier = modifier.size(ThemeAccessor.dimen.sizes.ctaSize),
        contentAlignment = Alignment.Center
    ) {
        // InactiveState, imported as LoadingStatus, shows a spinner instead of a clickable button.
        if (status is LoadingStatus) {
            CircularProgressIndicator(
                modifier = Modifier
                    .progressSemantics()
                    .size(ThemeAccessor.dimen.sizes.loadingIndicatorSize)
                    .padding(ThemeAccessor.dimen.sizes.spacing.paddingSmall),
                color = ThemeAccessor.colors.controls.loadingIndicator,
                strokeWidth = 2.dp
            )
        } else {
            // PlayerSurfaceOption and PlayingStatus are both aliases of PlayingState. For example,
            // PlayingState maps to PLAYING, PausedState maps to PAUSED, and any other non-inactive
            // state maps to DEFAULT.
            val playPauseState = when (status) {
                is PlayerSurfaceOption -> PlayPauseState.PLAYING
                is PausedStatus -> PlayPauseState.PAUSED
                else -> PlayPauseState.DEFAULT
            }
            // The test tag depends only on the mapped state. PAUSED gets the pause-button tag,
            // while PLAYING and DEFAULT both get the play-button tag.
            PlayPausePlayerIconButton(
                onClick = onClick,
                state = playPauseState,
                modifier = Modifier
                    .semantics {
                        testTagsAsResourceId = true
                    }
                    .testTag(
                        if (playPauseState == PlayPauseState.PAUSED) {
                            "compact-player-pause-button"
                        } else {
                            "compact-player-play-button"
                        }
                    ),
                enabled = true
            )
        }
    }
}

/**
 * All four previews render the same playing status and differ only in the theme wrapper around it.
 */
@Preview
@Composable
fun PlayerCompactLightThemePreview() {
    LiskovTheme(isDarkTheme = false) {
        PlayerCompactPreviewData(status = PlayingStatus)
    }
}

@Preview
@Composable
fun PlayerCompactDarkThemePreview() {
    LiskovTheme(isDarkTheme = true) {
        PlayerCompactPreviewData(status = PlayingStatus)
    }
}

@Preview
@Composable
fun PlayerCompactPlayingPreview() {
    // LiskovThemePreview is used instead of choosing isDarkTheme explicitly.
    LiskovThemePreview {
        PlayerCompactPreviewData(status = PlayingStatus)
    }
}

@Preview
@Composable
fun PlayerCompactTrackNullLightThemePreview() {
    LiskovTheme(isDarkTheme = false) {
        PlayerCompactPreviewData(status = PlayingStatus)
    }
}

@Composable
fun PlayerCompactRoute(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {}
) {
    // Scoped to the activity, so this route shares one view model instance with other screens of
    // the same activity.
    val viewModel: AudioPlayerViewModel = mavericksActivityViewModel()

    // Each collectAsState selects one property, so this composable recomposes when that slice of
    // the view model state changes.
    val playerStatus by viewModel.collectAsState {
        it.playerBaseState
    }

    val playerTrackState by viewModel.collectAsState {
        it.playerTrackState
    }

    val playbackProgress by viewModel.collectAsState {
        it.progress
    }

    // Read by a direct call rather than through a state selection like the values around it.
    val isSleepTimerEnabled = viewModel.isSleepTimerEnabled()
    val themeModifier by viewModel.collectAsState { it.themeModifier }
    val isUnifiedPlayerEnabled by viewModel.collectAsState { it.isUnifiedPlayerEnabled }
    // The comparison with true treats a missing track or queue item as false.
    val isAiGenerated = playerTrackState?.playerTrackQueueItem?.isAiGenerated == true

    val activeTrack = playerTrackState
    val isVideoContent = activeTrack?.playerTrackQueueItem?.isVideoContent == true
    // The video surface needs both flags. A video that is not AI-generated still sets
    // isVideoModeForced below but falls through to static artwork.
    val showVideoSurface = isVideoContent && isAiGenerated

    // The view model's themeModifier is passed to the theme as its errorInfo argument.
    LiskovTheme(
        errorInfo = themeModifier
    ) {
        // Both layouts get the same status, track, progress and view-model callbacks. Only the
        // unified one receives the artwork or video slot.
        if (isUnifiedPlayerEnabled) {
            UnifiedCompactScreen(
                playerStatus = playerStatus,
                playerTrackState = playerTrackState,
                progressState = playbackProgress,
                playerAction = viewModel,
                hasSkipButton = true,
                modifier = modifier,
                isVideoModeForced = isVideoContent,
                videoContent = {
                    if (showVideoSurface) {
                        // The video is cropped to fill the slot. The shutter draws the track
                        // artwork on a black background.
                        VideoSurface(
                            holder = viewModel.videoSurfaceState,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                            shutter = {
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(Color.Black, RectangleShape),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    CompactTrackArtwork(
                                        imageInfo = playerTrackState?.playerTrackQueueItem?.trackImage
                                    )
                                }
                            }
                        )
                    } else {
                        CompactTrackArtwork(
                            imageInfo = playerTrackState?.playerTrackQueueItem?.trackImage
                        )
                    }
                }
            )
        } else {
            // The legacy layout receives the sleep timer flag but no artwork or video slot, and it
            // is not given the skip-button option.
            PlayerCompactScreen(
                status = playerStatus,
                isSleepTimerEnabled = isSleepTimerEnabled,
                trackState = playerTrackState,
                progressState = playbackProgress,
                playerAction = viewModel,
                modifier = modifier
            )
        }
    }
}
