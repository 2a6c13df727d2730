/*
 * Draws one labelled checkbox row for the paywall debug screens. The row holds a Material 3
 * checkbox, a small gap and then the label text. They are centred vertically so the box lines up
 * with the text. The box is tinted with the theme accent colour when checked.
 */
package paywall.debug.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import app.util.Defaults

/**
 * The row holds no state of its own. A tap only reports the new value through onCheckedChange, and
 * the box changes only when the caller passes a different checked value.
 */
@Composable
fun PaywallDebugCheckbox(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors().copy(
                checkedBoxColor = AppTheme.colors.base.accent,
                checkedBorderColor = AppTheme.colors.base.accent,
            ),
        )

        Spacer(modifier = Modifier.width(AppDimens.spacingSmall))

        LiskovText(
            text = AnnotatedString(text),
            comfortable = Defaults.label,
            style = AppTypography.primarySansLf.body,
            color = AppTheme.colors.base.textPrimary,
        )
    }
}

@Composable
private fun PaywallDebugCheckboxPreview() {
    LiskovTheme {
        PaywallDebugCheckbox(
            text = "test",
            checked = true,
            onCheckedChange = {},
        )
    }
}
