/*
 * Builds a ScreenTracker from the stored application context, or returns null when no context has
 * been stored. The cast assumes that context is an Application.
 */
package app.lifecycle5

import android.app.Application
import app.core.AppContextHolder

internal object ApplicationFactory : Function0<ScreenTracker?> {
    override fun invoke(): ScreenTracker? {
        val context = AppContextHolder.getContext() ?: return null
        val application = context as Application
        return ScreenTracker(application)
    }
}
