/*
 * Draws a rounded, pressable button. The stateful entry point resolves colors and border from the
 * style and enabled flag, and attaches press handling only when the button is enabled. It then
 * hands everything to a stateless component. That component sizes a surface, applies shape, colors
 * and border, and centers the caller's row content inside the given padding.
 */
package scaling.button

import app.compose.ui3.ButtonStyle
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import state.ButtonState
import app.ui.theme.AppTheme

@Composable
fun LiskovScalingButton(
    onClick: () -> Unit,
    liskovButtonType: ButtonStyle,
    content: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    height: Dp = AppTheme.dimen.button.height,
    padding: PaddingValues = PaddingValues(0.dp),
    borderColor: Color? = null,
) {
    var buttonState by remember { mutableStateOf(ButtonState.Idle) }
    // Called on every recomposition, but the data is remembered inside, keyed on the style's
    // colour set and the enabled flag.
    val buttonData = liskovScalingButtonState(liskovButtonType, enabled)

    // A disabled button keeps the caller's modifier as is, so onClick is never wired up; its
    // colours come from the disabled set instead.
    val buttonModifier =
        if (enabled) {
            // onClick passes to pressGestures unchanged, and press updates are written back into
            // buttonState.
            modifier.pressGestures(
                onClick = onClick,
                buttonStateUpdate = { buttonState = it },
            )
        } else {
            modifier
        }

    LiskovScalingButtonComponent(
        buttonData = buttonData,
        modifier = buttonModifier,
        height = height,
        padding = padding,
        content = content,
        borderColor = borderColor,
    )
}

/**
 * Stateless renderer that draws from already-resolved ButtonData and holds no press state of its
 * own.
 */
@Composable
fun LiskovScalingButtonComponent(
    buttonData: ButtonData,
    content: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
    height: Dp = AppTheme.dimen.button.height,
    padding: PaddingValues = PaddingValues(0.dp),
    borderColor: Color? = null,
) {
    // With mergeDescendants = false, the surface does not fold its children's semantics into one
    // node, and the empty block adds no properties.
    Surface(
        modifier =
            // An unspecified height leaves the modifier's own sizing untouched
            (if (height.isSpecified) modifier.height(height) else modifier)
                .semantics(mergeDescendants = false) {},
        shape = RoundedCornerShape(AppTheme.dimen.button.cornerRadius),
        color = buttonData.containerColor,
        contentColor = buttonData.contentColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        border =
            buttonData.borderStroke?.let {
                // borderColor only recolors a stroke that already exists. A SECONDARY stroke of
                // width W with borderColor Red becomes BorderStroke(W, Red), while a null stroke,
                // as on PRIMARY, stays borderless whatever borderColor is.
                borderColor?.let { refactorBorderColor -> BorderStroke(it.width, refactorBorderColor) } ?: it
            },
    ) {
        // Padding is applied inside the surface, so it insets the content rather than adding to
        // the fixed height.
        Row(
            modifier = Modifier.padding(padding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Runs in RowScope, so children can use weight or align.
            content()
        }
    }
}
