/*
 * Builds a new CrashReportConfig with both enabled and verbose set to true on every invocation.
 */
package app.factory

import app.crashreporting.CrashReportConfig

internal object ConfiguredCacheFactory : Function0<Any> {
    override fun invoke(): CrashReportConfig {
        val crashReportConfig = CrashReportConfig()
        crashReportConfig.enabled = true
        crashReportConfig.verbose = true
        return crashReportConfig
    }
}
