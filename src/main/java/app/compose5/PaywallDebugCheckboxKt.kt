/*
 * Renders one checkbox and a text label side by side in a vertically centred row. The checked
 * state is not stored here: the caller passes `checked` in and gets each toggle through
 * `onCheckedChange`, so the box only changes once the caller passes back a new value.
 */
@file:JvmName("PaywallDebugCheckboxKt")

package app.compose5

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1Two
import app.ui.text2.LiskovText

@Composable
fun PaywallDebugCheckbox(
   text: String,
   checked: Boolean,
   onCheckedChange: (Boolean) -> Unit,
   modifier: Modifier = Modifier,
) {
   Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
      // Only the checked box and checked border colors are replaced with the theme's active
      // content color; every other color keeps the Material defaults from
      // `CheckboxDefaults.colors()`.
      Checkbox(
         checked = checked,
         onCheckedChange = onCheckedChange,
         colors = CheckboxDefaults.colors().copy(
            checkedBoxColor = ThemeAccessor.colors.content.active,
            checkedBorderColor = ThemeAccessor.colors.content.active,
         ),
      )
      // A fixed gap of `Dimens.x1` separates the box from the label.
      Spacer(Modifier.width(Dimens.x1))
      LiskovText(
         AnnotatedString(text),
         Tier1Two,
         style = TypographyTheme.primarySansLf.body,
         color = ThemeAccessor.colors.content.primary,
      )
   }
}

@Composable
private fun PaywallDebugCheckboxPreview() {
   LiskovTheme {
      PaywallDebugCheckbox(text = "Checkbox", checked = true, onCheckedChange = {})
   }
}
