/*
 * Holds two fixed composable lambdas that draw caption icon buttons over theme background colors.
 * One shows a standalone static primary button at 40 dp, and the other a button whose selection
 * flips on each click. As object properties, each lambda is created once and reused.
 */
package ui.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.LiskovTheme

internal object CaptionIconButtonSingletons {
    val standaloneIconButtonLambda: @Composable () -> Unit = @Composable {
        Box(
            modifier = Modifier.background(
                color = LiskovTheme.colors.nearestContainer.neutralSurface
            )
        ) {
            CaptionStandaloneStaticIconPrimaryButton(
                {},
                false,
                Modifier.size(40.dp),
            )
        }
    }

    val stateIconButtonLambda: @Composable () -> Unit = @Composable {
        Box(
            modifier = Modifier.background(
                color = LiskovTheme.colors.nearestContainer.neutral
            )
        ) {
            // remember keeps the selection across recompositions; without it, each recomposition
            // would reset it to false.
            var isSelected by remember { mutableStateOf(false) }
            CaptionIconButton(
                isSelected,
                onClick = { isSelected = !isSelected }
            )
        }
    }
}
