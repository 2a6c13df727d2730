package ui.compose.button

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.LiskovTheme
import app.ui.compose2.LiskovIconButtons
import designsystem.icon.ChevronDownIcon
import designsystem.icon.ChevronUpIcon

/**
 * ChevronDownIconButton composable
 * 
 * @param onClick The callback to be invoked when the button is clicked
 * @param modifier The modifier to be applied to the button
 * @param contentDescription The content description for accessibility
 * @param enabled Whether the button is enabled
 */
@Composable
fun ChevronDownIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    enabled: Boolean = true
) {
    // The icon fills the button's content area. contentDescription goes straight to the icon; with
    // the default null the button has no spoken label of its own.
    LiskovIconButtons.Primary(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        icon = {
            ChevronDownIcon(
                modifier = Modifier.fillMaxSize(),
                contentDescription = contentDescription
            )
        }
    )
}

/**
 * Preview for ChevronDownIconButton.
 */
@Preview(showBackground = true)
@Composable
fun ChevronDownIconButtonPreview() {
    // Uses only the defaults: enabled, with no content description.
    LiskovTheme {
        ChevronDownIconButton(
            onClick = { }
        )
    }
}

/**
 * ChevronUpIconButton composable
 * 
 * @param onClick The callback to be invoked when the button is clicked
 * @param modifier The modifier to be applied to the button
 * @param contentDescription The content description for accessibility
 * @param enabled Whether the button is enabled
 */
@Composable
fun ChevronUpIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    enabled: Boolean = true
) {
    // Mirrors ChevronDownIconButton, differing only in the icon. The same null-description
    // behaviour applies.
    LiskovIconButtons.Primary(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        icon = {
            ChevronUpIcon(
                modifier = Modifier.fillMaxSize(),
                contentDescription = contentDescription
            )
        }
    )
}

/**
 * Preview for ChevronUpIconButton.
 */
@Preview(showBackground = true)
@Composable
fun ChevronUpIconButtonPreview() {
    LiskovTheme {
        ChevronUpIconButton(
            onClick = { }
        )
    }
}
