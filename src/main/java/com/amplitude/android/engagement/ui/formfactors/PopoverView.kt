/*
 * Shows one popover step of a nudge as a Compose layout. PopoverView first checks whether the
 * nudge builder's editing mode is active. Outside editing and previews, it tells the nudge view
 * manager that a nudge is presented, for as long as the view stays in the composition. It converts
 * system bar insets to dp and builds the step's layout components. In editing mode it draws
 * NudgeLayoutTemplate full-size in a keyboard-aware wrapper. Otherwise it draws it in an inset,
 * fixed-width box placed by getAlignment from the step's PopoverPosition.
 */
package com.amplitude.android.engagement.ui.formfactors

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.PopoverFormFactor
import com.amplitude.android.engagement.types.PopoverPosition
import com.amplitude.android.engagement.ui.KeyboardAwareNudgeContent
import com.amplitude.android.engagement.ui.LocalNudgeEditingState
import com.amplitude.android.engagement.ui.LocalNudgeViewManager
import com.amplitude.android.engagement.ui.rememberSystemBarInsets
import com.amplitude.android.engagement.ui.formfactors.layout.NudgeLayoutComponents
import com.amplitude.android.engagement.ui.formfactors.layout.NudgeLayoutTemplate
import com.amplitude.android.engagement.ui.theme.NudgeTheme

@Composable
fun PopoverClassicPreview() {
    NudgeTheme {
    }
}

@Composable
fun PopoverVerticalPreview() {
    NudgeTheme {
    }
}

@Composable
fun PopoverView(
    nudge: Nudge,
    step: NudgeStep,
    stepIndex: Int = 0,
    onClose: () -> Unit,
) {
    val isNudgeBuilder = LocalNudgeEditingState.current.isActive
    // In inspection (preview) mode the manager is forced to null, so the TalkBack effect below
    // never runs there.
    val nudgeViewManager = if (LocalInspectionMode.current) null else LocalNudgeViewManager.current

    if (!isNudgeBuilder && nudgeViewManager != null) {
        // Keyed on the manager: the presented flag is set when the effect starts and cleared on
        // dispose, so it is reset when the popover leaves composition or the manager changes.
        DisposableEffect(nudgeViewManager) {
            nudgeViewManager.updateTalkBackStateForNudgeMask(isNudgePresented = true)
            onDispose {
                nudgeViewManager.updateTalkBackStateForNudgeMask(isNudgePresented = false)
            }
        }
    }

    val density: Density = LocalDensity.current
    // Insets arrive in pixels and each side goes through the current density, e.g. 63 px at
    // density 2.625 becomes 24 dp.
    val systemBarsPadding = rememberSystemBarInsets().value
    val leftPadding = with(density) { systemBarsPadding.left.toDp() }
    val topPadding = with(density) { systemBarsPadding.top.toDp() }
    val rightPadding = with(density) { systemBarsPadding.right.toDp() }
    val bottomPadding = with(density) { systemBarsPadding.bottom.toDp() }

    val components = NudgeLayoutComponents(nudge, step, stepIndex, onClose)

    // Editing mode gets no outer 8 dp margin, so the template fills the whole area.
    Box(
        modifier =
            if (isNudgeBuilder) {
                Modifier.fillMaxSize()
            } else {
                Modifier
                    .padding(8.dp)
                    .fillMaxSize()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        val formFactor = step.formFactor
        // The smart cast exposes position; a step with any other form factor draws nothing inside
        // the outer box.
        if (formFactor is PopoverFormFactor) {
            if (isNudgeBuilder) {
                // The editing path ignores both position and system bar insets.
                KeyboardAwareNudgeContent {
                    NudgeLayoutTemplate(
                        step = step,
                        components = components,
                    )
                }
            } else {
                val alignment = getAlignment(formFactor.position)
                // Padding by the insets comes before align, so the popover is placed inside the
                // bar-free area; its width is set from the theme's popoverMaxContentWidth.
                Box(
                    modifier =
                        Modifier
                            .padding(
                                start = leftPadding,
                                top = topPadding,
                                end = rightPadding,
                                bottom = bottomPadding,
                            )
                            .align(alignment)
                            .width(NudgeTheme.theme.popoverMaxContentWidth),
                    contentAlignment = Alignment.TopStart,
                ) {
                    NudgeLayoutTemplate(
                        step = step,
                        components = components,
                    )
                }
            }
        }
    }
}

/**
 * The when is exhaustive with no else branch, so a new PopoverPosition value fails to compile
 * until it is mapped; LEFT and RIGHT map to Start and End, which mirror in right-to-left layouts.
 */
private fun getAlignment(position: PopoverPosition): Alignment =
    when (position) {
        PopoverPosition.TOP_LEFT -> Alignment.TopStart
        PopoverPosition.TOP_RIGHT -> Alignment.TopEnd
        PopoverPosition.TOP_CENTER -> Alignment.TopCenter
        PopoverPosition.BOTTOM_LEFT -> Alignment.BottomStart
        PopoverPosition.BOTTOM_RIGHT -> Alignment.BottomEnd
        PopoverPosition.BOTTOM_CENTER -> Alignment.BottomCenter
        PopoverPosition.LEFT_CENTER -> Alignment.CenterStart
        PopoverPosition.RIGHT_CENTER -> Alignment.CenterEnd
        PopoverPosition.CENTER -> Alignment.Center
    }
