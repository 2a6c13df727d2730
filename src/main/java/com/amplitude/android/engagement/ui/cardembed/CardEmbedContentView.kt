/*
 * Renders an inline card nudge step in Compose. CardEmbedContentView checks that the step exists
 * and uses a card form factor, then hands off to CardEmbedNudgeView. That view wraps NudgeView and
 * dismisses the nudge when the session ends. CardEmbedProviders puts the engagement, the
 * presentation host, its editing state and its animation coordinator into composition locals, then
 * applies the theme.
 */
package com.amplitude.android.engagement.ui.cardembed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.CardFormFactor
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.ui.CardEmbedPresentationHost
import com.amplitude.android.engagement.ui.LocalEngagement
import com.amplitude.android.engagement.ui.LocalNudgeEditingState
import com.amplitude.android.engagement.ui.LocalNudgePresentationHost
import com.amplitude.android.engagement.ui.NudgeView
import com.amplitude.android.engagement.ui.formfactors.LocalAnimationCoordinator
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import com.amplitude.android.engagement.ui.theme.Theme

/**
 * Inline card entry point.
 *
 * Renders the active step only if its form factor is a [CardFormFactor]; otherwise
 * nothing is rendered.
 */
@Composable
fun CardEmbedContentView(content: CardNudgeContent) {
    // getOrNull turns an out-of-range index into an empty render instead of a crash; stepIndex 2
    // on a two-step nudge returns here.
    val step = content.nudge.steps.getOrNull(content.stepIndex) ?: return
    val descriptor = step.formFactor
    if (descriptor !is CardFormFactor) return
    CardEmbedNudgeView(
        engagement = content.engagement,
        nudge = content.nudge,
        stepIndex = content.stepIndex,
        presentationHost = content.presentationHost,
        theme = content.theme,
    )
}

/**
 * Renders the given step of [nudge] inside the card-embed providers; ending the
 * session dismisses the nudge.
 */
@Composable
fun CardEmbedNudgeView(
    engagement: AmplitudeEngagementImpl,
    nudge: Nudge,
    stepIndex: Int,
    presentationHost: CardEmbedPresentationHost,
    theme: Theme?,
) {
    CardEmbedProviders(
        engagement = engagement,
        presentationHost = presentationHost,
        theme = theme,
    ) {
        // Ending the session dismisses the whole nudge through engagement, not only the current
        // step.
        NudgeView(
            nudge = nudge,
            stepIndex = stepIndex,
            onSessionEnd = { engagement.dismissNudge(nudge) },
        )
    }
}

/**
 * Wraps content in the card-embed composition locals and theme, plus a container that ends editing
 * when tapped.
 */
@Composable
fun CardEmbedProviders(
    engagement: AmplitudeEngagementImpl,
    presentationHost: CardEmbedPresentationHost,
    theme: Theme?,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalEngagement provides engagement,
        LocalNudgePresentationHost provides presentationHost,
        LocalNudgeEditingState provides presentationHost.editingState,
        LocalAnimationCoordinator provides presentationHost.animationCoordinator,
    ) {
        NudgeTheme(theme) {
            // This is the host's editingState provided just above, so it must be read inside the
            // provider block.
            val state = LocalNudgeEditingState.current
            val focusManager = LocalFocusManager.current
            val isActive = state.isActive

            // While editing is active, a tap on the container clears focus and ends editing.
            Box(
                modifier = Modifier.pointerInput(isActive) {
                    // pointerInput is keyed on isActive, so the block restarts when editing
                    // toggles; while inactive, no tap detector is installed and taps reach content
                    // unchanged.
                    if (!state.isActive) return@pointerInput
                    detectTapGestures(
                        onTap = {
                            focusManager.clearFocus(force = true)
                            state.onDismiss()
                        },
                    )
                },
            ) {
                content()
            }
        }
    }
}
