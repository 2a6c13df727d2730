/*
 * Installs tap detection on a pointer input scope and picks the tap callback from the step's form
 * factor.
 */
package com.amplitude.android.engagement.ui.formfactors

import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.PinFormFactor
import gestures.detectTaps
import androidx.compose.ui.input.pointer.PointerInputScope
suspend fun closeOnOutsideClick(pointerInputScope: PointerInputScope, step: NudgeStep, onClose: () -> Unit) =
    when {
        // Only a pin form factor with canClickOutsideToClose set gets the closing callback; every
        // other step still detects taps but ignores them.
        step.formFactor is PinFormFactor && step.formFactor.canClickOutsideToClose -> {
            pointerInputScope.detectTaps(onTap = CloseOnOutsideClickCallback(onClose))
        }

        else -> {
            pointerInputScope.detectTaps(onTap = NoOpOutsideClickCallback)
        }
    }
