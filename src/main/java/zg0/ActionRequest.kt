package zg0

import app.util4.CommonHelpers

/**
 * Action without association to content.
 */
public data class ActionRequest(val action: PaywallActionType = PaywallActionType.FOLLOW_TOPIC, val context: ActionSource = ActionSource.DEFAULT) : CommonHelpers() {
    /**
     * toString uses the short name Action rather than the class name.
     */
    override fun toString(): String = "Action(action=$action, context=$context)"
}
