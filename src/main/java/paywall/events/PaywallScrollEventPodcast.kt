/*
 * Scroll event for the podcast paywall: passes its detail and extra properties to
 * PaywallScrollEvent and overrides only the reported event name.
 */
package paywall.events

data class PaywallScrollEventPodcast(
    val eventDetail: String,
    val extraProperties: Map<String, Any>
) : PaywallScrollEvent(eventDetail, extraProperties) {
    /**
     * Retrieves the simple name of the [PaywallScrollEventPodcast]
     *
     * @return **String** Name of event
     */
    override val eventName: String
        get() = "podcast_paywall_scroll"
}
