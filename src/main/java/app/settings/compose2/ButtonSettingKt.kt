/*
 * Draws one settings row: a label on the left taking the spare width, and a themed button on the
 * right showing the current value. The caller owns the state: the row only reports clicks through
 * onSetting with its index and label, so the caller must map the index to a setting and pass the
 * new value back in. Colors and typography come from the app's theme accessors, and enabled only
 * affects the button.
 */
package app.settings.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

import app.ui.text2.LiskovText
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyAccessor
import app.typography.Tier1Two

@Composable
fun ButtonSetting(
    label: String,
    modifier: Modifier = Modifier,
    settingsIndex: Int = -1,
    value: String = "",
    onSetting: ((Int, String) -> Unit)? = null,
    enabled: Boolean = true,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all width the button does not need, so long labels wrap
        // instead of pushing the button off the row.
        LiskovText(
            text = AnnotatedString(label),
            typeScale = Tier1Two,
            modifier = Modifier.padding(vertical = Dimens.itemVerticalPadding).padding(end = Dimens.labelEndPadding).weight(1f),
            style = TypographyAccessor.primarySansLf.body,
            color = ThemeAccessor.colors.palette.textPrimary
        )
        // A click sends settingsIndex and label, not value; with no onSetting the click does
        // nothing, and the default index is -1.
        Button(
            onClick = { onSetting?.invoke(settingsIndex, label) },
            modifier = Modifier.wrapContentWidth(),
            // Important: If not defined, default behaviour will use default primary theme colors
            colors = ButtonDefaults.buttonColors(
                containerColor = ThemeAccessor.colors.palette.buttonContainer, // container color
                contentColor = ThemeAccessor.colors.palette.buttonContent,
                disabledContainerColor = ThemeAccessor.colors.palette.buttonDisabledContainer,
                disabledContentColor = ThemeAccessor.colors.palette.textPrimary,
            ),
            enabled = enabled,
        ) {
            // With the default empty value the button shows no text.
            Text(text = "$value")
        }
    }


}

@Composable
fun ButtonSettingPreview() = LiskovTheme { }
