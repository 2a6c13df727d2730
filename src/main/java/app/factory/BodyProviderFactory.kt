/*
 * Supplies a new CrashReportSettings instance each time it is invoked.
 */
package app.factory

import app.crashreporting.CrashReportSettings

internal object BodyProviderFactory : Function0<Any> {
    override fun invoke(): CrashReportSettings {
        return CrashReportSettings()
    }
}
