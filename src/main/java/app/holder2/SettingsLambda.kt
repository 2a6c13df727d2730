/*
 * Function object that returns the SettingsManager object itself when invoked.
 */
package app.holder2

import app.settings.SettingsManager

object SettingsLambda : () -> Any {

    override fun invoke(): Any {
        return SettingsManager
    }

}
