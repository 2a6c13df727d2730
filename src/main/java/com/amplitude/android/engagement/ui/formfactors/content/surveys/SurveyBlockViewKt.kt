/*
 * Renders two pieces of a survey block: a single-line free-text field and a rating scale that
 * wraps its cells across rows. The text field reports focus gains to the keyboard-restore host
 * and, in the keyboard editing layout, to the nudge editing state. It also marks text beyond 1000
 * characters and shows an error giving the excess. The rating layout asks RatingScaleLayout for
 * the available width, cells per row and row count, then emits each row through RatingScaleRow.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.ui.LocalKeyboardRestoreHost
import com.amplitude.android.engagement.ui.LocalNudgeEditingState
import com.amplitude.android.engagement.ui.conditional
import com.amplitude.android.engagement.ui.theme.CSSShadow
import com.amplitude.android.engagement.ui.theme.NudgeTheme

/**
 * Draws the free-text field. Text and placeholder fall back to empty when null, and every edit
 * goes straight to onValueChange without being trimmed or blocked.
 */
@Composable
private fun OtherTextField(
    blockId: String,
    otherText: String?,
    placeholder: String?,
    usesKeyboardEditingLayout: Boolean,
    onValueChange: (String) -> Unit,
) {
    // Null text becomes empty, so both the field value and the length check below always work on a
    // string.
    val text = otherText ?: ""
    val host = LocalKeyboardRestoreHost.current
    val editingState = LocalNudgeEditingState.current
    val textInputFocus = rememberSurveyTextInputFocus(blockId)
    // Uses the same 1000 limit as the length check below, so the highlighted characters and the
    // error message always agree.
    val maxCharactersRedHighlightTransformation = overflowHighlightTransformation(
        limit = 1000,
        highlightColor = NudgeTheme.theme.contentErrorColor.copy(alpha = 0.3f),
    )
    Column(modifier = Modifier.fillMaxWidth()) {
        TextField(
            value = text,
            onValueChange = onValueChange,
            modifier = Modifier.conditional(NudgeTheme.theme.input.shadow != CSSShadow.none) {
                // The shadow is drawn only when the theme's input shadow is not none, and it uses
                // the same corner radius as the border and the field shape.
                shadow(elevation = 2.dp, shape = RoundedCornerShape(NudgeTheme.theme.formControlCornerRadius))
            }.fillMaxWidth().focusRequester(textInputFocus).onFocusChanged(
                // Rebuilt only when the host, block or editing state changes
                remember(host, blockId, usesKeyboardEditingLayout, editingState) {
                    { state: FocusState ->
                        if (state.isFocused) {
                            // Only focus gains are reported; losing focus triggers nothing here.
                            // The host is told about every gain, whatever the layout.
                            host.onTextInputFocusGained(blockId)
                            if (usesKeyboardEditingLayout) {
                                // The editing state hears about focus only when the keyboard
                                // editing layout is in use.
                                editingState.onFocusGained()
                            }
                        }
                    }
                }
            ).border(
                width = 1.dp,
                color = surveyInputBorderColor(
                    NudgeTheme.theme.borderPrimaryColor,
                ),
                shape = RoundedCornerShape(NudgeTheme.theme.formControlCornerRadius),
            ),
            placeholder = {
                Text(
                    text = placeholder ?: "",
                    style = NudgeTheme.theme.contentFont(),
                )
            },
            visualTransformation = maxCharactersRedHighlightTransformation,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            textStyle = MaterialTheme.typography.bodyMedium,
            colors = TextFieldDefaults.colors(
                focusedTextColor = NudgeTheme.theme.input.contentColor,
                unfocusedTextColor = NudgeTheme.theme.input.contentColor,
                focusedContainerColor = NudgeTheme.theme.input.backgroundColor,
                unfocusedContainerColor = NudgeTheme.theme.input.backgroundColor,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                focusedPlaceholderColor = NudgeTheme.theme.input.placeholderColor ?: NudgeTheme.theme.contentSecondaryColor,
                unfocusedPlaceholderColor = NudgeTheme.theme.input.placeholderColor ?: NudgeTheme.theme.contentSecondaryColor,
            ),
            shape = RoundedCornerShape(NudgeTheme.theme.formControlCornerRadius),
            singleLine = true,
        )
        // The text is never cut off. With 1005 characters, for example, the error receives 5, and
        // all 1005 stay in the field.
        if (text.length > 1000) {
            SurveyTextLengthError(
                text.length - 1000,
            )
        }
    }
}

/**
 * Rating scale laid out in one or more rows; when there is more than one row, weighted spacers center each row.
 */
@Composable
private fun RatingFlowRowsLayout(
    step: NudgeStep,
    itemCount: Int,
    cellWidthF: Float,
    content: @Composable (Int) -> Unit,
) {
    val theme = NudgeTheme.theme
    val formControlGap = theme.formControlGaps
    val ratingScaleLayout = RatingScaleLayout
    // The width limit depends on the theme and the step, and all three layout values below are
    // derived from the same inputs.
    val availableContentWidth = ratingScaleLayout.contentMaxWidth(theme, step)
    val cellsPerRow = ratingScaleLayout.flowItemsPerRow(cellWidthF, formControlGap, availableContentWidth)
    val rowCount = ratingScaleLayout.flowRowCount(itemCount, cellWidthF, formControlGap, availableContentWidth)
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(formControlGap),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Cells are numbered in row order: row r starts at r times cellsPerRow.
        repeat(rowCount) { rowIndex ->
            val start = rowIndex * cellsPerRow
            // Only the last row can be short. For example, with 11 items and 4 per row there are 3
            // rows, and the last one starts at 8 and holds 3 cells.
            val rowItemCount = minOf(cellsPerRow, itemCount - start)
            // A single row gets no spacers, and the flag tells RatingScaleRow to lay it out on its
            // own terms.
            val isSingleFlowRow = rowCount == 1
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The two spacers have equal weight, so they split the leftover width evenly and
                // center a short row under the full rows above it.
                if (!isSingleFlowRow) {
                    Spacer(modifier = Modifier.weight(1f))
                }
                // content is called with the overall cell index, counted from start, not the index
                // within the row.
                RatingScaleRow(
                    start,
                    rowItemCount,
                    cellWidthF,
                    formControlGap,
                    isSingleFlowRow,
                    content,
                )
                if (!isSingleFlowRow) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
