/*
 * Renders a single-line survey answer field that mirrors the stored response for one block and
 * reports every edit upward. Local text is seeded from the response, resynced whenever a new
 * response object arrives, and each keystroke sends a fresh SurveyResponseText through
 * onResponseChanged. Focus gains go to the keyboard-restore host and, when the keyboard editing
 * layout is used, to the shared editing state, whose active flag hides the placeholder. Input past
 * 1000 characters is kept rather than cut off.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.types.SurveyResponseText
import com.amplitude.android.engagement.types.SurveyTextMeta
import com.amplitude.android.engagement.types.SurveyTextShortBlock
import com.amplitude.android.engagement.types.getTextValue
import com.amplitude.android.engagement.ui.LocalKeyboardRestoreHost
import com.amplitude.android.engagement.ui.LocalNudgeEditingState
import com.amplitude.android.engagement.ui.conditional
import com.amplitude.android.engagement.ui.theme.CSSShadow
import com.amplitude.android.engagement.ui.theme.NudgeTheme

// Single-line text input for a survey block, with focus handling, theme colours and length check.
@Composable
fun SurveyTextShortView(
    block: SurveyTextShortBlock,
    surveyResponse: SurveyResponseText?,
    onResponseChanged: (SurveyResponseText) -> Unit,
    usesKeyboardEditingLayout: Boolean = true,
) {
    // Holds this block's answer, or an empty string when there is no response or it has no value
    // for this uuid; remember has no key, so it survives recompositions until the effect below
    // overwrites it.
    var text by remember { mutableStateOf(surveyResponse?.getTextValue(block.uuid) ?: "") }
    val keyboardRestoreHost = LocalKeyboardRestoreHost.current
    val editingState = LocalNudgeEditingState.current
    val inputFocus = rememberSurveyTextInputFocus(block.uuid)
    // Editing mode needs both the layout flag and an active editing state; with the flag false,
    // focus never switches this field into editing mode.
    val isEditingMode = usesKeyboardEditingLayout && editingState.isActive

    // Keyed on the response object, so an upstream change (for example a restored or reset answer)
    // replaces whatever the user typed locally.
    LaunchedEffect(surveyResponse) {
        text = surveyResponse?.getTextValue(block.uuid) ?: ""
    }

    // Characters past 1000 are highlighted and reported below the field.
    val highlightError = overflowHighlightTransformation(
        1000,
        NudgeTheme.theme.contentErrorColor.copy(alpha = 0.3f),
    )
    Column(modifier = Modifier.fillMaxWidth()) {
        // Each edit first updates local text, then reports a new SurveyResponseText carrying the
        // block uuid and the full new string in both value slots.
        OutlinedTextField(
            value = text,
            onValueChange = { newText ->
                text = newText
                onResponseChanged(
                    SurveyResponseText(block.uuid, newText, newText),
                )
            },
            modifier = Modifier
                .conditional(NudgeTheme.theme.input.shadow != CSSShadow.none) {
                    // Uses the same corner radius as the field shape so the shadow follows the
                    // rounded outline; it is skipped entirely when the theme shadow is none.
                    shadow(elevation = 2.dp, shape = RoundedCornerShape(NudgeTheme.theme.input.cornerRadius))
                }
                .fillMaxWidth()
                .focusRequester(inputFocus)
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        // Fires only on gaining focus, and losing focus triggers nothing here; the
                        // host is told which block uuid holds the keyboard.
                        keyboardRestoreHost.onTextInputFocusGained(block.uuid)
                        // Without the keyboard editing layout, the shared editing state is never
                        // activated by this field.
                        if (usesKeyboardEditingLayout) {
                            editingState.onFocusGained()
                        }
                    }
                },
            visualTransformation = highlightError,
            placeholder = {
                if (!isEditingMode) {
                    // Shows the block prompt as the placeholder and drops it while editing mode is
                    // active.
                    Text(text = block.meta.prompt, style = NudgeTheme.theme.contentFont())
                }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            singleLine = true,
            shape = RoundedCornerShape(NudgeTheme.theme.input.cornerRadius),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = NudgeTheme.theme.input.contentColor,
                unfocusedTextColor = NudgeTheme.theme.input.contentColor,
                disabledTextColor = NudgeTheme.theme.contentDisabledColor,
                focusedContainerColor = NudgeTheme.theme.input.backgroundColor,
                unfocusedContainerColor = NudgeTheme.theme.input.backgroundColor,
                disabledContainerColor = NudgeTheme.theme.backgroundDisabledColor,
                focusedBorderColor = surveyInputBorderColor(NudgeTheme.theme.input.borderColor),
                unfocusedBorderColor = surveyInputBorderColor(NudgeTheme.theme.input.borderColor),
                disabledBorderColor = NudgeTheme.theme.borderDisabledColor,
                focusedPlaceholderColor = NudgeTheme.theme.input.placeholderColor ?: NudgeTheme.theme.contentSecondaryColor,
                unfocusedPlaceholderColor = NudgeTheme.theme.input.placeholderColor ?: NudgeTheme.theme.contentSecondaryColor,
                disabledPlaceholderColor = NudgeTheme.theme.contentDisabledColor,
            ),
        )

        // A 1003-character answer shows an error for 3 excess characters; at exactly 1000 nothing
        // appears.
        if (text.length > 1000) {
            SurveyTextLengthError(text.length - 1000)
        }
    }

}

@Preview
@Composable
private fun SurveyTextShortViewPreview() {
    NudgeTheme {
        // Starts with an existing answer so the field renders filled, and relies on the default
        // keyboard editing layout.
        SurveyTextShortView(
            block = SurveyTextShortBlock(
                uuid = "short",
                meta = SurveyTextMeta(
                    prompt = "A short answer",
                    placeholder = "Type here",
                ),
            ),
            surveyResponse = SurveyResponseText("short", "Existing", "Existing"),
            onResponseChanged = {},
        )
    }
}
