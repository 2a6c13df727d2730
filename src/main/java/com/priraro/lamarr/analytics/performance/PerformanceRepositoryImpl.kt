package com.priraro.lamarr.analytics.performance

/**
 * Implementation of [PerformanceRepository] holding the Firebase Performance and Sentry
 * performance services.
 *
 * Starting and stopping traces currently does nothing.
 *
 * @property firebasePerformanceService Service for Firebase Performance integration.
 * @property sentryPerformanceService Service for Sentry Performance integration.
 */
internal class PerformanceRepositoryImpl(
    private val firebasePerformanceService: PerformanceService,
    private val sentryPerformanceService: PerformanceService
) : PerformanceRepository {

    override fun startTrace(trace: PerformanceTrace) {
    }

    override fun stopTrace(trace: PerformanceTrace) {
    }
}
