/*
 * Draws the large player's transport row (previous, rewind, play or pause, fast-forward, next)
 * and, below it, a row with an optional sleep timer button and a speed button. Transport buttons
 * send PlayerActions through action.dispatch, while the speed and sleep timer buttons call the
 * caller's callbacks. The base state picks between a loading spinner and the play or pause button.
 * Track state, when present, enables the skip buttons, and a null track state counts as having no
 * neighbouring tracks.
 */
package app.player.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.priraro.lamarr.R

import app.theme.ThemeAccessor
import playback.OffSleepTimerOption
import playback.PlaybackSpeed
import playback.SleepTimerState
import ui.compose.button.Backward10sIconButton
import ui.compose.button.Forward10sIconButton
import ui.compose.button.PlayPausePlayerIconButton
import ui.compose.button.PlayPauseState
import ui.compose.button.SkipNextIconButton
import ui.compose.button.SkipPreviousIconButton

// Control panel of the large player: the previous, rewind, play or pause, fast-forward and next
// buttons, followed by the speed menu and the sleep timer and speed buttons.
@Composable
private fun PlayerControlPanel(
    state: PlayerBaseState,
    seekEnabled: Boolean,
    trackState: PlayerTrackState?,
    action: AudioPlayerAction,
    speed: PlaybackSpeed,
    canSkipPrevious: Boolean,
    showSleepTimer: Boolean,
    modifier: Modifier = Modifier,
    onSpeedClick: () -> Unit = {},
    onSleepTimerClick: () -> Unit = {},
    sleepTimerState: SleepTimerState = SleepTimerState(),
) {
    // The caller's modifier goes on this outer column, and its children are centred horizontally.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        // This zero-height spacer fills the maximum width, so the column takes the full incoming
        // width instead of wrapping the transport row.
        Spacer(modifier = Modifier.fillMaxWidth(1f))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Previous is enabled by either source: canSkipPrevious alone is enough, even with no
            // previous track. For example, canSkipPrevious false with a null trackState leaves it
            // disabled.
            SkipPreviousIconButton(
                onClick = { action.dispatch(PlayerActions.SkipPreviousClick) },
                isEnabled = canSkipPrevious || (trackState?.hasPrevTrack == true),
                modifier = Modifier
                    .semantics(mergeDescendants = false) { role = Role.Button }
                    .testTag("large-player-previous-track-icon"),
            )
            // The two weight(1f) boxes split the row's leftover width equally, so rewind and
            // fast-forward sit centred between the skip buttons and the middle control.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                Backward10sIconButton(
                    onClick = { action.dispatch(PlayerActions.RewindClick) },
                    isEnabled = seekEnabled,
                    modifier = Modifier
                        .semantics(mergeDescendants = false) { role = Role.Button }
                        .testTag("large-player-rewind-icon"),
                )
            }
            // During loading a spinner takes the play or pause button's place, so no play or pause
            // click can be dispatched in that state.
            when (state) {
                is LoadingStatus -> {
                    CircularProgressIndicator(
                        modifier = Modifier.size(ThemeAccessor.dimen.layout.progressIndicatorSize),
                        color = ThemeAccessor.colors.default.backgroundAction,
                        strokeWidth = 3.dp,
                    )
                }

                else -> {
                    // PlayerSurfaceOption maps to PLAYING and the pause test tag, PausedStatus to
                    // PAUSED, and every other non-loading state to DEFAULT. isPlaying follows only
                    // whether a track state exists, not the base state.
                    PlayPausePlayerIconButton(
                        onClick = { action.dispatch(PlayerActions.PlayPauseClick) },
                        playPauseState = when (state) {
                            is PlayerSurfaceOption -> PlayPauseState.PLAYING
                            is PausedStatus -> PlayPauseState.PAUSED
                            else -> PlayPauseState.DEFAULT
                        },
                        modifier = Modifier
                            .semantics(mergeDescendants = true) { role = Role.Button }
                            .testTag(
                                if (state is PlayerSurfaceOption) "large-player-pause-icon" else "large-player-play-icon",
                            ),
                        iconSize = ThemeAccessor.dimen.controls.playPauseSize,
                        isPlaying = trackState != null,
                    )
                }
            }
            // This mirrors the rewind box, with the same weight and the same seekEnabled flag, so
            // both seek buttons enable together.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                Forward10sIconButton(
                    onClick = { action.dispatch(PlayerActions.FastForward) },
                    isEnabled = seekEnabled,
                    modifier = Modifier
                        .semantics(mergeDescendants = false) { role = Role.Button }
                        .testTag("large-player-fastforward-icon"),
                )
            }
            // Unlike previous, next has no override flag. It is enabled only when trackState is
            // non-null and reports a next track.
            SkipNextIconButton(
                onClick = { action.dispatch(PlayerActions.SkipNextClick) },
                isEnabled = (trackState?.hasNextTrack == true),
                modifier = Modifier
                    .semantics(mergeDescendants = false) { role = Role.Button }
                    .testTag("large-player-next-track-icon"),
            )
        }
        // This theme spacing separates the transport row from the speed and timer row.
        Spacer(modifier = Modifier.height(ThemeAccessor.dimen.layout.spacing.xxLarge))
        // Speed and sleep timer buttons
        val sectionMaxWidth = 200.dp
        // A fixed 36 dp full-width box holds both the speed menu and the button row, with its
        // content centred.
        Box(
            modifier = Modifier
                .height(36.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Speed choices menu
            var expanded by remember { mutableStateOf(false) }
            // The menu gets one label per PlaybackSpeed entry, in the enum's declaration order,
            // taken from each entry's display value.
            val speedChoices = PlaybackSpeed.entries.map { it.display }
            // The timer counts as active for any option other than OffSleepTimerOption, and this
            // flag only feeds the timer button's content.
            val isSleepTimerActive = sleepTimerState.option != OffSleepTimerOption
            // The menu is as wide as sectionMaxWidth (200 dp), with zero offset and a square
            // background.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = !expanded },
                offset = DpOffset(0.dp, 0.dp),
                modifier = Modifier
                    .width(sectionMaxWidth)
                    .background(
                        ThemeAccessor.colors.default.background9,
                        shape = RectangleShape,
                    ),
            ) {
                // Each item is 36 dp tall, the same height as the surrounding box.
                speedChoices.forEach { text ->
                    DropdownMenuItem(
                        text = { Text(text = text) },
                        onClick = {},
                        modifier = Modifier.height(36.dp),
                    )
                }
            }
            // When the sleep timer shows, SpaceBetween pushes it to the left edge and the speed
            // button to the right. Otherwise the speed button is centred alone.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = if (showSleepTimer) Arrangement.SpaceBetween else Arrangement.Center,
            ) {
                // stringResource is composable, so it is read here in composable scope. The
                // semantics block below is not composable and cannot call it.
                val sleepTimerDescription =
                    stringResource(R.string.sleep_timer_tap_for_options)
                if (showSleepTimer) {
                    // Height and minimum width come from theme dimensions, so a short timer label
                    // does not shrink the button below that width.
                    OutlinedButton(
                        onClick = { onSleepTimerClick() },
                        shape = RoundedCornerShape(ThemeAccessor.dimen.corners.cornerRadiusMini),
                        border = BorderStroke(
                            ThemeAccessor.dimen.controls.borderWidth,
                            ThemeAccessor.colors.default.outlineDefault,
                        ),
                        modifier = Modifier
                            .semantics(mergeDescendants = true) {
                                // Merging descendants under this description lets accessibility
                                // services treat the button and its content as one node.
                                contentDescription = sleepTimerDescription
                            }
                            .testTag("large-player-sleep-timer-button")
                            .height(ThemeAccessor.dimen.controls.outlinedButtonHeight)
                            .widthIn(min = ThemeAccessor.dimen.controls.outlinedButtonMinWidth),
                    ) {
                        // The content receives both the active flag and the full timer state.
                        SleepTimerButtonContent(isSleepTimerActive, sleepTimerState)
                    }
                }
                // RoundedCornerShape(100) means 100 percent corners, which gives a pill shape. The
                // 108 dp minimum width keeps short speed labels from narrowing the button.
                OutlinedButton(
                    onClick = { onSpeedClick() },
                    shape = RoundedCornerShape(100),
                    border = BorderStroke(1.dp, ThemeAccessor.colors.default.outlineDefault),
                    modifier = Modifier
                        .semantics(mergeDescendants = true) {
                            contentDescription = "speed_toggle"
                        }
                        .height(36.dp)
                        .widthIn(min = 108.dp),
                ) {
                    // The label shows the current speed passed in by the caller, not a choice made
                    // in the menu above.
                    SpeedSelection(speed = speed)
                }
            }
        }
    }
}
