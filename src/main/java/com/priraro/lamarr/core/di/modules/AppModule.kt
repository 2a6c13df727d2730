/*
 * Supplies app-level singletons built from the application Context the module is constructed with.
 * AppInitialisationService depends on outputs of other modules (the MMKV-backed
 * PersistableListWrapper, DownloadV3Migration, PreferenceManager and SharedPreferences), so those
 * must be resolvable before it is built.
 */
package com.priraro.lamarr.core.di.modules

import android.content.Context
import android.content.SharedPreferences
import com.priraro.lamarr.AppInitialisationService
import com.priraro.lamarr.FirebaseAnalyticsService
import com.priraro.lamarr.core.database.migrations.DownloadV3Migration
import com.priraro.lamarr.core.preferences.PreferenceManager
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationService
import com.priraro.lamarr.core.remoteconfig.RemoteConfigurationServiceImpl
import com.priraro.lamarr.filedownloader.DefaultPerformanceService
import com.priraro.lamarr.filedownloader.PerformanceService
import com.priraro.lamarr.filedownloader.PersistableListWrapper
import com.priraro.lamarr.modules.conviva.ConvivaAdapter

class AppModule(private val appContext: Context) {

    /**
     * Uses the Context passed in, not the stored appContext; the two are the same object only when
     * the caller supplies the result of providesContext.
     */
    fun provideConvivaAdapter(context: Context): ConvivaAdapter =
        ConvivaAdapter(context)

    /**
     * The constructor takes performanceService second, so the arguments are reordered relative to
     * this method's parameters; keep that mapping intact if either list changes.
     */
    fun providesAppInitialisationService(
        persistableListWrapper: PersistableListWrapper,
        downloadV3Migration: DownloadV3Migration,
        preferenceManager: PreferenceManager,
        performanceService: PerformanceService,
        sharedPreferences: SharedPreferences
    ): AppInitialisationService = AppInitialisationService(
        persistableListWrapper,
        performanceService,
        downloadV3Migration,
        preferenceManager,
        sharedPreferences
    )

    fun providesContext(): Context = appContext

    fun providesFirebaseAnalytics(context: Context): FirebaseAnalyticsService {
        return FirebaseAnalyticsService(context)
    }

    fun providesPerformanceService(): PerformanceService {
        return DefaultPerformanceService()
    }

    fun providesRemoteConfigService(preferenceManager: PreferenceManager): RemoteConfigurationService =
        RemoteConfigurationServiceImpl(preferenceManager)
}
