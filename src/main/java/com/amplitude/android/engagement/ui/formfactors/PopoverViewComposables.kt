/*
 * Renders two full-screen previews of PopoverView with the system UI shown, so the popover can be
 * judged against the status and navigation bars. Each preview builds a new nudge and a popover
 * step from factory calls. It hands both to PopoverView along with an empty trailing lambda.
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
 * Popover View with the default layout and a survey question.
 */
@Preview(showSystemUi = true)
@Composable
fun popoverViewAction1() {
    val nudge: Nudge = NudgeFactory.create()
    // The empty trailing lambda fills PopoverView's final function parameter, so whatever
    // PopoverView triggers through it does nothing in the preview.
    PopoverView(
        nudge = nudge, step = NudgeStepFactory.createPopoverStep(
            title = "Feature Popover", content = listOf(
                ContentFactory.markdown("This is a popover nudge."),
                ContentFactory.surveyText(question = "What do you want?"),
                ContentFactory.button("Done")
            )
        )
    ) {}
}

/**
 * Vertical Popover View
 */
@Preview(showSystemUi = true)
@Composable
fun popoverViewAction2() {
    val nudge: Nudge = NudgeFactory.create()
    // This preview has no survey question, so the vertical layout is shown with only the markdown
    // line and the button.
    PopoverView(
        nudge = nudge, step = NudgeStepFactory.createPopoverStep(
            title = "Feature Popover",
            content = listOf(
                ContentFactory.markdown("This is a popover nudge."),
                ContentFactory.button("Done")
            ),
            layout = NudgeStepLayout.VERTICAL
        )
    ) {}
}
