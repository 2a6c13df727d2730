/*
 * Runs a stored no-argument action and then hands a stored string to a one-argument callback, as a
 * Function0 that returns Unit.
 */
package app.player.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackInvoker2 implements Function0<Unit> {
    public final int variant;
    public final Function0 action;
    public final Function1 callback;
    public final String value;

    public CallbackInvoker2(Function0 action, Function1 callback, String value, int variant) {
        this.variant = variant;
        this.value = value;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final Unit invoke() {
        // Every variant runs the same two steps in the same order, so variant changes nothing
        // observable here; the action always completes before the callback sees value.
        switch (this.variant) {
            case 0:
                this.action.invoke();
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
        }
    }
}
