/*
 * Draws the large player's transport row and, below it, a row with a speed button and an optional
 * sleep-timer button. The composable holds no player state of its own. Everything it shows comes
 * in as parameters, and taps go out through callbacks. The five transport controls each send a
 * PlayerUpdate through the nullable onUpdate. The bottom buttons call onSpeedClick and
 * onSleepTimerClick. Enabled flags come from playerTrackState, isPlaying and showSkipButtons, and
 * the centre control switches between a spinner and play/pause on playerStatus. A private preview
 * renders the panel paused, with a sample track.
 */
package app.player.queue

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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.priraro.lamarr.R

import icons.SleepTimerFilledIcon
import icons.SleepTimerOutlinedIcon

import app.player.ui.LoadingStatus
import app.player.ui.PausedStatus
import app.player.ui.PlayerBaseState
import app.player.ui.PlayerSurfaceOption
import app.player.ui.PlayerTrackImage
import app.player.ui.PlayerTrackQueueItem
import app.player.ui.PlayerTrackState

import playerbuttons.Backward10sIconButton
import playerbuttons.Forward10sIconButton
import playerbuttons.PlayPausePlayerIconButton
import playerbuttons.PlayPauseState
import playerbuttons.SkipNextIconButton
import playerbuttons.SkipPreviousIconButton

import app.player.state.PlayerUpdate

import playback.EndOfTrackSleepTimerOption
import playback.OffSleepTimerOption
import playback.PlaybackSpeed
import playback.SleepTimerState
import playback.TimedSleepOption

import textstyle.TextTier

import app.ui.text2.LiskovText

import theme.LiskovFontSizes
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.ui.theme.AppTypography as LiskovTypography

import timeformat.formatCountdown

/**
 * The only local state is the speed dropdown's open flag. If onUpdate is null, the transport
 * buttons are still drawn and enabled by the same rules, but their taps do nothing because every
 * call goes through ?.invoke. isExpanded decides whether the sleep-timer button appears at all.
 */
@Composable
fun PlayerControlPanel(
    playerStatus: PlayerBaseState,
    isPlaying: Boolean,
    playerTrackState: PlayerTrackState?,
    onUpdate: ((PlayerUpdate) -> Unit)?,
    playerSpeed: PlaybackSpeed,
    showSkipButtons: Boolean,
    isExpanded: Boolean,
    modifier: Modifier = Modifier,
    onSpeedClick: () -> Unit = {},
    onSleepTimerClick: () -> Unit = {},
    sleepTimerState: SleepTimerState = SleepTimerState(),
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A full-width spacer with no height makes the Column measure to the full available width.
        // The centered rows below are then centered against that width rather than against their
        // widest child.
        Spacer(modifier = Modifier.fillMaxWidth(fraction = 1f))

        // These two sizes are read once from the theme. The four side buttons share the secondary
        // size, and the play/pause button and the loading spinner share the primary size, so the
        // row keeps its layout across states.
        val secondaryButtonSize = LiskovTheme.dimen.player.secondaryButtonSize
        val primaryButtonSize = LiskovTheme.dimen.player.primaryButtonSize

        // Main playback bar
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Previous is enabled whenever showSkipButtons is true, even with no previous track.
            // Otherwise it needs hasPrevTrack, and a null track state counts as false through the
            // == true comparison.
            SkipPreviousIconButton(
                {
                    onUpdate?.invoke(PlayerUpdate())
                },
                Modifier
                    .semantics { role = Role.Button }
                    .testTag("large-player-previous-track-icon"),
                showSkipButtons || playerTrackState?.hasPrevTrack == true,
                secondaryButtonSize,
                true,
            )
            // Each 10-second button sits in a weight-1 box, so the two boxes split the leftover
            // width equally. The skip buttons stay at the edges and the centre control stays
            // centered.
            Box(
                modifier = Modifier.weight(1f, fill = true),
                contentAlignment = Alignment.Center,
            ) {
                // The seek buttons are enabled only while isPlaying is true, independent of
                // playerStatus.
                Backward10sIconButton(
                    {
                        onUpdate?.invoke(PlayerUpdate())
                    },
                    Modifier
                        .semantics { role = Role.Button }
                        .testTag("large-player-rewind-icon"),
                    isPlaying,
                    secondaryButtonSize,
                    true,
                )
            }
            // While loading, a spinner of the primary size takes the play/pause button's place, so
            // neighbouring buttons do not shift.
            when (playerStatus) {
                is LoadingStatus -> {
                    CircularProgressIndicator(
                        modifier = Modifier.size(primaryButtonSize),
                        color = LiskovTheme.colors.palette.accent,
                        strokeWidth = 3.dp,
                    )
                }

                else -> {
                    // PlayerSurfaceOption is treated as the playing state: it selects PLAYING and
                    // the pause test tag. PausedStatus selects PAUSED, and any other non-loading
                    // status falls to DEFAULT with the play tag.
                    val isPlayingStatus = playerStatus is PlayerSurfaceOption
                    // Play/pause is enabled only when a track state exists, whatever playerStatus
                    // says.
                    PlayPausePlayerIconButton(
                        {
                            onUpdate?.invoke(PlayerUpdate())
                        },
                        when (playerStatus) {
                            is PlayerSurfaceOption -> PlayPauseState.PLAYING
                            is PausedStatus -> PlayPauseState.PAUSED
                            else -> PlayPauseState.DEFAULT
                        },
                        Modifier
                            .semantics(mergeDescendants = true) { role = Role.Button }
                            .testTag(if (isPlayingStatus) "large-player-pause-icon" else "large-player-play-icon"),
                        primaryButtonSize,
                        playerTrackState != null,
                    )
                }
            }
            Box(
                modifier = Modifier.weight(1f, fill = true),
                contentAlignment = Alignment.Center,
            ) {
                Forward10sIconButton(
                    {
                        onUpdate?.invoke(PlayerUpdate())
                    },
                    Modifier
                        .semantics { role = Role.Button }
                        .testTag("large-player-fastforward-icon"),
                    isPlaying,
                    secondaryButtonSize,
                    true,
                )
            }
            // Next depends only on hasNextTrack; unlike previous, showSkipButtons does not enable
            // it.
            SkipNextIconButton(
                {
                    onUpdate?.invoke(PlayerUpdate())
                },
                Modifier
                    .semantics { role = Role.Button }
                    .testTag("large-player-next-track-icon"),
                playerTrackState?.hasNextTrack == true,
                secondaryButtonSize,
                true,
            )
        }

        // Bottom row: speed chip + sleep timer button
        Spacer(modifier = Modifier.height(LiskovTheme.dimen.spacing.section))
        // The bottom row box has a fixed 36dp height, matching the speed button's height.
        Box(
            modifier = Modifier
                .height(36.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // remember keeps the menu flag across recompositions. It starts false, and dismissing
            // the menu sets it back to false.
            var showMenu by remember { mutableStateOf(false) }
            // There is one label per PlaybackSpeed entry, in declaration order, taken from each
            // entry's value.
            val speedLabels = PlaybackSpeed.entries.toTypedArray().map { it.value }
            // Any option other than OffSleepTimerOption counts as active, which selects the filled
            // icon below.
            val isSleepTimerActive = sleepTimerState.activeOption != OffSleepTimerOption
            DropdownMenu(
                expanded = showMenu,
                onDismissRequest = { showMenu = false },
                modifier = Modifier
                    .width(200.dp)
                    .background(LiskovTheme.colors.palette.background, RectangleShape),
                offset = DpOffset(0.dp, 0.dp),
            ) {
                // Each speed label becomes one menu item, drawn on the same background colour as
                // the menu itself.
                speedLabels.forEach {
                    Box(
                        contentAlignment = Alignment.Center,
                    ) {
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = it,
                                    modifier = Modifier
                                        .padding(horizontal = 4.dp)
                                        .width(200.dp),
                                    color = LiskovTheme.colors.palette.text,
                                    fontSize = LiskovFontSizes.small,
                                    lineHeight = LiskovFontSizes.smallLineHeight,
                                    style = LiskovTypography.primarySansLf.body,
                                )
                            },
                            onClick = {},
                            modifier = Modifier.background(LiskovTheme.colors.palette.background, RectangleShape),
                        )
                    }
                }
            }
            // When expanded, SpaceBetween pushes the sleep-timer button and the speed button to
            // opposite ends. When collapsed, only the speed button is composed, and Center places
            // it in the middle.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = if (isExpanded) Arrangement.SpaceBetween else Arrangement.Center,
            ) {
                // This string is attached as the label of the sleep-timer button's click action,
                // so assistive services announce it for that button.
                val tapForOptions = stringResource(R.string.sleep_timer_tap_for_options)
                if (isExpanded) {
                    OutlinedButton(
                        onClick = { onSleepTimerClick() },
                        modifier = Modifier
                            .semantics(mergeDescendants = true) { onClick(label = tapForOptions, action = null) }
                            .testTag("large-player-sleep-timer-button")
                            .height(LiskovTheme.dimen.player.buttonHeight)
                            .widthIn(min = LiskovTheme.dimen.player.buttonMinWidth),
                        shape = RoundedCornerShape(LiskovTheme.dimen.radius.button),
                        border = BorderStroke(
                            LiskovTheme.dimen.player.borderWidth,
                            LiskovTheme.colors.palette.border,
                        ),
                    ) {
                        // Both icon variants pass a null description and clear their semantics, so
                        // screen readers do not read the icon as a separate element.
                        if (isSleepTimerActive) {
                            SleepTimerFilledIcon(
                                Modifier
                                    .size(LiskovTheme.dimen.player.iconSize)
                                    .clearAndSetSemantics {},
                                null,
                                LiskovTheme.colors.palette.text,
                            )
                        } else {
                            SleepTimerOutlinedIcon(
                                Modifier
                                    .size(LiskovTheme.dimen.player.iconSize)
                                    .clearAndSetSemantics {},
                                null,
                                LiskovTheme.colors.palette.text,
                            )
                        }
                        // This when is used as a value and has no else branch, so the compiler
                        // requires it to cover every type activeOption can have. Adding a new
                        // option type therefore forces updates to both this when and the tag when
                        // below.
                        val label = when (sleepTimerState.activeOption) {
                            is OffSleepTimerOption -> stringResource(R.string.player_sleep_timer)
                            is TimedSleepOption -> formatCountdown(sleepTimerState.remainingSeconds)
                            is EndOfTrackSleepTimerOption -> stringResource(R.string.player_sleep_timer_end_of_track)
                        }
                        // The test tag follows the same three cases as the label, so UI tests can
                        // tell which label is showing without reading localized text.
                        val labelTag = when (sleepTimerState.activeOption) {
                            is OffSleepTimerOption -> "large-player-sleep-timer-default-label"
                            is TimedSleepOption -> "large-player-sleep-timer-countdown-label"
                            is EndOfTrackSleepTimerOption -> "large-player-sleep-timer-end-of-track-label"
                        }
                        // The label's semantics are cleared as well, which leaves the button's
                        // tap-for-options action label as the sleep-timer button's spoken text.
                        LiskovText(
                            AnnotatedString(label),
                            TextTier.Tier1One,
                            Modifier
                                .testTag(labelTag)
                                .padding(horizontal = LiskovTheme.dimen.player.labelPadding)
                                .clearAndSetSemantics {},
                            LiskovTypography.primarySansLf.body,
                            LiskovTheme.colors.palette.text,
                        )
                    }
                }
                // The speed button is always composed. RoundedCornerShape(percent = 100) makes it
                // a pill, and the 108dp minimum width keeps it from shrinking around a short
                // label.
                OutlinedButton(
                    onClick = { onSpeedClick() },
                    modifier = Modifier
                        .semantics(mergeDescendants = true) { role = Role.Button }
                        .testTag("large-player-speed-selector")
                        .height(36.dp)
                        .widthIn(min = 108.dp),
                    shape = RoundedCornerShape(percent = 100),
                    border = BorderStroke(1.dp, LiskovTheme.colors.palette.border),
                ) {
                    // The visible text formats playerSpeed.value into the player_speed string. The
                    // spoken description uses the numeric multiplier instead. Exactly 1f picks the
                    // "one" string, and anything else, such as 1.5f, picks the "others" string.
                    val speedText = stringResource(R.string.player_speed, playerSpeed.value)
                    val multiplier = playerSpeed.multiplier
                    val speedDescription = if (multiplier == 1f) {
                        stringResource(R.string.player_speed_description_one, multiplier)
                    } else {
                        stringResource(R.string.player_speed_description_others, multiplier)
                    }
                    // The description is embedded in the action label, which is attached to the
                    // text's click semantics, so assistive services announce the current speed
                    // along with the action.
                    val actionLabel = stringResource(R.string.player_speed_more_options_action_label, speedDescription)
                    Text(
                        text = speedText,
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .semantics { onClick(label = actionLabel, action = null) },
                        color = LiskovTheme.colors.palette.text,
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
 * The preview uses PausedStatus with isPlaying true, a track state with a previous track, expanded
 * layout, and no-op callbacks. The sleep timer is left at its default SleepTimerState.
 */
@Composable
private fun PlayerControlPanelPreview() {
    // The sample queue item has an empty source URL and a null image URL. It only gives the panel
    // a non-null track state, which enables play/pause.
    val item = PlayerTrackQueueItem(
        trackId = "preview-1",
        trackAudioId = "audio-1",
        trackSourceUrl = "",
        trackTitle = "Why markets fear a soft landing",
        trackSectionTitle = "Finance & economics",
        trackImage = PlayerTrackImage(
            url = null,
            isWhiteListed = false,
        ),
        trackDatePublished = "1 Aug 2026",
        trackDuration = 420_000L,
        isDownloaded = false,
    )
    // LiskovThemePreview wraps the panel so that the LiskovTheme dimensions and colours it reads
    // resolve in the preview.
    LiskovThemePreview {
        PlayerControlPanel(
            playerStatus = PausedStatus,
            isPlaying = true,
            playerTrackState = PlayerTrackState(
                current = item,
                hasPrevTrack = true,
            ),
            onUpdate = {},
            playerSpeed = PlaybackSpeed.SPEED_1X,
            showSkipButtons = true,
            isExpanded = true,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
