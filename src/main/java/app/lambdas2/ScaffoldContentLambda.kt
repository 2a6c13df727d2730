/*
 * Wraps a composable content lambda so that it is drawn inside a `Box` aligned to the top start,
 * with a plain `Modifier`.
 */
package app.lambdas2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

public class ScaffoldContentLambda(val content: @Composable() () -> Unit) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            content()
        }
    }
}
