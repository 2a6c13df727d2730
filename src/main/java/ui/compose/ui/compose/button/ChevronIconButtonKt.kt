/*
 * Provides Primary-styled buttons that show a down or up chevron and differ only in the icon
 * drawn. Each one passes onClick, modifier and enabled unchanged to ButtonStyles.Primary, and the
 * previews render each button in LiskovTheme with a no-op click.
 */
package ui.compose.button

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import designsystem.icon.ChevronDownIcon
import designsystem.icon.ChevronUpIcon
import app.ui.theme.LiskovTheme
import buttons.ButtonStyles

@Composable
fun ChevronDownIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    enabled: Boolean = true
) {
    // The chevron is drawn with fillMaxSize, so it fills the button's content area, and
    // contentDescription goes to the icon rather than to the button's modifier.
    ButtonStyles.Primary(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        content = { ChevronDownIcon(Modifier.fillMaxSize(), contentDescription) }
    )
}

@Composable
fun ChevronUpIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    enabled: Boolean = true
) {
    // Mirrors the down button, with only the icon changed.
    ButtonStyles.Primary(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        content = { ChevronUpIcon(Modifier.fillMaxSize(), contentDescription) }
    )
}

@Composable
fun ChevronDownIconButtonPreview() {
    LiskovTheme {
        ChevronDownIconButton(onClick = {})
    }
}

@Composable
fun ChevronUpIconButtonPreview() {
    LiskovTheme {
        ChevronUpIconButton(onClick = {})
    }
}
