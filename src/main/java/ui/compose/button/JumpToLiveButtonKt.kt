/*
 * Draws two tappable buttons, each an icon followed by a label inside a rounded box.
 * JumpToLiveButton takes its corner radius, padding, icon size and colours from AppTheme, and
 * every tap calls the caller's onClick.
 */
package ui.compose.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import app.ui.text2.LiskovText
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.typography.Tier1Two
import app.ui.theme.AppDimens
import com.priraro.lamarr.R

@Composable
fun JumpToLiveButton(buttonText: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val dimen = AppTheme.getDimen()
    val colors = AppTheme.getColors()

    // Order matters in this chain. Clipping before clickable keeps the ripple inside the rounded
    // shape, and padding after clickable makes the padded area part of the touch target.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(dimen.button.cornerRadius))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true, radius = dimen.button.cornerRadius, color = colors.button.ripple),
                onClick = { onClick() },
            )
            .padding(horizontal = AppDimens.horizontalPadding, vertical = dimen.button.verticalPadding),
        contentAlignment = Alignment.Center,
    ) {
        // The Row centres the icon and text vertically. The text's start padding is the only gap
        // between them.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_resume),
                contentDescription = stringResource(R.string.icon_resume),
                modifier = Modifier.size(dimen.common.iconSize),
                tint = colors.icon.primary,
            )
            LiskovText(
                text = AnnotatedString(buttonText),
                modifier = Modifier.padding(start = AppDimens.iconSpacing),
                style = AppTypography.primarySansLf.label,
                color = colors.text.secondary,
                typeScale = Tier1Two,
            )
        }
    }
}

/**
 * Shows the button with a fixed label and a click that does nothing, wrapped in LiskovTheme.
 */
@Composable
fun JumpToLiveButtonPreview() {
    LiskovTheme {
        JumpToLiveButton("Jump to Live", onClick = {})
    }
}
