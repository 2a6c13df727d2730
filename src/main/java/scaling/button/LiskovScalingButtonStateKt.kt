/*
 * Maps a button style and enabled flag to ButtonData. Colours come from the theme's set for that
 * style, switching to the disabled variants when the button is not enabled. Only SECONDARY gets a
 * border, drawn in the current content colour. The result is remembered per colour set and enabled
 * flag.
 */
package scaling.button

import app.compose.ui3.ButtonStyle
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import app.ui.theme.AppTheme
import theme.ComponentButtonColours

/**
 * Reads the theme, so it can only be called from composition.
 */
@Composable private fun getBorderStrokeWidth(): Dp = AppTheme.dimen.button.borderWidth

@Composable
fun getComponentButtonColours(buttonType: ButtonStyle): ComponentButtonColours =
    when (buttonType) {
        ButtonStyle.PRIMARY -> ComponentButtonColours.primary(AppTheme.colors.isDark)
        ButtonStyle.SECONDARY -> ComponentButtonColours.secondary(AppTheme.colors.isDark)
    }

@Composable
fun liskovScalingButtonState(
    liskovButtonType: ButtonStyle,
    enabled: Boolean = true,
): ButtonData {
    // The colour set is one of remember's keys, so a new theme colour set rebuilds the data.
    val componentColours = getComponentButtonColours(liskovButtonType)
    val borderStrokeWidth = getBorderStrokeWidth()
    val buttonData =
        remember(componentColours, enabled) {
            mutableStateOf(
                ButtonData(
                    contentColor = if (enabled) componentColours.content() else componentColours.disabledContent(),
                    containerColor = if (enabled) componentColours.container() else componentColours.disabledContainer(),
                    borderStroke =
                        if (liskovButtonType ==
                            ButtonStyle.SECONDARY
                        ) {
                            // The border takes the text colour, for example disabledContent when
                            // enabled is false, so the outline and label change together.
                            BorderStroke(
                                width = borderStrokeWidth,
                                color = if (enabled) componentColours.content() else componentColours.disabledContent(),
                            )
                        } else {
                            null
                        },
                ),
            )
        }
    // Returns the plain ButtonData value, not the state holder.
    return buttonData.value
}
