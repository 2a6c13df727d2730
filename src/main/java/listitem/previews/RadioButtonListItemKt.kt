/*
 * Renders one radio-button row: a themed radio button beside a label and an optional description,
 * with the whole row as the click target. The row holds the selectable state, the radio role and
 * the ripple. On a click it passes its value to onSelectionChange instead of changing the
 * selection itself, so the caller must feed the new selected flag back in. Two preview functions
 * render the item inside LiskovTheme, one without a description and one with it.
 */
package listitem.previews

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import app.designsystem.preview.LiskovRadioButton
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.TextStyles
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1One
import app.typography.Tier1Two
import app.ui.text2.LiskovText

/**
 * The value is the only thing the callback receives, so with the default of -1 several items
 * cannot be told apart by it.
 */
@Composable
fun RadioButtonListItem(
    label: String,
    selected: Boolean,
    onSelectionChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    value: Int = -1,
    description: String = "",
    enabled: Boolean = true
) {
    // Disabled rows are drawn at half opacity and made unclickable through the selectable's
    // enabled flag. Merging descendants makes accessibility services treat the label, description
    // and selected state as a single radio button.
    Row(
        modifier = modifier
            .alpha(if (enabled) 1f else 0.5f)
            .semantics(mergeDescendants = true) {}
            .fillMaxWidth()
            .selectable(
                selected = selected,
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                role = Role.RadioButton,
                enabled = enabled,
                onClick = {
                    onSelectionChange(value)
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The radio button gets no click handler of its own, so taps anywhere on the row,
        // including on the button, go through the row's selectable. Its vertical padding matches
        // the text column, which lines the button up with the label's first line.
        LiskovRadioButton(selected, null, Modifier.padding(vertical = Dimens.listItemVerticalPadding))
        Spacer(Modifier.width(Dimens.radioButtonSpacing))
        Column(modifier = Modifier.padding(vertical = Dimens.listItemVerticalPadding)) {
            LiskovText(
                AnnotatedString(label),
                Tier1One,
                Modifier.padding(top = Dimens.labelTopPadding),
                TextStyles.listItemLabel,
                ThemeAccessor.colors.text.primary
            )
            // The description line is only shown when there is text for it
            if (description.isNotEmpty()) {
                // The spacer sits inside the check, so an item without a description gets no extra
                // gap under its label.
                Spacer(Modifier.height(ThemeAccessor.dimen.common.spacing.extraSmall))
                LiskovText(
                    AnnotatedString(description),
                    Tier1Two,
                    color = ThemeAccessor.colors.text.secondary,
                    style = TypographyTheme.primarySansLf.bodySmall
                )
            }
        }
    }
}

@Composable
fun RadioButtonListItemPreview() {
    LiskovTheme {
        // Shows the selected state with no description and a callback that does nothing.
        RadioButtonListItem(
            label = "Example Title",
            selected = true,
            onSelectionChange = {}
        )
    }
}

@Composable
fun RadioButtonListItemWithDescriptionPreview() {
    LiskovTheme {
        // Shows the unselected state with the secondary description line and its spacer present.
        RadioButtonListItem(
            label = "Example Title",
            selected = false,
            onSelectionChange = {},
            description = "Example Description"
        )
    }
}
