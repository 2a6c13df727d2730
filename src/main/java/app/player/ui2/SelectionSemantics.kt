/*
 * Sets accessibility semantics for a custom-queue row. When isSelectable is true, it gives the row
 * a Checkbox role and an On or Off toggle state taken from item.isSelected. Both selectionKind
 * branches apply the same semantics.
 */
package app.player.ui2

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

class SelectionSemantics(
    val isSelectable: Boolean,
    val item: CustomQueueItemContent,
    val selectionKind: Int
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(e: SemanticsPropertyReceiver) {
        when (selectionKind) {
            0 -> {
                // When the row is not selectable, no role or toggle state is set, so it is not
                // exposed as a checkbox.
                if (isSelectable) {
                    e.toggleableState = if (item.isSelected) ToggleableState.On else ToggleableState.Off
                    e.role = Role.Checkbox
                }
            }
            else -> {
                if (isSelectable) {
                    e.toggleableState = if (item.isSelected) ToggleableState.On else ToggleableState.Off
                    e.role = Role.Checkbox
                }
            }
        }
    }
}
