/*
 * The product card's selection mark, in Kotlin: ProductCardSelectionIndicatorKt.java, its
 * decompiled form, is written against Compose's internals and obfuscated names. A 24 dp box holds a
 * filled circle with a tick when the card is selected, an outlined circle otherwise.
 */
package app.paywall3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import designsystem.icon.TickIcon

@Composable
fun ProductCardSelectionIndicator(
    isSelected: Boolean,
    cardBackgroundColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.size(24.dp).padding(Dimens.borderWidth), contentAlignment = Alignment.Center) {
        if (isSelected) {
            Box(Modifier.size(22.dp).background(textColor, CircleShape), contentAlignment = Alignment.Center) {
                TickIcon(tint = cardBackgroundColor)
            }
        } else {
            Box(Modifier.size(22.dp).border(Dimens.borderWidth, textColor, CircleShape))
        }
    }
}
