/*
 * Declares the application-wide dependency graph: shared services are exposed as accessor
 * functions, and an inject entry point takes the Application.
 */
package com.priraro.lamarr.core.di

import android.app.Application
import com.priraro.lamarr.AppInitialisationService
import com.priraro.lamarr.FirebaseAnalyticsService
import com.priraro.lamarr.filedownloader.PerformanceService
import com.priraro.lamarr.filedownloader.PersistableListWrapper
import com.priraro.lamarr.modules.conviva.ConvivaAdapter

interface AppComponent {
    fun firebaseAnalytics(): FirebaseAnalyticsService
    fun convivaAdapter(): ConvivaAdapter
    fun persistableListWrapper(): PersistableListWrapper
    fun performanceService(): PerformanceService
    /**
     * Takes the plain Application type, so members are injected only as far as that type allows.
     */
    fun inject(app: Application)

    fun appInitialisationService(): AppInitialisationService
}
