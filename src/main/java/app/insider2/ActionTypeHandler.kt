/*
 * Adapts a callback that takes one action type into the four-argument handler, adding the section
 * id, a computed position and the section's original name.
 */
package app.insider2

import app.insider.ui.EventUiModel
import app.insider.ui.InsiderSectionUiModel
import model.FollowAction as ShowActionType

class ActionTypeHandler(private val handler: (String, ShowActionType, Int, String) -> Unit, private val payload: InsiderSectionUiModel, private val item: EventUiModel?, private val position: Int) : Function1<ShowActionType, Unit> {
    override fun invoke(actionType: ShowActionType) {
        // Position 3 yields 4 with no item and 5 with one; a null name is sent as an empty string.
        handler(payload.id, actionType, if (item == null) position + 1 else position + 2, payload.nameOriginal ?: "")
    }
}
