/*
 * Paywall scroll event with the fixed name podcast_paywall_scroll; detail and extras go to
 * PaywallEvent.
 */
package app.analytics.paywall

data class PaywallScrollEventPodcast(
    private val eventDetail: String = "",
    val extraProperties: Map<String, Any?> = emptyMap()
) : PaywallEvent(eventDetail, extraProperties) {
    override val eventName = "podcast_paywall_scroll"
}
