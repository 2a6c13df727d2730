/*
 * Builds the analytics and performance objects: the Firebase SDK singletons are fetched first and
 * then wrapped, and PerformanceRepositoryImpl combines a Firebase-backed and a Sentry-backed
 * PerformanceService. The PerformanceService here is the analytics type, not the filedownloader
 * one that AppModule provides.
 */
package com.priraro.lamarr.core.di.modules

import android.content.Context
import com.priraro.lamarr.analytics.AnalyticsRepository
import com.priraro.lamarr.analytics.AnalyticsRepositoryImpl
import com.priraro.lamarr.analytics.performance.PerformanceRepository
import com.priraro.lamarr.analytics.performance.PerformanceRepositoryImpl
import com.priraro.lamarr.analytics.performance.PerformanceService
import com.priraro.lamarr.analytics.performance.firebase.FirebasePerformanceService
import com.priraro.lamarr.analytics.performance.sentry.SentryPerformanceService
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.performance

class AnalyticsModule {
    fun providesAnalyticsRepository(
        firebaseAnalytics: FirebaseAnalytics
    ): AnalyticsRepository = AnalyticsRepositoryImpl(firebaseAnalytics)

    fun providesFirebaseAnalytics(context: Context): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(context)

    fun providesFirebasePerformanceService(
        firebasePerformance: FirebasePerformance,
    ): PerformanceService = FirebasePerformanceService(firebasePerformance)

    fun providesFirebasePerformance(): FirebasePerformance = Firebase.performance

    /**
     * Both parameters share the PerformanceService type, so only argument order tells them apart:
     * the caller must pass the Firebase service first and the Sentry one second, or the repository
     * receives them swapped.
     */
    fun providesPerformanceRepository(
        firebasePerformanceService: PerformanceService,
        sentryPerformanceService: PerformanceService,
    ): PerformanceRepository = PerformanceRepositoryImpl(
        firebasePerformanceService,
        sentryPerformanceService
    )


    fun providesSentryPerformanceService(): PerformanceService {
        return SentryPerformanceService()
    }
}
