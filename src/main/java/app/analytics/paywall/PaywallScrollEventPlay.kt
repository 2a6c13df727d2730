/*
 * Paywall scroll event with the fixed name play_paywall_scroll; detail and extras go to
 * PaywallEvent.
 */
package app.analytics.paywall

data class PaywallScrollEventPlay(
    private val eventDetail: String = "",
    val extraProperties: Map<String, Any?> = emptyMap()
) : PaywallEvent(eventDetail, extraProperties) {
    override val eventName = "play_paywall_scroll"
}
