/*
 * Renders two full-screen previews of TooltipView with the system UI shown, each from a new nudge
 * and a tooltip step built by NudgeStepFactory. The first preview keeps the default layout and
 * places a text survey question between the markdown and the button. The second drops the question
 * and sets the VERTICAL layout.
 */
package com.amplitude.android.engagement.ui.formfactors

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.amplitude.android.engagement.types.ContentFactory
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeFactory
import com.amplitude.android.engagement.types.NudgeStepFactory
import com.amplitude.android.engagement.types.NudgeStepLayout

/**
 * Tooltip View with the default layout and a survey question.
 */
@Preview(showSystemUi = true)
@Composable
fun tooltipViewAction1() {
    val nudge: Nudge = NudgeFactory.create()
    // TooltipView is called with only nudge and step, and no trailing lambda follows.
    TooltipView(
        nudge = nudge, step = NudgeStepFactory.createTooltipStep(
            title = "Feature Tooltip", content = listOf(
                ContentFactory.markdown("This is a popover nudge."),
                ContentFactory.surveyText(question = "What do you want?"),
                ContentFactory.button("Done")
            )
        )
    )
}

/**
 * Vertical Tooltip View
 */
@Preview(showSystemUi = true)
@Composable
fun tooltipViewAction2() {
    val nudge: Nudge = NudgeFactory.create()
    // This preview differs from the first only in its layout and the absence of the survey
    // question.
    TooltipView(
        nudge = nudge, step = NudgeStepFactory.createTooltipStep(
            title = "Feature Tooltip",
            content = listOf(
                ContentFactory.markdown("This is a popover nudge."),
                ContentFactory.button("Done")
            ),
            layout = NudgeStepLayout.VERTICAL
        )
    )
}
