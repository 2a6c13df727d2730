/*
 * Paywall scroll event with the fixed name fda_paywall_scroll; detail and extras go to
 * PaywallEvent.
 */
package app.analytics.paywall

data class PaywallScrollEventFDA(
    private val eventDetail: String = "",
    val extraProperties: Map<String, Any?> = emptyMap()
) : PaywallEvent(eventDetail, extraProperties) {
    override val eventName = "fda_paywall_scroll"
}
