/*
 * Chains two callbacks into one: invoke first runs action and then passes the captured string to
 * callback, returning Unit.
 */
package app.player.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionWithCallback implements Function0 {
    public final int id;
    public final Function0 action;
    public final Function1 callback;
    public final String value;

    public ActionWithCallback(Function0 function0, Function1 function1, String str, int i) {
        this.id = i;
        this.action = function0;
        this.callback = function1;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Whatever the id, the order is fixed: action finishes before callback sees value. If
        // action throws, callback is never called.
        switch (this.id) {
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
