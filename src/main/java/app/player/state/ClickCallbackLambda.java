/*
 * Zero-argument callback that passes a fixed event object to a stored one-argument action, with
 * kind choosing which event is sent.
 */
package app.player.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import reflect.KFunction;

public final class ClickCallbackLambda implements Function0 {
    /**
     * 0 sends AccountInfo.INSTANCE; any other value sends CloseMenuEvent.INSTANCE.
     */
    public final int kind;
    public final KFunction action;

    public ClickCallbackLambda(KFunction kFunction, int i) {
        this.kind = i;
        this.action = kFunction;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.action).invoke(AccountInfo.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((Function1) this.action).invoke(CloseMenuEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
