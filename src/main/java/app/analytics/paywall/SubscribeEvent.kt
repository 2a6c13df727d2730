package app.analytics.paywall

import app.analytics.AnalyticsEvent

/**
 * Subscribe event with a given name and extra properties.
 */
data class SubscribeEvent(
    override val eventName: String,
    private val extraProperties: Map<String, Any?>) : AnalyticsEvent {

        /**
         * Name and properties come straight from the caller, and no keys are added.
         */
        override val properties: Map<String, Any?> = extraProperties
}
