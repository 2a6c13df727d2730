/*
 * Zero-argument action over a shared MutableIntState: mode 0 increments the count, and any other
 * mode reads it.
 */
package app.pdfviewer.compose;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterAction implements Function0 {
    public final int mode;
    public final MutableIntState state;

    public CounterAction(MutableIntState mutableIntState, int i) {
        this.mode = i;
        this.state = mutableIntState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                MutableIntState state = this.state;
                // Read and then write, so 4 becomes 5.
                state.setIntValue(state.getIntValue() + 1);
                return Unit.INSTANCE;
            default:
                // Returns the current count boxed as an Integer.
                return this.state.getIntValue();
        }
    }
}
