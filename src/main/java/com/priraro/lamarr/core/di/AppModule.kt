/*
 * Builds application-level dependencies from one application Context held for the module's
 * lifetime. Providers that need a Context receive it as a parameter rather than reading the stored
 * field. Each provider constructs a new object per call, so any sharing of instances depends on
 * how the caller scopes them.
 */
package com.priraro.lamarr.core.di

import android.content.Context
import com.priraro.lamarr.AppInitialisationService
import com.priraro.lamarr.FirebaseAnalyticsService
import com.priraro.lamarr.filedownloader.DefaultPerformanceService
import com.priraro.lamarr.filedownloader.PerformanceService
import com.priraro.lamarr.filedownloader.PersistableListWrapper
import com.priraro.lamarr.modules.conviva.ConvivaAdapter

class AppModule(private val appContext: Context) {

    /**
     * The only provider that returns the constructor's Context.
     */
    fun provideContext(): Context {
        return appContext
    }

    fun provideFirebaseAnalytics(appContext: Context): FirebaseAnalyticsService {
        return FirebaseAnalyticsService(appContext)
    }

    /**
     * Returns a new DefaultPerformanceService on each call.
     */
    fun providesPerformanceService(): PerformanceService {
        return DefaultPerformanceService()
    }

    fun provideConvivaAdapter(appContext: Context): ConvivaAdapter {
        return ConvivaAdapter(appContext)
    }

    /**
     * Takes the persisted request list and performance service already built elsewhere; in this
     * document the list comes from CacheManagerModule.providePersistableListWrapper.
     */
    fun provideAppInitialisationService(
        persistableListWrapper: PersistableListWrapper,
        appPerformanceService: PerformanceService
    ): AppInitialisationService {
        return AppInitialisationService(persistableListWrapper, appPerformanceService)
    }
}
