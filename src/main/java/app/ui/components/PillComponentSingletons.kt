/*
 * Builds a sample pill as a composable lambda held in a companion object. It reads the theme
 * colour and spacing tokens, derives padding from the medium scale's spacing unit, and passes the
 * data, a click callback and a background modifier to PillComponent.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.content.DefaultsProvider
import app.textscale.TextScale
import app.theme.ThemeAccessor
import app.typography.SpacingTokenHolder

class PillComponentSingletons {

    companion object {
        /**
         * Horizontal padding is half and vertical padding a quarter of the same medium-scale
         * spacing unit: an 8dp unit gives 4dp by 2dp.
         */
        val PillComponentLambda: @Composable () -> Unit = {
            val backgroundModifier = Modifier.background(
                color = ThemeAccessor.colors.background.primary,
                shape = RectangleShape,
            )
            val textScale = TextScale.S
            // Padding is taken from the medium text scale, not from the pill's own scale
            val paddingScale = TextScale.M
            val tokens = SpacingTokenHolder.tokens
            val horizontalBase = tokens.forScale(paddingScale).spacing.unit
            val verticalBase = tokens.forScale(paddingScale).spacing.unit
            val pillComponentData = PillComponentData(
                text = "Sample Tag",
                textScale = textScale,
                textHorizontalPadding = horizontalBase * 0.5f,
                textVerticalPadding = verticalBase * 0.25f,
            )
            val onClick = remember { DefaultsProvider(10) } as () -> Unit
            PillComponent(pillComponentData, onClick, backgroundModifier)
        }
    }
}
