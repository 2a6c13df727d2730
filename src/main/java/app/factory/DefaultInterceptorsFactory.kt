/*
 * Assembles a new list of seven ComponentLifecycle plugins on each invocation, always in the same
 * order; within this code only the background ANR plugin has a setting changed before the list is
 * returned.
 */
package app.factory

import app.crash3.RallaTorPlugin
import app.crashlogs.CrashLogsPlugin
import app.diagnostics4.BackgroundAnrPlugin
import app.lifecycle.hang.FatalHangPlugin
import app.process.ComponentLifecycle
import app.telemetry3.DiagnosticsEventFeature
import payload.PayloadPlugin

internal object DefaultInterceptorsFactory : Function0<List<ComponentLifecycle>> {
    override fun invoke(): List<ComponentLifecycle> {
        // Two CrashLogsPlugin instances are created that differ only in their constructor
        // argument, 1 here and 0 below, and both go into the list.
        val crashLogsPlugin = CrashLogsPlugin(1)
        val rallaTorPlugin = RallaTorPlugin()
        val crashAnalyticsPlugin = CrashLogsPlugin(0)
        val fatalHangsPlugin = FatalHangPlugin()
        val logTransportPlugin = PayloadPlugin()
        val backgroundAnrsPlugin = BackgroundAnrPlugin()
        backgroundAnrsPlugin.enabled = true
        return listOf(
                crashLogsPlugin,
                rallaTorPlugin,
                crashAnalyticsPlugin,
                fatalHangsPlugin,
                logTransportPlugin,
                backgroundAnrsPlugin,
                DiagnosticsEventFeature()
        )
    }
}
