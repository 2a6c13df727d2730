/*
 * Click event whose properties merge caller extras with fixed event name, type and wall type.
 */
package app.analytics.paywall

import app.analytics.AnalyticsEvent

data class SubscribeNowClickEvent(
    private val wallType: String = "modular-paywall",
    private val extraProperties: Map<String, Any?>
) :
    AnalyticsEvent {

    override val eventName: String = "subscribe_now_clicked"
    /**
     * The fixed keys are added last, so they replace same-named extras; an extra event_type
     * becomes click.
     */
    override val properties: Map<String, Any?> = extraProperties.plus(
        mapOf(
            "event_name" to eventName,
            "event_type" to "click",
            "wall_type" to wallType
        )
    )

}
