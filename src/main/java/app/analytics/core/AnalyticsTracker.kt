package app.analytics.core

import app.analytics.tracing.AnalyticsTrace

/**
 * One analytics backend: it receives every event with the common attributes, follows consent
 * changes, keeps global attributes and may start timed traces.
 */
interface AnalyticsTracker {
    fun updateConsent()

    fun startTrace(traceName: String, params: Map<String, Any>): AnalyticsTrace?

    fun setAttributes(attributes: Map<String, Any?>)

    fun removeAttributes(attributeNames: List<String>)

    fun trackEvent(event: AnalyticsEvent, commonData: Map<String, Any?>)
}
