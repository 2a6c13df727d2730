/*
 * Builds the bottom control bars of a video player in Compose. VideoPlaybackMainController lays
 * out one row with play/pause, a one-line title that can scroll as a marquee, an optional speed
 * button and a volume button. VideoPlaybackControllerWithScrubBar stacks that row in a Box with a
 * TimeBar, and adds the TimeBar only when a listener is given. VideoPlaybackController is a
 * separate compact bar with play/pause, elapsed and total time from VideoPlaybackDurationInfo (or
 * a skeleton while loading), and volume. Both controllers keep a remembered FocusRequester on the
 * play/pause button; when their trigger flag becomes true they request focus and then call
 * onFinished, while callers own all state and receive clicks through lambdas.
 */
package app.video

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.priraro.lamarr.R

import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyAccessor
import app.ui.text2.LiskovText
import app.ui.text.TextRole
import app.ui.helpers.formatMillis
import app.ui.helpers.formatPlaybackTime
import app.ui.effects.isMarqueeEnabled
import app.ui.effects.skeletonBox
import app.playback4.PlaybackProgress
import app.player.controls.PlaybackSpeedButton
import app.player.controls.TimeBar
import app.player.ui.PlayerEventListener
import playback.PlaybackSpeed
import ui.compose.button.PlayPausePlayerIconButton
import ui.compose.button.PlayPausePlayerIconInverseButton
import ui.compose.button.PlayPauseState
import ui.compose.button.VolumeIconButton

/**
 * Full-width control row. Playing and loading both show the PLAYING icon, so a video that is still
 * loading offers the pause action. Focus handling is keyed on isEnabled here, not on showControls
 * as in VideoPlaybackController.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun VideoPlaybackMainController(
    videoDescription: String,
    onPlayPauseClicked: () -> Unit,
    onMuteUnmuteClicked: () -> Unit,
    modifier: Modifier = Modifier,
    onFinished: () -> Unit = {},
    isLoading: Boolean = false,
    isPlaying: Boolean = false,
    showControls: Boolean = true,
    isMuted: Boolean = false,
    isEnabled: Boolean = false,
    showSubtitles: Boolean = false,
    playbackSpeed: PlaybackSpeed? = PlaybackSpeed.SPEED_1X,
    isBuffering: Boolean = false,
    onSpeedButtonClicked: () -> Unit = {}
) {
    // remember keeps one FocusRequester across recompositions, so the instance bound to the button
    // is the same one the effect asks for focus.
    val focusRequester = remember { FocusRequester() }
    // The effect restarts on each change of isEnabled but acts only when the new value is true; it
    // runs after the composition that attaches focusRequester to the play/pause button.
    LaunchedEffect(isEnabled) {
        if (isEnabled) {
            focusRequester.requestFocus()
            // onFinished runs after the focus request, once per switch of isEnabled to true, and
            // never when it switches to false.
            onFinished()
        }
    }
    Box(
        modifier = modifier
    ) {
        // The row is pinned to the bottom of the Box, so if the caller's modifier makes the Box
        // taller than controllerHeight, the extra space lies above the bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(ThemeAccessor.dimen.videoPlayer.controllerHeight)
                .background(ThemeAccessor.colors.videoPlayer.background)
                .padding(
                    horizontal = ThemeAccessor.dimen.videoPlayer.horizontalPadding,
                    vertical = ThemeAccessor.dimen.videoPlayer.verticalPadding
                )
                .align(Alignment.BottomCenter)
                .semantics(mergeDescendants = false) {},
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // State mapping: isPlaying=false with isLoading=true gives PLAYING; only both false
            // gives PAUSED.
            PlayPausePlayerIconInverseButton(
                { onPlayPauseClicked() },
                if (isPlaying || isLoading) PlayPauseState.PLAYING else PlayPauseState.PAUSED,
                Modifier
                    .focusRequester(focusRequester)
                    .semantics(mergeDescendants = false) {}
                    .then(
                        if (showControls) {
                            // Test tags are attached only while showControls is true, so lookups
                            // by these tags find nothing while the controls are hidden.
                            Modifier.testTag(if (isPlaying) "video-fullplayer-pause-icon" else "video-fullplayer-play-icon")
                        } else {
                            Modifier
                        }
                    ),
            )
            Spacer(Modifier.width(ThemeAccessor.dimen.layout.spacing.itemSpacing))
            // weight(1f) gives the title all width left after the fixed buttons and spacers, and
            // clipToBounds stops the scrolling text from drawing over them.
            val titleModifier = Modifier
                .weight(1f)
                .clipToBounds()
                .then(
                    if (isMarqueeEnabled()) {
                        // The title waits 5000 ms before its first scroll and 5000 ms between
                        // repeats, with marqueeSpacing as the gap between repeated copies.
                        Modifier.basicMarquee(
                            repeatDelayMillis = 5000,
                            initialDelayMillis = 5000,
                            spacing = MarqueeSpacing(ThemeAccessor.dimen.layout.spacing.marqueeSpacing),
                        )
                    } else {
                        Modifier
                    }
                )
                .semantics(mergeDescendants = false) {}
                .then(if (showControls) Modifier.testTag("video-fullplayer-video-title") else Modifier)
            // maxLines = 1 keeps a long description on one line, so overflow is handled by the
            // marquee or by clipping instead of growing the row.
            LiskovText(
                AnnotatedString(videoDescription),
                TextRole.Label,
                titleModifier,
                TypographyAccessor.primarySansLf.caption,
                ThemeAccessor.colors.videoPlayer.title,
                maxLines = 1,
            )
            Spacer(Modifier.width(ThemeAccessor.dimen.layout.spacing.itemSpacing))
            // The speed button and its trailing spacer appear together, so when hidden the title
            // and volume button are separated by a single itemSpacing.
            if (showSubtitles) {
                PlaybackSpeedButton(
                    playbackSpeed,
                    isBuffering,
                    onSpeedButtonClicked,
                    Modifier.semantics(mergeDescendants = false) {}
                )
                Spacer(Modifier.width(ThemeAccessor.dimen.layout.spacing.itemSpacing))
            }

            // The tag names the action a tap performs: a muted player carries the unmute tag.
            VolumeIconButton(
                isMuted,
                { onMuteUnmuteClicked() },
                Modifier
                    .semantics(mergeDescendants = false) {}
                    .then(
                        if (showControls) {
                            Modifier.testTag(if (isMuted) "video-fullplayer-unmute-icon" else "video-fullplayer-mute-icon")
                        } else {
                            Modifier
                        }
                    )
            )
        }
    }
}

/**
 * Shows elapsed / total as separate texts, while clearAndSetSemantics replaces their semantics
 * with one description built from text_duration_elapsed_message. Visible text uses
 * formatPlaybackTime and the spoken string uses formatMillis, so the two can differ in format.
 */
@Composable
fun VideoPlaybackDurationInfo(progressState: PlaybackProgress, modifier: Modifier = Modifier) {
    val elapsed = formatPlaybackTime(progressState.progress)
    val duration = formatPlaybackTime(progressState.duration)
    val videoDuration =
        stringResource(
            R.string.text_duration_elapsed_message,
            formatMillis(progressState.progress),
            formatMillis(progressState.duration)
        )
    Row(
        modifier = modifier.clearAndSetSemantics { contentDescription = videoDuration },
    ) {
        // IntrinsicSize.Max sizes this Box to its widest child; both texts overlap at the top
        // start, so the slash and duration stay put whenever the elapsed text is narrower than the
        // placeholder.
        Box(
            modifier = Modifier.width(IntrinsicSize.Max)
        ) {
            // Invisible placeholder that keeps the box wide enough for the elapsed time
            LiskovText(
                AnnotatedString("9:99"),
                TextRole.Label,
                style = TypographyAccessor.primarySansLf.caption,
                color = Color.Transparent,
            )
            // Drawn on top of the transparent placeholder at the same position; this is the only
            // visible text in the Box.
            LiskovText(
                AnnotatedString(elapsed),
                TextRole.Label,
                Modifier
                    .semantics(mergeDescendants = false) {}
                    .testTag("video-fullplayer-video-elapsed-time"),
                TypographyAccessor.primarySansLf.caption,
                ThemeAccessor.colors.text.secondary,
            )
        }
        Spacer(Modifier.width(ThemeAccessor.dimen.layout.spacing.itemSpacing))
        // The slash gets separatorPadding on each side in addition to the spacers around it.
        LiskovText(
            AnnotatedString("/"),
            TextRole.Label,
            Modifier.padding(horizontal = ThemeAccessor.dimen.layout.spacing.separatorPadding),
            TypographyAccessor.primarySansLf.caption,
            ThemeAccessor.colors.text.secondary,
        )
        Spacer(Modifier.width(ThemeAccessor.dimen.layout.spacing.itemSpacing))
        LiskovText(
            AnnotatedString(duration),
            TextRole.Label,
            Modifier
                .semantics(mergeDescendants = false) {}
                .testTag("video-fullplayer-video-duration"),
            TypographyAccessor.primarySansLf.caption,
            ThemeAccessor.colors.text.secondary,
        )
    }
}

/**
 * Renders VideoPlaybackController at 30 000 ms of 120 000 ms with every flag at its default, so
 * the duration info is shown instead of the skeleton.
 */
@Preview
@Composable
fun VideoPlaybackControllerPreview() = LiskovTheme(true) {
    VideoPlaybackController(
        horizontalPadding = 16.dp,
        progressState = PlaybackProgress(progress = 30_000L, duration = 120_000L),
        onPlayPauseClicked = {},
        onMuteUnmuteClicked = {},
    )
}

/**
 * Both children are aligned BottomCenter in the same Box, so the TimeBar is drawn on top of the
 * control row, raised by timeBarBottomPadding. Speed button visibility comes from
 * showSpeedControl.
 */
@Composable
fun VideoPlaybackControllerWithScrubBar(
    videoDescription: String,
    progressState: PlaybackProgress,
    onPlayPauseClicked: () -> Unit,
    onMuteUnmuteClicked: () -> Unit,
    listener: PlayerEventListener?,
    modifier: Modifier = Modifier,
    onFinished: () -> Unit = {},
    isLoading: Boolean = false,
    isPlaying: Boolean = false,
    showControls: Boolean = true,
    isMuted: Boolean = false,
    isLive: Boolean = false,
    isEnabled: Boolean = false,
    showSubtitles: Boolean = false,
    isBuffering: Boolean = false,
    playbackSpeed: PlaybackSpeed? = PlaybackSpeed.SPEED_1X,
    showSpeedControl: Boolean = false,
    onSpeedButtonClicked: () -> Unit
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
    ) {
        // background is applied before padding in the chain, so the controllerTopPadding strip
        // above the row is also filled with the player background.
        VideoPlaybackMainController(
            videoDescription = videoDescription,
            onPlayPauseClicked = onPlayPauseClicked,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(ThemeAccessor.colors.videoPlayer.background)
                .padding(top = ThemeAccessor.dimen.layout.spacing.controllerTopPadding),
            onFinished = onFinished,
            isLoading = isLoading,
            isPlaying = isPlaying,
            showControls = showControls,
            isMuted = isMuted,
            isEnabled = isEnabled,
            showSubtitles = showSpeedControl,
            playbackSpeed = playbackSpeed,
            isBuffering = isBuffering,
            onSpeedButtonClicked = onSpeedButtonClicked,
            onMuteUnmuteClicked = onMuteUnmuteClicked
        )

        // With a null listener no TimeBar is composed and only the control row remains; the
        // preview below relies on this.
        listener?.let {
            TimeBar(
                progressState,
                isLive,
                isEnabled,
                it,
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(
                        bottom = ThemeAccessor.dimen.layout.spacing.timeBarBottomPadding
                    )
            )
        }
    }
}

/**
 * Passes listener = null, so the preview shows the control row without a TimeBar.
 */
@Preview
@Composable
fun VideoPlaybackControllerWithScrubBarPreview() = LiskovTheme(true) {
    VideoPlaybackControllerWithScrubBar(
        videoDescription = "Video description",
        progressState = PlaybackProgress(progress = 30_000L, duration = 120_000L),
        onPlayPauseClicked = {},
        onMuteUnmuteClicked = {},
        listener = null,
        onSpeedButtonClicked = {},
    )
}

/**
 * Compact bar: a divider on top, then play/pause, time info, flexible space and volume. Focus and
 * onFinished follow showControls, which defaults to false, so nothing is focused until a caller
 * sets it.
 */
@Composable
fun VideoPlaybackController(
    horizontalPadding: Dp,
    progressState: PlaybackProgress,
    onPlayPauseClicked: () -> Unit,
    onMuteUnmuteClicked: () -> Unit,
    modifier: Modifier = Modifier,
    onFinished: () -> Unit = {},
    isLoading: Boolean = false,
    isPlaying: Boolean = false,
    isMuted: Boolean = false,
    showControls: Boolean = false,
) {
    val focusRequester = remember { FocusRequester() }

    // Same pattern as the main controller: restart on each change, act only on true, then call
    // onFinished after requesting focus.
    LaunchedEffect(showControls) {
        if (showControls) {
            focusRequester.requestFocus()
            onFinished()
        }
    }

    // Fixed controllerHeight with Arrangement.Top keeps the divider at the top edge and the row
    // beneath it.
    Column(
        modifier
            .fillMaxWidth()
            .height(ThemeAccessor.dimen.videoPlayer.controllerHeight)
            .background(ThemeAccessor.colors.videoPlayer.background),
        verticalArrangement = Arrangement.Top,
    ) {
        HorizontalDivider(color = ThemeAccessor.colors.videoPlayer.divider)

        Row(
            modifier = Modifier
                .fillMaxHeight(1f)
                .padding(horizontal = horizontalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Unlike the main controller, these tags are attached unconditionally.
            val playPauseModifier = Modifier
                .focusRequester(focusRequester)
                .semantics(mergeDescendants = false) {
                }
                .testTag(
                    if (isPlaying) "video-fullplayer-pause-icon"
                    else "video-fullplayer-play-icon"
                )
            // Loading forces PLAYING, and enabled = !isLoading disables the button for that time,
            // so a loading player cannot be toggled.
            val buttonState = if (!isPlaying && !isLoading) PlayPauseState.PAUSED else PlayPauseState.PLAYING
            PlayPausePlayerIconButton(
                { onPlayPauseClicked() },
                buttonState,
                playPauseModifier,
                enabled = !isLoading,
            )

            // While loading, a fixed-size skeleton takes the place of the duration info, so the
            // row keeps a predictable width.
            if (isLoading) {
                Box(
                    modifier = Modifier
                        .width(ThemeAccessor.dimen.videoPlayer.skeletonWidth)
                        .height(ThemeAccessor.dimen.videoPlayer.skeletonHeight)
                        .skeletonBox(ThemeAccessor.colors.videoPlayer.skeleton)
                )
            } else {
                VideoPlaybackDurationInfo(progressState)
            }

            // The weighted spacer absorbs all free width, pushing the volume button to the end of
            // the row.
            Spacer(Modifier.weight(1f))

            val muteModifier = Modifier
                .semantics(mergeDescendants = false) {}
                .testTag(if (isMuted) "video-fullplayer-unmute-icon" else "video-fullplayer-mute-icon")
            VolumeIconButton(
                isMuted,
                { if (!isLoading) onMuteUnmuteClicked() },
                muteModifier,
            )
        }
    }
}
