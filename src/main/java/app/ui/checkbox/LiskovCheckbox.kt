/*
 * Draws a themed checkbox row in which the whole row handles toggling. The row's toggleable
 * modifier sends the flipped value to the caller, while the inner Checkbox only shows the state it
 * is given and is hidden from accessibility, so only the row carries the checkbox role. Colors
 * come from ThemeAccessor, and an optional label follows the box after a fixed gap. The caller
 * owns the checked value, and this composable never stores it.
 */
package app.ui.checkbox

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.ui.text2.LiskovText
import app.theme.Dimens
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.typography.Tier3Three
import app.typography.TypeScaleBase

/**
 * Stateless, so the caller must update checked from onCheckedChange; otherwise each tap on an
 * unchecked row reports true again and the box never changes. Padding is applied outside the size,
 * so an 18 dp box with 4 dp padding takes 26 dp.
 */
@Composable
@Suppress("LongMethod")
fun LiskovCheckbox(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    checkboxPadding: Dp = 0.dp,
    checkboxSize: Dp = 18.dp,
    showText: Boolean = true,
    typography: TypeScaleBase = Tier3Three,
    textStyle: TextStyle = LocalTextStyle.current,
    testTag: String = "liskov-checkbox",
) {
    // Remembered so that the same source is kept across recompositions and handed to the
    // indication modifier below.
    val interactionSource = remember { MutableInteractionSource() }
    // The test tag and the toggleable target wrap the full row, so a tap on the label toggles as
    // well, and Role.Checkbox gives the row its accessibility role.
    Row(
        modifier =
            modifier
                .testTag(testTag)
                .toggleable(
                    value = checked,
                    role = Role.Checkbox,
                    onValueChange = { onCheckedChange(it) },
                )
                .indication(interactionSource, LocalIndication.current),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Merging the box's semantics and hiding them from accessibility stops a second checkbox
        // from being announced next to the row's toggleable node.
        Box(
            modifier =
                Modifier
                    .semantics(true) { hideFromAccessibility() }
                    .padding(checkboxPadding)
                    .size(checkboxSize),
        ) {
            // With onCheckedChange set to null, the Checkbox is display-only and takes no clicks,
            // so taps reach the row's handler. The copy call sets the checked border to the
            // checked fill color and gives the unchecked border its own color.
            Checkbox(
                checked = checked,
                onCheckedChange = null,
                modifier = Modifier.wrapContentSize(),
                colors =
                    CheckboxDefaults.colors(
                        checkedColor = ThemeAccessor.colors.checkbox.checked,
                        uncheckedColor = ThemeAccessor.colors.checkbox.unchecked,
                        checkmarkColor = ThemeAccessor.colors.checkbox.checkmark,
                    ).copy(
                        checkedBorderColor = ThemeAccessor.colors.checkbox.checked,
                        uncheckedBorderColor = ThemeAccessor.colors.checkbox.uncheckedBorder,
                    ),
            )
        }
        // When showText is false, only the box is drawn, with no spacer after it.
        if (showText) {
            Spacer(Modifier.width(Dimens.x3))
            // The label fills the remaining row width and is wrapped as a plain AnnotatedString
            // with no styled spans.
            LiskovText(
                text = AnnotatedString(text),
                typeScale = typography,
                modifier = Modifier.fillMaxWidth(1f),
                style = textStyle,
                color = ThemeAccessor.colors.text.primary,
            )
        }
    }
}

/**
 * Private preview that passes the shared sample lambda to LiskovThemePreview for rendering.
 */
@Composable
private fun LiskovCheckboxPreview() {
    // Using checkboxLambda directly from ComposableSingletons
    LiskovThemePreview(ComposableSingletons.checkboxLambda)
}
