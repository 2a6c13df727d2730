/*
 * Declares the Hilt entry point on the singleton component through which the widget code reaches
 * the app's objects.
 */
package app.widget.twib

import com.priraro.lamarr.core.repositories.SettingsRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface WidgetEntryPoint {
    /** The display settings, whose theme mode picks the widget's palette. */
    fun preferencesRepository(): SettingsRepository
}
