/*
 * Two composables wrap the playback-speed and sleep-timer sheets in a ModalBottomSheet with the
 * theme's primary background and no drag handle. In each, both the outside dismiss request and the
 * inner sheet's close button are ModalDismissLambda objects built from the same scope, sheetState
 * and onDismiss, each with its own number. Actions from the inner sheet reach onAction through an
 * ActionForwarder. Each modal has a private preview that renders it with empty options and no-op
 * callbacks.
 */
package app.player.queue

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.collections2.EpisodeList
import app.player.actions.ActionForwarder
import app.player.debug.ModalDismissLambda
import app.player.state.PlayerUpdate
import playback.SleepTimerOption
import app.player.ui.PlayerSpeedBottomSheet
import app.player.ui.SleepTimerBottomSheet
import app.ui.theme.LiskovThemePreview
import app.theme.SheetCornerRadius
import app.theme.ThemeAccessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerSpeedModal(
    scope: CoroutineScope,
    sheetState: SheetState,
    onAction: (PlayerUpdate) -> Unit,
    playerSpeedOptions: EpisodeList,
    onDismiss: () -> Unit
) {
    // Each callback is remembered with scope, sheetState and onDismiss as keys, so it is rebuilt
    // only when one of them changes and stays the same object across other recompositions.
    ModalBottomSheet(
        onDismissRequest = remember(scope, sheetState, onDismiss) { ModalDismissLambda(scope, sheetState, onDismiss, 15) },
        sheetState = sheetState,
        sheetMaxWidth = 520.dp,
        shape = RoundedCornerShape(8.dp),
        containerColor = ThemeAccessor.getColors().background.primary,
        contentColor = contentColorFor(ThemeAccessor.getColors().background.primary),
        dragHandle = {}
    ) {
        PlayerSpeedBottomSheet(
            playerSpeedOptions = playerSpeedOptions,
            onAction = remember(onAction) { ActionForwarder(onAction, 27) },
            onClose = remember(scope, sheetState, onDismiss) { ModalDismissLambda(scope, sheetState, onDismiss, 13) }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PlayerSpeedSheetPreview() {
    LiskovThemePreview {
        // The scope runs on Dispatchers.Unconfined, the sheet state is fresh and the EpisodeList
        // is empty, so the sheet renders with no speed options.
        PlayerSpeedModal(
            scope = CoroutineScope(Dispatchers.Unconfined),
            sheetState = rememberModalBottomSheetState(),
            onAction = {},
            playerSpeedOptions = EpisodeList(),
            onDismiss = {}
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SleepTimerModal(
    scope: CoroutineScope,
    sheetState: SheetState,
    sleepTimerOptions: EpisodeList,
    activeOption: SleepTimerOption,
    onAction: (PlayerUpdate) -> Unit,
    onDismiss: () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = remember(scope, sheetState, onDismiss) { ModalDismissLambda(scope, sheetState, onDismiss, 14) },
        sheetState = sheetState,
        sheetMaxWidth = ThemeAccessor.getDimen().layout.sheetMaxWidth,
        shape = RoundedCornerShape(SheetCornerRadius),
        containerColor = ThemeAccessor.getColors().background.primary,
        contentColor = contentColorFor(ThemeAccessor.getColors().background.primary),
        dragHandle = {}
    ) {
        SleepTimerBottomSheet(
            sleepTimerOptions = sleepTimerOptions,
            activeOption = activeOption,
            onAction = remember(onAction) { ActionForwarder(onAction, 28) },
            onClose = remember(scope, sheetState, onDismiss) { ModalDismissLambda(scope, sheetState, onDismiss, 12) }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SleepTimerSheetPreview() {
    LiskovThemePreview {
        SleepTimerModal(
            scope = CoroutineScope(Dispatchers.Unconfined),
            sheetState = rememberModalBottomSheetState(),
            sleepTimerOptions = EpisodeList(),
            activeOption = SleepTimerOption.values()[0],
            onAction = {},
            onDismiss = {}
        )
    }
}
