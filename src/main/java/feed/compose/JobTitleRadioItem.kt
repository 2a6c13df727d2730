/*
 * Draws one row of a lazy list of job titles as a radio item followed by a divider. All rows share
 * the same selectedTitle and isEnabled states. Tapping a row writes its title into selectedTitle,
 * and every row that reads that state recomposes with the new selection.
 */
package feed.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import listitem.previews.RadioButtonListItem

/*
 * Lazy list item: one title shown as a radio button row, followed by a divider.
 */
internal class JobTitleRadioItem(
    private val titles: List<String>,
    private val selectedTitle: MutableState<String>,
    private val isEnabled: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {

        // The index must lie inside titles, or this lookup throws.
        val item = titles[index]

        // Selection is matched by string equality, so duplicate titles would all show as selected.
        val isSelected = item == selectedTitle.value

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // remember(item) keeps one click lambda per title and makes a new one only when the
            // title at this index changes.
            RadioButtonListItem(
                title = item,
                isSelected = isSelected,
                onItemSelected = remember(item) { { selectedTitle.value = item } },
                enabled = isEnabled.value
            )

            HorizontalDivider()
        }
    }
}
