/*
 * A factory that builds a new ActionCallback whose responseHandler is a
 * ChevronDownIconStaticContent made with 2, 6 and null.
 */
package app.http.pipeline

import app.ui.icons.ChevronDownIconStaticContent

object NewInstanceFunction : () -> ActionCallback {
    override fun invoke(): ActionCallback {
        val plugin = ActionCallback()
        plugin.responseHandler = ChevronDownIconStaticContent(2, 6, null)
        return plugin
    }
}
