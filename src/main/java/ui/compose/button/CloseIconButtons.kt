/*
 * Builds close buttons by wrapping LiskovIconButtons styles around a CloseIcon that fills the
 * button, with a preview beside each that renders it inside LiskovTheme with a no-op click. The
 * plain and inverse variants pass their arguments straight through. The circle variant fixes the
 * size and draws a filled circle and a 1dp ring behind the icon.
 */
package ui.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.ui.compose2.LiskovIconButtons
import com.priraro.lamarr.R
import designsystem.icon.CloseIcon

/**
 * The contentDescription defaults to null here, whereas the circle variant defaults to a string
 * resource.
 */
@Composable
fun CloseIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    LiskovIconButtons.Primary(
        icon = { CloseIcon(Modifier.fillMaxSize(), contentDescription) },
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
    )
}

/**
 * The empty lambda gives the button a click handler that does nothing, so the preview renders with
 * every default.
 */
@Composable
fun CloseIconButtonPreview() = LiskovTheme {
    CloseIconButton({})
}

/**
 * Mirrors CloseIconButton step for step, but uses the Inverse style.
 */
@Composable
fun CloseIconButtonInverse(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    LiskovIconButtons.Inverse(
        icon = { CloseIcon(Modifier.fillMaxSize(), contentDescription) },
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
    )
}

@Composable
fun CloseIconButtonInversePreview() = LiskovTheme {
    CloseIconButtonInverse({})
}

@Composable
fun CloseIconButtonCircle(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = stringResource(R.string.close_icon_description),
    iconColor: Color = LocalContentColor.current,
    // Translucent circle behind the icon
    circleColor: Color = AppTheme.colors.surface.primary.copy(alpha = 0.6f),
    rippleColor: Color = AppTheme.colors.on.primary,
    // A hairline ring around the circle; transparent (no ring) unless a caller asks for one
    borderColor: Color = Color.Transparent,
) {
    // The circle's fill and ring are drawn by modifiers chained after the caller's modifier. Size
    // comes first, so both fill the icon.l square; the ring follows the fill, so it draws over it.
    // The rippleColor is passed as the button's color.
    LiskovIconButtons.Primary(
        icon = { CloseIcon(Modifier.fillMaxSize(), contentDescription, iconColor) },
        onClick = onClick,
        modifier = modifier
            .size(AppTheme.dimen.icon.l)
            .background(circleColor, CircleShape)
            .border(1.dp, borderColor, CircleShape),
        enabled = enabled,
        color = rippleColor,
    )
}

/**
 * With no arguments, the preview uses the theme-derived colors and the string-resource
 * description.
 */
@Composable
fun CloseIconButtonCirclePreview() = LiskovTheme {
    CloseIconButtonCircle({})
}
