/*
 * Provides an inverse-styled picture-in-picture icon button and a themed preview of it.
 */
package ui.compose.button

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.LiskovTheme
import app.ui.compose2.LiskovIconButtons
import designsystem.icon.PipRoundedIcon

@Composable
fun PipIconButtonPreview() {
    // The preview needs the theme wrapper so themed values resolve; its click does nothing.
    LiskovTheme {
        PipIconInverseButton(
            onClick = { /* Do nothing */ },
            modifier = Modifier.padding(16.dp),
        )
    }
}

/**
 * Inverse-styled picture-in-picture icon button.
 */
@Composable
fun PipIconInverseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The icon fills the icon button's content area; click handler and enabled flag pass through
    // unchanged.
    LiskovIconButtons.Inverse(
        icon = { PipRoundedIcon(modifier = Modifier.fillMaxSize()) },
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
    )
}
