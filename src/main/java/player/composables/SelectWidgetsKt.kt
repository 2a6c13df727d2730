/*
 * Provides checkbox controls for editing a queue: a per-track selection checkbox, and a select-all
 * checkbox with a divider above it. Both emit nothing when visible is false, so callers can keep
 * them in the layout and toggle them. State is hoisted: each takes checked and reports changes
 * through onCheckedChange without storing anything itself. The per-track test tag includes the
 * index, so each row's checkbox can be addressed on its own in UI tests.
 */
package player.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import com.priraro.lamarr.R
import components.LiskovCheckbox
import fonts.FontFamilies

@Composable
fun EditQueueCheckbox(
    visible: Boolean,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    index: Int,
) {
    if (visible) {
        val checkboxGap = AppTheme.dimen.layout.spacing.checkboxGap
        // The label is empty and hidden, so only the box shows. testTagsAsResourceId exposes the
        // testTag as a resource id to UI automation.
        LiskovCheckbox(
            label = "",
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier
                .semantics { testTagsAsResourceId = true }
                .padding(top = AppTheme.dimen.layout.spacing.checkboxTop),
            checkboxSize = checkboxGap,
            showLabel = false,
            testTag = "custom-queue-edit-queue-track-select-checkbox-$index",
        )
        // The spacer is as wide as the checkbox and separates it from whatever follows in the row.
        Spacer(Modifier.width(checkboxGap))
    }
}

@Composable
fun EditQueueSelectAllCheckbox(
    visible: Boolean,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    if (visible) {
        Column {
            // The divider, gap, checkbox and bottom spacer stack from top to bottom in this
            // Column.
            HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = AppTheme.colors.line.divider)
            Spacer(Modifier.fillMaxWidth().height(AppTheme.dimen.layout.spacing.dividerGap))
            // The lambda forwards the same Boolean unchanged. The label text comes from string
            // resources.
            LiskovCheckbox(
                label = stringResource(R.string.select_all),
                checked = checked,
                onCheckedChange = { onCheckedChange(it) },
                checkboxSize = AppTheme.dimen.layout.spacing.checkboxGap,
                labelTextStyle = AppTypography.primarySansLf.label,
                fontFamily = FontFamilies.Secondary,
                testTag = "custom-queue-edit-queue-select-all-checkbox",
            )
            Spacer(Modifier.fillMaxWidth().height(AppTheme.dimen.layout.spacing.sectionBottom))
        }
    }
}

@Preview
@Composable
private fun EditQueueSelectAllCheckboxPreview() {
    LiskovThemePreview {
        EditQueueSelectAllCheckbox(visible = true, checked = false, onCheckedChange = {})
    }
}
