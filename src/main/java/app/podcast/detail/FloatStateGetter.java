/*
 * Returns the current value of a MutableFloatState, boxed as a Float, on every call. Reading at
 * call time means callers see the latest value rather than one taken at construction.
 */
package app.podcast.detail;

import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function0;

public final class FloatStateGetter implements Function0 {

    public final int index;
    public final MutableFloatState state;

    public FloatStateGetter(MutableFloatState state, int index) {
        this.index = index;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both branches read the same state, so index has no effect on the result.
        switch (this.index) {
            case 0:
                return Float.valueOf(this.state.getFloatValue());
            default:
                return Float.valueOf(this.state.getFloatValue());
        }
    }
}
