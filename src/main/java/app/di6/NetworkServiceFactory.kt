/*
 * Builds a CrashSettings from a CrashPreferencesProvider over the application Context plus the
 * loader factory from ConfigProvider; each invoke creates new instances.
 */
package app.di6

import android.content.Context
import instabug.crash.CrashPreferencesProvider
import instabug.crash.CrashSettings
import common.TypedDelegate as ValueHolder
import app.factory.ConfigProvider

internal object NetworkServiceFactory : () -> CrashSettings {
    override fun invoke(): CrashSettings {
        val context: Context = ValueHolder.getApplicationContext()
        return CrashSettings(CrashPreferencesProvider(context), ConfigProvider.getLoaderFactory())
    }
}
