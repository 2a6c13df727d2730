/*
 * Wraps the application context in a ContextComponent on each call, or returns null.
 */
package app.core2

import component.ContextComponent
import app.core.AppContextHolder

object ContextProvider : () -> Any? {

    override fun invoke(): Any? {
        val context = AppContextHolder.getAppContext()
        return context?.let { ContextComponent(it) }
    }
}
