/*
 * Provides a primary-style button by passing every argument through to LiskovScalingButton with
 * the PRIMARY style, plus a themed preview that renders shared sample content.
 */
package ui.button.primary

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.compose.ui3.ButtonStyle
import scaling.button.LiskovScalingButton
import app.ui.theme.LiskovTheme
import androidx.compose.ui.Modifier

@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    // The style is fixed here; callers choose only click handling, modifier, enabled state and
    // content.
    LiskovScalingButton(
        onClick = onClick, liskovButtonType = ButtonStyle.PRIMARY, content = content, modifier = modifier, enabled = enabled
    )
}

@Preview
@Composable
private fun PrimaryButtonPreview() {
    LiskovTheme {
        PrimaryButtonSingletons.primaryButtonPreviewContent()
    }
}
