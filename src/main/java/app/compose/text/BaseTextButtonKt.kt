/*
 * Builds a Material3 Button whose container colour follows its own pressed state, with a ripple in
 * the pressed colour drawn over a clipped background. One remembered interaction source feeds the
 * press-state tracking and the ripple, and is also handed to Button, so all three react to the
 * same presses.
 */
package app.compose.text

import androidx.compose.foundation.indication
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.testTag
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ripple
import app.theme.ButtonColors
import app.ui.theme.AppDimens as Dimens
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape as ComposeShape

@Composable
internal fun BaseTextButton(
    onClick: () -> Unit,
    colors: ButtonColors,
    shape: ComposeShape,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(
        horizontal = Dimens.buttonPaddingHorizontal,
        vertical = Dimens.buttonPaddingVertical,
    ),
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // Remembered so the same source, and any press in progress, survives recomposition; a new
    // source on each pass would drop an ongoing press.
    val interactionSource = remember { MutableInteractionSource() }
    // isPressed is backed by State, so each press or release recomposes this function and the
    // container colour below is chosen again.
    val isPressed by interactionSource.collectIsPressedAsState()
    // Clipping comes before the indication so the ripple stays inside the shape; every button
    // built here gets the same test tag.
    val backgroundModifier = modifier
        .clip(shape)
        .indication(
            interactionSource = interactionSource,
            indication = ripple(
                color = colors.containerPressed(),
            ),
        )
        .testTag("custom-queue-edit-queue-action-button")
    // The container switches to the pressed colour while the button is held down
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = if (isPressed) colors.containerPressed() else colors.container(),
        contentColor = colors.content(),
        disabledContainerColor = colors.containerDisabled(),
        disabledContentColor = colors.contentDisabled(),
    )
    // When enabled is false, Button uses the disabled colours from ButtonColors, so the pressed
    // colour switch has no visible effect.
    Button(
        onClick = onClick,
        modifier = backgroundModifier,
        enabled = enabled,
        shape = shape,
        colors = buttonColors,
        contentPadding = paddingValues,
        interactionSource = interactionSource,
        content = content,
    )
}
