/*
 * When invoked, returns a fixed result chosen by index. The results are Unit, fixed message
 * strings, null, or a thrown IllegalStateException naming a missing provider. Only index 13 does
 * real work: it tries to build a window layout backend from the window extensions. Any index
 * outside 0 to 13 gives Unit.
 */
package settings.video

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.window.extensions.layout.WindowLayoutComponent
import compose.provider.PipStateLocal

/**
 * Zero-argument callbacks shared by several screens, chosen by [index].
 */
class WindowLayoutLoader(
    val index: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            0 -> Unit
            1 -> Unit
            // Indexes 2 to 8 only return the text. Nothing is logged here.
            2 -> "Failed to collect AAID identity"
            3 -> "Failed to fetch AAID"
            4 -> "Error while handling alias expiry"
            5 -> "Error publishing alias"
            6 -> "USER: not found, generating"
            7 -> "USER: new user"
            8 -> "Failed to collect IP identity"
            9 -> {
                val providableCompositionLocal: ProvidableCompositionLocal<*> = PipStateLocal
                null
            }
            // Indexes 10 and 12 never return a value; invoking them always throws.
            10 -> throw IllegalStateException(
                "No SnackbarHostState provided"
            )
            11 -> Unit
            12 -> {
                throw IllegalStateException(
                    "CompositionLocal LocalSavedStateRegistryOwner not present"
                )
            }
            13 -> {
                // backend stays null unless every step succeeds. That covers a null class loader,
                // a null component and any Throwable thrown along the way.
                var backend: Any? = null
                try {
                    val classLoader = qw.g::class.java.classLoader
                    if (classLoader != null) {
                        val provider = qw.e_2(classLoader, or.e_2(classLoader))
                        val component: WindowLayoutComponent? = provider.a()
                        if (component != null) {
                            val adapter = or.e_2(classLoader)
                            // Pick the backend matching the vendor API level of the window extensions.
                            val apiLevel = pw.f_2.a()
                            // The checks run from the highest threshold down, and the first match
                            // wins. For example, level 7 fails the check against 9 and takes the
                            // second branch. Level 2 or 3 takes the third branch.
                            backend = if (apiLevel >= 9) {
                                sw.g(component, adapter)
                            } else if (apiLevel >= 6) {
                                sw.f_2(component, adapter)
                            } else if (apiLevel >= 2) {
                                sw.e_2(component, adapter)
                            } else if (apiLevel == 1) {
                                sw.d_2(component, adapter)
                            } else {
                                // Levels 0 and below still produce a backend, built without the
                                // component or the adapter.
                                sw.b_2()
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Window extensions are optional; no backend is returned when they fail to load.
                }
                backend
            }
            else -> Unit
        }
    }
}
