/*
 * Reports whether the app's package name is non-empty and equals either value that j_2.q returns
 * for two fixed keys.
 */
package app.debugcheck

import android.content.Context
import io.reactivex.internal.functions.j_2

class DebugAppChecker(private val context : Context?, systemPropertyProvider : j_2 = j_2()) {

    fun isDebugApp(): Boolean {
        return context?.let { it.applicationContext.packageName }.let { packageName ->
            val currentDebugApp = j_2.q("debug.belmetor.app")
            val legacyDebugApp = j_2.q("debug.instabug.apm.app")
            // A null context yields a null name, so the result is false.
            !packageName.isNullOrEmpty() && (packageName == currentDebugApp || packageName == legacyDebugApp)
        }
    }

}
