/*
 * Builds the click handler for a survey list option. The handler closes the dropdown, reports a
 * select response for that option, and then shows or hides the free-text field for the "other"
 * choice.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.runtime.MutableState
import com.amplitude.android.engagement.types.SurveyListBlock
import com.amplitude.android.engagement.types.SurveyResponseSelect
import com.amplitude.android.engagement.types.getSelectValue

/**
 * originalIndex is passed through as selectedOptionIndex. Any other-text already stored for this
 * block is kept only when the chosen option is the "other" option. Picking a normal option sends
 * null instead: for example, switching from "Other" to a regular option clears the typed text.
 */
private fun SurveyListOptionSelectAction(
    option: SurveyListOption,
    surveyResponse: SurveyResponseSelect?,
    block: SurveyListBlock,
    onResponseChanged: (SurveyResponseSelect) -> Unit,
    originalIndex: Int,
    expanded: MutableState<Boolean>,
    showOtherTextField: MutableState<Boolean>,
): () -> Unit =
    {
        expanded.value = false
        onResponseChanged(
            SurveyResponseSelect(
                blockId = block.uuid,
                selectedOptionIndex = originalIndex,
                selectedOptionLabel = option.label,
                otherTextResponse = if (option.isOther)
                    surveyResponse?.getSelectValue(block.uuid)?.otherText
                else
                    null,
            ),
        )
        showOtherTextField.value = option.isOther
    }
