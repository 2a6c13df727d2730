/*
 * Returns the settings of the AppComponent singleton instance when invoked.
 */
package registry

import app.executor2.AppComponent

internal object SettingsProvider : () -> Any? {
    override fun invoke(): Any {
        return AppComponent.getInstance().settings
    }
}
