/*
 * Renders one survey content block inside a nudge step. SurveyBlockView picks the control for the
 * block's kind and places an optional prompt label above it. It also provides the
 * validation-highlight flag to everything beneath through a composition local. For list blocks,
 * SurveyListView builds a remembered option list, optionally shuffled and with an appended "other"
 * entry, and hands it to a dropdown, multi-select or single-select view. Editing state and the
 * focused text block id are read from composition locals. Responses leave only through
 * onResponseChanged, and neither function stores a response of its own.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.amplitude.android.engagement.types.ContentBlock
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.SurveyListBlock
import com.amplitude.android.engagement.types.SurveyRatingBlock
import com.amplitude.android.engagement.types.SurveyResponse
import com.amplitude.android.engagement.types.SurveyResponseMultiSelect
import com.amplitude.android.engagement.types.SurveyResponseSelect
import com.amplitude.android.engagement.types.SurveyResponseText
import com.amplitude.android.engagement.types.SurveyTextBlock
import com.amplitude.android.engagement.types.SurveyTextShortBlock
import com.amplitude.android.engagement.ui.LocalKeyboardRestoreHost
import com.amplitude.android.engagement.ui.LocalNudgeEditingState
import com.amplitude.android.engagement.ui.state.LocalSurveyValidationHighlight
import com.amplitude.android.engagement.ui.theme.NudgeTheme

/**
 * Block kinds outside the four survey types fall to the else branch and draw no control, but the
 * surrounding column and any non-empty prompt label are still composed.
 */
@Composable
fun SurveyBlockView(
    block: ContentBlock,
    step: NudgeStep,
    response: SurveyResponse?,
    showValidationHighlight: Boolean = false,
    onResponseChanged: (SurveyResponse) -> Unit,
) {
    val isEditing = LocalNudgeEditingState.current.isActive
    val promptLabel = surveyPromptLabel(block, isEditing)
    // Text views get the response through a safe cast, so a response of another type arrives as
    // null instead of throwing. The rating and list views receive it uncast.
    val blockContent: @Composable () -> Unit = {
        when (block) {
            is SurveyRatingBlock -> SurveyRatingView(block, step, response, onResponseChanged)
            is SurveyListBlock -> SurveyListView(
                block,
                response,
                onResponseChanged,
                step.formFactor.usesKeyboardEditingLayout,
            )
            is SurveyTextBlock -> SurveyTextView(
                block,
                response as? SurveyResponseText,
                onResponseChanged,
                step.formFactor.usesKeyboardEditingLayout,
            )
            is SurveyTextShortBlock -> SurveyTextShortView(
                block,
                response as? SurveyResponseText,
                onResponseChanged,
                step.formFactor.usesKeyboardEditingLayout,
            )
            else -> Unit
        }
    }

    // Long-form text in keyboard-editing steps grows to fill available keyboard space.
    val formFactor = step.formFactor
    // All three conditions must hold. A SurveyTextShortBlock on the same keyboard step does not
    // expand, and neither does a SurveyTextBlock when editing is inactive.
    val expandsWhenEditing = formFactor.usesKeyboardEditingLayout &&
        isEditing &&
        block is SurveyTextBlock

    // Themes with paddingV2 space the prompt and the control by the theme's gaps; others stack them at the top.
    val paddingV2 = NudgeTheme.theme.paddingV2
    val promptAreaArrangement = if (paddingV2 != null) {
        Arrangement.spacedBy(NudgeTheme.theme.gaps)
    } else {
        Arrangement.Top
    }

    CompositionLocalProvider(
        LocalSurveyValidationHighlight provides showValidationHighlight,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (expandsWhenEditing) {
                        Modifier.fillMaxSize()
                    } else {
                        Modifier
                    },
                ),
            verticalArrangement = promptAreaArrangement,
            horizontalAlignment = Alignment.Start,
        ) {
            // An empty label is skipped entirely, so spacedBy adds no gap above the control.
            if (promptLabel.isNotEmpty()) {
                SurveyPromptLabel(promptLabel)
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        if (expandsWhenEditing) {
                            // weight(1f) gives the box all the height the prompt label leaves
                            // over. There is height to claim only because the column used
                            // fillMaxSize in this same case.
                            Modifier.weight(1f)
                        } else {
                            Modifier
                        },
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                blockContent()
            }
        }
    }
}

@Composable
private fun SurveyListView(
    block: SurveyListBlock,
    response: SurveyResponse?,
    onResponseChanged: (SurveyResponse) -> Unit,
    usesKeyboardEditingLayout: Boolean = true,
) {
    // Options keep their original index; the order is shuffled once per block.
    val options: List<Pair<Int, SurveyListOption>> = remember(block.uuid) {
        // Because the remember key is only block.uuid, later changes to the options or to
        // isOrderRandom under the same uuid are not picked up.
        val shuffled = if (block.meta.isOrderRandom) {
            block.meta.options.withIndex().shuffled()
        } else {
            block.meta.options.withIndex()
        }
        val baseOptions = shuffled.map { (originalIndex, value) ->
            originalIndex to SurveyListOption(value, false, null)
        }.toMutableList()

        // The other entry is appended after shuffling, so it always stays last. Its index is
        // baseOptions.size, one past the last real index, so three options give it index 3 and it
        // cannot collide with a real option.
        block.meta.otherOption?.let { other ->
            if (other.enabled == true) {
                // A null or blank label falls back to "Other", so a label of "  " shows as
                // "Other".
                val otherLabel = other.label?.let { if (it.isNotBlank()) it else null } ?: "Other"
                baseOptions.add(
                    baseOptions.size to SurveyListOption(
                        otherLabel,
                        true,
                        other.placeholderLabel,
                    )
                )
            }
        }
        baseOptions
    }

    val isEditingMode = LocalNudgeEditingState.current.isActive
    // Focus counts only in editing mode, and only when the focused text block id equals this
    // block's uuid.
    val isThisListFocused = isEditingMode &&
        LocalKeyboardRestoreHost.current.focusedTextBlockId.value == block.uuid

    // While this list's text field is focused for editing, only the "other" option is shown.
    val displayedOptions = if (
        block.meta.displayType != "dropdown" &&
        isThisListFocused
    ) {
        // The Pair keeps each option's original index through the filter.
        options.filter { (_, opt) -> opt.isOther }
    } else {
        options
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The dropdown branch is tested first and always gets the full options list, never the
        // filtered one. Any listType other than "multiple" falls through to single select.
        when {
            block.meta.displayType == "dropdown" -> {
                SurveyListViewDropdown(
                    block,
                    options,
                    response as? SurveyResponseSelect,
                    onResponseChanged,
                    usesKeyboardEditingLayout,
                )
            }
            block.meta.listType == "multiple" -> {
                SurveyListViewMultiSelect(
                    block,
                    displayedOptions,
                    response as? SurveyResponseMultiSelect,
                    onResponseChanged,
                    usesKeyboardEditingLayout,
                )
            }
            else -> {
                SurveyListViewSelect(
                    block,
                    displayedOptions,
                    response as? SurveyResponseSelect,
                    onResponseChanged,
                    usesKeyboardEditingLayout,
                )
            }
        }
    }
}
