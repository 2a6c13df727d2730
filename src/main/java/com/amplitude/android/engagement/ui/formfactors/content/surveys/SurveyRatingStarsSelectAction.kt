/*
 * Builds the click handler for one star in a rating block. It reports a number response that holds
 * the block id, the chosen rating and the block's option count as numRatings.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import com.amplitude.android.engagement.types.SurveyRatingBlock
import com.amplitude.android.engagement.types.SurveyResponseNumber

private fun SurveyRatingStarsSelectAction(
    onResponseChanged: (SurveyResponseNumber) -> Unit,
    block: SurveyRatingBlock,
    rating: Int,
) = {
    onResponseChanged(
        SurveyResponseNumber(
            id = block.uuid,
            rating = rating,
            numRatings = block.meta.options,
        ),
    )
}
