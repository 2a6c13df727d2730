/*
 * Sets the starting value of a button visibility state from a single delay flag, before anything
 * is known about animation progress.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

/**
 * Sets the initial buttons visibility: the buttons appear right away unless they
 * should wait until animations are complete.
 * @param shouldDelayButtons Whether to check if animations are complete before showing buttons
 * @param buttonsVisible Mutable state for buttons visibility
 */
suspend fun CoroutineScope.buttonsVisibilityOnStart(
    shouldDelayButtons: Boolean,
    buttonsVisible: MutableState<Boolean>,
) {
    // A delay of true stores false, keeping the buttons hidden until a later update; false stores
    // true. Nothing suspends here and the state is written exactly once.
    buttonsVisible.value = !shouldDelayButtons
}
