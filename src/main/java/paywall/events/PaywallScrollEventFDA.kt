/*
 * Scroll event for one paywall: passes its detail and extra properties to PaywallScrollEvent and
 * supplies a fixed event name.
 */
package paywall.events

data class PaywallScrollEventFDA(
    val eventDetail: String,
    val extraProperties: Map<String, Any>
) : PaywallScrollEvent(eventDetail, extraProperties) {
    /**
     * Retrieves the simple name of the [PaywallScrollEventFDA]
     *
     * @return **String** Name of event
     */
    override val eventName: String
        get() = "fda_paywall_scroll"
}
