/*
 * Scroll event for the play paywall: passes its detail and extra properties to PaywallScrollEvent
 * and overrides only the reported event name.
 */
package paywall.events

data class PaywallScrollEventPlay(
    val eventDetail: String,
    val extraProperties: Map<String, Any>
) : PaywallScrollEvent(eventDetail, extraProperties) {
    /**
     * Retrieves the simple name of the [PaywallScrollEventPlay]
     *
     * @return **String** Name of event
     */
    override val eventName: String
        get() = "play_paywall_scroll"
}
