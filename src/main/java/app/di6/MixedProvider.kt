/*
 * Builds one of three values chosen by id, from one supplier and one extra dependency object whose
 * type depends on the id. The values are a debug flag, an installed package's version name, or an
 * EventEnricher. Each get() recomputes the value. The two-argument constructor always picks the
 * enricher branch.
 */
package app.di6

import android.content.Context
import android.content.pm.PackageManager
import app.bridge3.EventEnricher
import app.context.ContextModule
import app.events.EventContext
import app.lookalike.EventContextSupplier
import app.modules.DebugModule
import app.provider2.ConfigProvider
import welredor.provider.Provider2
import app.supplier.Supplier

// Switching provider: the id selects which dependency get() builds.
class MixedProvider : Provider2<Any?> {
    val id: Int
    val supplier: Supplier<*>
    val dependency: Any

    constructor(dependency: Any, supplier: Supplier<*>, id: Int) {
        this.id = id
        this.dependency = dependency
        this.supplier = supplier
    }

    override fun get(): Any? {
        return when (id) {
            0 -> {
                val debugModule = dependency as DebugModule
                val debugEnabled: Boolean
                // Debug is on when the supplier says true. When it says false, debug is on only if
                // debugModule.debugOverride is set: false with no override gives false, and false
                // with an override gives true.
                if (!(supplier.get() as Boolean)) {
                    debugEnabled = debugModule.debugOverride != null
                } else {
                    debugEnabled = true
                }
                debugEnabled
            }
            1 -> {
                val contextModule = dependency as ContextModule
                val appId = (supplier as Provider2<*>).get() as String
                var versionName: String? = null
                try {
                    // Flags 0 asks for basic package info. A missing package makes get() return
                    // null instead of throwing, while any other exception still propagates.
                    versionName = (contextModule.context as Context).packageManager.getPackageInfo(appId, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    // Package not installed: no version name.
                }
                versionName
            }
            else -> {
                val configProvider = supplier.get() as ConfigProvider
                val eventContext = (dependency as EventContextSupplier).get() as EventContext
                EventEnricher(configProvider, eventContext)
            }
        }
    }

    constructor(supplier: Supplier<*>, eventContextSupplier: EventContextSupplier) {
        id = 2
        this.supplier = supplier
        dependency = eventContextSupplier
    }
}
