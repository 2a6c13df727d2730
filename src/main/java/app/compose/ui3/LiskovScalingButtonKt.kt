/*
 * Builds a rounded button surface whose colours come from liskovScalingButtonState and attaches a
 * scaling click handler only when the button is enabled. LiskovScalingButton works out the colours
 * and the final modifier, then hands both to LiskovScalingButtonComponent. That component draws a
 * Surface sized from the theme around a Row that holds the caller's content. The remembered button
 * state reaches the click handler through an ActionLambda.
 */
package app.compose.ui3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.x_2
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.home.ScalingClickHandler
import app.main.ActionLambda
import app.main.ButtonSemantics
import app.theme.ThemeAccessor
import com.google.android.gms.internal.measurement.a4_2
import compose.button.ButtonState
import modifier.b_2

@Composable
fun LiskovScalingButton(
    onClick: () -> Unit,
    liskovButtonType: ButtonStyle,
    content: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Remembered across recompositions so the click handler built below keeps the same state
    // object; it starts as Idle.
    val buttonState = remember { mutableStateOf(ButtonState.Idle) }
    val buttonData = liskovScalingButtonState(liskovButtonType, enabled)
    // When the button is disabled, the caller's modifier passes through unchanged, so no click
    // handling is attached.
    val finalModifier = if (enabled) {
        a4_2.k(
            modifier,
            ScalingClickHandler(
                onClick,
                remember {
                    ActionLambda(buttonState, 6)
                },
                1
            )
        )
    } else {
        modifier
    }
    LiskovScalingButtonComponent(buttonData, content, finalModifier)
}

@Composable
fun LiskovScalingButtonComponent(
    buttonData: ButtonData,
    content: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    // Height and corner radius come from the theme dimensions; the border is null for styles that
    // have none.
    Surface(
        modifier = modifier
            .semantics(false, remember { ButtonSemantics(23) })
            .height(ThemeAccessor.dimen.button.height),
        shape = RoundedCornerShape(ThemeAccessor.dimen.button.cornerRadius),
        color = buttonData.containerColor,
        contentColor = buttonData.contentColor,
        border = buttonData.borderStroke
    ) {
        Row(
            horizontalArrangement = x_2.f,
            verticalAlignment = b_2.k
        ) {
            content()
        }
    }
}
