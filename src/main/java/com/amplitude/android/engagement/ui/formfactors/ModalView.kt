/*
 * Renders a nudge step as a modal: a dimmed full-screen backdrop with the step's layout stacked
 * above it, placed at the bottom center or, during keyboard editing, filling the screen. Backdrop
 * taps call onClose only if the step's ModalFormFactor allows closing from outside, and taps
 * inside the content are consumed so they never close it. While the modal is composed, the view
 * manager is told to mask TalkBack for the nudge.
 */
package com.amplitude.android.engagement.ui.formfactors

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import com.amplitude.android.engagement.types.ModalFormFactor
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.ui.KeyboardAwareNudgeContent
import com.amplitude.android.engagement.ui.LocalNudgeEditingState
import com.amplitude.android.engagement.ui.LocalNudgeViewManager
import com.amplitude.android.engagement.ui.formfactors.layout.NudgeLayoutComponents
import com.amplitude.android.engagement.ui.formfactors.layout.NudgeLayoutTemplate
import com.amplitude.android.engagement.ui.theme.NudgeTheme

/**
 * Shows the first step of the classic sample nudge, with a close callback that does nothing.
 */
@Composable
fun ModalClassicPreview() {
    NudgeTheme {
        ModalView(
            nudge = ModalClassicExample.nudge,
            step = ModalClassicExample.nudge.steps.first(),
            onClose = {},
        )
    }
}

/**
 * Same as the classic preview, but with the vertical sample nudge.
 */
@Composable
fun ModalVerticalPreview() {
    NudgeTheme {
        ModalView(
            nudge = ModalVerticalExample.nudge,
            step = ModalVerticalExample.nudge.steps.first(),
            onClose = {},
        )
    }
}

/**
 * stepIndex defaults to 0 and is passed on to the layout components along with onClose, which the
 * backdrop can also trigger.
 */
@Composable
fun ModalView(
    nudge: Nudge,
    step: NudgeStep,
    stepIndex: Int = 0,
    onClose: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    // A width of 600dp or more counts as large: an 800dp tablet gets half its width for the
    // content, while a 411dp phone gets the theme's capped width.
    val isLargeScreen = configuration.screenWidthDp >= 600
    val isKeyboardEditingActive = LocalNudgeEditingState.current.isActive
    // In inspection mode, such as previews, no view manager is read, so the null checks below skip
    // the TalkBack mask calls.
    val viewManager = if (LocalInspectionMode.current) null else LocalNudgeViewManager.current

    // Keyed on the view manager, so the mask is set on entering composition and cleared on leaving
    // it, or before the effect re-runs with a new manager.
    DisposableEffect(viewManager) {
        viewManager?.updateTalkBackStateForNudgeMask(true)
        onDispose {
            viewManager?.updateTalkBackStateForNudgeMask(false)
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The pointerInput key is the same close condition, so the gesture block restarts if the
        // form factor changes.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f))
                    .pointerInput(
                        step.formFactor is ModalFormFactor &&
                            (step.formFactor as ModalFormFactor).canClickOutsideToClose,
                    ) {
                        // Tapping the backdrop closes the modal only when the form factor allows it
                        if (step.formFactor is ModalFormFactor &&
                            (step.formFactor as ModalFormFactor).canClickOutsideToClose
                        ) {
                            detectTapGestures { onClose() }
                        } else {
                            // Without that option, the backdrop still detects taps but ignores
                            // them, so tapping outside leaves the modal open.
                            detectTapGestures { }
                        }
                    },
        )

        // Modal content positioned at the bottom
        Box(
            modifier =
                run {
                    // During keyboard editing the content fills the screen and is centered;
                    // otherwise it wraps its size at the bottom center.
                    val base =
                        if (isKeyboardEditingActive) {
                            Modifier
                                .fillMaxSize()
                                .align(Alignment.Center)
                        } else {
                            Modifier
                                .wrapContentSize()
                                .align(Alignment.BottomCenter)
                                .let { modifier ->
                                    if (isLargeScreen) {
                                        modifier.fillMaxWidth(0.5f)
                                    } else {
                                        modifier.widthIn(max = NudgeTheme.theme.modalMaxContentWidth)
                                    }
                                }
                        }
                    base.pointerInput(Unit) {
                        // consume pointer events so taps inside the modal content do
                        // not dismiss it
                        detectTapGestures { }
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            // NudgeLayoutTemplate does the layout, using components built from the same nudge,
            // step, index and close callback.
            KeyboardAwareNudgeContent {
                NudgeLayoutTemplate(
                    step = step,
                    components =
                        NudgeLayoutComponents(
                            nudge = nudge,
                            step = step,
                            stepIndex = stepIndex,
                            onClose = onClose,
                        ),
                )
            }
        }
    }
}
