/*
 * Draws the selection checkboxes for editing a custom queue: one for each track row and one
 * select-all header. In both composables `checked` only decides whether anything is drawn.
 * `checkboxEnabled` is passed to the checkbox as its ticked state, and `onCheckedChange` receives
 * the toggled value. Sizes and gaps come from the theme spacing scale. The two previews show each
 * composable with both flags true.
 */
package app.player.queue

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import app.theme.ThemeAccessor as LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.theme.TypographyTheme
import app.typography.Tier3Two
import app.ui.checkbox.LiskovCheckbox
import com.priraro.lamarr.R

/**
 * Per-row checkbox with no visible label; `position` goes into the test tag so UI tests can tell
 * rows apart, for example position 3 gives a tag ending in -3.
 */
@Composable
fun EditQueueCheckbox(
    checked: Boolean,
    checkboxEnabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    position: Int,
    modifier: Modifier = Modifier,
) {
    // When `checked` is false nothing is emitted, so the row reserves no width for the box or its
    // gap.
    if (checked) {
        // Used for both the checkbox size and the trailing gap
        val checkboxSize = LiskovTheme.dimen.layout.spacing.xxl
        LiskovCheckbox(
            text = "",
            checked = checkboxEnabled,
            onCheckedChange = onCheckedChange,
            modifier = modifier
                .semantics { contentDescription = "deselect" }
                .padding(top = LiskovTheme.dimen.layout.spacing.xs),
            checkboxSize = checkboxSize,
            showText = false,
            testTag = "custom-queue-edit-queue-track-select-checkbox-$position",
        )
        Spacer(modifier = Modifier.width(checkboxSize))
    }
}

/**
 * Select-all header: a full-width divider, a small gap, the labelled checkbox, then a larger gap,
 * all centred in one column.
 */
@Composable
fun EditQueueSelectAllCheckbox(checked: Boolean,
                            checkboxEnabled: Boolean,
                           onCheckedChange: (Boolean) -> Unit,
                           modifier: Modifier = Modifier) {
    if (checked) {
        Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment
            .CenterHorizontally) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(1f),
                color = LiskovTheme.colors.black.text,
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(LiskovTheme.dimen.layout.spacing.s)
            )
            LiskovCheckbox(
                text = stringResource(R.string.select_all),
                checked = checkboxEnabled,
                onCheckedChange = { onCheckedChange(it) },
                checkboxSize = LiskovTheme.dimen.layout.spacing.xxl,
                textStyle = TypographyTheme.primarySansLf.tier3Two,
                typography = Tier3Two,
                testTag = "custom-queue-edit-queue-select-all-checkbox",
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(LiskovTheme.dimen.layout.spacing.l)
            )
        }
    }
}

/**
 * Both flags are true because with `checked` false the preview would be empty.
 */
@Preview
@Composable
private fun EditQueueCheckboxPreview() {
    LiskovThemePreview {
        EditQueueCheckbox(
            checked = true,
            checkboxEnabled = true,
            onCheckedChange = {},
            position = 1
        )
    }

}

@Preview
@Composable
private fun EditQueueSelectAllCheckboxPreview() {
    LiskovThemePreview {
        EditQueueSelectAllCheckbox(
            checked = true,
            checkboxEnabled = true,
            onCheckedChange = {},
        )
    }

}
