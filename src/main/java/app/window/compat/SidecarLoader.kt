package app.window.compat

import android.content.Context
import android.text.TextUtils
import androidx.window.sidecar.SidecarInterface
import androidx.window.sidecar.SidecarProvider
import app.util12.MiscUtils
import version.SemanticVersion

/** Entry point for obtaining the Sidecar implementation and reading its API version. */
internal object SidecarLoader {

    /** Return the [SidecarInterface] implementation for the application context of [context]; may be null. */
    fun getSidecar(context: Context): SidecarInterface? {
        // The application context is passed instead of the caller's context.
        return SidecarProvider.getSidecarImpl(context.applicationContext)
    }

    /** Return the parsed Sidecar API version, or null if it is empty or unavailable. */
    fun loadApiVersion(): SemanticVersion? {
        try {
            // NoClassDefFoundError means the Sidecar classes are absent on this device. Both
            // caught errors yield null.
            val version = SidecarProvider.getApiVersion()
            // isEmpty treats null as missing too.
            if (!TextUtils.isEmpty(version)) {
                return MiscUtils.parseVersion(version)
            }
        } catch (e: NoClassDefFoundError) {
        } catch (e: UnsupportedOperationException) {
        }
        return null
    }
}
