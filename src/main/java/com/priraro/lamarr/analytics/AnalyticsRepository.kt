package com.priraro.lamarr.analytics

/**
 * Sends analytics events to the providers each event names (see AnalyticsRepositoryImpl).
 */
interface AnalyticsRepository {
    fun sendEvent(event: AnalyticsEvent)
}
