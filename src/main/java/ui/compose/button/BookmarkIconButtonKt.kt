/*
 * Renders a bookmark toggle button that shows a rounded icon when unchecked and a filled icon when
 * checked, both drawn with the same optional tint. The caller owns the bookmarked state: a tap
 * only calls onClick, so the icon changes only when the caller passes a new isBookmarked. The
 * modifier is extended with the "BookmarkTooltip" anchor and an optional accessibility description
 * before it reaches LiskovIconToggleButtons.Primary.
 */
package ui.compose.button

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ui.compose2.IconToggleButtons as LiskovIconToggleButtons
import app.ui.theme.LiskovTheme
import onboarding.tooltipAnchor as attachAmplitudeView
import designsystem.icon.BookmarkFilledIcon
import designsystem.icon.BookmarkRoundedIcon
import androidx.compose.ui.graphics.Color as Color2

@Composable
fun BookmarkIconButton(
    isBookmarked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Color2? = null,
    tooltip: String? = null
) {
    val context = LocalContext.current
    // Tag the button as the bookmark tooltip anchor, then describe it for accessibility
    val resolvedModifier = modifier
        .attachAmplitudeView(context, "BookmarkTooltip")
        .semantics(mergeDescendants = false) {
            // With a null tooltip no contentDescription is set in this block.
            tooltip?.let { contentDescription = it }
        }

    LiskovIconToggleButtons.Primary(
        checked = isBookmarked,
        onCheckedChange = { onClick() },
        icon = { 
            BookmarkRoundedIcon(
                modifier = Modifier.fillMaxSize(),
                tint = tint
            )
        },
        modifier = resolvedModifier,
        checkedIcon = { 
            BookmarkFilledIcon(
                modifier = Modifier.fillMaxSize(),
                tint = tint
            )
        }
    )
}

@Composable
fun BookmarkIconButtonPreview() {
    LiskovTheme {
        Column {
            // The preview shows both states side by side, using the default tint.
            BookmarkIconButton(isBookmarked = false, onClick = {})
            BookmarkIconButton(isBookmarked = true, onClick = {})
        }
    }
}
