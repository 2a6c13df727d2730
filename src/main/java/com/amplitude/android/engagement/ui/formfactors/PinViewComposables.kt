/*
 * Provides two Android Studio previews of PinView. Each builds a new nudge and a pin step holding
 * one markdown line and a "Done" button, and the two previews differ only in step layout, so they
 * can be compared side by side.
 */
package com.amplitude.android.engagement.ui.formfactors

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.amplitude.android.engagement.types.ContentFactory
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeFactory
import com.amplitude.android.engagement.types.NudgeStepFactory
import com.amplitude.android.engagement.types.NudgeStepLayout

@Preview(showBackground = true)
@Composable
fun pinViewLambda1() {
    val nudge: Nudge = NudgeFactory.create()
    // Omitting layout leaves the step at createPinStep's default layout, which makes this the
    // counterpart to the VERTICAL preview below.
    PinView(
        nudge = nudge, step = NudgeStepFactory.createPinStep(
            title = "Pin View Step", content = listOf(
                ContentFactory.markdown("This is a pin nudge."), ContentFactory.button("Done")
            )
        )
    )
}

@Preview(showBackground = true)
@Composable
fun pinViewLambda2() {
    val nudge: Nudge = NudgeFactory.create()
    // Content matches the first preview, and only layout = VERTICAL differs.
    PinView(
        nudge = nudge, step = NudgeStepFactory.createPinStep(
            title = "Pin View Step", content = listOf(
                ContentFactory.markdown("This is a pin nudge."), ContentFactory.button("Done")
            ), layout = NudgeStepLayout.VERTICAL
        )
    )
}
