/*
 * Renders a single-choice survey list in Compose. Each displayed option becomes a Checkbox with
 * the radio appearance. Picking one reports a new SurveyResponseSelect that carries the option's
 * original index and label, and deselecting reports null. When the selected option is an "other"
 * option, a text field appears beneath it, and every edit reports a fresh response with the same
 * index and label plus the typed text. The view keeps no selection state of its own: it reads the
 * caller's response and only emits replacements through onResponseChanged.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.types.SurveyListBlock
import com.amplitude.android.engagement.types.SurveyResponseSelect
import com.amplitude.android.engagement.types.getSelectValue
import com.amplitude.android.engagement.ui.theme.NudgeTheme

/**
 * Selection is derived entirely from surveyResponse, so a choice appears only once the caller
 * passes the emitted response back in.
 */
@Composable
private fun SurveyListViewSelect(
    block: SurveyListBlock,
    displayedOptions: List<Pair<Int, SurveyListOption>>,
    surveyResponse: SurveyResponseSelect?,
    onResponseChanged: (SurveyResponseSelect?) -> Unit,
    usesKeyboardEditingLayout: Boolean,
) {
    // Index of the option currently selected for this block, if any.
    val selectedIndex = surveyResponse?.getSelectValue(block.uuid)?.index

    Column(
        verticalArrangement = Arrangement.spacedBy(NudgeTheme.theme.gaps),
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Each option is matched by the index it carries, not its display position. If
        // displayedOptions is [(2, C), (0, A)], tapping C records index 2.
        displayedOptions.forEach { (originalIndex, option) ->
            Checkbox(
                selected = selectedIndex != null && selectedIndex == originalIndex,
                title = option.label,
                groupName = "single",
                onSelect = { isSelected ->
                    if (!isSelected) {
                        // Deselecting clears the block's whole response instead of leaving a stale
                        // index behind.
                        onResponseChanged(null)
                    } else {
                        // This response has no other text, so text typed under a previously
                        // selected "other" option is dropped when the choice changes.
                        onResponseChanged(
                            SurveyResponseSelect(
                                block.uuid,
                                originalIndex,
                                option.label,
                            ),
                        )
                    }
                },
                appearance = NudgeTheme.theme.radioOption,
            )

            // Here selectedIndex is non-null only when surveyResponse is non-null, so the field's
            // prefill reads from a real response.
            if (option.isOther && selectedIndex != null && selectedIndex == originalIndex) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                ) {
                    // Free text for the selected "other" option, prefilled from the current response.
                    OtherTextField(
                        block.uuid,
                        surveyResponse?.getSelectValue(block.uuid)?.otherText,
                        option.otherPlaceholder,
                        usesKeyboardEditingLayout,
                    ) { newText ->
                        onResponseChanged(
                            SurveyResponseSelect(
                                block.uuid,
                                originalIndex,
                                option.label,
                                newText,
                            ),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Preview with fixed labels; SelectPreviewHost supplies the selected index and a callback to
 * change it.
 */
@Composable
private fun SurveyListViewSingleSelectPreview() {
    NudgeTheme {
        SelectPreviewHost { selected, onSelected ->
            Column(
                verticalArrangement = Arrangement.spacedBy(NudgeTheme.theme.gaps),
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A deselect callback is ignored, so the preview keeps its last choice.
                SURVEY_PREVIEW_OPTIONS.forEachIndexed { index, label ->
                    Checkbox(
                        selected = selected == index,
                        title = label,
                        onSelect = { isSelected -> if (isSelected) onSelected(index) },
                        appearance = NudgeTheme.theme.radioOption,
                    )
                }
            }
        }
    }
}

/**
 * Prompt label for a survey field. Nothing is shown when the text is empty.
 */
@Composable
private fun SurveyPromptLabel(text: String) {
    // Returning early skips the padding too, so an empty prompt takes no space.
    if (text.isEmpty()) return
    val theme = NudgeTheme
    // No bottom padding when padding v2 is set; otherwise an 8dp gap.
    val labelBottomPadding = if (theme.theme.paddingV2 != null) 0f else 8f
    Text(
        text = text,
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = labelBottomPadding.dp),
        style = theme.theme.contentFont(theme.theme.fontWeightSemiBold),
        color = theme.theme.contentSecondaryColor,
    )
}
