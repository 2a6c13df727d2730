/*
 * Holds one composable row-scoped lambda, created once, that draws the text Relaunch.
 */
package app.environment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.compose.TextComponents

object EnvironmentSettingsSingletons {
    @JvmField
    val relaunchButtonLambda: @Composable RowScope.() -> Unit = {
        TextComponents.Text("Relaunch")
    }
}
