/*
 * Draws the large player's control panel: a row of playback buttons above a fixed-height row that
 * holds the playback speed button and, when asked, the sleep timer button. The composable keeps no
 * playback state of its own. It reads the status, queue, speed and timer values passed in and
 * reports taps outward: playback taps go out as PlayerAction values through onAction, and the
 * speed and sleep timer buttons use their own callbacks. The only local remembered state is the
 * speed menu's open flag. Every control carries a test tag, and the option buttons merge their
 * children's semantics so accessibility services read each one as a single labelled button.
 */
package app.player.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.priraro.lamarr.R
import app.ui.text2.LiskovText
import formatting.formatRemainingTime
import designsystem.icon.SleepTimerFilledIcon
import designsystem.icon.SleepTimerOutlinedIcon
import playback.PlaybackSpeed
import playback.Timed as SleepTimerCountdown
import playback.EndOfTrackSleepTimerOption as SleepTimerEndOfTrack
import playback.OffSleepTimerOption as SleepTimerOff
import playback.SleepTimerState
import ui.compose.button.Backward10sIconButton
import ui.compose.button.Forward10sIconButton
import ui.compose.button.PlayPauseState as PlayPauseButtonState
import ui.compose.button.PlayPausePlayerIconButton
import ui.compose.button.SkipNextIconButton
import ui.compose.button.SkipPreviousIconButton
import app.player.ui.PlayerTrackQueueItem as PlayerEpisode
import app.player.ui.InactiveState as PlayerLoading
import app.player.ui.PausedState as PlayerPaused
import app.player.ui.PlayingState as PlayerPlaying
import app.player.ui.PlayerTrackState as PlayerQueueState
import app.player.ui.PlayerBaseState as PlayerStatus
import app.player.ui.PlayerTrackImage as ReleaseDate
import app.player.state.PlayerAction
import app.player.state.PlayerActionCommand
import app.player.state.PlayerActionSkip
import app.player.state.NextTrackCommand
import app.player.state.PauseCommand
import app.player.state.PlayCommand
import app.player.state.PreviousTrackCommand
import theme.LiskovTextUnits
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.ui.theme.AppTypography as LiskovTypography
import app.typography.Tier3Five

/**
 * Every value shown comes from parameters, so callers change the panel by recomposing it with new
 * status, queue, speed or timer values. A null onAction leaves every playback button inert,
 * because each tap goes through onAction?.invoke. sleepTimerState affects the display only when
 * showSleepTimer is true.
 */
@Composable
fun PlayerControlPanel(
    playerStatus: PlayerStatus,
    controlsEnabled: Boolean,
    trackState: PlayerQueueState?,
    onAction: ((PlayerAction) -> Unit)?,
    playerSpeed: PlaybackSpeed,
    skipPreviousEnabled: Boolean,
    showSleepTimer: Boolean,
    modifier: Modifier = Modifier,
    onSpeedClick: () -> Unit = {},
    onSleepTimerClick: () -> Unit = {},
    sleepTimerState: SleepTimerState = SleepTimerState(),
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This spacer has zero height but fills the width, so the column stretches to all the
        // width its constraints allow. The centred rows below are then centred across the whole
        // panel, not across their own widest child.
        Spacer(modifier = Modifier.fillMaxWidth())

        val controlIconSize = LiskovTheme.dimen.player.controlIconSize
        val playButtonSize = LiskovTheme.dimen.player.playButtonSize

        // ── Playback row ──────────────────────────────────────────────
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Enabled when the caller forces it or the queue reports a previous track. For
            // example, skipPreviousEnabled false with a null trackState gives false, while
            // skipPreviousEnabled true enables the button even with no queue at all.
            SkipPreviousIconButton(
                { onAction?.invoke(PlayerActionCommand(PreviousTrackCommand)) },
                Modifier.semantics { role = Role.Button }.testTag("large-player-previous-track-icon"),
                skipPreviousEnabled || trackState?.hasPrevTrack == true,
                controlIconSize,
                true,
            )

            // The rewind and fast-forward boxes each take weight 1f, so they split the row's
            // leftover width equally. With both skip buttons at controlIconSize, this keeps the
            // play button in the middle of the row.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                // Rewind and fast-forward are both gated only by controlsEnabled, whatever the
                // queue state.
                Backward10sIconButton(
                    { onAction?.invoke(PlayerActionSkip(-10)) },
                    Modifier.semantics { role = Role.Button }.testTag("large-player-rewind-icon"),
                    controlsEnabled,
                    controlIconSize,
                    true,
                )
            }

            // While loading, a spinner the size of the play button takes its place, so the row
            // keeps its layout and no play/pause tap can be sent.
            if (playerStatus is PlayerLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(playButtonSize),
                    color = LiskovTheme.colors.player.progressIndicator,
                    strokeWidth = 3.dp,
                )
            } else {
                val isPlaying = playerStatus is PlayerPlaying
                // Any status other than playing or paused shows DEFAULT; loading never reaches
                // this point because it is handled above.
                val playPauseState = when {
                    isPlaying -> PlayPauseButtonState.PLAYING
                    playerStatus is PlayerPaused -> PlayPauseButtonState.PAUSED
                    else -> PlayPauseButtonState.DEFAULT
                }
                // Enabled only when a queue state exists. The test tag depends on isPlaying alone,
                // so the paused and default states share the play-icon tag.
                PlayPausePlayerIconButton(
                    { onAction?.invoke(PlayerActionCommand(if (isPlaying) PauseCommand else PlayCommand)) },
                    playPauseState,
                    Modifier.semantics(mergeDescendants = true) { role = Role.Button }
                        .testTag(if (isPlaying) "large-player-pause-icon" else "large-player-play-icon"),
                    playButtonSize,
                    trackState != null,
                )
            }

            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center,
            ) {
                Forward10sIconButton(
                    { onAction?.invoke(PlayerActionSkip(10)) },
                    Modifier.semantics { role = Role.Button }.testTag("large-player-fastforward-icon"),
                    controlsEnabled,
                    controlIconSize,
                    true,
                )
            }

            // Unlike skip-previous, skip-next has no override flag. It is enabled only when a
            // queue state exists and reports hasNext as true; a null trackState disables it.
            SkipNextIconButton(
                { onAction?.invoke(PlayerActionCommand(NextTrackCommand)) },
                Modifier.semantics { role = Role.Button }.testTag("large-player-next-track-icon"),
                trackState?.hasNextTrack == true,
                controlIconSize,
                true,
            )
        }

        Spacer(modifier = Modifier.height(LiskovTheme.dimen.spacing.vertical.medium))

        // Shared by the options box and the speed button, so the speed button always fills the
        // row's full height.
        val optionsRowHeight = 36.dp

        // ── Speed & sleep timer row ───────────────────────────────────
        Box(
            modifier = Modifier.height(optionsRowHeight).fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // remember keeps this flag across recompositions, and dismissing the menu sets it back
            // to false.
            var showSpeedDialog by remember { mutableStateOf(false) }
            // One label per PlaybackSpeed entry, in the enum's declaration order, which is also
            // the order of the menu items.
            val speedOptions = PlaybackSpeed.entries.toTypedArray().map { it.label }
            // True for both the countdown and end-of-track modes, and either one selects the
            // filled icon below.
            val isSleepTimerSet = sleepTimerState.activeOption != SleepTimerOff

            // The menu and each item's text are both 200.dp wide. Each item repeats the menu
            // background colour, so the whole list shows one surface colour.
            DropdownMenu(
                expanded = showSpeedDialog,
                onDismissRequest = { showSpeedDialog = false },
                modifier = Modifier
                    .width(200.dp)
                    .background(LiskovTheme.colors.player.menuBackground),
                offset = DpOffset(0.dp, 0.dp),
            ) {
                speedOptions.forEachIndexed { _, speedLabel ->
                    Box(contentAlignment = Alignment.Center) {
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = speedLabel,
                                    modifier = Modifier.padding(horizontal = 4.dp).width(200.dp),
                                    color = LiskovTheme.colors.player.content,
                                    fontSize = LiskovTextUnits.menuFontSize,
                                    lineHeight = LiskovTextUnits.menuLineHeight,
                                    style = LiskovTypography.primarySansLf.body,
                                )
                            },
                            onClick = {},
                            modifier = Modifier.background(LiskovTheme.colors.player.menuBackground),
                        )
                    }
                }
            }

            // With the sleep timer shown the two buttons sit at opposite ends; otherwise the speed button is centred.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = if (showSleepTimer) {
                    Arrangement.SpaceBetween
                } else {
                    Arrangement.Center
                },
            ) {
                // Read here because stringResource is composable and cannot be called inside the
                // semantics lambda below, which is not a composable scope.
                val labelText = stringResource(id = R.string.sleep_timer_tap_for_options)

                // ── Sleep timer button ────────────────────────────────────────────
                if (showSleepTimer) {
                    // The button merges its descendants, while the icon and label clear their own
                    // semantics. Accessibility services therefore hear one button whose click
                    // action carries the tap-for-options label, instead of the icon or the
                    // changing time text.
                    OutlinedButton(
                        onClick = { onSleepTimerClick() },
                        modifier = Modifier
                            .semantics(mergeDescendants = true) { onClick(label = labelText, action = null) }
                            .testTag("large-player-sleep-timer-button")
                            .height(LiskovTheme.dimen.player.sleepTimerButtonHeight)
                            .widthIn(min = LiskovTheme.dimen.player.sleepTimerButtonMinWidth),
                        shape = RoundedCornerShape(LiskovTheme.dimen.radius.button),
                        border = BorderStroke(
                            LiskovTheme.dimen.player.buttonBorderWidth,
                            LiskovTheme.colors.player.border,
                        ),
                    ) {
                        val iconSize = LiskovTheme.dimen.player.sleepTimerIconSize
                        // Either icon is decorative: it has a null description and empty
                        // semantics, so the choice between them is purely visual.
                        if (isSleepTimerSet) {
                            SleepTimerFilledIcon(
                                Modifier.size(iconSize).clearAndSetSemantics {},
                                null,
                                LiskovTheme.colors.player.content,
                            )
                        } else {
                            SleepTimerOutlinedIcon(
                                Modifier.size(iconSize).clearAndSetSemantics {},
                                null,
                                LiskovTheme.colors.player.content,
                            )
                        }

                        // This when is used as an expression with no else branch, so it must cover
                        // every mode type; the tag mapping below follows the same rule. Adding a
                        // mode means adding a branch to both. Only the countdown mode shows a
                        // formatted remaining time; the other modes show fixed strings.
                        val sleepTimerLabel = when (sleepTimerState.activeOption) {
                            is SleepTimerOff -> stringResource(R.string.player_sleep_timer)
                            is SleepTimerCountdown -> formatRemainingTime(sleepTimerState.remainingSeconds)
                            is SleepTimerEndOfTrack -> stringResource(R.string.player_sleep_timer_end_of_track)
                        }
                        // Each mode gets its own tag, so tests can tell which label is showing
                        // without reading the text.
                        val sleepTimerLabelTag = when (sleepTimerState.activeOption) {
                            is SleepTimerOff -> "large-player-sleep-timer-default-label"
                            is SleepTimerCountdown -> "large-player-sleep-timer-countdown-label"
                            is SleepTimerEndOfTrack -> "large-player-sleep-timer-end-of-track-label"
                        }

                        // This label's semantics are cleared. Its visible text is not exposed
                        // separately, only the button's merged click label.
                        LiskovText(
                            AnnotatedString(sleepTimerLabel),
                            Tier3Five,
                            Modifier
                                .testTag(sleepTimerLabelTag)
                                .padding(horizontal = LiskovTheme.dimen.player.sleepTimerLabelPadding)
                                .clearAndSetSemantics {},
                            LiskovTypography.primarySansLf.body,
                            LiskovTheme.colors.player.content,
                        )
                    }
                }

                // ── Playback speed button ─────────────────────────────────────
                OutlinedButton(
                    onClick = { onSpeedClick() },
                    modifier = Modifier
                        .semantics(mergeDescendants = true) { role = Role.Button }
                        .testTag("large-player-speed-selector")
                        .height(optionsRowHeight)
                        .widthIn(min = 108.dp),
                    // 100 percent rounding gives a pill shape
                    shape = RoundedCornerShape(100),
                    border = BorderStroke(1.dp, LiskovTheme.colors.player.border),
                ) {
                    // The visible text formats the speed's label into the player_speed string, for
                    // example whatever label SPEED_1X carries.
                    val speedText = stringResource(R.string.player_speed, playerSpeed.label)
                    val speedValue = playerSpeed.multiplier
                    // Exact float comparison: only a value of precisely 1.0f uses the _one
                    // description, so 1.5f or 0.75f use the _others one. The chosen description is
                    // then embedded in the action label below.
                    val speedDescription = if (speedValue == 1.0f) {
                        stringResource(R.string.player_speed_description_one, speedValue)
                    } else {
                        stringResource(R.string.player_speed_description_others, speedValue)
                    }
                    val speedActionLabel =
                        stringResource(R.string.player_speed_more_options_action_label, speedDescription)

                    // The semantics here only attach an accessibility label, built from the speed
                    // description, to the click action. The tap itself still reaches onSpeedClick
                    // through the button's own onClick.
                    Text(
                        text = speedText,
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .semantics { onClick(label = speedActionLabel, action = null) },
                        color = LiskovTheme.colors.player.content,
                        fontSize = 15.sp,
                        lineHeight = 20.sp,
                        style = LiskovTypography.primarySansLf.body,
                    )
                }
            }
        }
    }
}


/**
 * Renders the panel inside the preview theme: paused at 1x speed, with a queue that has a previous
 * track and with the sleep timer button shown. All callbacks are no-ops.
 */
@Preview
@Composable
private fun PlayerControlPanelPreview() {
    // The episode exists only so that a non-null queue state can be built, which enables the
    // play/pause button in the preview.
    val episode = PlayerEpisode(
        trackId = "preview-1",
        trackAudioId = "audio-1",
        trackSourceUrl = "",
        trackTitle = "Why markets fear a soft landing",
        trackSectionTitle = "Finance & economics",
        trackImage = ReleaseDate(null, false),
        trackDatePublished = "1 Aug 2026",
        trackDuration = 420_000L,
        trackPosition = 0,
        isDownloaded = false,
        isTrackCompleted = false,
        editionId = null,
    )

    LiskovThemePreview {
        PlayerControlPanel(
            playerStatus = PlayerPaused,
            controlsEnabled = true,
            trackState = PlayerQueueState(
                playerTrackQueueItem = episode,
                hasNextTrack = false,
                hasPrevTrack = true,
            ),
            onAction = {},
            playerSpeed = PlaybackSpeed.SPEED_1X,
            skipPreviousEnabled = true,
            showSleepTimer = true,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
