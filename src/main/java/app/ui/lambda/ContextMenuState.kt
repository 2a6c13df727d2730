/*
 * Wraps one observable status, initially AudioClickLambda2, and compares instances by the status's
 * current value.
 */
package app.ui.lambda

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ContextMenuState {
    val status: MutableState<BaseFeatureGate> = mutableStateOf(AudioClickLambda2)

    override fun toString(): String = "ContextMenuState(status=${status.value})"

    /**
     * Equality follows the mutable value, so two states can stop being equal once either status is
     * reassigned.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContextMenuState) return false
        return other.status.value == status.value
    }

    override fun hashCode(): Int = status.value.hashCode()
}
