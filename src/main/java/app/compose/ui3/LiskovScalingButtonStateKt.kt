/*
 * Turns a button style and an enabled flag into the ButtonData used to draw the button.
 * liskovScalingButtonState picks the theme colour set for the style, then builds and remembers the
 * data. It uses the disabled colours when enabled is false and adds a border only for SECONDARY.
 */
package app.compose.ui3

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import app.theme.ButtonColors
import app.theme.ThemeAccessor

@Composable
fun liskovScalingButtonState(liskovButtonType: ButtonStyle, enabled: Boolean = true): ButtonData {
    val liskovButtonColours = getComponentButtonColours(liskovButtonType)
    val borderStrokeWidth = getBorderStrokeWidth()
    // Keyed on the colour set and the enabled flag, so the data is rebuilt only when one of them
    // changes; a change to the stroke width alone does not rebuild it.
    val state = androidx.compose.runtime.remember(
        key1 = liskovButtonColours,
        key2 = enabled
    ) {
        mutableStateOf(
            ButtonData(
                contentColor = if (enabled) {
                    liskovButtonColours.contentColor()
                } else {
                    liskovButtonColours.disabledContentColor()
                },
                containerColor = if (enabled) {
                    liskovButtonColours.containerColor()
                } else {
                    liskovButtonColours.disabledContainerColor()
                },
                borderStroke = if (liskovButtonType == ButtonStyle.SECONDARY) {
                    BorderStroke(
                        width = borderStrokeWidth,
                        color = if (enabled) {
                            liskovButtonColours.contentColor()
                        } else {
                            liskovButtonColours.disabledContentColor()
                        }
                    )
                } else {
                    null
                }
            )
        )
    }
    return state.value
}

@Composable
private fun getBorderStrokeWidth(): Dp {
    return ThemeAccessor.dimen.button.borderStrokeWidth
}

@Composable
fun getComponentButtonColours(buttonType: ButtonStyle): ButtonColors {
    // Each style maps to its own colour set from the theme.
    return when (buttonType) {
        ButtonStyle.PRIMARY -> {
            ThemeAccessor.colors.primaryButton
        }
        ButtonStyle.SECONDARY -> {
            ThemeAccessor.colors.secondaryButton
        }
    }
}
