/*
 * Holds an event name, its parameters and target providers, Firebase by default.
 */
package com.priraro.lamarr.analytics

open class AnalyticsEvent(
    val eventName: String,
    val params: Map<String, Any?> = emptyMap(),
    val providers: List<AnalyticsProvider> = listOf(
        AnalyticsProvider.FIREBASE,
    ),
)
