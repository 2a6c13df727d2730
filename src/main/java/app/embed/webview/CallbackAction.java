/*
 * Adapts a one-argument callback plus a stored string into a no-argument function. The variant
 * decides whether the string is passed directly, wrapped, or guarded against null. Most variants
 * call the callback with the string as it is. Variant 2 skips the call when the string is null.
 * Variant 6 skips the call when the callback is null and otherwise wraps the string in a
 * RetryAction inside a ControlAction. Variant 10 wraps the string in a TextEvent.
 */
package app.embed.webview;

import app.player.state.ControlAction;

import events.TextEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import player.unified.component.RetryAction;

public final class CallbackAction implements Function0 {
    public final int variant;
    public final Function1 $callback;
    public final String $param;

    /**
     * Always builds variant 2, so a null string leads to no callback call.
     */
    public CallbackAction(String str, Function1 function1) {
        this.variant = 2;
        this.$param = str;
        this.$callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$callback.invoke(this.$param);
                return Unit.INSTANCE;
            case 1:
                this.$callback.invoke(this.$param);
                return Unit.INSTANCE;
            case 2:
                String param = this.$param;
                // A null string returns Unit without calling the callback, so the callback never
                // sees null from this variant.
                if (param == null) {
                    return Unit.INSTANCE;
                }
                this.$callback.invoke(param);
                return Unit.INSTANCE;
            case 3:
                this.$callback.invoke(this.$param);
                return Unit.INSTANCE;
            case 4:
                this.$callback.invoke(this.$param);
                return Unit.INSTANCE;
            case 5:
                this.$callback.invoke(this.$param);
                return Unit.INSTANCE;
            case 6:
                Function1 function1 = this.$callback;
                // Only this variant accepts a null callback. In every other branch, a null
                // callback throws NullPointerException when invoked.
                if (function1 == null) {
                    return Unit.INSTANCE;
                }
                // The string may be null here; it is wrapped without a check.
                function1.invoke(new ControlAction(new RetryAction(this.$param)));
                return Unit.INSTANCE;
            case 7:
                this.$callback.invoke(this.$param);
                return Unit.INSTANCE;
            case 8:
                this.$callback.invoke(this.$param);
                return Unit.INSTANCE;
            case 9:
                this.$callback.invoke(this.$param);
                return Unit.INSTANCE;
            case 10:
                TextEvent textEvent = new TextEvent(this.$param);
                this.$callback.invoke(textEvent);
                return Unit.INSTANCE;
            default:
                this.$callback.invoke(this.$param);
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes any variant number. Values other than 2, 6 and 10 all pass the string directly,
     * including numbers above 10.
     */
    public CallbackAction(Function1 function1, String str, int i) {
        this.variant = i;
        this.$callback = function1;
        this.$param = str;
    }
}
