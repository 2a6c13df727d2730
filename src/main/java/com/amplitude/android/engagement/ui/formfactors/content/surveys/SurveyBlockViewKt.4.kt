/*
 * Draws a survey rating block as a row of star toggle buttons, and shows an error line when a text
 * answer is too long. The star view reads the block's current number from the response by the
 * block's uuid. It lays out one cell per option through RatingFlowRowsLayout, using a height taken
 * from the theme's base font size and star padding. Each tap sends back a fresh response.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.SurveyRatingBlock
import com.amplitude.android.engagement.types.SurveyResponseNumber
import com.amplitude.android.engagement.types.getNumberValue
import com.amplitude.android.engagement.types.surveyResponseTooLongMessage
import com.amplitude.android.engagement.ui.theme.NudgeTheme

@Composable
private fun SurveyRatingViewStars(
    block: SurveyRatingBlock,
    step: NudgeStep,
    response: SurveyResponseNumber?,
    onResponseChanged: (SurveyResponseNumber) -> Unit,
) {
    // Null when there is no response yet, which leaves every star unselected.
    val value = response?.getNumberValue(block.uuid)
    val nudgeTheme = NudgeTheme.theme
    val theme = nudgeTheme.starButton
    // Cell height: star glyph at 1.5x the base font size plus padding on both sides.
    val cellHeight = nudgeTheme.fontSizeBase * 1.5f + theme.padding * 2

    RatingFlowRowsLayout(
        step,
        block.meta.options,
        cellHeight,
    ) { index ->
        val ratingValue = index + 1
        // Ratings are 1-based, so with a value of 3 and 5 options, stars 1 to 3 show selected and
        // stars 4 and 5 do not.
        val isSelected = value != null && ratingValue <= value

        // A tap builds a new response whose map holds only this block's uuid, mapped to the tapped
        // rating.
        StarRatingToggleButton(
            isSelected,
            { onResponseChanged(SurveyResponseNumber(mapOf(block.uuid to ratingValue))) },
            theme,
            Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {
                    // Reads as "2 / 5" for the second of five stars; merging descendants makes
                    // each button a single accessibility node.
                    contentDescription = "$ratingValue / ${block.meta.options}"
                    selected = isSelected
                }
        )
    }
}

@Composable
private fun SurveyRatingViewStarsPreview() {
    NudgeTheme {
    }
}

@Composable
private fun SurveyTextLengthError(
    overage: Int,
) {
    // The overage count goes straight to the shared message builder, shown full width below the
    // field with a 4dp gap.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        text = surveyResponseTooLongMessage(overage),
        style = NudgeTheme.theme.contentSmallFont(NudgeTheme.theme.fontWeightMedium),
        color = NudgeTheme.theme.contentErrorColor,
    )
}
