/*
 * Declares the Hilt entry point on the singleton component through which the widget code reaches
 * the app's objects.
 */
package app.widget.twib

import app.remoteconfig3.RemoteConfigService
import coil.ImageLoader
import com.priraro.lamarr.core.repositories.SettingsRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import homedata.HomeCollectionsSource

@EntryPoint
@InstallIn(SingletonComponent::class)
interface WidgetEntryPoint {
    /** The display settings, whose theme mode picks the widget's palette. */
    fun preferencesRepository(): SettingsRepository

    /** The home's collections, the TWIB one among them, which the refresh worker lists. */
    fun homeCollectionsSource(): HomeCollectionsSource

    /** The remote switches; the worker reads whether the TWIB 2.0 overrides apply. */
    fun remoteConfig(): RemoteConfigService

    /** The app's Coil image loader, which downloads the articles' images for the widget. */
    fun imageLoader(): ImageLoader
}
