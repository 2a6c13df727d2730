/*
 * Draws one settings row: a label that fills the spare width, a secondary value text, and a
 * trailing chevron when a callback is given. A tap ripples and passes the row's index and label to
 * that callback.
 */
package app.settings.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import app.designsystem.icon.ChevronRightIcon
import app.ui.text2.LiskovText
import app.ui.text.style.PrimaryTextVariant
import app.ui.text.style.SecondaryTextVariant
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme

@Composable
fun LabelSetting(label: String, modifier: Modifier = Modifier, index: Int = -1, value: String = "", onSelected: ((Int, String) -> Unit)? = null) {
    // The onClick lambda is remembered per onSelected, index and label, so a new one is built only
    // when one of these changes; with onSelected null the row still ripples on tap but the click
    // does nothing.
    Row(
        modifier = modifier
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = ripple(), onClick = remember(onSelected, index, label) { { onSelected?.invoke(index, label) } })
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 lets the label take the remaining width, pushing the value and chevron to the
        // row's end.
        LiskovText(modifier = Modifier.padding(vertical = AppDimens.itemVerticalPadding).padding(end = AppDimens.itemEndPadding).weight(1.0f), text = AnnotatedString(label), variant = PrimaryTextVariant.Default, color = AppTheme.colors.base.textPrimary, fontFamily = AppTypography.primarySansLf.regular)
        LiskovText(text = AnnotatedString(value), variant = SecondaryTextVariant.Default, color = AppTheme.colors.base.textSecondary, fontFamily = AppTypography.primarySansLf.regular)
        // The chevron appears only when onSelected is non-null, so it marks the rows that react to
        // a tap.
        onSelected?.let { ChevronRightIcon(tint = AppTheme.colors.base.textSecondary) }
    }
}

@Preview
@Composable
fun LabelSettingPreview() {
    LiskovTheme { labelSettingContent() }
}

@Preview
@Composable
fun LabelSettingWithValuePreview() {
    LiskovTheme { labelSettingWithValueContent() }
}
