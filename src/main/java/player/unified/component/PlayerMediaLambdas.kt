/*
 * Holds one shared BoxScope composable lambda whose body draws nothing.
 */
package player.unified.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal object PlayerMediaLambdas {
    val playerMediaLambda: @Composable BoxScope.() -> Unit =
        @Composable {
        }
}
