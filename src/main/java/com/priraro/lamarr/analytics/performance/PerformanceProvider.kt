package com.priraro.lamarr.analytics.performance

/**
 * The monitoring providers that a [PerformanceTrace] is forwarded to.
 */
enum class PerformanceProvider {
    FIREBASE,
    SENTRY
}
