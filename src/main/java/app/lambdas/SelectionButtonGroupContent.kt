package app.lambdas

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import app.foryou2.ForYouBulkFollowTopicsHandler
import app.identity.ForYouTopicUiModel
import ui.compose.button.SelectionButton

/**
 * Render the content inside a "Selection button group" component: one [SelectionButton] per topic,
 * selected when the topic id is among the handler's selected topic ids.
 */
class SelectionButtonGroupContent(
    val topics: List<ForYouTopicUiModel>,
    val enabled: Boolean,
    val onToggle: (ForYouTopicUiModel) -> Unit,
    val state: ForYouBulkFollowTopicsHandler,
) {
    @Composable
    operator fun FlowRowScope.invoke() {
        // An empty topic list renders nothing; topics sharing an id always show the same selected
        // state.
        topics.forEach { model ->
            val isSelected = state.selectedTopicIds.contains(model.id)
            // Selection comes only from state, so a button changes only once the handler's
            // selected ids change.
            SelectionButton(
                label = model.label,
                selected = isSelected,
                enabled = enabled,
                onToggle = { onToggle(model) },
            )
        }
    }
}
