/*
 * Renders one row of a lazy radio-button list. It takes the choice at the given index and checks
 * it when it equals the shared selection. On click it writes that choice back into the selection.
 * A separate shared flag enables or disables the row.
 */
package feed.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import ui.compose.list.RadioButtonListItem

class SelectableItemContent(
    private val items: List<String>,
    private val selectedItem: MutableState<String?>,
    private val enabled: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val choice = items[index]
        val isChecked = choice == selectedItem.value
        Column {
            // Keyed on the choice, so the same click lambda is reused across recompositions while
            // this row's choice is unchanged.
            val onItemSelected: (Any?) -> Unit = remember(choice) {
                { selectedItem.value = choice }
            }
            RadioButtonListItem(
                choice,
                isChecked,
                onClick = onItemSelected,
                enabled = enabled.value,
            )
            HorizontalDivider()
        }
    }
}
