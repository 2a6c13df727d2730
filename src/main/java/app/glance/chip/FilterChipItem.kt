/*
 * Adds one outline filter chip per model to a lazy list, marking it selected when its chipId
 * equals selectedKey and taking its description from descriptionFor(chipId).
 */
package app.glance.chip

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember

import ui.model.FilterChipUiModel

fun LazyListScope.FilterChipItem(
    items: List<FilterChipUiModel>,
    selectedKey: String?,
    onChipClick: (FilterChipUiModel) -> Unit,
    descriptionFor: (String) -> String,
) {
    items(items) { item ->
        val label = item.label
        val chipId = item.chipId
        OutlineFilterChip(
            label = label,
            selected = chipId == selectedKey,
            onClick = remember(onChipClick, item) { { onChipClick(item) } },
            contentDescription = descriptionFor(chipId),
        )
    }
}
