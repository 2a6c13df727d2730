/*
 * Offers the same "more" icon in three button styles, differing only in which LiskovIconButtons
 * style is called: Accent, Primary or Secondary. Each passes its click handler, enabled flag and
 * modifier straight through and fills the button's icon slot with MoreIcon. No tint is passed, so
 * unlike the back button the icon's color is left to MoreIcon itself. Each button has a preview
 * wrapped in LiskovTheme.
 */
package ui.compose.button

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.LiskovTheme
import app.ui.compose2.LiskovIconButtons
import designsystem.icon.MoreIcon

@Composable
fun MoreBaseIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    // Accent style; the modifier parameter goes to the button, while the icon always gets its own
    // fillMaxSize modifier.
    LiskovIconButtons.Accent(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier,
        icon = {
            MoreIcon(
                modifier = Modifier.fillMaxSize(),
                contentDescription = contentDescription,
            )
        },
    )
}

@Preview
@Composable
fun MoreBaseIconButtonPreview() {
    LiskovTheme {
        MoreBaseIconButton(onClick = {})
    }
}

@Composable
fun MorePrimaryIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    // Primary style, the same container BackIconButton uses.
    LiskovIconButtons.Primary(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier,
        icon = {
            MoreIcon(
                modifier = Modifier.fillMaxSize(),
                contentDescription = contentDescription,
            )
        },
    )
}

@Preview
@Composable
fun MorePrimaryIconButtonPreview() {
    LiskovTheme {
        MorePrimaryIconButton(onClick = {})
    }
}

@Composable
fun MoreSecondaryIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    // Secondary style; otherwise identical to the other two.
    LiskovIconButtons.Secondary(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier,
        icon = {
            MoreIcon(
                modifier = Modifier.fillMaxSize(),
                contentDescription = contentDescription,
            )
        },
    )
}

@Preview
@Composable
fun MoreSecondaryIconButtonPreview() {
    LiskovTheme {
        MoreSecondaryIconButton(
            onClick = {},
        )
    }
}
