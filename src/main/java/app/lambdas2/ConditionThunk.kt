/*
 * Evaluates one check on an AnimationState, chosen by mode, each time it is invoked.
 */
package app.lambdas2

import animation.AnimationState

class ConditionThunk(val state: AnimationState, val mode: Int) : Function0<Any?> {

    // mode selects which check on the state is evaluated
    override fun invoke(): Any? {
        // Modes 0 and 1 return Booleans; any other mode returns currentValue().
        return when (mode) {
            // Mode 0 is true when the target is 0 and startTimeNanos holds Long.MIN_VALUE. Mode 1
            // is true when current and target differ, when startTimeNanos holds any other value,
            // or when isRunning is set.
            0 -> (state.target.get() as Number).toFloat() == 0.0f &&
                state.startTimeNanos.longValue == Long.MIN_VALUE
            1 -> state.currentState.value != state.target.get() ||
                state.startTimeNanos.longValue != Long.MIN_VALUE ||
                state.isRunning.value as Boolean
            else -> state.currentValue()
        }
    }
}
