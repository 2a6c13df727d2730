/*
 * Holds one relaunch-label composable lambda, created once with the object, so every read of it
 * returns the same instance.
 */
package app.environment2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ButtonSingletons {

    // singleton - relaunch app button
    val relaunchLambda: @Composable RowScope.() -> Unit = { relaunchButton() }
    @Composable
    fun RowScope.relaunchButton() {
        // Shows only a text label, with no click handling attached here.
        Text("Relaunch")
    }
}
