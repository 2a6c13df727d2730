/*
 * Wraps a MutableIntState in a no-argument callback that either increments the state or reads it,
 * depending on the action fixed at construction.
 */
package app.layout;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterLambda implements Function0 {
    public final int action;
    public final MutableIntState counter;

    public CounterLambda(MutableIntState mutableIntState, int i) {
        this.action = i;
        this.counter = mutableIntState;
    }

    @Override
    public final Object invoke() {
        // Action 0 adds one and returns Unit, so 4 becomes 5. Any other action returns the current
        // value boxed and leaves it unchanged.
        switch (this.action) {
            case 0:
                this.counter.setIntValue(this.counter.getIntValue() + 1);
                return Unit.INSTANCE;
            default:
                return this.counter.getIntValue();
        }
    }
}
