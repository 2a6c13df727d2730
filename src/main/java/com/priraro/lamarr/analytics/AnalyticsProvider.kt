package com.priraro.lamarr.analytics

/**
 * The analytics services an AnalyticsEvent can go to.
 */
enum class AnalyticsProvider {
    FIREBASE,
}
