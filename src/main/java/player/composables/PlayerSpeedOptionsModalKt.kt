/*
 * Shows playback speed choices in a modal bottom sheet that skips the half-expanded state and
 * draws no drag handle. Picking an option passes the chosen ChannelItem to the listener's
 * onPosition. Dismissing from outside the sheet or from inside it both start the hide animation
 * and notify onDismiss. The coroutine scope and sheet state are parameters, so callers can share
 * them or supply their own.
 */
package player.composables

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.player.ui.PlayerSpeedItem as ChannelItem
import app.player.ui.PlayerEventListener
import app.player.ui.PlayerSpeedBottomSheet
import playback.PlaybackSpeed
import app.ui.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerSpeedOptionsModal(
    action: PlayerEventListener,
    speedOptions: List<ChannelItem>,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
) {
    // onDismiss runs right after hide is launched and does not wait for the animation to end; the
    // lambda is rebuilt only when the scope, the state or the callback changes.
    val handleDismiss = remember(coroutineScope, sheetState, onDismiss) {
        {
            coroutineScope.launch { sheetState.hide() }
            onDismiss()
        }
    }

    ModalBottomSheet(
        onDismissRequest = handleDismiss,
        modifier = modifier,
        sheetState = sheetState,
        sheetMaxWidth = AppTheme.dimen.layout.sheetMaxWidth,
        shape = RoundedCornerShape(AppTheme.dimen.layout.spacing.small),
        containerColor = AppTheme.colors.background.surface,
        contentColor = AppTheme.colors.background.surface,
        dragHandle = {}
    ) {
        val handleSpeedSelected = remember(action) {
            { channel: PlaybackSpeed ->
                action.onSpeedSelected(channel)
            }
        }

        // This behaves the same as handleDismiss and is passed to the inner sheet as its
        // onDismiss.
        val handleSheetDismiss = remember(coroutineScope, sheetState, onDismiss) {
            {
                coroutineScope.launch { sheetState.hide() }
                onDismiss()
            }
        }

        PlayerSpeedBottomSheet(
            playerSpeedOptions = speedOptions,
            onSpeedSelected = handleSpeedSelected,
            onDismiss = handleSheetDismiss
        )
    }
}
