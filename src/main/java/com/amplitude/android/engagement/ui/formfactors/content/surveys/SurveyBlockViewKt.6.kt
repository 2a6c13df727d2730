/*
 * Provides the shared pieces used by the survey block views: a preview container that shows a
 * SurveyResponse as JSON, a transformation that highlights text past a length limit, focus and
 * keyboard restoring for text inputs, the border color used while validating, and the choice of
 * prompt label for each block type. These composables take their shared state from composition
 * locals (LocalKeyboardRestoreHost, LocalNudgeEditingState and LocalSurveyValidationHighlight)
 * rather than from parameters. A block view reads those locals by calling these helpers during its
 * own composition.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.types.ContentBlock
import com.amplitude.android.engagement.types.SurveyListBlock
import com.amplitude.android.engagement.types.SurveyRatingBlock
import com.amplitude.android.engagement.types.SurveyRatingType
import com.amplitude.android.engagement.types.SurveyResponse
import com.amplitude.android.engagement.types.SurveyTextBlock
import com.amplitude.android.engagement.types.SurveyTextShortBlock
import com.amplitude.android.engagement.ui.LocalKeyboardRestoreHost
import com.amplitude.android.engagement.ui.LocalNudgeEditingState
import com.amplitude.android.engagement.ui.state.LocalSurveyValidationHighlight
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import kotlinx.coroutines.delay

@Composable
fun SurveyViewPreviewContainer(
    content: @Composable (SurveyResponse?, (SurveyResponse?) -> Unit) -> Unit,
) {
    // The response starts as null, so the JSON line shows the placeholder until the content first
    // calls its setter.
    var state by remember { mutableStateOf<SurveyResponse?>(null) }

    val json = state?.toJSONString() ?: "-- no response --"

    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        Arrangement.Top,
        Alignment.Start,
    ) {
        // The content gets the current response and a setter, and each call to the setter
        // recomposes this container so the JSON text below follows the latest response.
        content(state) { state = it }
        Spacer(Modifier.height(16.dp))
        Text(
            text = json,
            style =
                MaterialTheme.typography.bodySmall.copy(
                    fontFamily = FontFamily.Monospace,
                ),
        )
    }
}

/**
 * Whether this rating type draws its own scale end labels.
 */
private fun SurveyRatingType.embedsScaleEndLabels(): Boolean =
    this == SurveyRatingType.NPS || this == SurveyRatingType.NUMBERS

/**
 * Returns a transformation that leaves the characters as they are and only adds a background to
 * those past limit. For example, with limit 5, "abcdefg" shows "abcde" plain and "fg" highlighted.
 * The identity offset mapping stays valid because the length never changes.
 */
private fun overflowHighlightTransformation(
    limit: Int,
    highlightColor: Color,
): VisualTransformation =
    object : VisualTransformation {
        override fun filter(input: AnnotatedString): TransformedText {
            val text = input.text
            // A length equal to limit counts as within range, so a 5-character text with limit 5
            // gets no highlight.
            return if (text.length <= limit) {
                TransformedText(AnnotatedString(text), OffsetMapping.Identity)
            } else {
                // Text past the limit gets the highlight as background
                val annotated =
                    with(AnnotatedString.Builder()) {
                        append(text.substring(0, limit))
                        withStyle(SpanStyle(background = highlightColor)) {
                            append(text.substring(limit))
                        }
                        toAnnotatedString()
                    }
                TransformedText(annotated, OffsetMapping.Identity)
            }
        }
    }

/**
 * Remembers a focus requester for the text input of [blockId]. Focus and the keyboard are
 * restored when the keyboard host's `restoreTrigger` is set while its `focusedTextBlockId`
 * is `blockId`, or when editing mode becomes active while this block is the focused one.
 */
@Composable
private fun rememberSurveyTextInputFocus(blockId: String): FocusRequester {
    val focusRequester = remember { FocusRequester() }
    val host = LocalKeyboardRestoreHost.current
    val keyboard = LocalSoftwareKeyboardController.current
    val isEditingModeActive = LocalNudgeEditingState.current.isActive

    // The effect is keyed on both the trigger and the focused id, so a change to either runs it
    // again. Only the block whose id matches, and only while the trigger is above zero, takes
    // focus.
    LaunchedEffect(host.restoreTrigger.value, host.focusedTextBlockId.value) {
        if (blockId == host.focusedTextBlockId.value && host.restoreTrigger.value > 0) {
            focusRequester.requestFocus()
            delay(100)
            keyboard?.show()
            // Clearing the trigger changes one of the effect keys, so the effect runs again. It
            // does not restore a second time unless the trigger is still above zero.
            host.clearRestoreTrigger()
        }
    }

    // This effect runs again only when editing mode changes. The focused id is read at that moment
    // and is not a key.
    LaunchedEffect(isEditingModeActive) {
        // Nothing happens when editing mode turns off or when another block holds focus.
        if (!isEditingModeActive || blockId != host.focusedTextBlockId.value) return@LaunchedEffect
        delay(150)
        focusRequester.requestFocus()
        keyboard?.show()
    }
    return focusRequester
}

/**
 * Resolves the border color for survey text inputs, overriding to error color when validation
 * highlighting is active.
 */
@Composable
private fun surveyInputBorderColor(normalBorderColor: Color): Color {
    val highlight = LocalSurveyValidationHighlight.current
    // The local applies to every input that reads it, so all survey inputs show the error color
    // together.
    return if (highlight) NudgeTheme.theme.contentErrorColor else normalBorderColor
}

/** Top prompt above the survey block (question text). Prefers meta.label, then meta.prompt of text blocks in editing mode. */
private fun surveyPromptLabel(
    block: ContentBlock,
    isEditingModeActive: Boolean,
): String =
    when (block) {
        is SurveyTextBlock ->
            block.meta.label.ifEmpty {
                // The prompt is used only when the label is empty and editing mode is active;
                // otherwise the result is an empty string. Rating and list blocks never fall back
                // to a prompt.
                if (isEditingModeActive) block.meta.prompt else ""
            }
        is SurveyTextShortBlock ->
            block.meta.label.ifEmpty {
                if (isEditingModeActive) block.meta.prompt else ""
            }
        is SurveyRatingBlock -> block.meta.label
        is SurveyListBlock -> block.meta.label
        else -> ""
    }

@Composable
private fun SurveyListViewDropdown() {
    NudgeTheme {
    }
}
