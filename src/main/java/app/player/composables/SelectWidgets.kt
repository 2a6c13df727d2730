/*
 * Provides the checkbox controls for the queue's edit mode: one checkbox per track and a "select
 * all" block. Both render nothing unless isEditing is true. The caller owns the checked state and
 * receives changes through onCheckedChange, so neither widget keeps state. Sizes and spacing come
 * from LiskovTheme. Each control carries a test ID, and the per-track ID ends with its position.
 */
package app.player.composables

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

import com.priraro.lamarr.R

import checkbox.LiskovCheckbox
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import app.ui.theme.AppTypography as LiskovTypography
import tokens.LabelTextToken

/**
 * For trackPosition 2 the test ID ends in "-2", which gives each row's checkbox a distinct ID for
 * UI tests.
 */
@Composable
fun EditQueueCheckbox(
    isEditing: Boolean,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    trackPosition: Int,
    modifier: Modifier = Modifier,
) {
    if (isEditing) {
        // checkboxSize sets both the checkbox size and the width of the trailing spacer.
        val width = LiskovTheme.dimen.common.spacing.checkboxSize
        val padding = LiskovTheme.dimen.common.spacing.checkboxTopPadding
        // With empty text, only the box is drawn. It is pushed down by checkboxTopPadding on top
        // of the caller's modifier.
        LiskovCheckbox(
            text = "",
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier =
                modifier
                    .semantics(mergeDescendants = false) { }
                    .padding(top = padding),
            size = width,
            enabled = false,
            testId = "custom-queue-edit-queue-track-select-checkbox-$trackPosition",
        )
        // A spacer as wide as the checkbox leaves a gap between the checkbox and whatever follows
        // it in the caller's layout.
        Spacer(modifier = Modifier.width(width))
    }
}

@Composable
private fun EditQueueCheckboxPreview() {
    LiskovThemePreview {
        EditQueueCheckbox(
            isEditing = true,
            checked = true,
            onCheckedChange = {},
            trackPosition = 0,
        )
    }
}

@Composable
fun EditQueueSelectAllCheckbox(
    isEditing: Boolean,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (isEditing) {
        // The caller's modifier goes on the column, so it places the divider, checkbox and spacers
        // as one unit.
        Column(
            modifier = modifier,
        ) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(1f),
                color = LiskovTheme.colors.surface.divider,
            )
            // dividerSpacing sets the gap between the divider and the checkbox.
            Spacer(Modifier.fillMaxWidth(1f).height(LiskovTheme.dimen.common.spacing.dividerSpacing))
            val width = LiskovTheme.dimen.common.spacing.checkboxSize

            val text = stringResource(R.string.select_all)
            val textStyle = LiskovTypography.primarySansLf.label
            // The lambda passes the new checked value through to onCheckedChange unchanged.
            LiskovCheckbox(
                text = text,
                checked = checked,
                onCheckedChange = { onCheckedChange(it) },
                size = width,
                textType = LabelTextToken,
                textStyle = textStyle,
                testId = "custom-queue-edit-queue-select-all-checkbox",
            )
            // sectionSpacing closes the block with space beneath the checkbox.
            Spacer(Modifier.fillMaxWidth(1f).height(LiskovTheme.dimen.common.spacing.sectionSpacing))
        }
    }
}

@Composable
private fun EditQueueSelectAllCheckboxPreview() {
    // The preview sets isEditing to true; with false, the block would render nothing.
    LiskovThemePreview {
        EditQueueSelectAllCheckbox(checked = true, onCheckedChange = {}, isEditing = true)
    }
}
