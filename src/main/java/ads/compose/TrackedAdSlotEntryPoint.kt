/*
 * Written from its caller (ads/compose/TrackedAdSlotComposable.kt): the entry point through which
 * the tracked ad slot reaches the app's analytics, to send its visible-time event.
 */
package ads.compose

import analytics4.AnalyticsRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider

@EntryPoint
@InstallIn(SingletonComponent::class)
interface TrackedAdSlotEntryPoint {
    /** The app's analytics, which every tracker hears. */
    val analyticsProvider: Provider<AnalyticsRepository>
}
