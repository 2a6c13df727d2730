/*
 * Writes a Boolean into a Compose MutableState and returns Unit; both variants behave the same.
 */
package app.player.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanStateSetter implements Function1 {
    public final MutableState state;
    public final int variant;

    public BooleanStateSetter(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        Boolean bool = (Boolean) obj;
        switch (i) {
            case 0:
                // The discarded unboxing makes a null argument fail with NullPointerException
                // before the state is touched.
                bool.booleanValue();
                this.state.setValue(bool);
                return Unit.INSTANCE;
            default:
                bool.booleanValue();
                this.state.setValue(bool);
                return Unit.INSTANCE;
        }
    }
}
