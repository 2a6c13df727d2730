/*
 * Draws the queue-editing controls: a checkbox for each row, and a select-all checkbox with a
 * divider and a label. Both emit nothing unless isEditing is true. Row checkboxes pass the
 * caller's callback straight through. The select-all checkbox routes it through a remembered
 * DispatchingCallback of type 0, which forwards the Boolean unchanged. Test tags tell rows apart
 * by index and mark the select-all control on its own.
 */
package feature.player.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier3Two
import app.ui.checkbox.LiskovCheckbox
import app.ui.expandable.MultiCaseFunction
import com.priraro.lamarr.R

/**
 * When isEditing is false nothing is emitted, so the row shows neither the checkbox nor its
 * trailing spacer.
 */
@Composable
fun EditQueueCheckbox(
    isEditing: Boolean,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    index: Int,
) {
    if (isEditing) {
        val cornerRadiusDp: Dp = ThemeAccessor.dimen.spacing.regular.checkboxSize
        // It is remembered without keys, so the same instance is kept at this call site across
        // recompositions instead of being rebuilt each time.
        val semanticsProperties = remember { MultiCaseFunction(28) }
        val value10 = Modifier.semantics(
            mergeDescendants = false,
            properties = semanticsProperties,
        )
    // The label is empty and hidden, so the checkbox shows no text. The index suffix gives each
    // row its own test tag; for example, index 3 ends the tag in "-checkbox-3".
    LiskovCheckbox(
                label = "",
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = value10.padding(top = ThemeAccessor.dimen.spacing.regular.topPadding),
                size = cornerRadiusDp,
                showLabel = false,
        testTag = "custom-queue-edit-queue-track-select-checkbox-$index",
            )
        // The spacer width reuses the checkbox size, so the gap after the checkbox is as wide as
        // the checkbox itself.
        Spacer(
            Modifier.width(
                cornerRadiusDp,
            )
        )
    }
}

/**
 * When isEditing is true, the column stacks a full-width divider, a section gap, the labeled
 * checkbox and a bottom gap, in that order.
 */
@Composable
fun EditQueueSelectAllCheckbox(
    isEditing: Boolean,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    if (isEditing) {
        Column {
            HorizontalDivider(
        modifier = Modifier.fillMaxWidth(1f),
        color = ThemeAccessor.colors.neutral.divider,
            )
            Spacer(
                Modifier.fillMaxWidth(1f).height(
                    ThemeAccessor.dimen.spacing.regular.sectionSpacing,
                )
            )
            val moveToEndCheckboxShouldBeVisible: String =
                stringResource(R.string.select_all)
            val cornerRadiusDp: Dp = ThemeAccessor.dimen.spacing.regular.checkboxSize
            val footnoteTier1 = TypographyTheme.primarySansLf.footnote
            val tier2: Tier3Two = Tier3Two
            val type2: Int = 0
            // It is keyed on onCheckedChange, so a new wrapper is built only when the caller
            // passes a different lambda. The cast back to (Boolean) -> Unit is unchecked because
            // of erasure. It holds because the wrapper is a Function1 and type 0 takes a Boolean.
            @Suppress("UNCHECKED_CAST")
                val value9 = remember(
                onCheckedChange,
            ) { DispatchingCallback(onCheckedChange, type2) } as (Boolean) -> Unit
        // Unlike the row checkbox, this one shows its label, the select-all string, in the
        // footnote style.
        LiskovCheckbox(
                    label = moveToEndCheckboxShouldBeVisible,
                    checked = checked,
                    onCheckedChange = value9,
                    size = cornerRadiusDp,
                    labelTier = tier2,
                    labelStyle = footnoteTier1,
            testTag = "custom-queue-edit-queue-select-all-checkbox",
                )
            Spacer(
                Modifier.fillMaxWidth(1f).height(
                    ThemeAccessor.dimen.spacing.regular.bottomSpacing,
                )
            )
        }
    }
}

@Preview
@Composable
private fun EditQueueSelectAllCheckboxPreview() {
    LiskovThemePreview {
        // isEditing is true so the preview has something to render; with false it would be empty.
        // The callback does nothing.
        EditQueueSelectAllCheckbox(
            isEditing = true,
            checked = false,
            onCheckedChange = {},
        )
    }
}
