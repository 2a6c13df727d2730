/*
 * Wraps the sleep-timer and playback-speed pickers in Material 3 modal bottom sheets with no drag
 * handle, a themed background and rounded corners. Both sheets share one way of closing. This
 * applies whether the user taps outside or swipes, or the inner sheet asks to close. The caller's
 * SheetState is animated hidden in the supplied CoroutineScope, and onDismiss fires only after
 * that job completes and the sheet reports itself invisible. Option picks from the inner sheets
 * are forwarded unchanged to onAction. The caller owns the scope and the sheet state.
 */
package app.player.composables

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.player.state.PlayerAction
import app.player.state.PlayerActionSetSleepTimer
import app.player.state.PlayerActionSetSpeed
import app.player.ui.PlayerSpeedBottomSheet
import app.player.ui.PlayerSpeedItem
import app.player.ui.SleepTimerBottomSheet
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import playback.SleepTimerOption as Option

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SleepTimerModal(
    scope: CoroutineScope,
    sheetState: SheetState,
    sleepTimerOptions: List<Option>,
    activeOption: Option,
    onAction: (PlayerAction) -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(
        // The sheet is hidden first; onDismiss runs once the hide has completed.
        onDismissRequest = {
            scope.launch { sheetState.hide() }.invokeOnCompletion {
                // invokeOnCompletion also runs when the hide job is cancelled, for example by a
                // new show. The visibility check then skips onDismiss, so the caller does not
                // remove a sheet that is still on screen.
                if (!sheetState.isVisible) onDismiss()
            }
        },
        sheetState = sheetState,
        sheetMaxWidth = AppTheme.dimen.layout.sheetMaxWidth,
        shape = RoundedCornerShape(AppDimens.sheetCornerRadius),
        containerColor = AppTheme.colors.background.primary,
        contentColor = contentColorFor(AppTheme.colors.background.primary),
        dragHandle = {},
    ) {
        // Selections pass straight to onAction, and the inner sheet's own close request repeats
        // the same hide-then-dismiss sequence as an outside tap.
        SleepTimerBottomSheet(
            sleepTimerOptions,
            activeOption,
            { onAction(PlayerActionSetSleepTimer(it)) },
            onClose = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) onDismiss()
                }
            },
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerSpeedModal(
    scope: CoroutineScope,
    sheetState: SheetState,
    onAction: (PlayerAction) -> Unit,
    playerSpeedOptions: List<PlayerSpeedItem>,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch { sheetState.hide() }.invokeOnCompletion {
                if (!sheetState.isVisible) onDismiss()
            }
        },
        sheetState = sheetState,
        sheetMaxWidth = 520.dp,
        shape = RoundedCornerShape(8.dp),
        containerColor = AppTheme.colors.background.primary,
        contentColor = contentColorFor(AppTheme.colors.background.primary),
        dragHandle = {},
    ) {
        // Same wiring as the sleep timer sheet, except that no active option is passed in.
        PlayerSpeedBottomSheet(
            playerSpeedOptions,
            { onAction(PlayerActionSetSpeed(it)) },
            onDismiss = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) onDismiss()
                }
            },
        )
    }
}

@Preview
@Composable
private fun SleepTimerSheetPreview() {
    LiskovThemePreview {
    }
}

@Preview
@Composable
private fun PlayerSpeedSheetPreview() {
    LiskovThemePreview {
    }
}
