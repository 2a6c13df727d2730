/*
 * Renders one SelectionButton per option inside a flow row. A click reports the option together
 * with the negation of its isFollowed flag, so the caller receives the requested new follow state
 * rather than the current one.
 */
package foryou.topics.compose

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import app.identity.ManageTopicsUiModel
import ui.compose.button.SelectionButton

/**
 * Content of a selection button group: one selection button per option.
 */
class SelectionButtonGroupContent(
    val options: List<ManageTopicsUiModel>,
    val onSelect: (ManageTopicsUiModel, Boolean) -> Unit
) {
    @Composable
    operator fun FlowRowScope.invoke() {
        options.forEach { option ->
            SelectionButton(
                selected = option.isFollowed,
                onClick = {
                    onSelect(option, !option.isFollowed)
                },
                text = option.label,
                enabled = true,
            )
        }
    }
}
