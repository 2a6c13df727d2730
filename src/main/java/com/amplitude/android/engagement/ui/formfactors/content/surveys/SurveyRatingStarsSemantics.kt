/*
 * Builds accessibility semantics for one star. The description reads like "3 of 5 stars", using
 * the rating and the block's option count, and the state is "Selected" or "Not selected".
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import com.amplitude.android.engagement.types.SurveyRatingBlock
import wn.SemanticsPropertyReceiver
import wn.contentDescription
import wn.stateDescription

private fun SurveyRatingStarsSemantics(
    rating: Int,
    block: SurveyRatingBlock,
    isSelected: Boolean,
): SemanticsPropertyReceiver.() -> Unit =
    {
        contentDescription = "$rating of ${block.meta.options} stars"
        stateDescription = if (isSelected) "Selected" else "Not selected"
    }
