/*
 * Analytics event for a published event, including the server's consent-settings response.
 */
package app.privacy

import java.util.Date

data class EventPublished(
    val name: String,
    val time: Date,
    val viewId: String?,
    val properties: Map<String, Any?>,
    val serverResponse: ConsentSettings,
): AnalyticsEvent
