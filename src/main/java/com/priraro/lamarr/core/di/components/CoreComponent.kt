/*
 * Declares the long-lived services a dependency graph exposes to its consumers, each as a
 * read-only property; an implementation decides how every instance is built and whether it is
 * shared.
 */
package com.priraro.lamarr.core.di.components

import com.priraro.lamarr.AppInitialisationService
import com.priraro.lamarr.FirebaseAnalyticsService
import com.priraro.lamarr.core.commons.NetworkConnectivityMonitor
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService
import com.priraro.lamarr.core.repositories.SettingsRepository
import com.priraro.lamarr.core.repositories.VideoRepository
import com.priraro.lamarr.filedownloader.PerformanceService
import com.priraro.lamarr.filedownloader.PersistableListWrapper
import com.priraro.lamarr.modules.conviva.ConvivaAdapter
import kotlinx.coroutines.CoroutineDispatcher

interface CoreComponent {
    //App Services
    val appInitialisationService: AppInitialisationService
    /**
     * Typed as the app's FirebaseAnalyticsService wrapper from AppModule, not the Firebase SDK's
     * FirebaseAnalytics that AnalyticsModule provides.
     */
    val firebaseAnalytics: FirebaseAnalyticsService
    /**
     * This is the filedownloader PerformanceService made by AppModule, a different type from the
     * analytics PerformanceService in AnalyticsModule.
     */
    val performanceService: PerformanceService
    val remoteConfigurationService: RemoteConfigurationService
    val persistableWrapper: PersistableListWrapper
    val convivaAdapter: ConvivaAdapter
    val videoRepository: VideoRepository
    val settingsRepository: SettingsRepository

    // Network related
    val networkConnectivityMonitor: NetworkConnectivityMonitor

    // Coroutines related
    val ioDispatcher: CoroutineDispatcher
}
