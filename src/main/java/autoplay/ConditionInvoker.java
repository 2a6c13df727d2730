/*
 * Adapts a Compose ScrollableState into a no-argument Kotlin function. The value is read from the
 * state on every call, so it follows scrolling as it starts and stops.
 */
package autoplay;

import androidx.compose.foundation.gestures.ScrollableState;

import kotlin.jvm.functions.Function0;

/**
 * Reports gate.isScrollInProgress() as a boxed Boolean; every kind gives the same result.
 */
public final class ConditionInvoker implements Function0 {

    public final int kind;
    public final ScrollableState gate;

    @Override
    public final Object invoke() {

        boolean evaluation;
        switch (this.kind) {
            case 0:
                evaluation = this.gate.isScrollInProgress();
                // The primitive boolean is autoboxed to Boolean to match the Object return type.
                return evaluation;
            default:
                evaluation = this.gate.isScrollInProgress();
                return evaluation;
        }
    }

    public ConditionInvoker(ScrollableState gate, int kind) {

        this.kind = kind;
        switch (kind) {
            default:
                this.gate = gate;
                break;
        }
    }
}
