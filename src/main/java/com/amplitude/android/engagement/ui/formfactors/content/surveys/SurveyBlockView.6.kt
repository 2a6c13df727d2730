/*
 * Renders a free-text survey answer as a themed outlined text field that reads its value from a
 * survey response and reports every edit back as a new SurveyResponseText. A caller flag combined
 * with the editing state from a composition local decides whether the field fills the available
 * space or keeps a fixed height. When the field gains focus it notifies a keyboard restore host
 * and, when allowed, that editing state. Input is not truncated here: text beyond the limit is
 * tinted and counted in an error shown below the field.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.types.SurveyResponseText
import com.amplitude.android.engagement.types.SurveyTextBlock
import com.amplitude.android.engagement.types.getTextValue
import com.amplitude.android.engagement.ui.LocalKeyboardRestoreHost
import com.amplitude.android.engagement.ui.LocalNudgeEditingState
import com.amplitude.android.engagement.ui.conditional
import com.amplitude.android.engagement.ui.theme.CSSShadow
import com.amplitude.android.engagement.ui.theme.NudgeTheme

/**
 * Character limit used both for the overflow highlight and for the error count below the field.
 */
private const val MAX_TEXT_INPUT_LENGTH = 1_000
private const val OVERFLOW_HIGHLIGHT_ALPHA = 0.3f
private const val MULTI_LINE_MIN_LINES = 5

@Composable
private fun SurveyTextView(
    block: SurveyTextBlock,
    surveyResponse: SurveyResponseText?,
    onResponseChanged: (SurveyResponseText) -> Unit,
    usesKeyboardEditingLayout: Boolean = true,
) {
    // An absent response, or no text value for this block, leaves the field empty.
    val inputText = surveyResponse?.getTextValue(block.uuid) ?: ""

    val host = LocalKeyboardRestoreHost.current
    val editingState = LocalNudgeEditingState.current

    // Keyed by the block's uuid and attached as the field's focus requester.
    val focusQueryState = rememberSurveyTextInputFocus(block.uuid)
    // Both conditions are required: a caller that opts out never gets the full-size layout,
    // whatever the shared editing state says.
    val isEditingMode = usesKeyboardEditingLayout && editingState.isActive

    // Tints characters past the limit in a translucent error color instead of rejecting them.
    val visualTransformation = overflowHighlightTransformation(
        limit = MAX_TEXT_INPUT_LENGTH,
        highlightColor = NudgeTheme.theme.contentErrorColor.copy(alpha = OVERFLOW_HIGHLIGHT_ALPHA),
    )

    // In editing mode the column also fills the height, so the field below can stretch with
    // fillMaxHeight.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (isEditingMode) Modifier.fillMaxSize() else Modifier),
    ) {
        OutlinedTextField(
            value = inputText,
            colors = run {
                // The focused border takes the textarea border color and the unfocused border
                // takes the select border color; both pass through the same helper.
                val borderColor = surveyInputBorderColor(NudgeTheme.theme.textarea.borderColor)
                val selectBorderColor = surveyInputBorderColor(NudgeTheme.theme.select.borderColor)
                OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = borderColor,
                    unfocusedBorderColor = selectBorderColor,
                    disabledBorderColor = NudgeTheme.theme.borderDisabledColor,
                    focusedContainerColor = NudgeTheme.theme.textarea.backgroundColor,
                    unfocusedContainerColor = NudgeTheme.theme.textarea.backgroundColor,
                    disabledContainerColor = NudgeTheme.theme.backgroundDisabledColor,
                    focusedTextColor = NudgeTheme.theme.textarea.contentColor,
                    unfocusedTextColor = NudgeTheme.theme.textarea.contentColor,
                    disabledTextColor = NudgeTheme.theme.contentDisabledColor,
                    focusedPlaceholderColor = NudgeTheme.theme.textarea.placeholderColor
                        ?: NudgeTheme.theme.contentSecondaryColor,
                    unfocusedPlaceholderColor = NudgeTheme.theme.textarea.placeholderColor
                        ?: NudgeTheme.theme.contentSecondaryColor,
                    disabledPlaceholderColor = NudgeTheme.theme.contentDisabledColor,
                )
            },
            shape = RoundedCornerShape(NudgeTheme.theme.textarea.cornerRadius.dp),
            modifier = Modifier
                .conditional(
                    NudgeTheme.theme.textarea.shadow != CSSShadow.none,
                ) {
                    // The shadow is added only when the theme's textarea shadow differs from
                    // CSSShadow.none.
                    this.textFieldCommonShadowModifier()
                }
                .fillMaxWidth()
                .then(
                    if (isEditingMode) {
                        // The field stretches to the parent's height, but never below 48dp.
                        Modifier.fillMaxHeight().heightIn(min = 48.dp)
                    } else {
                        // Outside editing mode the height is fixed, and maxLines is capped at
                        // MULTI_LINE_MIN_LINES.
                        Modifier.height(120.dp)
                    },
                )
                .focusRequester(focusQueryState)
                .onFocusChanged(
                    remember<(FocusState) -> Unit>(host, block, usesKeyboardEditingLayout, editingState) {
                        {
                            // Reports the focused input so the keyboard can be restored to it later.
                            if (it.isFocused) {
                                host.onTextInputFocusGained(block.uuid)
                                // This checks the caller flag, not isEditingMode, so focus is
                                // reported even while the editing state is inactive.
                                if (usesKeyboardEditingLayout) {
                                    editingState.onFocusGained()
                                }
                            }
                        }
                    },
                ),
            maxLines = if (isEditingMode) Int.MAX_VALUE else MULTI_LINE_MIN_LINES,
            onValueChange = remember(onResponseChanged, block) {
                { newText: String ->
                    onResponseChanged(
                        SurveyResponseText(block.uuid, newText, newText),
                    )
                }
            },
            placeholder = {
                if (!isEditingMode) {
                    // Shown only outside editing mode; in the full-size layout the field has no
                    // placeholder.
                    Text(
                        text = block.meta.prompt,
                        style = NudgeTheme.theme.contentFont(),
                    )
                }
            },
            visualTransformation = visualTransformation,
        )
        // For example, 1,050 characters give an overflow of 50, and 1,000 exactly shows no error.
        if (inputText.length > MAX_TEXT_INPUT_LENGTH) {
            SurveyTextLengthError(inputText.length - MAX_TEXT_INPUT_LENGTH)
        }
    }
}

/**
 * Wrapped in NudgeTheme because the view reads NudgeTheme.theme. The empty response leaves the
 * field blank.
 */
@Preview
@Composable
private fun SurveyTextViewPreview() {
    NudgeTheme {
        SurveyTextView(
            block = surveyTextViewPreviewBlock(),
            surveyResponse = SurveyResponseText("text-input", "", ""),
            onResponseChanged = {},
            usesKeyboardEditingLayout = true,
        )
    }
}
