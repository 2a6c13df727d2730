/*
 * Renders one settings row, with a label on the left that fills the spare width and a themed
 * button on the right. A click reports the row's id and label to an optional callback, so one
 * handler can serve many rows and tell them apart. The button's own text is a separate argument
 * from the label.
 */
package app.settings.menu

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview

import app.ui.text2.LiskovText

import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme

import app.ui.typography.TextVariant

@Composable
fun ButtonSetting(
    label: String,
    modifier: Modifier = Modifier,
    id: Int = -1,
    buttonText: String = "",
    onClick: ((Int, String) -> Unit)? = null,
    enabled: Boolean = true,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all width left after the button, which pushes the button to
        // the row's end.
        LiskovText(
            AnnotatedString(label),
            TextVariant.Label,
            Modifier
                .padding(vertical = AppDimens.rowVerticalPadding)
                .padding(end = AppDimens.labelEndPadding)
                .weight(1f),
            AppTypography.primarySansLf.label,
            AppTheme.colors.palette.text,
        )
        // With no callback the button still shows and takes clicks, but nothing happens; if the
        // caller passes no id, the callback gets -1.
        Button(
            onClick = { onClick?.invoke(id, label) },
            colors = ButtonDefaults.buttonColors(
                containerColor = AppTheme.colors.palette.buttonContainer,
                contentColor = AppTheme.colors.palette.buttonContent,
                disabledContainerColor = AppTheme.colors.palette.disabledContainer,
                disabledContentColor = AppTheme.colors.palette.text,
            ),
            enabled = enabled,
            modifier = Modifier.i(),
        ) {
            Text(text = buttonText)
        }
    }
}

@Preview
@Composable
fun ButtonSettingPreview() {
    LiskovTheme {
        // Only defaults are used here, so the button shows empty text and has no click handler.
        ButtonSetting(label = "AirPlay")
    }
}
