/*
 * Supplies two session data controllers: one over a spans session handler, and a session disposer.
 * The spans handler is read from a weak reference in AppHelpers. When that is empty, it is built
 * under the AppDependencies lock from the session cache, a database-backed spans cache and the APM
 * instance. A missing dependency leaves the matching entry null instead of failing.
 */
package app.di7

import app.bugs.getApmConfigService
import app.bugs.getSessionComponent
import app.diagnostics.util.AppHelpers
import cache.SpansCacheHandler
import db.CursorMapper
import disposers.SessionDisposer
import features.SessionDataController
import fillers.SpansSessionDataController
import sessions.SpansSessionHandler
import spans.SpansHandler
import java.lang.ref.WeakReference

/**
 * Supplies the spans session data controller and the session disposer.
 */
internal class AdControllerModulesSupplier private constructor() :
    (() -> Array<out Any?>) {

    companion object {
        @JvmField
        val defaultInstance: AdControllerModulesSupplier = AdControllerModulesSupplier()
    }

    override operator fun invoke(): Array<out Any?> {
        // The spans session handler is cached weakly and created under the service locator lock
        var sessionHandler: SpansSessionHandler? =
            AppHelpers.spansSessionHandlerReference?.get() as SpansSessionHandler?
        if (sessionHandler == null) {
            // The reference is read again inside the lock. A handler another thread created in the
            // meantime is then reused instead of replaced.
            synchronized(AppDependencies::class.java) {
                sessionHandler = AppHelpers.spansSessionHandlerReference?.get() as SpansSessionHandler?
                if (sessionHandler == null) {
                    // If the session cache, database manager or APM instance is null, nothing is
                    // cached. The build is attempted again on the next call.
                    val sessionCache = AppDependencies.getSessionCacheHandler()
                    if (sessionCache != null) {
                        val databaseManager = AppDependencies.getDatabaseManager()
                        val spansCache = if (databaseManager != null) {
                            SpansCacheHandler(
                                databaseManager,
                                SpansHandler(3),
                                CursorMapper(25),
                                AppDependencies.getApmLogger(),
                            )
                        } else {
                            null
                        }
                        if (spansCache != null) {
                            val apmInstance = AppHelpers.getApmInstance()
                            if (apmInstance != null) {
                                val newHandler = SpansSessionHandler(
                                    spansCache,
                                    sessionCache,
                                    apmInstance,
                                    AppDependencies.getApmLogger(),
                                )
                                AppHelpers.spansSessionHandlerReference = WeakReference(newHandler)
                                sessionHandler = newHandler
                            }
                        }
                    }
                }
            }
        }

        // Null when no handler could be found or built.
        val spansSessionRepositoryProvider = sessionHandler?.let { SpansSessionDataController(it) }

        // The disposer needs both the config service and the session component. If either is null,
        // the disposer is null.
        val disposer = getApmConfigService()?.let { apmConfigService ->
            getSessionComponent()?.let { sessionCtrl ->
                SessionDisposer(sessionCtrl, apmConfigService)
            }
        }

        // The array always has two slots, and either may be null.
        return arrayOf<SessionDataController?>(spansSessionRepositoryProvider, disposer)
    }
}
