/*
 * Compose badge that centres caller-supplied content in a padded box, drawn either with an outline
 * or with a filled rectangle. Previews show both styles and a variant with text and an info icon.
 */
package app.ui.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import app.theme.Dimens
import app.typography.Tier1One
import app.ui.text2.LiskovText
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme

@Composable
fun LiskovBadge(
    badgeContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    showBackgroundAndBorder: Boolean = true
) {
    // True draws only the outline border with no fill; false draws only the fill colour in a
    // rectangle, so no value of the flag gives both.
    val backgroundModifier = if (showBackgroundAndBorder) {
        Modifier.border(
            Dimens.borderWidth,
            LiskovTheme.colors.border.badgeOutline
        )
    } else {
        Modifier.background(
            color = LiskovTheme.colors.background.badgeFill,
            shape = RectangleShape
        )
    }

    // The caller's modifier comes first, then the border or fill, then padding, so the padding
    // sits inside the drawn edge and insets the content from it.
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
    // Uses the default flag, so this shows the outlined style.
    LiskovTheme {
        LiskovBadge(badgeContent = { BadgeText() })
    }
}

@Composable
@Preview(showBackground = true)
fun LiskovBadgeNoOutlinePreview() {
    // The flag is off, so the badge shows the fill without an outline.
    LiskovTheme {
        LiskovBadge(badgeContent = { BadgeText() }, showBackgroundAndBorder = false)
    }
}

@Composable
@Preview(showBackground = true)
fun LiskovBadgeWithTextAndImageNoOutlinePreview() {
    LiskovTheme {
        LiskovBadge(
            badgeContent = {
                // The row centres the text and the info icon vertically; the padding wraps the
                // sized icon.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    BadgeText()
                    // A null contentDescription makes accessibility services treat the icon as
                    // decorative and skip it.
                    Icon(
                        imageVector = Icons.Outlined.Info,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(Dimens.badgeIconPadding)
                            .size(LiskovTheme.dimen.spacing.iconSize)
                    )
                }
            },
            showBackgroundAndBorder = false
        )
    }
}

/** The preview badges' text: "badge" in the small-cap sans body style and the badge colour. */
@Composable
private fun BadgeText() {
    LiskovText(
        text = AnnotatedString("badge"),
        typeScale = Tier1One,
        style = AppTypography.primarySansSc.body,
        color = LiskovTheme.colors.text.badge
    )
}
