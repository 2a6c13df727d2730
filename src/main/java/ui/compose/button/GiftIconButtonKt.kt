/*
 * Builds a gift icon button on the primary design-system button style, with the icon filling the
 * button's content area. A preview composable renders a prepared lambda inside LiskovTheme.
 */
package ui.compose.button

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose2.LiskovIconButtons
import designsystem.icon.GiftIcon
import app.ui.theme.LiskovTheme

@Composable
fun GiftIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    // The caller's modifier, enabled flag and click handler go to the button unchanged.
    LiskovIconButtons.Primary(
        icon = { giftIconContent(contentDescription = contentDescription) },
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
    )
}

@Composable
private fun giftIconContent(contentDescription: String?) {
    // fillMaxSize makes the icon take all the space the button gives its content.
    GiftIcon(
        modifier = Modifier.fillMaxSize(),
        contentDescription = contentDescription,
    )
}

@Composable
fun GiftIconButtonPreview() {
    LiskovTheme {
        GiftIconButton(onClick = {})
    }
}
