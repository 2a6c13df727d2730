/*
 * Holds a list of crash delegates and runs one action across all of them, so that a throwable from
 * any delegate is caught, logged under a tag and reported to diagnostics instead of stopping the
 * loop. The companion's factory is the usual entry point. It builds a single JvmCrashDelegate from
 * the services' context, logger, diagnostics and environment, wraps it in a one-element list, and
 * passes the same logger, diagnostics and base directory to the plugin.
 */
package ai.belmetor.crashv2

import com.google.android.gms.internal.ads.k61_2
import app.dispatch12.MultiHandler
import java.io.File
import crash.jvm.JvmCrashDelegate
import logging.Logger2
import masterconfig.MasterConfigurator
import plugins.ExecutionContext
import plugins.Services
import reporting.AnrStore
import app.core3.TaggedDelegate
import app.instabug.util.CoreUtils

/**
 * Crash-reporting plugin that fans work out to its crash delegates, isolating each
 * delegate's failures from the others.
 */
internal class CrashesPlugin(
    private val delegates: List<JvmCrashDelegate>,
    private val logger: Logger2,
    private val diagnostics: MultiHandler,
    private val baseDir: File,
    private val masterConfigurator: MasterConfigurator = MasterConfigurator(4),
) : ExecutionContext {

    private var artifactStore: k61_2? = null
    private val crashReporter = TaggedDelegate(diagnostics)

    /**
     * Runs [action] on every delegate. A failing delegate is logged and reported to
     * diagnostics with the given [priority]; the remaining delegates still run.
     */
    private inline fun runOnDelegates(priority: Int, action: (JvmCrashDelegate) -> Unit) {
        // Delegates run in list order. runCatching traps any Throwable, so one delegate's failure
        // never skips the delegates after it.
        delegates.forEach { delegate ->
            runCatching { action(delegate) }.onFailure { throwable ->
                val name = delegate::class.simpleName ?: "UnknownDelegate"
                CoreUtils.logTagged(
                    logger,
                    "LCQ-CR",
                    "crashes",
                    "Delegate $name failed",
                )
                // The caller's priority is passed through unchanged, and the fixed "cascade" label
                // marks failures raised per delegate.
                AnrStore.report(
                    diagnostics,
                    throwable,
                    "crashes",
                    "cascade",
                    priority,
                )
            }
        }
    }

    companion object {
        /** Builds the plugin around a single [JvmCrashDelegate] wired from [services]. */
        @JvmStatic
        fun create(services: Services): ExecutionContext {
            val adapter = JvmCrashDelegate(services.context, services.logger, services.diagnostics, services.environment)
            return CrashesPlugin(
                delegates = listOf(adapter),
                logger = services.logger,
                diagnostics = services.diagnostics,
                baseDir = services.baseDir,
            )
        }
    }
}
