/*
 * Renders one survey step in Compose: a completion message, or a prompt, an optional note, a back
 * handler and one answer input chosen by survey type. Answers are read from and written to the
 * context's feedbackStore under the content's feedbackStoreKey and the nudge instance id, so each
 * input draws its selection from stored values rather than from local state. A small pair of
 * remembered flags tracks whether the user has interacted with the current step, and a
 * LaunchedEffect resets them whenever the step identity changes. The private helpers below lay out
 * rating and NPS cells in one or two rows of fixed or shared width.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.ui.theme.FormControlTheme
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import com.amplitude.android.engagement.ui.theme.Theme

/**
 * Survey renderer used by modal and inline content — prompt, answer input/interaction, feedback, and CTAs.
 */
@Composable
fun SurveyBlockView(
    content: NudgeContent.Survey,
    nudgeInstanceId: String?,
    theme: Theme = NudgeTheme.getTheme(),
    canGoBack: Boolean = false,
    onBack: (() -> Unit)? = null,
    onAdvance: ((Map<String, NudgeStateValue>) -> Unit)? = null,
    context: NudgeLocalContext? = null,
    modifier: Modifier = Modifier,
) {
    // Only the first NextStep action is used; it becomes the action reported on back when no
    // onBack callback is given, and stays null if the content has none.
    val nextAction = content.actions
        .filterIsInstance<NudgeAction.NextStep>()
        .firstOrNull()
    // The key identifies one step of one nudge instance; a null instance id becomes an empty
    // string, so instance null, id "q1", step 2 gives "::q1::2". Remembering on all three inputs
    // rebuilds it only when one of them changes.
    val actionContextKey = remember(nudgeInstanceId, content.id, content.stepIndex) {
        "${nudgeInstanceId.orEmpty()}::${content.id}::${content.stepIndex}"
    }
    // The step key that the interaction flag below belongs to; null until a reset or the first
    // interaction assigns it.
    var trackedSurveyContextKey by remember { mutableStateOf<String?>(null) }
    // True once the user has changed an answer on the tracked step; cleared by
    // resetInteractionState.
    var trackedSurveyInteraction by remember { mutableStateOf(false) }
    // Skips the writes when the key already matches and nothing was tracked, so a repeated reset
    // for the same idle step changes no state; otherwise it adopts the key and clears the flag.
    fun resetInteractionState(contextKey: String?) {
        if (trackedSurveyContextKey == contextKey && !trackedSurveyInteraction) return
        trackedSurveyContextKey = contextKey
        trackedSurveyInteraction = false
    }
    // Adopts the current step key only if none is tracked yet, then marks the interaction; it is
    // called before every answer write below and handed to the rating and NPS scales.
    fun markSurveyInteraction() {
        if (trackedSurveyContextKey == null) {
            trackedSurveyContextKey = actionContextKey
        }
        trackedSurveyInteraction = true
    }
    // Yields null whenever the store key, the instance id or the context is missing, so every
    // selected* helper falls back to its default in those cases.
    fun previousValue(storeKey: String?): NudgeStateValue? {
        if (storeKey == null || nudgeInstanceId == null) return null
        return context?.feedbackStore?.getStateValue(storeKey, nudgeInstanceId)
    }

    // A stored string is returned as-is, a stored number goes through ratingOptionToken, and with
    // nothing stored the caller's fallback is tokenized instead, so a rating always has a selected
    // value.
    fun selectedRatingValue(storeKey: String?, fallbackValue: Double): String? =
        when (val currentValue = previousValue(storeKey)) {
            is NudgeStateValue.StringValue -> currentValue.value
            is NudgeStateValue.NumberValue -> ratingOptionToken(currentValue.value)
            else -> ratingOptionToken(fallbackValue)
        }

    // Accepts a number directly or parses a stored string, so "7" gives 7.0 while "abc" or any
    // other value type gives null.
    fun selectedNumberValue(storeKey: String?): Double? =
        when (val currentValue = previousValue(storeKey)) {
            is NudgeStateValue.NumberValue -> currentValue.value
            is NudgeStateValue.StringValue -> currentValue.value.toDoubleOrNull()
            else -> null
        }

    // Only a StringValue counts; any other stored type reads as no text.
    fun selectedTextValue(storeKey: String?): String? =
        (previousValue(storeKey) as? NudgeStateValue.StringValue)?.value

    // A missing value or one of another type reads as an empty selection, so no choice shows as
    // checked.
    fun selectedSelectionValue(storeKey: String?): List<String> =
        (previousValue(storeKey) as? NudgeStateValue.StringArrayValue)?.value ?: emptyList()

    // Runs on first composition and again each time the step key changes, so interaction state
    // from a previous step never carries into the next one.
    LaunchedEffect(actionContextKey) {
        resetInteractionState(actionContextKey)
    }
    // ── Completion screen ──────────────────────────────
    if (content.isComplete && !content.completionMessage.isNullOrEmpty()) {
        // Completion is shown only when the step is complete and has a non-empty message; a
        // complete step without a message falls through to the normal layout.
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // The message is centered inside a full-width row, which keeps it centered however
            // short it is.
            Text(
                content.completionMessage,
                color = theme.getContentSecondaryColor(),
                fontSize = theme.sp(1.sp / 9),
                textAlign = TextAlign.Center,
            )
        }
        // Nothing else is drawn for a completed step: no prompt, back handler or input.
        return
    }

    // Every prompt, note, handler and input below is spaced by twice the theme's step gap.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(theme.stepGap*2),
    ) {
        // Question prompt (or replaced content when blank)
        if (content.contentType == SurveyContentType.TEXT) {
            // TEXT steps show a rich document in place of the question; such steps also get no
            // note and no back handler.
            DocumentView(
                blocks = content.document,
                theme = theme,
            )
        } else if (content.contentType == SurveyContentType.BLANK) {
            // A BLANK step with no replacement content draws no prompt at all.
            if (!content.replacedContent.isNullOrEmpty()) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(theme.cornerRadius),
                ) {
                    // The row is padded by twice the separator padding; the icon is decorative, so
                    // it carries no content description.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(theme.separatorPadding * 2),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(theme.controlPaddingH),
                    ) {
                        Icon(
                            Icons.Default.Edit,
                            contentDescription = null,
                            tint = theme.getContentSecondaryColor(),
                            modifier = Modifier.size(theme.iconSize),
                        )
                        // Weight 1 makes the text take all width left after the icon, so long
                        // content wraps instead of pushing the icon out.
                        Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                            Text(
                                content.replacedContent,
                                color = theme.getContentPrimaryColor(),
                                fontSize = theme.sp(1.sp / 7),
                            )
                        }
                    }
                }
            }
        } else {
            // Every other content type shows the plain question text in semibold.
            Text(
                content.question,
                color = theme.getContentPrimaryColor(),
                fontSize = theme.sp(1.sp / 6),
                fontWeight = FontWeight.SemiBold,
            )
        }

        // Optional note
        if (content.contentType != SurveyContentType.TEXT && !content.note.isNullOrEmpty()) {
            // The note is shown only for non-TEXT steps and only when it is non-empty.
            Text(
                content.note,
                color = theme.getContentSecondaryColor(),
                fontSize = theme.sp(1.sp / 9),
            )
        }

        if (content.contentType != SurveyContentType.TEXT){
            // The back lambda first resets interaction state for this step, then reports the
            // chosen actions through context.onAction with this content and instance id.
            PendingActionHandler(
                canGoBack = canGoBack,
                onBack = {
                    resetInteractionState(actionContextKey)
                    val actions = when {
                        // With an onBack callback present it is invoked here and an empty action
                        // list is reported.
                        onBack != null -> {
                            onBack?.invoke()
                            emptyList()
                        }
                        // Without onBack, the first NextStep action is reported, or an empty list
                        // if there is none.
                        nextAction != null -> listOf(nextAction)
                        else -> emptyList()
                    }
                    context?.onAction?.invoke(content, actions, nudgeInstanceId)
                },
                theme = theme,
            )
        }
        val choices = content.choices
        // Because Column is inline, this return leaves SurveyBlockView itself, so a step with no
        // choices renders no input of any type, including open-ended.
        if (choices.isEmpty()) return

        // Survey input — render based on type
        when (content.surveyType) {
            SurveyType.MULTIPLE_CHOICE -> {
                // Each row re-reads the stored selection, so a choice's checked state follows the
                // store rather than a local flag.
                for ((index, choice) in choices.withIndex()) {
                    val isSelected = selectedSelectionValue(content.feedbackStoreKey).contains(choice)
                    val style = theme.getControlStyleWithSelection(
                        FormControlVariant.DEFAULT,
                        isSelected,
                    )
            
                    // Rows are clickable only when both an instance id and a context exist;
                    // otherwise the list is display-only.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .then(
                                if (nudgeInstanceId != null && context != null) {
                                    Modifier.clickable {
                                        markSurveyInteraction()
                                        // The stored array is copied into a fresh mutable list, or
                                        // an empty one if nothing is stored, before it is edited.
                                        val currentSelection = ((context.feedbackStore
                                            .getStateValue(
                                                content.feedbackStoreKey,
                                                nudgeInstanceId
                                            )) as?NudgeStateValue.StringArrayValue)
                                            ?.value ?.toMutableList() ?: mutableListOf()
                                        // Clicking toggles membership: with ["A"] stored, clicking
                                        // "B" writes ["A", "B"] and clicking "A" then writes
                                        // ["B"], so order follows click order.
                                        if (currentSelection.contains(choice)) {
                                            currentSelection.remove(choice)
                                        } else {
                                            currentSelection.add(choice)
                                        }
                                        // The whole edited list replaces the stored value in one
                                        // write.
                                        context.feedbackStore.updateStateValue(
                                            content.feedbackStoreKey,
                                            NudgeStateValue.StringArrayValue(currentSelection),
                                            nudgeInstanceId
                                        )
                                    }
                                } else {
                                    Modifier
                                },
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(theme.gap),
                    ) {
                        // The check box uses the selected style's border and background only when
                        // selected, and the theme's control colors otherwise.
                        Box(
                            modifier = Modifier
                                .size(theme.iconSize)
                                .border(2.dp, if (isSelected) style!!.borderColor else theme.controlBorderColor, RoundedCornerShape(theme.innerCornerRadius))
                                .background(if (isSelected) style!!.backgroundColor else theme.controlBackground, RoundedCornerShape(theme.innerCornerRadius)),
                            contentAlignment = Alignment.Center,
                        ) {
                            if (isSelected) {
                                Icon(Icons.Default.Check, contentDescription = null, tint = style!!.textColor, modifier = Modifier.size(theme.iconSize / 2))
                            }
                        }
                        // Selected text takes the style's text color, falling back to the primary
                        // content color when the style is null.
                        Text(
                            text = choice,
                            color = if (isSelected) (style?.textColor ?: theme.getContentPrimaryColor()) else theme.getContentPrimaryColor(),
                            fontSize = theme.sp(1.sp / 8),
                        )
                    }
                }
            }
            // The editable field exists only with both an instance id and a context, because every
            // keystroke is written to the store.
            SurveyType.OPEN_ENDED -> {
                if (nudgeInstanceId != null && context != null) {
                    // The field's value comes straight from the store on each composition, and
                    // each change writes the full text back as a StringValue, so the store holds
                    // the text as typed.
                    OutlinedTextField(
                        value = ((context.feedbackStore.getStateValue(content.feedbackStoreKey, nudgeInstanceId)) as?NudgeStateValue.StringValue)?.value ?: "",
                        onValueChange = { text ->
                            markSurveyInteraction()
                            context.feedbackStore.updateStateValue(
                                content.feedbackStoreKey,
                                NudgeStateValue.StringValue(text),
                                nudgeInstanceId
                            )
                        },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text("Type your answer…", color = theme.getContentSecondaryColor(), fontSize = theme.sp(1.sp / 8)) },
                        shape = RoundedCornerShape(theme.innerCornerRadius),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = theme.styleControlBorderColor(),
                            unfocusedBorderColor = theme.controlBorderColor,
                            cursorColor = theme.styleControlBorderColor(),
                        ),
                        minLines = 3,
                        maxLines = 5,
                    )
                } else {
                    // This branch runs only when the instance id or context is null, so
                    // previousValue yields null and the disabled field shows an empty string.
                    OutlinedTextField(
                        value = selectedTextValue(content.feedbackStoreKey) ?: "",
                        onValueChange = {},
                        modifier = Modifier.fillMaxWidth(),
                        readOnly = true,
                        enabled = false,
                        label = { Text("Type your answer…") },
                        colors = OutlinedTextFieldDefaults.colors(
                            disabledBorderColor = theme.controlBorderColor,
                            disabledTextColor = theme.getContentPrimaryColor(),
                            disabledPlaceholderColor = theme.getContentSecondaryColor(),
                            disabledLabelColor = theme.getContentSecondaryColor(),
                        ),
                        minLines = 3,
                        maxLines = 5,
                    )
                }
            }
            // Rating values fall back to the content's minimum rating when nothing usable is
            // stored.
            SurveyType.RATING_SCALE -> {
                RatingScale(
                    markSurveyInteraction = ::markSurveyInteraction,
                    context = context,
                    choices = choices,
                    defaultMin = content.minRating.toDouble(),
                    selectedValue = selectedRatingValue(
                        content.feedbackStoreKey,
                        content.minRating.toDouble(),
                    ),
                    feedbackKey = content.feedbackStoreKey,
                    nudgeInstanceId = nudgeInstanceId,
                    theme = theme,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // NPS uses a fixed minimum of 0.0 both as its default and as the fallback selection.
            SurveyType.NPS_SCALE -> {
                NpsScale(
                    choices = choices,
                    defaultMin = 0.0,
                    selectedValue = selectedRatingValue(
                        content.feedbackStoreKey,
                        0.0,
                    ),
                    feedbackKey = content.feedbackStoreKey,
                    nudgeInstanceId = nudgeInstanceId,
                    markSurveyInteraction = ::markSurveyInteraction,
                    context = context,
                    theme = theme,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * Lays out the NPS cells in one row, or in two centered rows when
 * [RatingScaleLayout] decides a single row would be too narrow.
 */
@Composable
private fun RatingNPSRowsLayout(
    step: NudgeStep,
    itemCount: Int,
    cellWidthF: Float,
    content: @Composable (Int) -> Unit,
) {
    // Theme is read from NudgeTheme here rather than passed in, so it follows whatever theme that
    // call provides at composition time.
    val theme = NudgeTheme.getTheme()
    val gap = theme.formControlGaps
    // The one-or-two-row decision and the top row's size are both delegated to RatingScaleLayout
    // from the item count, cell width and step.
    val twoRows = RatingScaleLayout.npsUsesTwoRows(theme, itemCount, cellWidthF, step)
    val topCount = RatingScaleLayout.npsTopRowCount(itemCount, twoRows)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(gap),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The first row always starts at index 0, so cell indices passed to content stay absolute
        // across rows.
        RatingScaleRow(
            from = 0,
            count = topCount,
            cellWidth = cellWidthF.dp,
            spacing = gap,
            content = content,
        )
        // The second row holds the remaining cells, e.g. with 11 items and a top count of 6 it
        // covers indices 6 through 10.
        if (twoRows) {
            RatingScaleRow(
                from = topCount,
                count = itemCount - topCount,
                cellWidth = cellWidthF.dp,
                spacing = gap,
                content = content,
            )
        }
    }
}

/**
 * Shows a small caption in the secondary color; empty text returns early so no empty Text takes up
 * space, and the full-width modifier lets textAlign place the caption within the row.
 */
@Composable
private fun RatingScaleLabel(
    text: String,
    formTheme: FormControlTheme,
    textAlign: TextAlign,
    modifier: Modifier = Modifier,
) {
    if (text.isEmpty()) return
    val theme = NudgeTheme.getTheme()
    Text(
        text,
        modifier = modifier.fillMaxWidth(),
        color = theme.getContentSecondaryColor(),
        textAlign = textAlign,
        style = theme.contentSmallFont(formTheme.fontWeight),
    )
}

/** One row of cells `from until from + count`; cells share the row's width equally when [expandCells]. */
@Composable
private fun RatingScaleRow(
    from: Int,
    count: Int,
    cellWidth: Dp,
    spacing: Dp,
    expandCells: Boolean = false,
    content: @Composable (Int) -> Unit,
) {
    // Without expandCells the row wraps its cells and each has exactly cellWidth; with it the row
    // fills the width and the cells split that width equally, never narrower than cellWidth.
    Row(
        modifier = if (expandCells) Modifier.fillMaxWidth() else Modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // from = 6 and count = 5 produce cells for indices 6 through 10, and a count of zero
        // produces an empty row.
        for (index in from until from + count) {
            val cellModifier = if (expandCells) {
                Modifier
                    .weight(1f)
                    .widthIn(min = cellWidth)
            } else {
                Modifier.width(cellWidth)
            }
            // Each cell wraps the caller's content in a Box, so the content fills the cell width
            // given by the chosen modifier.
            Box(modifier = cellModifier) {
                content(index)
            }
        }
    }
}
