/*
 * Renders a survey rating prompt as a row or wrapped grid of numbered buttons, either as an NPS
 * scale starting at zero or as a numeric scale starting at one. The composable derives the button
 * count, the cell width and the current selection from the block and the response. It then asks
 * RatingScaleLayout whether the scale will wrap across rows. That answer decides where the
 * endpoint labels go: stacked above and below a wrapped scale, or side by side beneath a single
 * row. Tapping a button builds a new response keyed by the block's uuid and passes it to the
 * caller, which holds the state and passes it back in as response.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.types.BlockMetaOfSurveyRating
import com.amplitude.android.engagement.types.NudgeButton
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.SurveyRatingBlock
import com.amplitude.android.engagement.types.SurveyResponse
import com.amplitude.android.engagement.types.SurveyResponseNPS
import com.amplitude.android.engagement.types.SurveyResponseNumber
import com.amplitude.android.engagement.types.getNPSValue
import com.amplitude.android.engagement.types.getNumberValue
import com.amplitude.android.engagement.ui.theme.NudgeTheme

/**
 * Keeps no state of its own: the highlighted button comes only from response, so a tap shows
 * nothing until the caller passes the new response back in.
 */
@Composable
private fun SurveyRatingViewLabeledNumberScale(
    block: SurveyRatingBlock,
    step: NudgeStep,
    isNps: Boolean,
    response: SurveyResponse?,
    onResponseChanged: (SurveyResponse) -> Unit,
) {
    val theme = NudgeTheme.theme
    val buttonTheme = theme.numberButton
    val ratingStartIndex = if (isNps) 0 else 1
    // The scale runs from ratingStartIndex to block.meta.options inclusive, so an NPS block with
    // options 10 gives 11 buttons (0 to 10), while a numeric block with options 5 gives 5 buttons
    // (1 to 5).
    val ratingsCount = block.meta.options - ratingStartIndex + 1
    // A null response leaves every button unselected; otherwise the value stored for this block's
    // uuid is read with the getter that matches the scale type.
    val selectedValue = when (response) {
        null -> null
        else -> if (isNps) response.getNPSValue(block.uuid) else response.getNumberValue(block.uuid)
    }
    // NPS uses a fixed padding instead of the theme's, so that its larger button count has a known
    // cell size.
    val buttonPadding = if (isNps) 8f else buttonTheme.padding
    val horizontalPadding = buttonPadding * 2
    // This one width feeds both the wrap check and the row layouts, so they agree on how many
    // cells fit; for example, fontSizeBase 16 with the NPS padding of 8 gives 24 + 16 = 40.
    val cellWidth = theme.fontSizeBase * 1.5f + horizontalPadding
    // maxScore carries block.meta.options, so a stored score keeps the top of the scale it was
    // chosen on.
    val onRatingSelected: (Int) -> Unit = { value ->
        onResponseChanged(
            if (isNps) {
                SurveyResponseNPS(
                    promptUUID = block.uuid,
                    score = value,
                    maxScore = block.meta.options,
                )
            } else {
                SurveyResponseNumber(
                    promptUUID = block.uuid,
                    selected = value,
                    maxScore = block.meta.options,
                )
            },
        )
    }
    // NPS is only ever split into two rows, while a numeric scale may wrap into as many rows as
    // the flow layout needs.
    val usesMultipleRows = if (isNps) {
        RatingScaleLayout.npsUsesTwoRows(theme, ratingsCount, cellWidth, step)
    } else {
        RatingScaleLayout.flowUsesMultipleRows(theme, ratingsCount, cellWidth, step)
    }
    // Labels are shown when either end has text, so a single-sided label still gets its slot in
    // the layout.
    val hasEndpointLabels =
        block.meta.lowerLabel.isNotEmpty() || block.meta.upperLabel.isNotEmpty()
    // Wrapped in a lambda so both label arrangements below can place the same buttons in a
    // different position.
    val ratingContent: @Composable () -> Unit = {
        if (isNps) {
            RatingNPSRowsLayout(
                step = step,
                itemCount = ratingsCount,
                cellWidth = cellWidth,
                content = npsRatingItems(
                    ratingStartIndex = ratingStartIndex,
                    selectedValue = selectedValue,
                    onRatingSelected = onRatingSelected,
                    buttonTheme = buttonTheme,
                    fixedPadding = buttonPadding,
                ),
            )
        } else {
            RatingFlowRowsLayout(
                step = step,
                itemCount = ratingsCount,
                cellWidth = cellWidth,
                content = flowRatingItems(
                    ratingStartIndex = ratingStartIndex,
                    selectedValue = selectedValue,
                    onRatingSelected = onRatingSelected,
                    buttonTheme = buttonTheme,
                ),
            )
        }
    }
    when {
        // A wrapped scale gets its labels above and below instead of beside each other.
        usesMultipleRows && hasEndpointLabels -> Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            RatingScaleLabel(
                label = block.meta.lowerLabel,
                theme = buttonTheme,
                labelIndex = 5,
            )
            ratingContent()
            RatingScaleLabel(
                label = block.meta.upperLabel,
                theme = buttonTheme,
                labelIndex = 6,
            )
        }

        else -> Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With a single row, the labels sit under the scale and are pushed to its left and
            // right ends by SpaceBetween.
            ratingContent()
            if (hasEndpointLabels) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = block.meta.lowerLabel,
                        color = theme.contentSecondaryColor,
                        style = theme.contentSmallFont(buttonTheme.fontWeight),
                    )
                    Text(
                        text = block.meta.upperLabel,
                        color = theme.contentSecondaryColor,
                        style = theme.contentSmallFont(buttonTheme.fontWeight),
                    )
                }
            }
        }
    }
}

/**
 * Preview of a one-to-five numeric scale with no selection; onResponseChanged ignores taps, so no
 * button ever becomes highlighted.
 */
@Preview
@Composable
private fun SurveyRatingViewNumbersPreview() {
    NudgeTheme {
        SurveyRatingViewLabeledNumberScale(
            block = SurveyRatingBlock(
                id = "rating-1",
                text = "Rate from 1 to 5",
                uuid = "uuid-rating",
                meta = BlockMetaOfSurveyRating(
                    type = "number-5",
                    lowerLabel = "Low",
                    upperLabel = "High",
                ),
            ),
            step = NudgeStep(dismissButton = NudgeButton()),
            isNps = false,
            response = null,
            onResponseChanged = {},
        )
    }
}

/**
 * NPS preview with both labels set; whether it shows one row or two depends on the width check for
 * the step.
 */
@Preview
@Composable
private fun SurveyRatingViewNPSPreview() {
    NudgeTheme {
        SurveyRatingViewLabeledNumberScale(
            block = SurveyRatingBlock(
                id = "rating-2",
                text = "How likely are you to recommend us?",
                uuid = "uuid-nps",
                meta = BlockMetaOfSurveyRating(
                    type = "nps",
                    lowerLabel = "Not likely",
                    upperLabel = "Very likely",
                ),
            ),
            step = NudgeStep(dismissButton = NudgeButton()),
            isNps = true,
            response = null,
            onResponseChanged = {},
        )
    }
}
