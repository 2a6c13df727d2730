/*
 * Returns a fixed value picked by kind. Most kinds return Unit. Kinds 3 and 24 create a new
 * Compose state holder on each call, and kinds 12 to 16 return constant log messages. Kind 10
 * throws when a required composition local is missing. Kind 11 probes the window extensions and
 * builds the matching backend, or returns null.
 */
package app.home3

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.window.extensions.layout.WindowLayoutComponent
import app.windowlayout.adapter.LoaderAdapter
import app.windowlayout.backend.WindowBackend
import app.windowlayout.backend.WindowBackendV1
import app.windowlayout.backend.WindowBackendV2
import app.windowlayout.backend.WindowBackendV6
import app.windowlayout.backend.WindowBackendV9
import app.windowlayout.extensions.ExtensionsVersion
import app.windowlayout.tracker.LayoutComponentProvider
import app.windowlayout.tracker.WindowTracker

class ValueSupplier(val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                return Unit
            }
            1 -> {
                return Unit
            }
            2 -> {
                return Unit
            }
            3 -> {
                // Each call creates a separate state object that starts as null, so callers that
                // want to share it must keep it.
                return mutableStateOf(null)
            }
            4 -> {
                return Unit
            }
            5 -> {
                return Unit
            }
            6 -> {
                return Unit
            }
            7 -> {
                return Unit
            }
            8 -> {
                return Unit
            }
            9 -> {
                return Unit
            }
            10 -> {
                // Throws on every call, so whatever gets this supplier fails at the moment it asks
                // for the value.
                throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            }
            11 -> {
                // Picks the window backend matching the vendor API level; null when the extensions are unavailable
                var backend: WindowBackend? = null
                // Every Throwable is caught, including errors from missing extension classes, and
                // the result is then null.
                try {
                    val classLoader = WindowTracker::class.java.classLoader
                    // A null class loader also leaves the backend null.
                    if (classLoader != null) {
                        val provider = LayoutComponentProvider(classLoader, LoaderAdapter(classLoader, 1))
                        // A null component means the device has no layout component, and the
                        // result is null.
                        val component: WindowLayoutComponent? = provider.layoutComponent()
                        if (component != null) {
                            val adapter = LoaderAdapter(classLoader, 1)
                            val level = ExtensionsVersion.vendorApiLevel()
                            // Thresholds are checked from highest to lowest. Level 7 gives V6,
                            // level 2 to 5 gives V2, and 0 or a negative level gives the plain
                            // WindowBackend.
                            backend = if (level >= 9) {
                                WindowBackendV9(component, adapter)
                            } else if (level >= 6) {
                                WindowBackendV6(component, adapter)
                            } else if (level >= 2) {
                                WindowBackendV2(component, adapter)
                            } else if (level == 1) {
                                WindowBackendV1(component, adapter)
                            } else {
                                WindowBackend()
                            }
                        }
                    }
                } catch (e: Throwable) {
                }
                return backend
            }
            12 -> {
                return "Error tracking events"
            }
            13 -> {
                return "Exception while processing events"
            }
            14 -> {
                return "SESSION: Refresh session id - user change"
            }
            15 -> {
                return "SESSION: Refresh session id - activity timeout"
            }
            16 -> {
                return "SESSION: Refresh session id - expired"
            }
            17 -> {
                return Unit
            }
            18 -> {
                return Unit
            }
            19 -> {
                return Unit
            }
            20 -> {
                return Unit
            }
            21 -> {
                return Unit
            }
            22 -> {
                return Unit
            }
            23 -> {
                return Unit
            }
            24 -> {
                // A new snapshot-aware map on each call; entries are not shared between calls.
                return mutableStateMapOf<Any?, Any?>()
            }
            25 -> {
                return Unit
            }
            26 -> {
                return Unit
            }
            27 -> {
                return Unit
            }
            28 -> {
                return Unit
            }
            else -> {
                return Unit
            }
        }
    }
}
