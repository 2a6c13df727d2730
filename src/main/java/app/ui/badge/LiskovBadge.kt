package app.ui.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.graphics.ShapeDefaults
import app.theme.Dimens
import app.ui.theme.LiskovTheme

@Composable
fun LiskovBadge(
    badgeContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    showBackgroundAndBorder: Boolean = true
) {
    // True draws the outline only. False draws the filled background in the default shape instead.
    val backgroundModifier = if (showBackgroundAndBorder) {
        androidx.compose.foundation.w.a(
            Dimens.borderWidth,
            LiskovTheme.colors.border.badgeOutline
        )
    } else {
        Modifier.background(
            color = LiskovTheme.colors.background.badgeFill,
            shape = ShapeDefaults.defaultShape
        )
    }

    // Padding comes after the decoration, so the outline or fill spans the padded area and the
    // content sits inset.
    Box(
        modifier = modifier
            .then(backgroundModifier)
            .padding(
                horizontal = Dimens.horizontalPadding,
                vertical = Dimens.verticalPadding
            ),
        contentAlignment = Alignment.Center,
        content = { badgeContent() }
    )
}

//######### BADGES ############
@Composable
@Preview(showBackground = true)
fun LiskovBadgePreview() {
    // The badge reads LiskovTheme.colors, so each preview wraps it in LiskovTheme.
    LiskovTheme {
        LiskovBadgeComposables.badgeWithContent()
    }
}

@Composable
@Preview(showBackground = true)
fun LiskovBadgeNoOutlinePreview() {
    LiskovTheme {
        LiskovBadgeComposables.badgeIconPreview()
    }
}

@Composable
@Preview(showBackground = true)
fun LiskovBadgeWithTextAndImageNoOutlinePreview() {
    LiskovTheme {
        LiskovBadgeComposables.badgeTextPreviewSmall()
    }
}
