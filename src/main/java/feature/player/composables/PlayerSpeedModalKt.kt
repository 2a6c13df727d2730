/*
 * Shows playback speed choices in a modal bottom sheet that opens fully expanded and has no drag
 * handle. A chosen speed goes to the listener, and both dismiss paths first animate the sheet
 * hidden before telling the caller.
 */
package feature.player.composables

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.player.ui.PlayerSpeedItem as PlaybackSpeedOption
import app.player.ui.PlayerEventListener
import app.player.ui.PlayerSpeedBottomSheet
import app.theme.ThemeAccessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlayerSpeedOptionsModal(
    action: PlayerEventListener,
    speedOptions: List<PlaybackSpeedOption>,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    scope: CoroutineScope = rememberCoroutineScope(),
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    val sheetShape = RoundedCornerShape(ThemeAccessor.dimen.layout.fixed.cornerRadius)
    val sheetMaxWidth = ThemeAccessor.dimen.layout.sheetMaxWidth
    val containerColor = ThemeAccessor.colors.palette.background
    val contentColor = contentColorFor(containerColor)
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
        },
        modifier = modifier,
        sheetState = sheetState,
        sheetMaxWidth = sheetMaxWidth,
        shape = sheetShape,
        containerColor = containerColor,
        contentColor = contentColor,
        dragHandle = {},
    ) {
        PlayerSpeedBottomSheet(
            speedOptions,
            { speed -> action.onSpeedSelected(speed) },
            onDismiss = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // Here onDismiss runs only if the sheet really ended up hidden, so a cancelled
                    // hide leaves the caller's state unchanged.
                    if (!sheetState.isVisible) {
                        onDismiss()
                    }
                }
            },
        )
    }
}
