/*
 * Provides a Primary-styled menu button without the semantics block and test tag that
 * MenuButtonCompact adds. Its preview renders it in LiskovTheme with a no-op click.
 */
package ui.compose.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.LiskovTheme
import buttons.ButtonStyles

/**
 * Primary-styled button showing the menu icon.
 *
 * @param onClick Lambda to be executed on click
 * @param modifier the [Modifier] to be applied to this button.
 * @param enabled Determines whether the button is enabled. Defaults to true
 */
@Composable
fun MenuIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // The icon comes from the shared ArticleMetadata.menuIconContent, and enabled is passed
    // through unchanged.
    ButtonStyles.Primary(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        content = ArticleMetadata.menuIconContent
    )
}

@Composable
fun MenuIconButtonPreview() {
    LiskovTheme {
        MenuIconButton(onClick = {})
    }
}
