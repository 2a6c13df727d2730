/*
 * Builds the click handler for one emoji in a rating block. It reports an emoji response that
 * holds the block id, the chosen rating and emoji, and the block's option count as numRatings.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import com.amplitude.android.engagement.types.SurveyRatingBlock
import com.amplitude.android.engagement.types.SurveyResponseEmoji

private fun SurveyRatingEmojiSelectAction(
    onResponseChanged: (SurveyResponseEmoji) -> Unit,
    block: SurveyRatingBlock,
    rating: Int,
    emoji: String,
) = {
    onResponseChanged(
        SurveyResponseEmoji(
            id = block.uuid,
            rating = rating,
            numRatings = block.meta.options,
            emoji = emoji,
        ),
    )
}
