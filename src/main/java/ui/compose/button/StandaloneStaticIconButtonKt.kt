/*
 * Provides two clickable buttons on a semi-transparent default container. One is a circular,
 * icon-only button with an unbounded ripple; the other is a pill-shaped row with an icon and a
 * label and a bounded ripple. Both set up clicks themselves through clickable, passing a
 * remembered interaction source and Role.Button. Both pass a Dp to the caller's icon lambda so the
 * icon can size itself.
 */
package ui.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.typography.Tier1One

@Composable
fun StandaloneStaticIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = AppTheme.colors.primary.onPrimary.copy(alpha = 0.65f),
    elevation: Dp = AppTheme.dimen.standard.large,
    borderWidth: Dp = AppTheme.dimen.standard.medium,
    enabled: Boolean = true,
    icon: @Composable (Dp) -> Unit
) {
    // The elevation parameter sets the circle's diameter, and borderWidth serves both as the
    // ripple radius and as the size handed to icon. Clipping comes before the background, so the
    // fill is painted as a circle.
    Box(
        modifier
            .size(elevation)
            .clip(CircleShape)
            .background(containerColor)
            .clickable(
                indication = ripple(
                    bounded = false,
                    radius = borderWidth,
                    color = AppTheme.colors.interactive.ripple,
                ),
                interactionSource = remember { MutableInteractionSource() },
                enabled = enabled,
                role = Role.Button,
                onClick = remember(enabled, onClick) { { if (enabled) onClick() } },
            ),
        Alignment.Center
    ) {
        // The icon receives borderWidth rather than the circle's diameter as its size.
        icon(borderWidth)
    }
}

@Composable
fun StandaloneStaticIconTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = AppTheme.colors.primary.onPrimary.copy(alpha = 0.65f),
    size: Dp = AppTheme.dimen.standard.medium,
    enabled: Boolean = true,
    icon: @Composable (Dp) -> Unit
) {
    // RoundedCornerShape(50) rounds each corner by half the height, which gives the row fully
    // round ends, and the bounded ripple stays inside that shape.
    Row(
        modifier
            .clip(RoundedCornerShape(50))
            .background(containerColor)
            .clickable(
                indication = ripple(
                    bounded = true,
                    color = AppTheme.colors.interactive.ripple,
                ),
                interactionSource = remember { MutableInteractionSource() },
                enabled = enabled,
                role = Role.Button,
                onClick = remember(enabled, onClick) { { if (enabled) onClick() } },
            )
            .padding(
                top = AppTheme.dimen.standard.small,
                bottom = AppTheme.dimen.standard.small,
                start = AppTheme.dimen.standard.small,
                end = AppTheme.dimen.standard.fixed.endPadding,
            ),
        Arrangement.spacedBy(AppTheme.dimen.standard.small),
        Alignment.CenterVertically
    ) {
        // The icon receives the size parameter, and spacedBy puts a small gap between it and the
        // label.
        icon(size)
        // The plain text is wrapped in an AnnotatedString and drawn in the theme's primary label
        // color.
        LiskovText(
            AnnotatedString(text),
            Tier1One,
            color = AppTheme.colors.primary.label,
            style = AppTypography.primarySansLf.textStyle,
        )
    }
}
