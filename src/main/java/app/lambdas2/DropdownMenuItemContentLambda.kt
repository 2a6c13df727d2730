/*
 * Lays the given content inside a Box aligned to its top-start corner, with a modifier built by
 * j4.a from MenuTokens.iconSize.
 */
package app.lambdas2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import tokens.MenuTokens

class DropdownMenuItemContentLambda(
    val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val spacerToRowGap = MenuTokens.iconSize
        Box(
            androidx.compose.foundation.layout.j4.a(
                Modifier,
                spacerToRowGap,
                0.0f,
                2,
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            // content runs inside the Box scope, so it sits at the top-start corner.
            content()
        }
    }
}
