/*
 * Renders a multi-select survey question as a column of checkboxes, one per displayed option, and
 * reports every change as a new SurveyResponseMultiSelect through onResponseChanged instead of
 * keeping selection state itself. The ticked ids, chosen labels and other text are read back from
 * the passed response on each recomposition, so the caller must feed the emitted response back in
 * for a toggle to stay visible. An option marked isOther gets a text field beneath its checkbox
 * while it is ticked.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.amplitude.android.engagement.types.SurveyListBlock
import com.amplitude.android.engagement.types.SurveyQuestionInfo
import com.amplitude.android.engagement.types.SurveyResponseMultiSelect
import com.amplitude.android.engagement.types.getMultiSelectValues
import com.amplitude.android.engagement.ui.theme.NudgeTheme

@Composable
fun SurveyListViewMultiSelect(
    block: SurveyListBlock,
    displayedOptions: List<Pair<Int, SurveyListOption>>,
    surveyResponse: SurveyResponseMultiSelect?,
    onResponseChanged: (SurveyResponseMultiSelect) -> Unit,
    usesKeyboardEditingLayout: Boolean = true,
) {
    // With a null response, values is null and every list falls back to empty, so all boxes render
    // unchecked and no other field appears.
    val values = surveyResponse?.getMultiSelectValues(block.uuid)
    val selectedIds = values?.indexList ?: emptyList()
    val selectedTexts = values?.textList ?: emptyList()
    val otherText = values?.otherText

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(NudgeTheme.theme.gaps),
        horizontalAlignment = Alignment.Start,
    ) {
        // The Int in each pair is the id stored in the response, not the option's position in this
        // list.
        displayedOptions.forEach { (id, option) ->
            val isSelected = selectedIds.contains(id)
            Checkbox(
                isChecked = isSelected,
                text = option.label,
                type = "multiple",
                onCheckChanged = { newSelection ->
                    val updatedIds = if (newSelection) selectedIds + id else selectedIds - id
                    val updatedTexts = if (newSelection) selectedTexts + option.label else selectedTexts - option.label
                    onResponseChanged(SurveyResponseMultiSelect(block.uuid, updatedIds, updatedTexts, otherText.takeUnless { option.isOther && !newSelection }))
                },
                checkboxStyle = NudgeTheme.theme.checkbox,
            )
            // Inline text field for "Other" option (inside the loop, after its checkbox)
            if (option.isOther && isSelected) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Each edit re-sends the current ids and labels unchanged together with the
                    // raw typed value, so typing never changes which boxes are ticked.
                    OtherTextField(
                        blockId = block.uuid,
                        initialValue = otherText,
                        otherPlaceholder = option.otherPlaceholder,
                        usesKeyboardEditingLayout = usesKeyboardEditingLayout,
                        onValueChange = { newRawValue ->
                            onResponseChanged(SurveyResponseMultiSelect(block.uuid, selectedIds, selectedTexts, newRawValue))
                        },
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun SurveyListViewMultiSelectPreview() {
    // The wrapper is needed because the layout reads its gaps and checkbox style from
    // NudgeTheme.theme.
    NudgeTheme {
        SurveyListViewMultiSelect(
            block = SurveyListBlock(
                "account_type_questions",
                "question text",
                "sub question text",
                listOf(),
                SurveyQuestionInfo(
                    "account_type",
                    false,
                    null,
                    listOf(
                        "Adminstrator", "Billing Management", "Developer",
                        "Documentation Management", "Sales Representative",
                    ),
                    hasOtherOption = true,
                ),
            ),
            displayedOptions = listOf(
                1 to SurveyListOption("Adminstrator"),
                2 to SurveyListOption("Billing Management"),
                3 to SurveyListOption("Developer"),
                4 to SurveyListOption("Documentation Management"),
                5 to SurveyListOption("Sales Representative"),
                6 to SurveyListOption("Other", isOther = true),
            ),
            surveyResponse = null,
            onResponseChanged = {},
        )
    }
}
