/*
 * Draws one selection button per topic inside a flow row. Each button shows the item's text and
 * selected state, and its click goes through CallbackThunk with the item and onItemClick.
 */
package feature.foryou.topics

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer
import app.collection.ui.CallbackThunk
import ui.compose.button.SelectionButtons
import model.TopicItem

class SelectionButtonGroupContent(
    val items: List<TopicItem>,
    val onItemClick: Function2<*, *, *>
) : (FlowRowScope, Composer, Int) -> Unit {

    override fun invoke(flowRow: FlowRowScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Buttons appear in list order, and an empty list draws nothing.
            items.forEach { item ->
                SelectionButtons.SelectionButton(
                    item.isSelected,
                    CallbackThunk(1, item, onItemClick),
                    null,
                    false,
                    item.text,
                    null,
                    true,
                    null,
                    composer,
                    0,
                    172
                )
            }
            // Returning here means skipToGroupEnd runs only on the skip path.
            return
        }
        composer.skipToGroupEnd()
    }
}
