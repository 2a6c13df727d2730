/*
 * An access target naming an action and its source, both given defaults.
 */
package zg0

/**
 * Action without association to content.
 */
public data class ActionRequest(val action: PaywallActionType = PaywallActionType.FOLLOW_TOPIC, val context: ActionSource = ActionSource.DEFAULT) : AccessTarget() {
    /**
     * Labels the output Action rather than ActionRequest.
     */
    override fun toString(): String = "Action(action=$action, context=$context)"
}
