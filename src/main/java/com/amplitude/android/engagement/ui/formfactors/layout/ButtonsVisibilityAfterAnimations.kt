/*
 * Recomputes button visibility from the delay flag and a shared animations-complete state, and
 * writes the result into the visibility state, which Compose readers observe for recomposition.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

/**
 * Updates the buttonsVisible state: the buttons are visible right away when there is
 * no delay, otherwise once all animations are complete.
 *
 * @param shouldDelayButtons Whether to check if animations are complete before showing buttons
 * @param areAllAnimationsComplete Mutable state indicating if all animations are complete
 * @param buttonsVisible Mutable state for buttons visibility
 */
suspend fun CoroutineScope.buttonsVisibilityAfterAnimations(
    shouldDelayButtons: Boolean,
    areAllAnimationsComplete: MutableState<Boolean>,
    buttonsVisible: MutableState<Boolean>,
) {
    // Without a delay, the buttons are shown whatever the animation state is.
    if (!shouldDelayButtons) {
        buttonsVisible.value = true
    } else {
        // With a delay, visibility copies the current completion flag, so it can return to false
        // if that flag is reset; for example, complete=false keeps the buttons hidden.
        buttonsVisible.value = areAllAnimationsComplete.value
    }
}
