/*
 * Draws the video player's control overlay in Compose. VideoPlayerControls takes a
 * VideoPlayerControlsData, applies the theme and a dark background, and passes everything to
 * PlayerControls. PlayerControls stacks TopControls, PlaybackControls and BottomControls in one
 * Box, aligned to the top, centre and bottom. Each section turns isFullScreen into a "full" or
 * "compact" string and passes it to most ItemsSource callbacks, so each action reports the layout
 * it came from. The only state held here is remembered tooltip, coroutine scope, focus and
 * interaction objects; all other data comes in as parameters and leaves through callbacks.
 */
package app.player2

import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberTooltipState
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString

import com.priraro.lamarr.R

import ui.compose.button.AudioModeButton
import ui.compose.button.Backward10sPlaybackButton
import ui.compose.button.CaptionIconButton
import ui.compose.button.CollapseIconButton
import ui.compose.button.ExpandIconButton
import ui.compose.button.Forward10sPlaybackButton
import ui.compose.button.JumpToLiveButton
import ui.compose.button.PipIconInverseButton
import ui.compose.button.PlayPausePlaybackButton
import ui.compose.button.PlayPauseState
import ui.compose.button.PlaybackButtonSize
import ui.compose.button.ShowChaptersButton
import ui.compose.button.VolumeIconButtonInverse

import tooltip.LiskovTooltip
import tooltip.TooltipHandler as TooltipData
import tooltip.TooltipPosition2
import tooltip.TooltipText

import kotlinx.coroutines.launch

import app.theme.TypographyTheme as LiskovFonts
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.ui.theme.ThemeVariant

import app.ui.text2.LiskovText
import app.typography.Tier1Zero as SpeedTextToken
import app.typography.Tier1Two as TitleTextToken

import app.playback4.PlaybackProgress
import app.playback4.PlayerState as PlayerStatus
import app.playback4.BufferingState
import app.playback4.PlayingState
import app.player2.PlaybackActions as ItemsSource
import app.player2.VideoPlaybackCaption as PlaybackCaption
import app.event.BroadcastType
import playback.PlaybackSpeed

/**
 * Wraps the audio-mode button in a tooltip. Tapping the button opens the tooltip and calls
 * onClick. The tooltip's dismiss action closes it and calls onCtaClick. audioModeEnabled sets both
 * the tooltip data and the button's own state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AudioInfoIcon(
    audioModeEnabled: Boolean,
    modifier: Modifier = Modifier,
    position: TooltipPosition2 = TooltipPosition2.AUTO,
    onClick: () -> Unit = {},
    onCtaClick: () -> Unit = {},
    onVisibilityChanged: (Boolean) -> Unit = {},
) {
    // A persistent Material 3 tooltip does not close on a timeout; it stays open until dismiss()
    // runs or the user dismisses it.
    val tooltipState = rememberTooltipState(isPersistent = true)
    // show() and dismiss() are suspend functions, so they are launched in this scope. The scope is
    // tied to the icon's place in the composition and is cancelled when the icon leaves it.
    val scope = rememberCoroutineScope()
    // Reports every change of the tooltip's visibility
    LaunchedEffect(tooltipState.isVisible) {
        // The effect also runs on first composition, so the starting visibility (normally false)
        // is reported once before any tap.
        onVisibilityChanged(tooltipState.isVisible)
    }
    val tooltipText = TooltipText(
        stringResource(R.string.text_listen_on_go),
        stringResource(R.string.text_listen_on_go_desc)
    )
    val dismissText = stringResource(R.string.text_dismiss)
    // The dismissal is launched asynchronously and onCtaClick is called right away, so the
    // callback can run before the tooltip has finished hiding.
    val onDismiss = {
        scope.launch { tooltipState.dismiss() }
        onCtaClick()
    }
    // Placement comes from position, which defaults to AUTO; TopControls passes CENTER in full
    // screen and DIRECT_ANCHOR in compact mode.
    LiskovTooltip(
        TooltipData(tooltipText, audioModeEnabled, ctaText = dismissText, onActionClick = onDismiss),
        modifier,
        AppTheme.dimen.layout.spacing.step6,
        tooltipState = tooltipState,
        placement = position,
        a11y = true,
    ) {
        val audioInfoDescription = stringResource(R.string.video_player_audio_info)
        // clearAndSetSemantics drops whatever semantics the button provides and leaves only this
        // description, so screen readers announce a single label.
        AudioModeButton(
            Modifier.clearAndSetSemantics { contentDescription = audioInfoDescription },
            audioModeEnabled,
            {
                scope.launch { tooltipState.show() }
                onClick()
            }
        )
    }
}

/**
 * Bottom bar. The left group shows the position text (live or on-demand) and an optional chapters
 * button. The right group holds the expand or collapse toggle. The jump-to-live button is laid
 * over the centre of the same Box.
 */
@Composable
fun BottomControls(
    progressState: PlaybackProgress,
    broadcastType: BroadcastType,
    isLiveContent: Boolean,
    isFullScreen: Boolean,
    enabled: Boolean,
    showLiveIndicatorButton: Boolean,
    displayChaptersButton: Boolean,
    playerAction: ItemsSource,
    modifier: Modifier = Modifier,
    onClickChaptersButton: (String) -> Unit = {},
) {
    // This mode string is passed to the jump-to-live and chapters callbacks, so analytics or
    // handlers can tell the two layouts apart.
    val mode = if (isFullScreen) "full" else "compact"
    Box(modifier = modifier) {
        // The centred jump-to-live button appears only in compact mode; in full screen,
        // showLiveIndicatorButton still reaches LivePlaybackPositionDuration below.
        if(showLiveIndicatorButton && !isFullScreen){
            JumpToLiveButton(
                stringResource(R.string.text_to_to_live),
                { playerAction.onJumpToLive(mode) },
                Modifier.align(Alignment.Center)
            )
        }
        // SpaceBetween pushes the time group and the expand/collapse group to opposite edges of
        // the full width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Live content gets only the current progress, the broadcast type and the actions,
                // with no duration. On-demand content shows progress against duration.
                if (isLiveContent) {
                    LivePlaybackPositionDuration(
                        progressState.progress,
                        broadcastType,
                        isFullScreen,
                        showLiveIndicatorButton,
                        playerAction,
                        Modifier.padding(start = AppTheme.dimen.layout.spacing.step7)
                    )
                } else {
                    PlaybackPositionDuration(
                        progressState.progress,
                        progressState.duration,
                        Modifier.padding(start = AppTheme.dimen.layout.spacing.step7)
                    )
                }
                // The spacer is added only with the button, so hiding the chapters button leaves
                // no empty gap after the time text.
                if (displayChaptersButton) {
                    Spacer(Modifier.width(AppTheme.dimen.layout.spacing.step8))
                    ShowChaptersButton(
                        onClick = { onClickChaptersButton(mode) })
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(
                    AppTheme.dimen.layout.spacing.step5,
                    Alignment.CenterHorizontally
                ),
            ) {
                // Exactly one toggle is shown; both report through playerAction and are greyed out
                // together with the other controls through enabled.
                if (isFullScreen) {
                    CollapseIconButton(
                        { playerAction.onCollapse() },
                        enabled = enabled
                    )
                } else {
                    ExpandIconButton(
                        { playerAction.onExpand() },
                        enabled = enabled
                    )
                }

            }
        }
    }

}

/**
 * Centre row of transport buttons. On-demand content gets seek back, play/pause and seek forward;
 * live content gets only play/pause. In every case the buttons are centred with spacing that
 * depends on the layout.
 */
@Composable
fun PlaybackControls(
    isLiveContent: Boolean,
    playerStatus: PlayerStatus,
    isFullScreen: Boolean,
    enabled: Boolean,
    playerAction: ItemsSource,
    modifier: Modifier = Modifier,
) {
    val mode = if (isFullScreen) "full" else "compact"
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            if (isFullScreen) AppTheme.dimen.layout.spacing.step7 else AppTheme.dimen.layout.spacing.step5,
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Seeking is left out for live content, so the row shrinks to the single centre button.
        if (!isLiveContent) {
            Backward10sPlaybackButton(
                onClick = { playerAction.onSeekBackward(mode) },
                size = if (isFullScreen) PlaybackButtonSize.FULL else PlaybackButtonSize.COMPACT,
                enabled = enabled
            )
        }

        // While buffering, the play/pause button is replaced by a Spacer with the same icon width
        // and horizontal padding. This keeps the seek buttons at the same positions instead of
        // letting them close the gap.
        when (playerStatus) {
            is BufferingState -> {
                Spacer(
                    modifier = Modifier
                        .padding(horizontal = AppTheme.dimen.layout.spacing.step11)
                        .width(
                            if (isFullScreen) AppTheme.dimen.playback.fullIconSize
                            else AppTheme.dimen.playback.compactIconSize
                        )
                )
            }
            else -> {
                PlayPausePlaybackButton(
                    onClick = { playerAction.onPlayPause(mode) },
                    state = when (playerStatus) {
                        is PlayingState -> PlayPauseState.PLAYING

                        else -> PlayPauseState.PAUSED
                    },
                    modifier = Modifier.padding(horizontal = AppTheme.dimen.layout.spacing.step11),
                    size = if (isFullScreen) PlaybackButtonSize.FULL else PlaybackButtonSize.COMPACT,
                    enabled = enabled
                )
            }
        }
        if (!isLiveContent) {
            Forward10sPlaybackButton(
                onClick = { playerAction.onSeekForward(mode) },
                size = if (isFullScreen) PlaybackButtonSize.FULL else PlaybackButtonSize.COMPACT,
                enabled = enabled
            )
        }

    }
}

/**
 * Round, text-only button showing the current speed label. It has a custom accessibility
 * description built from the numeric multiplier.
 */
@Composable
fun PlaybackSpeedButton(
    playerSpeed: PlaybackSpeed,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val speedLabel = playerSpeed.label
    val speedRate = playerSpeed.multiplier
    // An exact float comparison picks the singular string. For example, a multiplier of 1.0 uses
    // player_speed_description_one, while 1.5 uses player_speed_description_others; both get the
    // rate as a format argument.
    val speedDescription = if (speedRate == 1.0F) {
        stringResource(R.string.player_speed_description_one, speedRate)
    } else {
        stringResource(R.string.player_speed_description_others, speedRate)
    }
    // The spoken action label embeds the speed description, so the click action is announced
    // together with the current speed.
    val actionLabel = stringResource(R.string.player_speed_more_options_action_label, speedDescription)
    Box(
        modifier = modifier
            .testTag("video-fullplayer-speed-button")
            .height(AppTheme.dimen.layout.controlSize)
            .widthIn(min = AppTheme.dimen.layout.controlSize)
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = false,
                    radius = AppTheme.dimen.layout.spacing.step9,
                    color = AppTheme.colors.ripple.light
                ),
                enabled = enabled,
                role = Role.Button,
                onClick = { if (enabled) onClick() }
            )
            .semantics { this.onClick(label = actionLabel, action = null) },
        contentAlignment = Alignment.Center,
    ) {
        LiskovText(
            AnnotatedString(speedLabel),
            SpeedTextToken,
            style = LiskovFonts.primarySansLf.caption,
            color = AppTheme.colors.text.onDark
        )
    }
}

/**
 * Arranges the three control sections in one Box and can move focus onto it. It also splits
 * playbackCaption into the caption button's visibility and its on/off state.
 */
@Composable
fun PlayerControls(
    videoTitle: String,
    playerStatus: PlayerStatus,
    progressState: PlaybackProgress,
    playbackCaption: PlaybackCaption,
    broadcastType: BroadcastType,
    isFullScreen: Boolean,
    playerSpeed: PlaybackSpeed,
    isLiveContent: Boolean,
    isMuted: Boolean,
    enabled: Boolean,
    audioModeEnabled: Boolean,
    showPipButton: Boolean,
    showLiveIndicatorButton: Boolean,
    playerAction: ItemsSource,
    onPlayerSpeedClicked: () -> Unit,
    onPipClicked: () -> Unit,
    modifier: Modifier = Modifier,
    onClickChaptersButton: (String) -> Unit = {},
    requestFocus: Boolean = false,
    displayChaptersButton: Boolean = false,
) {
    // One remembered FocusRequester, attached to the Box below, so requests land on the whole
    // control overlay.
    val focusRequester = remember { FocusRequester() }
    // The effect is keyed on requestFocus and runs only when the flag changes; it requests focus
    // when the flag is true, and setting it back to false does not take focus away.
    LaunchedEffect(requestFocus) {
        if (requestFocus) {
            focusRequester.requestFocus()
        }
    }
    Box(modifier = modifier.focusRequester(focusRequester)) {
        // hasCaption decides whether the caption button appears at all, and showCaption is passed
        // on as its enabled state.
        TopControls(
            videoTitle,
            isLiveContent,
            isFullScreen,
            playerSpeed,
            isMuted,
            enabled,
            playbackCaption.hasCaption,
            showPipButton,
            playbackCaption.showCaption,
            audioModeEnabled,
            playerAction,
            onPlayerSpeedClicked,
            onPipClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimen.layout.spacing.step6)
                .align(Alignment.TopStart)
                .then(
                    if (isFullScreen) {
                        // Padding modifiers stack, so in full screen the top bar's horizontal
                        // inset is step6 plus step8, with a step10 top margin.
                        Modifier
                            .padding(top = AppTheme.dimen.layout.spacing.step10)
                            .then(Modifier.padding(horizontal = AppTheme.dimen.layout.spacing.step8))
                    } else {
                        Modifier.padding(top = AppTheme.dimen.layout.spacing.step6)
                    }
                )
        )
        // Filling the width and centring lets the row's CenterHorizontally arrangement place the
        // buttons in the middle of the player.
        PlaybackControls(
            isLiveContent,
            playerStatus,
            isFullScreen,
            enabled,
            playerAction,
            Modifier.fillMaxWidth().align(Alignment.Center)
        )
        BottomControls(
            progressState,
            broadcastType,
            isLiveContent,
            isFullScreen,
            enabled,
            showLiveIndicatorButton,
            displayChaptersButton,
            playerAction,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimen.layout.spacing.step6)
                .align(Alignment.BottomCenter)
                .then(
                    if (isFullScreen) {
                        // The full-screen bottom margin is step11 for live content and step14 for
                        // on-demand content, added to the same stacked horizontal insets as the
                        // top bar.
                        Modifier
                            .padding(
                                bottom = if (isLiveContent) AppTheme.dimen.layout.spacing.step11
                                else AppTheme.dimen.layout.spacing.step14
                            )
                            .then(Modifier.padding(horizontal = AppTheme.dimen.layout.spacing.step8))
                    } else {
                        Modifier.padding(bottom = AppTheme.dimen.layout.spacing.step7)
                    }
                ),
            onClickChaptersButton = onClickChaptersButton
        )
    }
}

/**
 * Top bar. In full screen it shows the title on the left and the action buttons on the right; in
 * compact mode it shows only the buttons, aligned to the end.
 */
@Composable
fun TopControls(
    videoTitle: String,
    isLiveContent: Boolean,
    isFullScreen: Boolean,
    playerSpeed: PlaybackSpeed,
    isMuted: Boolean,
    enabled: Boolean,
    showCaptionButton: Boolean,
    showPipButton: Boolean,
    captionsEnabled: Boolean,
    audioModeEnabled: Boolean,
    playerAction: ItemsSource,
    onPlayerSpeedClicked: () -> Unit,
    onPipClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {

    val mode = if (isFullScreen) "full" else "compact"
    Row(
        modifier = modifier,
        horizontalArrangement = if (isFullScreen) Arrangement.SpaceBetween else Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isFullScreen) {
            // weight(1f) gives the title row all width the button row does not use, so a long
            // title is limited to that space instead of pushing the buttons off.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(
                    modifier = Modifier.width(AppTheme.dimen.layout.spacing.step7)
                )
                LiskovText(
                    AnnotatedString(videoTitle),
                    TitleTextToken,
                    Modifier.basicMarquee(
                        iterations = 0,
                        spacing = MarqueeSpacing(AppTheme.dimen.layout.spacing.step14)
                    ),
                    LiskovFonts.primarySansLf.title,
                    AppTheme.colors.text.onDark,
                    maxLines = 1
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                AppTheme.dimen.layout.spacing.step5,
                Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This leading spacer sets the gap before the audio icon: step11 in full screen, step5
            // in compact mode.
            Spacer(
                modifier = Modifier.width(
                    if (isFullScreen) AppTheme.dimen.layout.spacing.step11
                    else AppTheme.dimen.layout.spacing.step5
                )
            )
            // The audio icon is always shown. Its tooltip visibility changes are sent to
            // playerAction with the current mode.
            AudioInfoIcon(
                audioModeEnabled,
                position = if (isFullScreen) TooltipPosition2.CENTER else TooltipPosition2.DIRECT_ANCHOR,
                onClick = { playerAction.onAudioModeClicked() },
                onCtaClick = { playerAction.onListenOnGoClicked() },
                onVisibilityChanged = { isVisible -> playerAction.onAudioInfoVisibilityChanged(isVisible, mode) }
            )
            // The weighted spacer is added only in compact mode, between the audio icon and the
            // remaining buttons.
            if (!isFullScreen) {
                Spacer(Modifier.weight(1f))
            }

            // The speed control is hidden for live content, like the seek buttons, since the speed
            // label does not apply there.
            if (!isLiveContent) {
                PlaybackSpeedButton(
                    playerSpeed, enabled, onClick = { onPlayerSpeedClicked() }
                )
            }
            if (showPipButton) {
                PipIconInverseButton(
                    onClick = onPipClicked
                )
            }
            if (showCaptionButton) {
                // The caption toggle appears only when the content has captions; captionsEnabled
                // chooses its on or off look.
                CaptionIconButton(
                    captionsEnabled,
                    { playerAction.onCaptionToggled(mode) },
                    enabled = enabled
                )
            }
            // The volume toggle is always present and reports the mode with each toggle.
            VolumeIconButtonInverse(
                isMuted,
                { playerAction.onVolumeToggled(mode) },
                enabled = enabled
            )
        }
    }
}

/**
 * Entry point: applies the theme variant and inverse background, then maps each data field to
 * PlayerControls. requestFocus, displayChaptersButton and onClickChaptersButton are not passed, so
 * their defaults apply: no focus request and no chapters button.
 */
@Composable
fun VideoPlayerControls(
    videoPlayerControlData: VideoPlayerControlsData
) {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        // The inverse background, drawn as a plain rectangle, sits behind the controls that are
        // themed with onDark text colours.
        Box(
            modifier = Modifier.background(AppTheme.colors.background.inverse, RectangleShape)
        ) {
            PlayerControls(
                videoTitle = videoPlayerControlData.videoTitle,
                playerStatus = videoPlayerControlData.playerStatus,
                progressState = videoPlayerControlData.progressState,
                playbackCaption = videoPlayerControlData.playbackCaption,
                broadcastType = videoPlayerControlData.broadcastType,
                isFullScreen = videoPlayerControlData.isFullScreen,
                playerSpeed = videoPlayerControlData.playerSpeed,
                isLiveContent = videoPlayerControlData.isLiveContent,
                isMuted = videoPlayerControlData.isMuted,
                enabled = videoPlayerControlData.enabled,
                audioModeEnabled = videoPlayerControlData.audioModeEnabled,
                showPipButton = videoPlayerControlData.showPipButton,
                showLiveIndicatorButton = videoPlayerControlData.showLiveIndicatorButton,
                playerAction = videoPlayerControlData.playerAction,
                onPlayerSpeedClicked = videoPlayerControlData.onPlayerSpeedClicked,
                onPipClicked = videoPlayerControlData.onPipClicked,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
