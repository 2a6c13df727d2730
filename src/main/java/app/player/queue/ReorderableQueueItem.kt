/*
 * Composes one queue row as a PlayerQueueItem from a queue item, its position and flags held by a
 * class instance. The caller's expandedState is the row's press state, and dragState is shared by
 * the drag-dismiss and drag-run actions fed to the drag modifier. Tapping a track goes through
 * TrackSelectAction, which toggles selection in selection mode and plays the track otherwise.
 */
package app.player.queue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.player.state.PlayerUpdate
import app.player.ui.BooleanStateSetter
import app.player.ui.DismissOnSelect
import app.player.ui.ActionRunnable
import app.player.ui.PressState
import app.player.ui.QueueItem
import app.player.ui.ValueForwarder
import app.compose.motion.ScrollPaddingMarker
import app.theme.ThemeAccessor
import app.common.AppHelpers

/**
 * dragState and expandedState are owned by the caller and only handed to the helpers here.
 */
class ReorderableQueueItem(
    val dragState: MutableState<Boolean>,
    val onMove: () -> Unit,
    val onSelect: (PlayerUpdate) -> Unit,
    val paddedLayout: Boolean,
    val isDisabled: Boolean,
    val item: QueueItem,
    val index: Int,
    val isSelected: Boolean,
    val queueItems: List<QueueItem>,
    val isEditable: Boolean,
    val expandedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: ScrollPaddingMarker, expanded: Boolean) {
        // PressState is rebuilt on each composition from expandedState.value, and reading that
        // value makes the row recompose when it changes.
        val pressState = PressState(
            isPressed = expandedState.value,
            setPressed = remember { BooleanStateSetter(expandedState, 1) }
        )
        val dismissAction = remember(pressState, dragState) { DismissOnSelect(pressState, dragState, 1) }

        val onDragAction = remember(pressState, onMove, dragState, onSelect) {
            ActionRunnable(pressState, onMove, dragState, onSelect)
        }
        // The drag modifier takes the layout scope, the dismiss action and the drag action, and
        // both actions share dragState.
        val dragModifier = AppHelpers.createDragModifier(scope, dismissAction, onDragAction)
        val modifier = Modifier
            .background(ThemeAccessor.getColors().background.primary)
            .defaultMinSize(minHeight = ThemeAccessor.getDimen().list.itemMinHeight)
            .let {
                // With paddedLayout the theme's horizontal padding is added. Otherwise
                // it.then(Modifier) leaves the chain unchanged.
                if (paddedLayout) {
                    it.then(Modifier.padding(horizontal = ThemeAccessor.getDimen().layout.horizontalPadding))
                } else {
                    it.then(Modifier)
                }
            }

        val press: (Int) -> Unit =
            remember(onSelect, index) { ValueForwarder(onSelect, index, 8) }
        // Example: isSelected true, index 2 and queueItems[2] not selected sends
        // CustomTrackSelectedUpdate(true, 2). With isSelected false it sends
        // PlayItemInQueue(trackId, "custom"). In selection mode, index must be within queueItems.
        val trackSelected: (String) -> Unit =
            remember(isSelected, onSelect, queueItems, index) { TrackSelectAction(isSelected, onSelect, queueItems, index) }
        // The type "custom" matches the queue type that TrackSelectAction sends when it plays a
        // track.
        PlayerQueueItem(
            item = item,
            type = "custom",
            isEnabled = !isDisabled,
            onAction = onSelect,
            press = press,
            modifier = modifier,
            dragModifier = dragModifier,
            trackSelected = trackSelected,
            drawDivider = false,
            isEditable = isEditable,
            arrangementIndex = index,
            paddedLayout = paddedLayout,
            onMove = onMove,
            pressState = pressState
        )
    }
}
