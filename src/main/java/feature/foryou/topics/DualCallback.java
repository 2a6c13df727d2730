/*
 * Combines two Function1 callbacks into one no-argument action that always calls first, then
 * second, and returns Unit. Kind 0 sends ButtonState.INSTANCE to first and ToggleState.INSTANCE to
 * second. Any other kind sends Boolean.FALSE to both.
 */
package feature.foryou.topics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ui.compose.button.ButtonState;
import ui.compose.button.ToggleState;

public final class DualCallback implements Function0 {
    // Selects which lambda body runs.
    public final int kind;
    public final Function1 first;
    public final Function1 second;

    public DualCallback(int kind, Function1 first, Function1 second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.first.invoke(ButtonState.INSTANCE);
                this.second.invoke(ToggleState.INSTANCE);
                return Unit.INSTANCE;
            default:
                Boolean b = Boolean.FALSE;
                this.first.invoke(b);
                this.second.invoke(b);
                return Unit.INSTANCE;
        }
    }
}
