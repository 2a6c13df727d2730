package com.priraro.lamarr

/**
 * Sends the app's analytics events: an event name with its values (FirebaseAnalyticsService).
 */
interface AnalyticsService {
    fun logEvent(eventName: String, data: Map<String, EventDataValue>)
}
