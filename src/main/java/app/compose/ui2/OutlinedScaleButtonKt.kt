/*
 * Draws a bordered, clipped row that works as a button, tinting its background and shrinking
 * slightly while pressed. One interaction source feeds both the debounced click handler and the
 * pressed and focused states, so the visual feedback follows the same touches that trigger
 * onClick. Colors, shape and padding fall back to theme tokens.
 */
package app.compose.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.theme.Dimens
import app.theme.LiskovThemeTokens
import ui.extension.debounceClickable

@Composable
fun OutlinedScaleButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  containerColor: Color = LiskovThemeTokens.colors.surface.container,           // background color
  contentColor: Color = LiskovThemeTokens.colors.content.primary,
  borderColor: Color = LiskovThemeTokens.colors.surface.border,
  shape: Shape = RoundedCornerShape(Dimens.cornerRadius),
  padding: PaddingValues = PaddingValues(
    vertical = LiskovThemeTokens.dimen.components.button.verticalPadding,
    horizontal = LiskovThemeTokens.dimen.components.button.horizontalPadding,
  ),
  content: @Composable () -> Unit,
) {
  // Remembered so the same source survives recomposition; a fresh one each time would lose the
  // pressed and focused state collected below.
  val interactionSource = remember {
    MutableInteractionSource()
  }

  val isPressed by interactionSource.collectIsPressedAsState()

  // Kept as a State and read through value, unlike the delegated isPressed, but a change in either
  // one recomposes the button.
  val isFocused = interactionSource.collectIsFocusedAsState()

  // Pressed or focused: a faint tint of the content color
  val backgroundColor = if (isPressed || isFocused.value) contentColor.copy(alpha = .1f)
  else {
    containerColor
  }

  // Modifier order matters: the border is drawn first, clip then bounds the background and ripple
  // to the shape, and padding comes last so the whole padded area is clickable while the content
  // sits inset.
  Row(
    modifier = modifier
      .scale(if (isPressed) 0.98f else 1.0f)
      .border(
        BorderStroke(Dimens.borderWidth, borderColor),
        shape,
      )
      .clip(shape)
      .background(
        backgroundColor,
        shape = shape,
      )
      .debounceClickable(
        interactionSource = interactionSource,
        indication = ripple(),
        onClick = onClick,
      )
      .padding(padding),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start
  ) {
    // Content is placed from the start edge and centered vertically in the row.
    content()
  }
}
